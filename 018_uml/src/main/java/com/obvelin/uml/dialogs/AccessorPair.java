package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IMethod;

/**
 * A property's accessor methods as found from one of them (KeyProvider.resolve): its name, the
 * getter and the setter, each null when the type does not declare it.
 */
public class AccessorPair {

	private final String propertyName;
	private final IMethod getter;
	private final IMethod setter;

	public AccessorPair(String propertyName, IMethod getter, IMethod setter) {
		this.propertyName = propertyName;
		this.getter = getter;
		this.setter = setter;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public IMethod getGetter() {
		return getter;
	}

	public IMethod getSetter() {
		return setter;
	}
}
