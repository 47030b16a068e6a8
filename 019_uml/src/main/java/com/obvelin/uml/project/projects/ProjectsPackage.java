/*
 * Describes the projects model to the EMF runtime through three kinds of member: integer IDs for
 * each classifier and for each feature inside a class, accessors that return the matching Ecore
 * meta objects, and the Literals interface that keeps those objects as constants. The
 * implementation classes switch on the feature IDs in their reflective eGet, eSet, eUnset and
 * eIsSet methods, and they pass the IDs in notifications and in eInverseAdd and eInverseRemove
 * calls. An ID here and the case that handles it must therefore change together. eINSTANCE is
 * obtained from the package implementation's init method.
 */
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

	/**
	 * Class ID 0 is Project. The feature IDs below number its features from 0 to 8. Every class
	 * restarts its feature numbering at 0, so a feature ID means something only together with its
	 * class. The FEATURE_COUNT of 9 is one past the last feature ID.
	 */
	int PROJECT = 0;
	int PROJECT__TARGET_DEPENDENCIES = 0;
	int PROJECT__NAME = 1;
	int PROJECT__DIAGRAM = 2;
	int PROJECT__DEPENDENCIES = 3;
	int PROJECT__VERSION = 4;
	int PROJECT__FLAGS = 5;
	int PROJECT__EXTENSIONS = 6;
	int PROJECT__TARGET_EXTENSIONS = 7;
	int PROJECT__LIBRARIES = 8;
	int PROJECT_FEATURE_COUNT = 9;

	/**
	 * DependencyImpl switches on SOURCE (0) and TARGET (1). On the project side it uses
	 * PROJECT__DEPENDENCIES and PROJECT__TARGET_DEPENDENCIES as the opposite features.
	 */
	int DEPENDENCY = 1;
	int DEPENDENCY__SOURCE = 0;
	int DEPENDENCY__TARGET = 1;
	int DEPENDENCY__NAME = 2;
	int DEPENDENCY__EXPORTED = 3;
	int DEPENDENCY__OPTIONAL = 4;
	int DEPENDENCY__WEIGHT = 5;
	int DEPENDENCY_FEATURE_COUNT = 6;

	int DIAGRAM = 2;
	int DIAGRAM__PROJECTS = 0;
	int DIAGRAM_FEATURE_COUNT = 1;

	/**
	 * ExtensionImpl pairs SOURCE with PROJECT__EXTENSIONS and TARGET with
	 * PROJECT__TARGET_EXTENSIONS on the project side.
	 */
	int EXTENSION = 3;
	int EXTENSION__POINT = 0;
	int EXTENSION__SOURCE = 1;
	int EXTENSION__TARGET = 2;
	int EXTENSION_FEATURE_COUNT = 3;

	int LIBRARY = 4;
	int LIBRARY__NAME = 0;
	int LIBRARY__WEIGHT = 1;
	int LIBRARY_FEATURE_COUNT = 2;

	int PROJECT_DIAGRAM_OPTIONS = 5;
	int PROJECT_DIAGRAM_OPTIONS__WEIGHT_OPTION = 0;
	int PROJECT_DIAGRAM_OPTIONS__WIRE_OPTION = 1;
	int PROJECT_DIAGRAM_OPTIONS__PROJECT_NAMES = 2;
	int PROJECT_DIAGRAM_OPTIONS_FEATURE_COUNT = 3;

	/**
	 * The three enums take classifier IDs 6 to 8, continuing after the six class IDs 0 to 5.
	 */
	int PROJECT_TYPE = 6;
	int WEIGHT_OPTION = 7;
	int WIRE_OPTION = 8;

	/**
	 * Each accessor returns the meta object for the part named after the underscore. For example,
	 * getProject_Name returns the Name attribute of Project. Literals caches these same objects.
	 */
	EClass getProject();
	EReference getProject_TargetDependencies();
	EAttribute getProject_Name();
	EReference getProject_Diagram();
	EReference getProject_Dependencies();
	EAttribute getProject_Version();
	EAttribute getProject_Flags();
	EReference getProject_Extensions();
	EReference getProject_TargetExtensions();
	EReference getProject_Libraries();

	EClass getDependency();
	EReference getDependency_Source();
	EReference getDependency_Target();
	EAttribute getDependency_Name();
	EAttribute getDependency_Exported();
	EAttribute getDependency_Optional();
	EAttribute getDependency_Weight();

	EClass getDiagram();
	EReference getDiagram_Projects();

	EClass getExtension();
	EAttribute getExtension_Point();
	EReference getExtension_Source();
	EReference getExtension_Target();

	EClass getLibrary();
	EAttribute getLibrary_Name();
	EAttribute getLibrary_Weight();

	EClass getProjectDiagramOptions();
	EAttribute getProjectDiagramOptions_WeightOption();
	EAttribute getProjectDiagramOptions_WireOption();
	EAttribute getProjectDiagramOptions_ProjectNames();

	EEnum getProjectType();
	EEnum getWeightOption();
	EEnum getWireOption();

	ProjectsFactory getProjectsFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each
	 * class, each enum, and each data type.
	 */
	interface Literals {
		/**
		 * These constants are computed from eINSTANCE when the Literals interface is first used.
		 * The first read, such as eStaticClass in an implementation class, therefore also
		 * initializes the package if that has not happened yet.
		 */
		EClass PROJECT = eINSTANCE.getProject();
		EReference PROJECT__TARGET_DEPENDENCIES = eINSTANCE.getProject_TargetDependencies();
		EAttribute PROJECT__NAME = eINSTANCE.getProject_Name();
		EReference PROJECT__DIAGRAM = eINSTANCE.getProject_Diagram();
		EReference PROJECT__DEPENDENCIES = eINSTANCE.getProject_Dependencies();
		EAttribute PROJECT__VERSION = eINSTANCE.getProject_Version();
		EAttribute PROJECT__FLAGS = eINSTANCE.getProject_Flags();
		EReference PROJECT__EXTENSIONS = eINSTANCE.getProject_Extensions();
		EReference PROJECT__TARGET_EXTENSIONS = eINSTANCE.getProject_TargetExtensions();
		EReference PROJECT__LIBRARIES = eINSTANCE.getProject_Libraries();

		EClass DEPENDENCY = eINSTANCE.getDependency();
		EReference DEPENDENCY__SOURCE = eINSTANCE.getDependency_Source();
		EReference DEPENDENCY__TARGET = eINSTANCE.getDependency_Target();
		EAttribute DEPENDENCY__NAME = eINSTANCE.getDependency_Name();
		EAttribute DEPENDENCY__EXPORTED = eINSTANCE.getDependency_Exported();
		EAttribute DEPENDENCY__OPTIONAL = eINSTANCE.getDependency_Optional();
		EAttribute DEPENDENCY__WEIGHT = eINSTANCE.getDependency_Weight();

		EClass DIAGRAM = eINSTANCE.getDiagram();
		EReference DIAGRAM__PROJECTS = eINSTANCE.getDiagram_Projects();

		EClass EXTENSION = eINSTANCE.getExtension();
		EAttribute EXTENSION__POINT = eINSTANCE.getExtension_Point();
		EReference EXTENSION__SOURCE = eINSTANCE.getExtension_Source();
		EReference EXTENSION__TARGET = eINSTANCE.getExtension_Target();

		EClass LIBRARY = eINSTANCE.getLibrary();
		EAttribute LIBRARY__NAME = eINSTANCE.getLibrary_Name();
		EAttribute LIBRARY__WEIGHT = eINSTANCE.getLibrary_Weight();

		EClass PROJECT_DIAGRAM_OPTIONS = eINSTANCE.getProjectDiagramOptions();
		EAttribute PROJECT_DIAGRAM_OPTIONS__WEIGHT_OPTION = eINSTANCE.getProjectDiagramOptions_WeightOption();
		EAttribute PROJECT_DIAGRAM_OPTIONS__WIRE_OPTION = eINSTANCE.getProjectDiagramOptions_WireOption();
		EAttribute PROJECT_DIAGRAM_OPTIONS__PROJECT_NAMES = eINSTANCE.getProjectDiagramOptions_ProjectNames();

		EEnum PROJECT_TYPE = eINSTANCE.getProjectType();
		EEnum WEIGHT_OPTION = eINSTANCE.getWeightOption();
		EEnum WIRE_OPTION = eINSTANCE.getWireOption();
	}

} //ProjectsPackage
