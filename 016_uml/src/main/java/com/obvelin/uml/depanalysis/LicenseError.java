/*
 * Error subtype carrying no message, so it needs no throws clause.
 */
package com.obvelin.uml.depanalysis;

public class LicenseError extends Error {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor of LicenseError.
	 */
	public LicenseError() {
		super();
	}
}
