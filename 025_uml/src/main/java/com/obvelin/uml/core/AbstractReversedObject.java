/*
 * Base for reversed objects that holds the JBcreReverseManager given at construction. The field is
 * public and can also be replaced through setReverseManager.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IObject;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public abstract class AbstractReversedObject implements IObject {
	public JBcreReverseManager reverseManager;

	public AbstractReversedObject(JBcreReverseManager reverseManager) {
		this.reverseManager = reverseManager;
	}

	public JBcreReverseManager getReverseManager() {
		return reverseManager;
	}

	public void setReverseManager(JBcreReverseManager reverseManager) {
		this.reverseManager = reverseManager;
	}
}
