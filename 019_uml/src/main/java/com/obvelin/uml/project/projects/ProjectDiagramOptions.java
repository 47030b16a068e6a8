package com.obvelin.uml.project.projects;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Project Diagram Options</b></em>'.
 * @see com.obvelin.uml.project.projects.ProjectsPackage#getProjectDiagramOptions()
 * @model
 */
public interface ProjectDiagramOptions extends EObject {
	/**
	 * Returns the value of the '<em><b>Weight Option</b></em>' attribute.
	 * The default value is <code>"6"</code>.
	 * @model default="6"
	 */
	int getWeightOption();

	void setWeightOption(int value);

	/**
	 * Returns the value of the '<em><b>Wire Option</b></em>' attribute.
	 * @model
	 */
	int getWireOption();

	void setWireOption(int value);

	/**
	 * Returns the value of the '<em><b>Project Names</b></em>' attribute: the names of the
	 * selected projects the diagram is built for.
	 * @model dataType="org.eclipse.emf.ecore.EJavaObject" transient="true"
	 */
	List getProjectNames();

	void setProjectNames(List value);

} // ProjectDiagramOptions
