package com.obvelin.uml.common.license;

/**
 * A run-time checking exception thrown to signal a license error.
 */
public class LicenseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LicenseException() {
		super();
	}

	public LicenseException(String message) {
		super(message);
	}

	public LicenseException(String message, Throwable cause) {
		super(message, cause);
	}

	public LicenseException(Throwable cause) {
		super(cause);
	}

}
