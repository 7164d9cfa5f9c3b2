/*
 * Tests /invokeOrLogout.do for a user logged in as admin. The invoke button should initialise the
 * system once, write a marker under virtuo.home/var and add one entry to the stub server's list.
 * Logout should end the session. Each missing piece should show the failure and leave no marker.
 * Before each test, a temporary virtuo.home is built that holds
 * conf/environment/default.properties with the host key.
 */
package com.valvalia.virtuo.web.struts.sysinit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnorex.prospect.enterprise.api.client.WmDataSourceSessionHome;
import com.valvalia.WebApp;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InvokeOrLogoutActionTest
{
    /**
     * An image button submits its name with .x and .y click coordinates; the values are arbitrary.
     */
    private static final String INVOKE = "invoke.x=5&invoke.y=5";

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private File properties;

    private File marker;

    @Before
    public void logIn() throws Exception
    {
        WebApp.start();
        WebApp.login("admin");
        this.properties = new File(this.home.newFolder("conf", "environment"), "default.properties");
        Files.writeString(this.properties.toPath(), "comnitel.env.WMCHOST=wm-test-host\n");
        this.marker = new File(this.home.newFolder("var"), "sys_init.done");
        // The server runs in this JVM, so the action sees this system property; each test gets a
        // new folder, so the marker starts absent.
        System.setProperty("virtuo.home", this.home.getRoot().getPath());
    }

    @Test
    public void invokeInitialisesTheSystemOnce() throws Exception
    {
        // The lookup is expected to return the stub server the application uses, so its list shows
        // what the action did.
        List<?> systems = ((WmDataSourceSessionHome) new InitialContext().lookup("WmDataSourceHome")).systems;
        // The server outlives each test and its list only grows, so counts are taken relative to
        // this one: with 2 entries before, one invoke gives 3, the new one at index 2.
        int before = systems.size();

        assertTrue(WebApp.fetch("/invokeOrLogout.do", INVOKE).body().contains("initialisation has run"));
        assertTrue(this.marker.exists());
        assertEquals(before + 1, systems.size());
        String system = systems.get(before).toString();
        assertTrue(system.contains("host=wm-test-host"));
        assertTrue(system.contains("user=admin"));

        // The second invoke finds the marker and adds no entry.
        assertTrue(WebApp.fetch("/invokeOrLogout.do", INVOKE).body().contains("already initialised"));
        assertEquals(before + 1, systems.size());
    }

    @Test
    public void logoutEndsTheSession() throws Exception
    {
        WebApp.Page page = WebApp.fetch("/invokeOrLogout.do", "logout.x=5&logout.y=5");
        assertEquals("/login.jsp", page.url().getFile());

        // The container's form shows again, so the session is no longer logged in.
        assertTrue(WebApp.fetch("/init.jsp", null).body().contains("j_security_check"));
    }

    @Test
    public void eachMissingPieceShowsTheFailureAndWritesNoMarker() throws Exception
    {
        InitialContext context = new InitialContext();
        Object server = context.lookup("WmDataSourceHome");
        context.unbind("WmDataSourceHome");
        try
        {
            assertFailure("javax.naming.NameNotFoundException");
        }
        finally
        {
            // The binding is restored in finally because every later test shares the one server.
            context.bind("WmDataSourceHome", server);
        }

        // From here each step breaks one more piece and leaves the earlier ones broken, and the
        // expected message names the newest break, so the order matters.
        Files.writeString(this.properties.toPath(), "other.key=x\n");
        assertFailure("Server name is not defined");

        this.properties.delete();
        assertFailure("FileNotFoundException");

        // The next test's setup sets virtuo.home again.
        System.clearProperty("virtuo.home");
        assertFailure("virtuo.home is not defined");
    }

    private void assertFailure(String exception) throws Exception
    {
        String page = WebApp.fetch("/invokeOrLogout.do", INVOKE).body();
        // The page is passed as the message so a failure prints it.
        assertTrue(page, page.contains("initialisation failed") && page.contains(exception));
        assertFalse(this.marker.exists());
    }
}
