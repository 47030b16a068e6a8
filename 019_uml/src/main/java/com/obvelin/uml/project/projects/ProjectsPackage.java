package com.obvelin.uml.project.projects;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the projects model. It contains accessors for the meta objects to
 * represent each class, each feature of each class, each enum, and each data type.
 * @see com.obvelin.uml.project.projects.ProjectsFactory
 */
public interface ProjectsPackage extends EPackage {
	/**
	 * The package name.
	 */
	String eNAME = "projects"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://www.obvelin.com/projects"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "projects"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 */
	ProjectsPackage eINSTANCE = com.obvelin.uml.project.projects.impl.ProjectsPackageImpl.init();

	int PROJECT = 0;
	int PROJECT__EXTENSIONS = 0;
	int PROJECT__NAME = 1;
	int PROJECT__DIAGRAM = 2;
	int PROJECT__DEPENDENCIES = 3;
	int PROJECT__DESCRIPTION = 4;
	int PROJECT__TYPE = 5;
	int PROJECT__LIBRARIES = 6;
	int PROJECT__PLUGINS = 7;
	int PROJECT__WIRES = 8;
	int PROJECT_FEATURE_COUNT = 9;

	int DEPENDENCY = 1;
	int DEPENDENCY__SUPPLIER = 0;
	int DEPENDENCY__CLIENT = 1;
	int DEPENDENCY__NAME = 2;
	int DEPENDENCY__EXPORTED = 3;
	int DEPENDENCY__OPTIONAL = 4;
	int DEPENDENCY__VERSION = 5;
	int DEPENDENCY_FEATURE_COUNT = 6;

	int DIAGRAM = 2;
	int DIAGRAM__PROJECTS = 0;
	int DIAGRAM_FEATURE_COUNT = 1;

	int EXTENSION = 3;
	int EXTENSION__NAME = 0;
	int EXTENSION__SOURCE = 1;
	int EXTENSION__TARGET = 2;
	int EXTENSION_FEATURE_COUNT = 3;

	int LIBRARY = 4;
	int LIBRARY__NAME = 0;
	int LIBRARY__SIZE = 1;
	int LIBRARY_FEATURE_COUNT = 2;

	int PROJECT_DIAGRAM_OPTIONS = 5;
	int PROJECT_DIAGRAM_OPTIONS__WIRE_OPTION = 0;
	int PROJECT_DIAGRAM_OPTIONS__WEIGHT_OPTION = 1;
	int PROJECT_DIAGRAM_OPTIONS_FEATURE_COUNT = 2;

	int PROJECT_TYPE = 6;
	int WEIGHT_OPTION = 7;
	int WIRE_OPTION = 8;

	EClass getProject();
	EReference getProject_Extensions();
	EAttribute getProject_Name();
	EReference getProject_Diagram();
	EReference getProject_Dependencies();
	EAttribute getProject_Description();
	EAttribute getProject_Type();
	EReference getProject_Libraries();
	EReference getProject_Plugins();
	EReference getProject_Wires();

	EClass getDependency();
	EReference getDependency_Supplier();
	EReference getDependency_Client();
	EAttribute getDependency_Name();
	EAttribute getDependency_Exported();
	EAttribute getDependency_Optional();
	EAttribute getDependency_Version();

	EClass getDiagram();
	EReference getDiagram_Projects();

	EClass getExtension();
	EAttribute getExtension_Name();
	EReference getExtension_Source();
	EReference getExtension_Target();

	EClass getLibrary();
	EAttribute getLibrary_Name();
	EAttribute getLibrary_Size();

	EClass getProjectDiagramOptions();
	EAttribute getProjectDiagramOptions_WireOption();
	EAttribute getProjectDiagramOptions_WeightOption();

	EEnum getProjectType();
	EEnum getWeightOption();
	EEnum getWireOption();

	ProjectsFactory getProjectsFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each
	 * class, each enum, and each data type.
	 */
	interface Literals {
		EClass PROJECT = eINSTANCE.getProject();
		EReference PROJECT__EXTENSIONS = eINSTANCE.getProject_Extensions();
		EAttribute PROJECT__NAME = eINSTANCE.getProject_Name();
		EReference PROJECT__DIAGRAM = eINSTANCE.getProject_Diagram();
		EReference PROJECT__DEPENDENCIES = eINSTANCE.getProject_Dependencies();
		EAttribute PROJECT__DESCRIPTION = eINSTANCE.getProject_Description();
		EAttribute PROJECT__TYPE = eINSTANCE.getProject_Type();
		EReference PROJECT__LIBRARIES = eINSTANCE.getProject_Libraries();
		EReference PROJECT__PLUGINS = eINSTANCE.getProject_Plugins();
		EReference PROJECT__WIRES = eINSTANCE.getProject_Wires();

		EClass DEPENDENCY = eINSTANCE.getDependency();
		EReference DEPENDENCY__SUPPLIER = eINSTANCE.getDependency_Supplier();
		EReference DEPENDENCY__CLIENT = eINSTANCE.getDependency_Client();
		EAttribute DEPENDENCY__NAME = eINSTANCE.getDependency_Name();
		EAttribute DEPENDENCY__EXPORTED = eINSTANCE.getDependency_Exported();
		EAttribute DEPENDENCY__OPTIONAL = eINSTANCE.getDependency_Optional();
		EAttribute DEPENDENCY__VERSION = eINSTANCE.getDependency_Version();

		EClass DIAGRAM = eINSTANCE.getDiagram();
		EReference DIAGRAM__PROJECTS = eINSTANCE.getDiagram_Projects();

		EClass EXTENSION = eINSTANCE.getExtension();
		EAttribute EXTENSION__NAME = eINSTANCE.getExtension_Name();
		EReference EXTENSION__SOURCE = eINSTANCE.getExtension_Source();
		EReference EXTENSION__TARGET = eINSTANCE.getExtension_Target();

		EClass LIBRARY = eINSTANCE.getLibrary();
		EAttribute LIBRARY__NAME = eINSTANCE.getLibrary_Name();
		EAttribute LIBRARY__SIZE = eINSTANCE.getLibrary_Size();

		EClass PROJECT_DIAGRAM_OPTIONS = eINSTANCE.getProjectDiagramOptions();
		EAttribute PROJECT_DIAGRAM_OPTIONS__WIRE_OPTION = eINSTANCE.getProjectDiagramOptions_WireOption();
		EAttribute PROJECT_DIAGRAM_OPTIONS__WEIGHT_OPTION = eINSTANCE.getProjectDiagramOptions_WeightOption();

		EEnum PROJECT_TYPE = eINSTANCE.getProjectType();
		EEnum WEIGHT_OPTION = eINSTANCE.getWeightOption();
		EEnum WIRE_OPTION = eINSTANCE.getWireOption();
	}

} //ProjectsPackage
