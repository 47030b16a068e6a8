/*
 * Member view of a field: its container and ordering flags, property name, type as a name and as a
 * classifier, its association, and the methods linked to reading or writing it.
 */
package com.obvelin.uml.common.jre;

public interface IAttribute extends IMember {

	boolean isContainer();
	
	boolean isOrdered();

	String getPropertyName();

	String getType();

	IClassifier getTypeClass();

	IAssociation getAssociation();

	IMethod[] getGetterMethods();
	IMethod[] getGetFieldMethods();
	IMethod getQualifiedGetterMethod();
	IMethod getQualifiedSetterMethod();
	IMethod[] getSetterMethods();
	IMethod[] getPutFieldMethods();

	IMethod[] getGetFieldCalls();
	IMethod[] getPutFieldCalls();
}
