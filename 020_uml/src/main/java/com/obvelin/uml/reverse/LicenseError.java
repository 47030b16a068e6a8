package com.obvelin.uml.reverse;

/**
 * Error related to the license.
 * 
 */
public class LicenseError extends Error {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates the error.
	 */
	protected LicenseError() {
	}
}
