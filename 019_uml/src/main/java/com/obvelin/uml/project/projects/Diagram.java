package com.obvelin.uml.project.projects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Diagram</b></em>': the root holding the
 * projects of a project dependency diagram.
 * @see com.obvelin.uml.project.projects.ProjectsPackage#getDiagram()
 * @model
 */
public interface Diagram extends EObject {
	/**
	 * Returns the value of the '<em><b>Projects</b></em>' containment reference list.
	 * The list contents are of type {@link com.obvelin.uml.project.projects.Project}.
	 * It is bidirectional and its opposite is '{@link com.obvelin.uml.project.projects.Project#getDiagram <em>Diagram</em>}'.
	 * @model type="com.obvelin.uml.project.projects.Project" opposite="diagram" containment="true"
	 */
	EList getProjects();

	/**
	 * Returns the project of the given name, or null.
	 * @model nameRequired="true"
	 */
	Project findProject(String name);

} // Diagram
