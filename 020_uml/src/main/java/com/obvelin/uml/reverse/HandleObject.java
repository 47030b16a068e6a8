package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IHandleObject;
import com.obvelin.uml.common.jre.JBcreReverseManager;

/**
 * HandleObject is a uniquely named object in the reverse engineering workspace.
 */
public abstract class HandleObject extends ReverseEntity implements
		IHandleObject {
	/**
	 * Public and assignable, and getHandle returns it unchanged. Classifiers and attributes use it
	 * as their name.
	 */
	public String handle;

	HandleObject(JBcreReverseManager manager, String handle) {
		super(manager);
		this.handle = handle;
	}

	public final String getHandle() {
		return handle;
	}
}
