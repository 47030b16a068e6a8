package com.obvelin.uml.project.projects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Project</b></em>': a workspace project or
 * plug-in shown on a project dependency diagram.
 * @see com.obvelin.uml.project.projects.ProjectsPackage#getProject()
 * @model
 */
public interface Project extends EObject {
	/**
	 * Returns the value of the '<em><b>Target Dependencies</b></em>' containment reference list.
	 * The list contents are of type {@link com.obvelin.uml.project.projects.Dependency}.
	 * It is bidirectional and its opposite is '{@link com.obvelin.uml.project.projects.Dependency#getTarget <em>Target</em>}'.
	 * @model type="com.obvelin.uml.project.projects.Dependency" opposite="target" containment="true"
	 */
	EList getTargetDependencies();

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @model id="true"
	 */
	String getName();

	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Diagram</b></em>' container reference.
	 * It is bidirectional and its opposite is '{@link com.obvelin.uml.project.projects.Diagram#getProjects <em>Projects</em>}'.
	 * @model opposite="projects" transient="false"
	 */
	Diagram getDiagram();

	void setDiagram(Diagram value);

	/**
	 * Returns the value of the '<em><b>Source Dependencies</b></em>' reference list.
	 * The list contents are of type {@link com.obvelin.uml.project.projects.Dependency}.
	 * It is bidirectional and its opposite is '{@link com.obvelin.uml.project.projects.Dependency#getSource <em>Source</em>}'.
	 * @model type="com.obvelin.uml.project.projects.Dependency" opposite="source"
	 */
	EList getDependencies();

	/**
	 * Returns the value of the '<em><b>Version</b></em>' attribute.
	 * @model
	 */
	String getVersion();

	void setVersion(String value);

	/**
	 * Returns the value of the '<em><b>Flags</b></em>' attribute: the bits of
	 * {@link com.obvelin.uml.project.projects.ProjectType}.
	 * @model
	 */
	int getFlags();

	void setFlags(int value);

	/**
	 * Returns the value of the '<em><b>Source Extensions</b></em>' reference list.
	 * The list contents are of type {@link com.obvelin.uml.project.projects.Extension}.
	 * It is bidirectional and its opposite is '{@link com.obvelin.uml.project.projects.Extension#getSource <em>Source</em>}'.
	 * @model type="com.obvelin.uml.project.projects.Extension" opposite="source"
	 */
	EList getExtensions();

	/**
	 * Returns the value of the '<em><b>Target Extensions</b></em>' containment reference list.
	 * The list contents are of type {@link com.obvelin.uml.project.projects.Extension}.
	 * It is bidirectional and its opposite is '{@link com.obvelin.uml.project.projects.Extension#getTarget <em>Target</em>}'.
	 * @model type="com.obvelin.uml.project.projects.Extension" opposite="target" containment="true"
	 */
	EList getTargetExtensions();

	/**
	 * Returns the value of the '<em><b>Libraries</b></em>' containment reference list.
	 * The list contents are of type {@link com.obvelin.uml.project.projects.Library}.
	 * @model type="com.obvelin.uml.project.projects.Library" containment="true"
	 */
	EList getLibraries();

} // Project
