<html><head><title>System initialised</title></head>
<body>The system initialisation has run. <a href="init.jsp">Back</a></body></html>
