/*
 * Abstract base that keeps the JBcreReverseManager passed to its constructor for subclasses to
 * use.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.jre.IObject;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public abstract class ReverseManagedObject implements IObject {

	/**
	 * Public and settable, so it may be swapped after construction through the field or the
	 * setter.
	 */
	public JBcreReverseManager reverseManager;

	public ReverseManagedObject(JBcreReverseManager reverseManager) {
		this.reverseManager = reverseManager;
	}

	/**
	 * @return Returns the reverseManager.
	 */
	public JBcreReverseManager getReverseManager() {
		return reverseManager;
	}

	/**
	 * @param reverseManager
	 *            The reverseManager to set.
	 */
	public void setReverseManager(JBcreReverseManager reverseManager) {
		this.reverseManager = reverseManager;
	}
}
