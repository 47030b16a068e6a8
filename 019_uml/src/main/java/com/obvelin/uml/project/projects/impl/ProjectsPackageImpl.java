package com.obvelin.uml.project.projects.impl;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectType;
import com.obvelin.uml.project.projects.ProjectsFactory;
import com.obvelin.uml.project.projects.ProjectsPackage;
import com.obvelin.uml.project.projects.WeightOption;
import com.obvelin.uml.project.projects.WireOption;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ProjectsPackageImpl extends EPackageImpl implements ProjectsPackage {
	/**
	 * Creates an instance of the model <b>Package</b> for the package URI.
	 * <p>
	 * Note: the correct way to obtain the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists.
	 * @see #init()
	 */
	private ProjectsPackageImpl() {
		// Private so that instances come only from init(); the URI must match the one init() looks
		// up in the registry and the one set in initializePackageContents.
		super("http://www.obvelin.com/projects", ProjectsFactory.eINSTANCE); //$NON-NLS-1$
	}

	private EClass projectClass = null;

	private EClass dependencyClass = null;

	private EClass diagramClass = null;

	private EClass extensionClass = null;

	private EClass libraryClass = null;

	private EClass projectDiagramOptionsClass = null;

	private EEnum projectTypeEnum = null;

	private EEnum weightOptionEnum = null;

	private EEnum wireOptionEnum = null;

	/**
	 * Whether {@link #init()} has already created and initialized the package.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the <b>Package</b> for this model. On the first invocation the
	 * registered package is obtained or a new one is created, and its contents
	 * are created, initialized and frozen. Later invocations return the
	 * package from the registry.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ProjectsPackage init() {
		// After the first call, later calls are answered from the global package registry rather
		// than from a field.
		if (isInited) {
			return (ProjectsPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.obvelin.com/projects"); //$NON-NLS-1$
		}

		// Obtain or create package

		ProjectsPackageImpl theProjectsPackage = (ProjectsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.obvelin.com/projects") instanceof ProjectsPackageImpl //$NON-NLS-1$
				? EPackage.Registry.INSTANCE
						.getEPackage("http://www.obvelin.com/projects") //$NON-NLS-1$
				: new ProjectsPackageImpl());

		// Set before the contents are built, so a nested init() call made while they are built
		// takes the early return instead of starting a second build.
		isInited = true;

		// Create package meta-data objects
		theProjectsPackage.createPackageContents();

		// Initialize created meta-data
		theProjectsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theProjectsPackage.freeze();

		return theProjectsPackage;
	}

	public EClass getProject() {
		return projectClass;
	}

	public EReference getProject_TargetDependencies() {
		// Every feature getter indexes getEStructuralFeatures() by position, so its index must
		// equal the position at which createPackageContents adds that feature. Feature 0 is the
		// containment reference "targetDependencies" to Dependency.
		return (EReference) projectClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProject_Name() {
		return (EAttribute) projectClass.getEStructuralFeatures().get(1);
	}

	public EReference getProject_Diagram() {
		return (EReference) projectClass.getEStructuralFeatures().get(2);
	}

	public EReference getProject_Dependencies() {
		return (EReference) projectClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getProject_Version() {
		return (EAttribute) projectClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getProject_Flags() {
		return (EAttribute) projectClass.getEStructuralFeatures().get(5);
	}

	public EReference getProject_Extensions() {
		return (EReference) projectClass.getEStructuralFeatures().get(6);
	}

	public EReference getProject_TargetExtensions() {
		return (EReference) projectClass.getEStructuralFeatures().get(7);
	}

	public EReference getProject_Libraries() {
		return (EReference) projectClass.getEStructuralFeatures().get(8);
	}

	public EClass getDependency() {
		return dependencyClass;
	}

	public EReference getDependency_Source() {
		return (EReference) dependencyClass.getEStructuralFeatures().get(0);
	}

	public EReference getDependency_Target() {
		return (EReference) dependencyClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDependency_Name() {
		return (EAttribute) dependencyClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDependency_Exported() {
		return (EAttribute) dependencyClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDependency_Optional() {
		return (EAttribute) dependencyClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDependency_Weight() {
		return (EAttribute) dependencyClass.getEStructuralFeatures().get(5);
	}

	public EClass getDiagram() {
		return diagramClass;
	}

	public EReference getDiagram_Projects() {
		return (EReference) diagramClass.getEStructuralFeatures().get(0);
	}

	public EClass getExtension() {
		return extensionClass;
	}

	public EAttribute getExtension_Point() {
		return (EAttribute) extensionClass.getEStructuralFeatures().get(0);
	}

	public EReference getExtension_Source() {
		return (EReference) extensionClass.getEStructuralFeatures().get(1);
	}

	public EReference getExtension_Target() {
		return (EReference) extensionClass.getEStructuralFeatures().get(2);
	}

	public EClass getLibrary() {
		return libraryClass;
	}

	public EAttribute getLibrary_Name() {
		return (EAttribute) libraryClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLibrary_Weight() {
		return (EAttribute) libraryClass.getEStructuralFeatures().get(1);
	}

	public EClass getProjectDiagramOptions() {
		return projectDiagramOptionsClass;
	}

	public EAttribute getProjectDiagramOptions_WeightOption() {
		return (EAttribute) projectDiagramOptionsClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProjectDiagramOptions_WireOption() {
		return (EAttribute) projectDiagramOptionsClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getProjectDiagramOptions_ProjectNames() {
		return (EAttribute) projectDiagramOptionsClass.getEStructuralFeatures().get(2);
	}

	public EEnum getProjectType() {
		return projectTypeEnum;
	}

	public EEnum getWeightOption() {
		return weightOptionEnum;
	}

	public EEnum getWireOption() {
		return wireOptionEnum;
	}

	public ProjectsFactory getProjectsFactory() {
		return (ProjectsFactory) getEFactoryInstance();
	}

	/**
	 * This is an internal value used to indicate whether
	 * or not the contents of this package has been created.
	 */
	private boolean contentsCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (contentsCreated) {
			return;
		}
		contentsCreated = true;

		// Create classes and their features
		projectClass = createEClass(0);
		// The add order fixes each feature's index: Project has 9 features, 0..8, which the
		// getters above and the item providers' notifyChanged switches rely on.
		createEReference(projectClass, 0);
		createEAttribute(projectClass, 1);
		createEReference(projectClass, 2);
		createEReference(projectClass, 3);
		createEAttribute(projectClass, 4);
		createEAttribute(projectClass, 5);
		createEReference(projectClass, 6);
		createEReference(projectClass, 7);
		createEReference(projectClass, 8);

		// Classifier IDs run 0..5 for classes and continue with 6..8 for the enums below.
		dependencyClass = createEClass(1);
		createEReference(dependencyClass, 0);
		createEReference(dependencyClass, 1);
		createEAttribute(dependencyClass, 2);
		createEAttribute(dependencyClass, 3);
		createEAttribute(dependencyClass, 4);
		createEAttribute(dependencyClass, 5);

		diagramClass = createEClass(2);
		createEReference(diagramClass, 0);

		extensionClass = createEClass(3);
		createEAttribute(extensionClass, 0);
		createEReference(extensionClass, 1);
		createEReference(extensionClass, 2);

		libraryClass = createEClass(4);
		createEAttribute(libraryClass, 0);
		createEAttribute(libraryClass, 1);

		projectDiagramOptionsClass = createEClass(5);
		createEAttribute(projectDiagramOptionsClass, 0);
		createEAttribute(projectDiagramOptionsClass, 1);
		createEAttribute(projectDiagramOptionsClass, 2);

		// Create enums
		projectTypeEnum = createEEnum(6);
		// Enum IDs follow on from the last class ID (5), so a new class needs these renumbered.
		weightOptionEnum = createEEnum(7);
		wireOptionEnum = createEEnum(8);
	}

	/**
	 * This is an internal value used to indicate whether
	 * or not the contents of this package has been initialized.
	 */
	private boolean contentsInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// The features are already created, so this only names and types them; calling it before
		// createPackageContents would dereference null class fields.
		if (contentsInitialized) {
			return;
		}
		contentsInitialized = true;

		// Initialize package
		setName("projects"); //$NON-NLS-1$
		setNsPrefix("projects"); //$NON-NLS-1$
		setNsURI("http://www.obvelin.com/projects"); //$NON-NLS-1$

		// Initialize classes and features; add operations and parameters
		initEClass(projectClass, Project.class, "Project", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Upper bound -1 means unbounded. This is a containment reference with opposite Dependency
		// "target", so a Dependency added here gets this Project as its target and container.
		initEReference(getProject_TargetDependencies(), this.getDependency(), this.getDependency_Target(), "targetDependencies", null, 0, -1, Project.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// IS_ID makes "name" the ID attribute of Project.
		initEAttribute(getProject_Name(), ecorePackage.getEString(), "name", null, 0, 1, Project.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProject_Diagram(), this.getDiagram(), this.getDiagram_Projects(), "diagram", null, 0, 1, Project.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProject_Dependencies(), this.getDependency(), this.getDependency_Source(), "sourceDependencies", null, 0, -1, Project.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// getProject_Version is the String attribute named "version".
		initEAttribute(getProject_Version(), ecorePackage.getEString(), "version", null, 0, 1, Project.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// getProject_Flags is an int attribute named "flags", not typed by the ProjectType enum.
		initEAttribute(getProject_Flags(), ecorePackage.getEInt(), "flags", null, 0, 1, Project.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// getProject_Extensions is "sourceExtensions", the non-containment opposite of Extension
		// "source".
		initEReference(getProject_Extensions(), this.getExtension(), this.getExtension_Source(), "sourceExtensions", null, 0, -1, Project.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// getProject_TargetExtensions is "targetExtensions", a containment reference; its opposite is
		// Extension "target".
		initEReference(getProject_TargetExtensions(), this.getExtension(), this.getExtension_Target(), "targetExtensions", "", 0, -1, Project.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// getProject_Libraries is the containment list "libraries" of Library. It has no opposite, so
		// a Library holds no link back.
		initEReference(getProject_Libraries(), this.getLibrary(), null, "libraries", "", 0, -1, Project.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dependencyClass, Dependency.class, "Dependency", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// "source" is the non-containment side of Project "sourceDependencies"; setting either end
		// updates the other.
		initEReference(getDependency_Source(), this.getProject(), this.getProject_Dependencies(), "source", null, 0, 1, Dependency.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// "target" is the container side of Project "targetDependencies". It does not resolve
		// proxies, as for the containment end.
		initEReference(getDependency_Target(), this.getProject(), this.getProject_TargetDependencies(), "target", null, 0, 1, Dependency.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// getDependency_Name is "versionRequirement"; the Optional getter below is "unused" and
		// the Version getter is the String "weight".
		initEAttribute(getDependency_Name(), ecorePackage.getEString(), "versionRequirement", null, 0, 1, Dependency.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDependency_Exported(), ecorePackage.getEBoolean(), "exported", null, 0, 1, Dependency.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDependency_Optional(), ecorePackage.getEBoolean(), "unused", null, 0, 1, Dependency.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDependency_Weight(), ecorePackage.getEString(), "weight", null, 0, 1, Dependency.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(diagramClass, Diagram.class, "Diagram", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Diagram contains its projects, and Project "diagram" is the opposite, so a project's
		// diagram is its container.
		initEReference(getDiagram_Projects(), this.getProject(), this.getProject_Diagram(), "projects", null, 0, -1, Diagram.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Only the signature getProject(String name) : Project is declared here, with at most one
		// result.
		EOperation op = addEOperation(diagramClass, this.getProject(), "getProject", 0, 1); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1); //$NON-NLS-1$

		initEClass(extensionClass, Extension.class, "Extension", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getExtension_Point(), ecorePackage.getEString(), "point", null, 0, 1, Extension.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Extension "source" is non-containment and resolves proxies; its opposite is Project
		// "sourceExtensions".
		initEReference(getExtension_Source(), this.getProject(), this.getProject_Extensions(), "source", "", 0, 1, Extension.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getExtension_Target(), this.getProject(), this.getProject_TargetExtensions(), "target", null, 0, 1, Extension.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(libraryClass, Library.class, "Library", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getLibrary_Name(), ecorePackage.getEString(), "name", null, 0, 1, Library.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Library "weight" is an int, unlike the String "weight" of Dependency.
		initEAttribute(getLibrary_Weight(), ecorePackage.getEInt(), "weight", null, 0, 1, Library.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(projectDiagramOptionsClass, ProjectDiagramOptions.class, "ProjectDiagramOptions", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// getProjectDiagramOptions_WeightOption is the int "weightOption"; its default literal "6"
		// is converted through EInt to the int 6.
		initEAttribute(getProjectDiagramOptions_WeightOption(), ecorePackage.getEInt(), "weightOption", "6", 0, 1, ProjectDiagramOptions.class, //$NON-NLS-1$ //$NON-NLS-2$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// getProjectDiagramOptions_WireOption is the int "wireOption". It has no default
		// literal, so it starts at the int default 0.
		initEAttribute(getProjectDiagramOptions_WireOption(), ecorePackage.getEInt(), "wireOption", null, 0, 1, ProjectDiagramOptions.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProjectDiagramOptions_ProjectNames(), ecorePackage.getEJavaObject(), "projectNames", null, 0, 1, ProjectDiagramOptions.class, //$NON-NLS-1$
				IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(projectTypeEnum, ProjectType.class, "ProjectType"); //$NON-NLS-1$
		// Literals are added in this order, which is the order getELiterals() returns.
		addEEnumLiteral(projectTypeEnum, ProjectType.PLUGIN);
		addEEnumLiteral(projectTypeEnum, ProjectType.PROJECT);
		addEEnumLiteral(projectTypeEnum, ProjectType.SOURCE);
		addEEnumLiteral(projectTypeEnum, ProjectType.BINARY);
		addEEnumLiteral(projectTypeEnum, ProjectType.OPEN);
		addEEnumLiteral(projectTypeEnum, ProjectType.CLOSED);

		initEEnum(weightOptionEnum, WeightOption.class, "WeightOption"); //$NON-NLS-1$
		addEEnumLiteral(weightOptionEnum, WeightOption.NULL);
		addEEnumLiteral(weightOptionEnum, WeightOption.ON_LIBRARY);
		addEEnumLiteral(weightOptionEnum, WeightOption.ON_DEPENDENCY);
		addEEnumLiteral(weightOptionEnum, WeightOption.ALL);

		initEEnum(wireOptionEnum, WireOption.class, "WireOption"); //$NON-NLS-1$
		addEEnumLiteral(wireOptionEnum, WireOption.NULL);
		addEEnumLiteral(wireOptionEnum, WireOption.DEPENDENCY_UNUSED);
		addEEnumLiteral(wireOptionEnum, WireOption.DEPENDENCY_REFERENCED);
		addEEnumLiteral(wireOptionEnum, WireOption.DEPENDENCY_REFERENCING);
		addEEnumLiteral(wireOptionEnum, WireOption.DEPENDENCY_ALL);
		addEEnumLiteral(wireOptionEnum, WireOption.EXTENSION);
		addEEnumLiteral(wireOptionEnum, WireOption.ALL);

		// Create resource
		createResource("http://www.obvelin.com/projects"); //$NON-NLS-1$
	}

} //ProjectsPackageImpl
