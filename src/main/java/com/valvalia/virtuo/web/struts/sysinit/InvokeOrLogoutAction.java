/*
 * Handles a posted form with two image buttons, where logout ends the session and invoke runs
 * system initialisation once. Invoke gets the home directory from a system property and reads the
 * server name from a properties file under it. It passes that name and the remote user to
 * SystemInit, then creates a marker file. Any exception raised while invoking is stored in the
 * session and forwards to "failure"; otherwise the request ends at "success".
 */
package com.valvalia.virtuo.web.struts.sysinit;

import com.valvalia.virtuo.admin.sysinit.SystemInit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InvokeOrLogoutAction extends Action {
	private Log log = LogFactory.getLog(this.getClass());
	/**
	 * Session key under which the failed-init exception is left for the failure view to read.
	 */
	public static final String SESSION_ATTRIB_INIT_EX = "s.attrib.initex";

	public InvokeOrLogoutAction() {

	}

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		InvokeOrLogoutForm invokeOrLogoutForm = (InvokeOrLogoutForm) form;
		// Logout is tested first, so if both buttons report selected, invoke is never run.
		if (invokeOrLogoutForm.getLogout().isSelected()) {
			request.getSession().invalidate();
			return mapping.findForward("logout");
		}
		if (invokeOrLogoutForm.getInvoke().isSelected()) {
			try {
				String vHome = getVirtuoHome();
				// The marker file makes init run once per install. An existing file skips straight
				// to "initialised". Concurrent invokes take turns, so only the first one runs init.
				File f = new File(vHome + "/var/sys_init.done");
				// This class-wide lock orders threads sharing this class only; it does not
				// coordinate separate processes.
				synchronized (InvokeOrLogoutAction.class) {
					if (f.exists())
						return mapping.findForward("initialised");

					SystemInit init = new SystemInit();
					String sn = getServerName(vHome);
					init.init(request.getRemoteUser(), sn);
					// The marker is written only after init returns normally, so a failed init
					// leaves no marker and the next invoke retries.
					f.createNewFile();
				}
			} catch (Exception ex) {
				System.out.println("assoc attrib ex:" + ex);
				request.getSession().setAttribute(SESSION_ATTRIB_INIT_EX, ex);
				log.error(ex.getMessage());
				System.out.println(request.getSession());
				return mapping.findForward("failure");
			}
		}
		// Reached when neither button is selected, or after a successful invoke.
		return mapping.findForward("success");
	}

	/**
	 * A missing property is raised as IOException so invoke reports it through its catch and
	 * forwards to "failure".
	 */
	private String getVirtuoHome() throws IOException {
		String vHome = System.getProperty("virtuo.home");
		if (vHome == null)
			throw new IOException("virtuo.home is not defined");
		return vHome;
	}

	private String getServerName(String vHome) throws IOException {
		Properties env = new Properties();
		InputStream is = null;
		try {
			is = new FileInputStream(vHome + "/conf/environment/default.properties");
			env.load(is);
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
		}
		// An absent key raises IOException, which also ends in "failure".
		String srvName = env.getProperty("comnitel.env.WMCHOST");
		if (srvName == null)
			throw new IOException("Server name is not defined");

		return srvName;
	}
}
