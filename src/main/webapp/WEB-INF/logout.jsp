<%-- logout.do: ends the session and sends the browser back to the login page. --%>
<% session.invalidate(); response.sendRedirect(request.getContextPath() + "/login.jsp"); %>
