package com.obvelin.uml.reverse;

/**
 * Licence check result of a project.
 */
class ProjectLicenseState {
	/** Whether the project is allowed. */
	boolean allowed = false;
	/** The error message of the check, if any. */
	String errorMessage = null;

	public ProjectLicenseState() {
	}
}
