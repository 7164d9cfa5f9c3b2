/*
 * Holds the two image-button beans that the invoke-or-logout action checks with isSelected to
 * decide which button was clicked.
 */
package com.valvalia.virtuo.web.struts.sysinit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.util.ImageButtonBean;

public class InvokeOrLogoutForm extends ActionForm {
	private static final long serialVersionUID = 2987234734L;
	private Log log = LogFactory.getLog(this.getClass());

	/**
	 * Both start as empty beans, so the getters return non-null unless a setter passes null.
	 */
	private ImageButtonBean invoke = new ImageButtonBean();
	private ImageButtonBean logout = new ImageButtonBean();

	public void setInvoke(ImageButtonBean invoke) {
		this.invoke = invoke;
	}

	public ImageButtonBean getInvoke() {
		return this.invoke;
	}

	public void setLogout(ImageButtonBean logout) {
		this.logout = logout;
	}

	public ImageButtonBean getLogout() {
		return this.logout;
	}

}
