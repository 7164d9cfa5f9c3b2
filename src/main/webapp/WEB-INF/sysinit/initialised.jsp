<html><head><title>Already initialised</title></head>
<body>The system was already initialised. <a href="init.jsp">Back</a></body></html>
