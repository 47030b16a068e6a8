/*
 * Named-object base that keeps a public handle string; the no-argument constructor leaves it null
 * and getHandle returns it unchanged.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.jre.IHandleObject;

public abstract class AbstractHandleObject extends AbstractNamedObject implements IHandleObject {

	public String handle;

	public AbstractHandleObject(){
	}
	
	public AbstractHandleObject(String handle) {
		this.handle = handle;
	}

	public String getHandle() {
		return handle;
	}
}
