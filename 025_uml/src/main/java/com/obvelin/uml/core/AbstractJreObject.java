/*
 * Empty abstract base that lets subclasses implement IObject with a no-argument constructor.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IObject;

public abstract class AbstractJreObject implements IObject {

	public AbstractJreObject() {
		super();
	}

}
