package com.obvelin.uml.project.projects;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Library</b></em>': a jar of a project.
 * @see com.obvelin.uml.project.projects.ProjectsPackage#getLibrary()
 * @model
 */
public interface Library extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @model
	 */
	String getName();

	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Weight</b></em>' attribute.
	 * @model
	 */
	int getWeight();

	void setWeight(int value);

} // Library
