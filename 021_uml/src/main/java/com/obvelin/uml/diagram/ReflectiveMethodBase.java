/*
 * Holds the resolved target class and method, which subclasses set and the getters return.
 */
package com.obvelin.uml.diagram;

import java.lang.reflect.Method;

public abstract class ReflectiveMethodBase {

	public Class targetClass;
	public Method targetMethod;

	public Class getTargetClass() {
		return targetClass;
	}

	public Method getTargetMethod() {
		return targetMethod;
	}
}
