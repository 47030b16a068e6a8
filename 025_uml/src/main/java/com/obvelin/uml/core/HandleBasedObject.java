/*
 * Abstract base holding a public string handle, set by the one-argument constructor and null after
 * the no-argument one.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IHandleObject;

public abstract class HandleBasedObject extends AbstractJreObject implements
		IHandleObject {

	public String handle;

	public HandleBasedObject() {

	}

	public HandleBasedObject(String handle) {
		this.handle = handle;
	}

	public String getHandle() {
		return handle;
	}

}
