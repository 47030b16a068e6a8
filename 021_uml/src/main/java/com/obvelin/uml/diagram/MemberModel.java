package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;

/**
 * A member of a Java type that is edited through the diagram: it is loaded before its source
 * operation runs and committed by it, unless cancelled.
 */
public interface MemberModel {

	/**
	 * The type that holds the member.
	 */
	IType getType();

	/**
	 * The field of the member, or null when the member is not written yet.
	 */
	IField getField();

	void load();

	void commit();

	boolean isCancelled();
}
