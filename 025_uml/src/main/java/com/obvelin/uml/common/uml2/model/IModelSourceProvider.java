package com.obvelin.uml.common.uml2.model;

/**
 * A source of model knowledge a reverse manager consults, such as the Java annotations of a
 * project.
 */
public interface IModelSourceProvider {

	/**
	 * Whether the classifier named by its UML qualified name holds an association through the
	 * named property.
	 */
	boolean hasAssociation(String umlName, String propertyName);
}
