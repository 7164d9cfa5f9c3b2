<%-- The container's form-error page: flags the failed login for the login page, then shows it. --%>
<% session.setAttribute("nologin", Boolean.TRUE); %><jsp:forward page="/login.jsp"/>
