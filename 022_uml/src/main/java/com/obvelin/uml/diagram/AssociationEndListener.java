package com.obvelin.uml.diagram;

/**
 * The element behind an association end edit model. It tells whether its end is the one-way
 * navigable one, which under notation V1 carries the association's arrow.
 */
public interface AssociationEndListener extends SchemaEditHost {
	boolean isSecondaryEnd();
}
