/*
 * Creates model objects for the projects package, either through typed create methods or, given an
 * EClass, through create, which picks the implementation class by classifier ID. init prefers a
 * factory already registered in the global EPackage registry under the package namespace URI. It
 * builds a new ProjectsFactoryImpl only when none is registered or the lookup throws.
 */
package com.obvelin.uml.project.projects.impl;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectsFactory;
import com.obvelin.uml.project.projects.ProjectsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ProjectsFactoryImpl extends EFactoryImpl implements ProjectsFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static ProjectsFactory init() {
		// The cast can fail if another kind of factory is registered under that URI; the
		// ClassCastException is caught below like any other lookup failure, logged, and a fresh
		// factory is returned.
		try {
			ProjectsFactory theProjectsFactory = (ProjectsFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://www.obvelin.com/projects"); //$NON-NLS-1$
			if (theProjectsFactory != null) {
				return theProjectsFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ProjectsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public ProjectsFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the classifier ID is compared, so the EClass is expected to come from this package;
		// any unmatched ID throws IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
		case ProjectsPackage.PROJECT:
			return createProject();
		case ProjectsPackage.DEPENDENCY:
			return createDependency();
		case ProjectsPackage.DIAGRAM:
			return createDiagram();
		case ProjectsPackage.EXTENSION:
			return createExtension();
		case ProjectsPackage.LIBRARY:
			return createLibrary();
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS:
			return createProjectDiagramOptions();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Project createProject() {
		// ProjectImpl's constructor is protected, so code outside this package, other than
		// subclasses, obtains projects through this factory.
		ProjectImpl project = new ProjectImpl();
		return project;
	}

	public Dependency createDependency() {
		DependencyImpl dependency = new DependencyImpl();
		return dependency;
	}

	public Diagram createDiagram() {
		DiagramImpl diagram = new DiagramImpl();
		return diagram;
	}

	public Extension createExtension() {
		ExtensionImpl extension = new ExtensionImpl();
		return extension;
	}

	public Library createLibrary() {
		LibraryImpl library = new LibraryImpl();
		return library;
	}

	public ProjectDiagramOptions createProjectDiagramOptions() {
		ProjectDiagramOptionsImpl projectDiagramOptions = new ProjectDiagramOptionsImpl();
		return projectDiagramOptions;
	}

	public ProjectsPackage getProjectsPackage() {
		return (ProjectsPackage) getEPackage();
	}

} //ProjectsFactoryImpl
