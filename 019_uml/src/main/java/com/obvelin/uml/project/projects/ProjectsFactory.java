package com.obvelin.uml.project.projects;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the projects model. It provides a create method for each
 * non-abstract class of the model.
 * @see com.obvelin.uml.project.projects.ProjectsPackage
 */
public interface ProjectsFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	ProjectsFactory eINSTANCE = com.obvelin.uml.project.projects.impl.ProjectsFactoryImpl.init();

	Project createProject();

	Dependency createDependency();

	Diagram createDiagram();

	Extension createExtension();

	Library createLibrary();

	ProjectDiagramOptions createProjectDiagramOptions();

	/**
	 * Returns the package supported by this factory.
	 */
	ProjectsPackage getProjectsPackage();

} //ProjectsFactory
