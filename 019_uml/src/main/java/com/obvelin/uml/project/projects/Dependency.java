package com.obvelin.uml.project.projects;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Dependency</b></em>': a required plug-in or
 * project.
 * @see com.obvelin.uml.project.projects.ProjectsPackage#getDependency()
 * @model
 */
public interface Dependency extends EObject {
	/**
	 * Returns the value of the '<em><b>Source</b></em>' reference.
	 * It is bidirectional and its opposite is '{@link com.obvelin.uml.project.projects.Project#getDependencies <em>Source Dependencies</em>}'.
	 * @model opposite="sourceDependencies"
	 */
	Project getSource();

	void setSource(Project value);

	/**
	 * Returns the value of the '<em><b>Target</b></em>' container reference.
	 * It is bidirectional and its opposite is '{@link com.obvelin.uml.project.projects.Project#getTargetDependencies <em>Target Dependencies</em>}'.
	 * @model opposite="targetDependencies" transient="false"
	 */
	Project getTarget();

	void setTarget(Project value);

	/**
	 * Returns the value of the '<em><b>Version Requirement</b></em>' attribute.
	 * @model
	 */
	String getName();

	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Exported</b></em>' attribute.
	 * @model
	 */
	boolean isExported();

	void setExported(boolean value);

	/**
	 * Returns the value of the '<em><b>Unused</b></em>' attribute.
	 * @model
	 */
	boolean isOptional();

	void setOptional(boolean value);

	/**
	 * Returns the value of the '<em><b>Weight</b></em>' attribute.
	 * @model
	 */
	String getWeight();

	void setWeight(String value);

} // Dependency
