<%@ page isErrorPage="true" %>
<html><head><title>Error</title></head>
<body>The page could not be shown: <%= exception %></body></html>
