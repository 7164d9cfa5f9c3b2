/*
 * Renders the HTML login page and decides per request whether to show it at all. `_jspService`
 * first writes a no-cache head, then redirects to logout.do if the session carries "appStarted".
 * Otherwise it writes a form that posts `j_username` and `j_password` to the container's
 * `j_security_check` form-login target, with error rows picked from session attributes. Two Struts
 * tag handler pools are opened in `_jspInit`, borrowed from and returned during each request, and
 * released in `_jspDestroy`. The title and footer text come from the `DeploymentProps` singleton.
 */
package com.valvalia;

import com.jalnorex.common.util.DeploymentProps;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class login_jsp extends HttpJspBase
    implements JspSourceDependent {

    public login_jsp( ) {
    }

    /**
     * The included fragment and tag library descriptors this page depends on, so the JSP container
     * can tell when any of them has changed.
     */
    private static java.util.Vector dependants;
    static {
        dependants = new java.util.Vector(4);
        dependants.add("/WEB-INF/common/taglibs.jspf");
        dependants.add("/WEB-INF/lib/struts-tiles.tld");
        dependants.add("/WEB-INF/lib/struts-html.tld");
        dependants.add("/WEB-INF/lib/struts-logic.tld");
    }

    /**
     * Returns the shared static vector itself, so every caller sees the same list.
     */
    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * One pool per tag and attribute combination used on the page; both are created in `_jspInit`
     * and must be released in `_jspDestroy`.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_errors_header_footer;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_image_value_src_property_border_altKey;

    public void _jspInit() {
        _jspx_tagPool_html_errors_header_footer = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_image_value_src_property_border_altKey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Relies on `_jspInit` having run first; an unset pool would make `release` throw here.
     */
    public void _jspDestroy() {
        _jspx_tagPool_html_errors_header_footer.release();
        _jspx_tagPool_html_image_value_src_property_border_altKey.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

// Per-request scripting variables, each filled from a session attribute further down.
java.lang.Boolean nologin   ;
java.lang.Boolean initFailed ;

java.lang.String errorNoUser ;

java.lang.String errorNoPriv ;




        try {
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments give the error page for uncaught exceptions, request a session (so
            // `session` below is not null), an 8192-byte buffer and autoflush.
            pageContext = factory.getPageContext(this, request, response,
            			"/WEB-INF/common/errorpage.jsp", true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

 // Meta tags that tell browsers and caches not to keep the login page, with an immediate expiry.
 out.write("<html>\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Pragma-directive\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"cache-directive\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"cache-control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"cache-control\" CONTENT=\"no-store\">\r\n<META HTTP-EQUIV=\"cache-control\" CONTENT=\"must-revalidate\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n");
 out.write('\n');
 out.write('\n');
 out.write('\n');
 out.write('\n');
 out.write("\n\n\n\n\n\n\n\n");
 out.write('\n');
 out.write('\n');
 out.write('\n');
 out.write('\n');
 out.write('\n');
 out.write("\r\n<title>");
            // Product name for the title; the footer reads the same value again.
            out.print( DeploymentProps.getInstance( ).getProductName( ));
 out.write("</title>\r\n<link rel=\"stylesheet\" href=\"css/styles.css\" type=\"text/css\"/>\r\n<link rel=\"icon\" href=\"images/lang/en/branding/favicon.ico\" type=\"image/x-icon\" />\r\n<link rel=\"shortcut icon\" href=\"images/lang/en/branding/favicon.ico\" type=\"image/x-icon\" />\r\n</head>\r\n");
 out.write("\r\n\r\n");
 
Boolean appStarted ;
// Any non-null value counts, even `Boolean.FALSE`. Only the head has been written into the buffer
// so far, so the response is normally not yet committed and the redirect can still be sent.
appStarted = (Boolean) session.getAttribute( "appStarted" );
if( null != appStarted )
{
	// Redirect to the logout page

	response.sendRedirect("logout.do");

	// Ends rendering early; the finally block still releases the page context.
	return;
}

 out.write("\r\n\r\n<body topmargin=0 leftmargin=0 marginheight=0 marginwidth=0>\r\n<!--START BODY-->\r\n<table cellpadding=0 cellspacing=0 border=0 width=\"100%\" height=\"90%\">\r\n<tr>\r\n<td align=center>\r\n<img src=\"images/lang/en/branding/TNPMfW_logo_white_bg.gif\"><br><br>\r\n\r\n    <form name=\"LoginForm\" action='");
            // `encodeURL` can append the session id when cookies are not in use, so the login post
            // keeps the same session.
            out.print(response.encodeURL("j_security_check"));
 out.write("' method=\"post\">\r\n    ");

    	out.println( "<div id=error><table>" );
    	// if login is needed show what or who was wrong.
    	nologin = (Boolean) session.getAttribute( "nologin" );
		initFailed =(Boolean) session.getAttribute( "initFailed" );
		errorNoUser= (String) session.getAttribute( "noLoginUser" );
		errorNoPriv= (String) session.getAttribute( "noPrivilegesAtLogin" );
    	// This check is independent of the chain below, so both rows can appear. For example, with
    	// "nologin" and "noLoginUser" both set, the name/password row prints, followed by the
    	// stored user message.
    	if ( null != nologin )
    	{
    		out.println( "<tr><td>There was a problem with either your Name or Password</td></tr>" );
    	}

		// Only one of these three prints: the user message wins over the privilege message, which
		// wins over `initFailed`.
		if ( null != errorNoUser )
		{
			out.println( "<tr><td>" + errorNoUser + "</td></tr>" );
		}
		else if ( null != errorNoPriv )
		{
			out.println( "<tr><td>" + errorNoPriv + "</td></tr>" );
		}
    	else if ( null != initFailed )
    	{
    		out.println( "<tr>" +
							"<td>" +
							"Unable to login. This may be because the server is not configured.<br>" +
							"Please see your administrator for assistance." +
							"</td>" +
							"</tr>" );
    	}
		out.println( "</table></div>" );
    	
 out.write('\r');
 out.write('\n');
            //  html:errors
            org.apache.struts.taglib.html.ErrorsTag _jspx_th_html_errors_0 = (org.apache.struts.taglib.html.ErrorsTag) _jspx_tagPool_html_errors_header_footer.get(org.apache.struts.taglib.html.ErrorsTag.class);
            _jspx_th_html_errors_0.setPageContext(_jspx_page_context);
            _jspx_th_html_errors_0.setParent(null);
            _jspx_th_html_errors_0.doStartTag( );
            if (_jspx_th_html_errors_0.doEndTag( ) == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
            {
                return;
            }
             _jspx_tagPool_html_errors_header_footer.reuse(_jspx_th_html_errors_0);
 // The field names `j_username` and `j_password` are the ones container form login expects; both
 // inputs cap entry at 18 characters.
 out.write("\r\n\r\n\r\n<table cellspacing=\"6\" cellpadding=\"0\" align=\"center\" class=\"loginContainer\">\r\n<tr><td colspan=\"4\" align=\"center\"><img width=\"100%\" src=\"images/general/subNav/div400.gif\" height=\"1\"></td></tr>\r\n<tr><td colspan=\"4\">&nbsp;</td></tr>\r\n<tr>\r\n<td>&nbsp;</td>\r\n<td width=\"150\" align=\"right\" class=\"loginBoxText\">Name&nbsp;</td>\r\n<td width=\"200\"><input type=\"text\" name=\"j_username\" size=\"18\" maxlength=\"18\" class=\"inputTextfield\" /></td>\r\n<td>&nbsp;</td>\r\n</tr>\r\n<tr>\r\n<td>&nbsp;</td>\r\n<td width=\"150\" align=\"right\" class=\"loginBoxText\">Password&nbsp;</td>\r\n<td width=\"200\"><input type=\"password\" name=\"j_password\" size=\"18\" maxlength=\"18\" class=\"inputTextfield\" redisplay=\"false\" /></td>\r\n<td>&nbsp;</td>\r\n</tr>\r\n<tr>\r\n<td colspan=\"4\" align=\"center\">");
            //  html:image
            org.apache.struts.taglib.html.ImageTag _jspx_th_html_image_0 = (org.apache.struts.taglib.html.ImageTag) _jspx_tagPool_html_image_value_src_property_border_altKey.get(org.apache.struts.taglib.html.ImageTag.class);
            _jspx_th_html_image_0.setPageContext(_jspx_page_context);
            _jspx_th_html_image_0.setParent(null);
            _jspx_th_html_image_0.setProperty( "login" );
            _jspx_th_html_image_0.setAltKey( "login.button.login" );
            _jspx_th_html_image_0.setSrc( "images/lang/en/buttons/silver/login.gif" );
            _jspx_th_html_image_0.setBorder( "0" );
            _jspx_th_html_image_0.doStartTag( );
            if (_jspx_th_html_image_0.doEndTag( ) == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
            {
                return;
            }
             _jspx_tagPool_html_image_value_src_property_border_altKey.reuse(_jspx_th_html_image_0);
 // The script puts keyboard focus on the name field unless that field is hidden.
 out.write("</td>\r\n</tr>\r\n<tr><td colspan=\"4\">&nbsp;</td></tr>\r\n<tr>\r\n<td colspan=\"4\" align=\"center\"><img width=\"100%\" src=\"images/general/subNav/div400.gif\" height=\"1\"></td>\r\n</tr> \r\n</table>\r\n\r\n\r\n</form>\r\n<script type=\"text/javascript\" language=\"JavaScript\">\r\n  <!--\r\n  var focusControl = document.forms[\"LoginForm\"].elements[\"j_username\"];\r\n\r\n  if (focusControl.type != \"hidden\") {\r\n     focusControl.focus();\r\n  }\r\n  // -->\r\n</script>\r\n\r\n\r\n</td>\r\n</tr>\r\n</table>\r\n\r\n<table cellpadding=\"0\" cellspacing=\"5\" class=\"footerContainer\" align=\"center\">\r\n<tr>\r\n<td width=\"44\"></td>\r\n<td></td>\r\n<td align=\"right\"><font class=\"copyrightText\">");
            out.print( DeploymentProps.getInstance( ).getProductName( ));
 out.write("&nbsp;");
            // The footer pairs the product name with the release number, both from
            // `DeploymentProps`.
            out.print( DeploymentProps.getInstance( ).getReleaseNumber( ));
 out.write("</font></td>\r\n</tr>\r\n</table>\r\n\r\n<!--END BODY-->\r\n</body>\r\n");
        } catch (Throwable t) {
            // `SkipPageException` marks a deliberate stop and is ignored. Any other error discards
            // the buffered output, then hands the exception to the error page set above.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every path, including the early returns, so the page context always goes
            // back to the factory.
            if (factory != null) factory.releasePageContext(_jspx_page_context);
        }
    }
}
