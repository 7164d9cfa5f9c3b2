<%@ page import="com.valvalia.virtuo.web.struts.sysinit.InvokeOrLogoutAction" %>
<html><head><title>System initialisation failed</title></head>
<body>The system initialisation failed:
<%= session.getAttribute(InvokeOrLogoutAction.SESSION_ATTRIB_INIT_EX) %> <a href="init.jsp">Back</a></body></html>
