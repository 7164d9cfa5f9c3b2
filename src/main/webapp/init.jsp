<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>System initialisation</title></head>
<body>
<html:form action="/invokeOrLogout">
<html:image property="invoke" altKey="invoke.button.invoke" src="images/lang/en/buttons/silver/invoke.gif" border="0"/>
<html:image property="logout" altKey="invoke.button.logout" src="images/lang/en/buttons/silver/logout.gif" border="0"/>
</html:form>
</body>
</html>
