package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.std.external.profile.ExtensionTabItem;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Base of the dialog tabs: keeps the read-only flag and the status that checkPerformCompletion
 * computes.
 */
public abstract class AbstractExtensionTabItem implements ExtensionTabItem {

	private boolean readOnly;

	private IStatus status = Status.OK_STATUS;

	/**
	 * Runs checkPerformCompletion, which sets the status, and returns that status.
	 */
	public IStatus canPerformCompletion() {
		checkPerformCompletion();
		return status;
	}

	/**
	 * Subclasses set an error and return, or call this method, which sets the OK status.
	 */
	protected void checkPerformCompletion() {
		setOKStatus();
	}

	protected void setStatus(IStatus status) {
		this.status = status;
	}

	public void setOKStatus() {
		setStatus(Status.OK_STATUS);
	}

	public void setErrorStatus(String message) {
		setStatus(new Status(IStatus.ERROR, "com.obvelin.core", 1, message, null));
	}

	public String getAssociatedStereotype() {
		return null;
	}

	public void beforeCompletion() {
	}

	public void dispose() {
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}
