/*
 * Member view of a class or interface: its attributes, methods and constructors, method lookup by
 * name with or without a signature, supertype names, dependencies, filtered method selection and
 * content source. It also has registration hooks that record field writes, field reads and calls
 * against a method handle.
 */
package com.obvelin.uml.common.jre;

import java.util.Collection;

public interface IClassifier extends IMember {
	boolean isInterface();

	boolean isClass();

	IAttribute[] getAttributes();

	IMethod[] getMethods();
	
	IMethod findMethod(String name, String signature);

	IMethod findMethod(String methodName);

	IMethod[] getConstructors();

	String getSuperclassName();

	String[] getSuperInterfaceNames();

	IDependency[] getDependencies();

	Collection selectMethods(ISelector selector);

	IClassContentProvider getContentProvider();
	
	boolean isCompatibleType(String typeName);
	
	void registerPutField(String methodHandle, String calledField);

	void registerGetField(String methodHandle, String calledField);

	void registerCaller(String methodHandle, String calledMethod);
}
