package com.obvelin.uml.common.license;

/**
 * Thrown to indicate that a license key data is in an
 * incorrect format.
 */
public class KeyDataFormatException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public KeyDataFormatException() {
		super();
	}

	public KeyDataFormatException(String message) {
		super(message);
	}

}
