/*
 * Resolves a public method from a "className/methodName" string at construction and then calls it
 * by reflection.
 */
package com.obvelin.uml.diagram;

import java.lang.reflect.InvocationTargetException;

public class ReflectiveMethodByName extends ReflectiveMethodBase {

	// name has the form "className/methodName"
	public ReflectiveMethodByName(String name, Class args[]) {
		// If the name has no '/', indexOf gives -1 and substring throws before the try block is
		// reached.
		int dot = name.indexOf('/');
		String className = name.substring(0, dot);
		String methodName = name.substring(dot + 1);
		try {
			targetClass = MergeTemplate.loadClass(className);
			targetMethod = targetClass.getMethod(methodName, args);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Cannot resolve method " + name, e);
		}
	}

	public Object invoke(Object requestor, Object args[])
			throws IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		return targetMethod.invoke(requestor, args);
	}
}
