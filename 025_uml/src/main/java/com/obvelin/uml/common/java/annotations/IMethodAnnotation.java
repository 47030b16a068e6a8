/*
 * Extends member annotations with an OperationKind, an accessor flag, the attribute involved and a
 * body-generated flag.
 */
package com.obvelin.uml.common.java.annotations;

public interface IMethodAnnotation extends IMemberAnnotation {

	OperationKind getKind();

	boolean isAccessor();

	IPropertyAnnotation getAttribute();

    boolean isBodyGenerated();

    void setBodyGenerated(boolean isBodyGenerated);
}
