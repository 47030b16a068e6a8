package com.obvelin.uml.project.projects.util;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectsPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code>
 * method for each class of the model.
 * @see com.obvelin.uml.project.projects.ProjectsPackage
 */
public class ProjectsAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static ProjectsPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public ProjectsAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ProjectsPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object: the model's package
	 * or an instance object of the model.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected ProjectsSwitch modelSwitch = new ProjectsSwitch() {
		@Override
		public Object caseProject(Project object) {
			return createProjectAdapter();
		}

		@Override
		public Object caseDependency(Dependency object) {
			return createDependencyAdapter();
		}

		@Override
		public Object caseDiagram(Diagram object) {
			return createDiagramAdapter();
		}

		@Override
		public Object caseExtension(Extension object) {
			return createExtensionAdapter();
		}

		@Override
		public Object caseLibrary(Library object) {
			return createLibraryAdapter();
		}

		@Override
		public Object caseProjectDiagramOptions(ProjectDiagramOptions object) {
			return createProjectDiagramOptionsAdapter();
		}

		@Override
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createProjectAdapter() {
		return null;
	}

	public Adapter createDependencyAdapter() {
		return null;
	}

	public Adapter createDiagramAdapter() {
		return null;
	}

	public Adapter createExtensionAdapter() {
		return null;
	}

	public Adapter createLibraryAdapter() {
		return null;
	}

	public Adapter createProjectDiagramOptionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This default implementation returns null.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //ProjectsAdapterFactory
