package com.obvelin.uml.project.projects;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Extension</b></em>': a contribution of a
 * plug-in to an extension point of another.
 * @see com.obvelin.uml.project.projects.ProjectsPackage#getExtension()
 * @model
 */
public interface Extension extends EObject {
	/**
	 * Returns the value of the '<em><b>Point</b></em>' attribute.
	 * @model
	 */
	String getPoint();

	void setPoint(String value);

	/**
	 * Returns the value of the '<em><b>Source</b></em>' reference.
	 * It is bidirectional and its opposite is '{@link com.obvelin.uml.project.projects.Project#getExtensions <em>Source Extensions</em>}'.
	 * @model opposite="sourceExtensions"
	 */
	Project getSource();

	void setSource(Project value);

	/**
	 * Returns the value of the '<em><b>Target</b></em>' container reference.
	 * It is bidirectional and its opposite is '{@link com.obvelin.uml.project.projects.Project#getTargetExtensions <em>Target Extensions</em>}'.
	 * @model opposite="targetExtensions" transient="false"
	 */
	Project getTarget();

	void setTarget(Project value);

} // Extension
