/*
 * Maps each object of the projects model to an adapter made by the given ProjectsAdapterFactory.
 * The inherited switch dispatch calls the case method for the object's class; each case asks the
 * factory for the matching adapter, and defaultCase covers any other EObject. The object itself is
 * not passed to the factory.
 */
package com.obvelin.uml.projectui;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.util.ProjectsAdapterFactory;
import com.obvelin.uml.project.projects.util.ProjectsSwitch;

import org.eclipse.emf.ecore.EObject;

/**
 * Switch that asks the adapter factory for the adapter matching each class of
 * the projects model.
 * 
 */
public class ProjectsAdapterSwitch extends ProjectsSwitch {
	/**
	 * Set once in the constructor; every case method creates its adapter through this factory.
	 */
	final ProjectsAdapterFactory adapterFactory;

	public ProjectsAdapterSwitch(ProjectsAdapterFactory adapterFactory) {
		super();
		this.adapterFactory = adapterFactory;
	}

	@Override
	public Object caseProject(Project object) {
		// The object is not used; only its class, through the dispatch, decides which adapter is
		// made.
		return adapterFactory.createProjectAdapter();
	}

	@Override
	public Object caseDependency(Dependency object) {
		return adapterFactory.createDependencyAdapter();
	}

	@Override
	public Object caseDiagram(Diagram object) {
		return adapterFactory.createDiagramAdapter();
	}

	@Override
	public Object caseExtension(Extension object) {
		return adapterFactory.createExtensionAdapter();
	}

	@Override
	public Object caseLibrary(Library object) {
		return adapterFactory.createLibraryAdapter();
	}

	@Override
	public Object caseProjectDiagramOptions(ProjectDiagramOptions object) {
		return adapterFactory.createProjectDiagramOptionsAdapter();
	}

	@Override
	public Object defaultCase(EObject object) {
		// Reached for objects that match none of the model classes above.
		return adapterFactory.createEObjectAdapter();
	}

}
