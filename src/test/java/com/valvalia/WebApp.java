package com.valvalia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.MetaInfConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

/**
 * The web application in the Jetty that mvn jetty:run uses, with the users, the JNDI binding and
 * the WM server stand-in of stubs/, shared by the tests. A test-only filter puts each query
 * parameter of /login.jsp into the session, "true" as Boolean.TRUE, as other parts of the larger
 * program set those flags.
 */
public final class WebApp
{
    /** A page as the browser ends on it, after redirects. */
    public record Page(URL url, String body)
    {
    }

    private static int port;

    /** Starts the server once, and a new browser, with no cookies, each time. */
    public static synchronized void start() throws Exception
    {
        CookieHandler.setDefault(new CookieManager());
        if (port != 0)
        {
            return;
        }
        Server server = new Server(0);
        server.addBean(new HashLoginService("virtuo", "stubs/users.properties"));
        WebAppContext app = new WebAppContext("src/main/webapp", "/");
        EnvConfiguration env = new EnvConfiguration();
        env.setJettyEnvXml(new File("stubs/jetty-env.xml").toURI().toURL());
        app.setConfigurations(new Configuration[] {new WebInfConfiguration(), new WebXmlConfiguration(),
            new MetaInfConfiguration(), env, new PlusConfiguration(), new AnnotationConfiguration()});
        app.setAttribute(WebInfConfiguration.CONTAINER_JAR_PATTERN, ".*/struts-[^/]*\\.jar$");
        app.addFilter(new FilterHolder(new Filter()
        {
            public void init(FilterConfig config)
            {
            }

            public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
                throws IOException, ServletException
            {
                for (String name : request.getParameterMap().keySet())
                {
                    String value = request.getParameter(name);
                    ((HttpServletRequest) request).getSession().setAttribute(name,
                        "true".equals(value) ? Boolean.TRUE : value);
                }
                chain.doFilter(request, response);
            }

            public void destroy()
            {
            }
        }), "/login.jsp", EnumSet.of(DispatcherType.REQUEST));
        server.setHandler(app);
        server.start();
        port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /** GETs the path, or POSTs the form when there is one, and follows the redirects. */
    public static Page fetch(String path, String form) throws IOException
    {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        if (form != null)
        {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream())
            {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream())
        {
            return new Page(c.getURL(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Asks for the init page, then logs in on the login page that the container shows. */
    public static Page login(String password) throws IOException
    {
        fetch("/init.jsp", null);
        return fetch("/j_security_check", "j_username=admin&j_password=" + password);
    }
}
