package com.obvelin.uml.project.projects.util;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectsPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy. It supports the call
 * {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each
 * class of the model, starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the result of the switch.
 * @see com.obvelin.uml.project.projects.ProjectsPackage
 */
public class ProjectsSwitch {
	/**
	 * The cached model package.
	 */
	protected static ProjectsPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public ProjectsSwitch() {
		if (modelPackage == null) {
			modelPackage = ProjectsPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case ProjectsPackage.PROJECT: {
			Project project = (Project) theEObject;
			Object result = caseProject(project);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case ProjectsPackage.DEPENDENCY: {
			Dependency dependency = (Dependency) theEObject;
			Object result = caseDependency(dependency);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case ProjectsPackage.DIAGRAM: {
			Diagram diagram = (Diagram) theEObject;
			Object result = caseDiagram(diagram);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case ProjectsPackage.EXTENSION: {
			Extension extension = (Extension) theEObject;
			Object result = caseExtension(extension);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case ProjectsPackage.LIBRARY: {
			Library library = (Library) theEObject;
			Object result = caseLibrary(library);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS: {
			ProjectDiagramOptions projectDiagramOptions = (ProjectDiagramOptions) theEObject;
			Object result = caseProjectDiagramOptions(projectDiagramOptions);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	public Object caseProject(Project object) {
		return null;
	}

	public Object caseDependency(Dependency object) {
		return null;
	}

	public Object caseDiagram(Diagram object) {
		return null;
	}

	public Object caseExtension(Extension object) {
		return null;
	}

	public Object caseLibrary(Library object) {
		return null;
	}

	public Object caseProjectDiagramOptions(ProjectDiagramOptions object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. This
	 * implementation returns null; returning a non-null result will terminate the switch, but
	 * this is the last case anyway.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //ProjectsSwitch
