/*
 * Tests the login page of the embedded application that WebApp runs. It checks the branded form,
 * which error line shows when several session flags are set, the redirect of a started session,
 * and form login. The flags are sent as query parameters, and the WebApp filter copies each one
 * into the session, turning "true" into Boolean.TRUE. Each test starts from a fresh session
 * because start() installs a new cookie store on every call.
 */
package com.valvalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnorex.common.util.DeploymentProps;

import org.junit.Before;
import org.junit.Test;

public class LoginPageTest
{
    private static final String NAME_OR_PASSWORD = "There was a problem with either your Name or Password";

    private static final String NOT_CONFIGURED = "the server is not configured";

    @Before
    public void start() throws Exception
    {
        // The server starts only on the first call; each later call just replaces the cookie
        // store, so no session cookie carries over from an earlier test.
        WebApp.start();
    }

    @Test
    public void showsTheBrandedLoginForm() throws Exception
    {
        // The expected title and version come from the same deployment.properties on the class
        // path, so the test follows whatever branding that file holds.
        DeploymentProps props = DeploymentProps.getInstance();
        String page = WebApp.fetch("/login.jsp", null).body();

        assertTrue(page.contains("<title>" + props.getProductName() + "</title>"));
        assertTrue(page.contains(props.getProductName() + "&nbsp;" + props.getReleaseNumber() + "</font>"));
        assertTrue(page.contains("action='j_security_check"));
        assertTrue(page.contains("alt=\"Login\""));
        // With no flags in the session the error table holds only a newline.
        assertTrue(page.contains("<div id=error><table>\n</table></div>"));
    }

    @Test
    public void showsTheNameLineBesideTheFirstOfTheOtherFlags() throws Exception
    {
        // All four flags are set here; the test expects the name or password line and the
        // noLoginUser text to win, and the other two lines to stay hidden.
        String page = WebApp.fetch("/login.jsp?nologin=true&noLoginUser=No+such+user"
            + "&noPrivilegesAtLogin=No+privileges&initFailed=true", null).body();
        assertTrue(page.contains(NAME_OR_PASSWORD));
        assertTrue(page.contains("<tr><td>No such user</td></tr>"));
        assertFalse(page.contains("No privileges"));
        assertFalse(page.contains(NOT_CONFIGURED));

        // A new cookie store gives a new session; otherwise the earlier flags would stay, since
        // the filter only sets attributes and never removes them.
        WebApp.start();
        page = WebApp.fetch("/login.jsp?noPrivilegesAtLogin=No+privileges&initFailed=true", null).body();
        assertFalse(page.contains(NAME_OR_PASSWORD));
        assertTrue(page.contains("<tr><td>No privileges</td></tr>"));
        assertFalse(page.contains(NOT_CONFIGURED));

        WebApp.start();
        // Only initFailed is left, so the not-configured line must now show.
        page = WebApp.fetch("/login.jsp?initFailed=true", null).body();
        assertTrue(page.contains(NOT_CONFIGURED));
    }

    @Test
    public void sendsAStartedSessionThroughLogoutBackToTheForm() throws Exception
    {
        WebApp.Page page = WebApp.fetch("/login.jsp?appStarted=true", null);

        // fetch follows redirects, so url() is the page the browser ends on.
        assertEquals("/login.jsp", page.url().getFile());
        assertTrue(page.body().contains("j_security_check"));
    }

    @Test
    public void formLoginRefusesAWrongPasswordAndAdmitsTheRightOne() throws Exception
    {
        // The wrong password leaves the container's form showing the name or password error.
        assertTrue(WebApp.login("wrong").body().contains(NAME_OR_PASSWORD));

        // This runs in the same session as the failed attempt, and login asks for /init.jsp again
        // before posting.
        String page = WebApp.login("admin").body();
        assertTrue(page.contains("name=\"invoke\""));
        assertTrue(page.contains("name=\"logout\""));
    }
}
