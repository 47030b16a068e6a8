package com.obvelin.uml.diagram;

/**
 * The controller of an association end.
 */
public interface AssociationEndListener extends SchemaEditHost {

	/**
	 * Whether the end carries a qualifier.
	 */
	boolean isQualified();
}
