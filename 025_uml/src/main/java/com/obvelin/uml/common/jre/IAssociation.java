/*
 * Read-only view of an association end: its multiplicity bounds, changeability and ordering,
 * target class, optional qualifier, backing attribute, container type, assumptions and opposite
 * end.
 */
package com.obvelin.uml.common.jre;

public interface IAssociation extends IObject {

	int getLowerBound();

	int getUpperBound();

	boolean isChangeable();
	
	boolean isOrdered();
	
	IMethod[] getChangerMethods();

	String getTargetClassName();

	boolean isQualified();

	IQualifier getQualifier();

	IAttribute getAttribute();

	String getContainerType();

	IAssumptions getAssumptions();

	IAssociation getOpposite();
}
