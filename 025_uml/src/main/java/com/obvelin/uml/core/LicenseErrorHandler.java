package com.obvelin.uml.core;

import com.obvelin.uml.common.license.IErrorDialogCreator;

/**
 * An error handler for failed validation of a license
 * 
 */
public interface LicenseErrorHandler {

	/**
	 * The default instance which does nothing
	 */
	public static final LicenseErrorHandler NO_OP = new LicenseErrorHandler() {
		// Ignores both arguments, for places that need a handler but want no reporting.
		public void sendLicenseError(IErrorDialogCreator creator,
				boolean shouldSend) {
		}
	};

	/**
	 * Reports a license error.
	 */
	public void sendLicenseError(IErrorDialogCreator errorDialogCreator,
			boolean shouldSend);

}
