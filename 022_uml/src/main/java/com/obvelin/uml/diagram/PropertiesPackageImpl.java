/*
 * Builds an EMF metamodel, kept in the global package registry under the URI properties.xmi, for
 * project descriptions, property descriptions with library and profile subtypes, project settings
 * and two enumerations. init reuses or constructs the single instance, runs createPackageContents
 * to make bare classifiers and feature slots, then runs initializePackageContents to name and type
 * them, and finally freezes the package. The feature accessors fetch features by position in each
 * class's feature list, so the creation order in createPackageContents fixes the index each
 * accessor depends on. Both content methods set a flag on their first call, so a repeated call
 * does nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.PropertiesFactory;
import com.obvelin.uml.project.properties.PropertiesPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class PropertiesPackageImpl extends EPackageImpl implements PropertiesPackage {
	/**
	 * Each classifier slot stays null until createPackageContents fills it, so every getter below
	 * needs that step to have run first.
	 */
	private EClass projectDescriptionClass = null;

	private EClass propertyDescriptionClass = null;

	private EClass libraryDescriptionClass = null;

	private EClass profileDescriptionClass = null;

	private EClass projectSettingClass = null;

	private EEnum libraryKindEnum = null;

	private EEnum jdkTargetEnum = null;

	private PropertiesPackageImpl() {
		super("properties.xmi", PropertiesFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * Set before the contents are built, so any later call, including one made while building is
	 * still under way, takes the registry lookup path instead of building again.
	 */
	private static boolean initialized = false;

	public static PropertiesPackage init() {
		if (initialized)
			return (PropertiesPackage) EPackage.Registry.INSTANCE
					.getEPackage("properties.xmi"); //$NON-NLS-1$ 

		// Reuses a PropertiesPackageImpl already held by the registry under properties.xmi and
		// otherwise constructs one; the constructor is private, so this is the only way to get an
		// instance.
		PropertiesPackageImpl thePackage = (PropertiesPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("properties.xmi") instanceof PropertiesPackageImpl ? EPackage.Registry.INSTANCE //$NON-NLS-1$
				.getEPackage("properties.xmi") //$NON-NLS-1$
				: new PropertiesPackageImpl());

		initialized = true;

		thePackage.createPackageContents();

		thePackage.initializePackageContents();

		// Freezing comes last, after both content steps have run.
		thePackage.freeze();

		return thePackage;

	}

	public EClass getProjectDescription() {
		return projectDescriptionClass;
	}

	/**
	 * ProjectDescription's features are created in the order 0 to 7, so each index here must match
	 * that order; index 0 is the string attribute that initializePackageContents names
	 * targetProject.
	 */
	public EAttribute getProjectDescription_Name() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getProjectDescription_Location() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getProjectDescription_Author() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getProjectDescription_Version() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getProjectDescription_Description() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures()
				.get(4);
	}

	/**
	 * Index 5 was made with createEReference, so the cast to EReference holds;
	 * initializePackageContents names it profiles and types it with ProfileDescription.
	 */
	public EReference getProjectDescription_Libraries() {
		return (EReference) projectDescriptionClass.getEStructuralFeatures()
				.get(5);
	}

	/**
	 * Index 6 is the second reference, named libraries and typed with LibraryDescription.
	 */
	public EReference getProjectDescription_Profiles() {
		return (EReference) projectDescriptionClass.getEStructuralFeatures()
				.get(6);
	}

	/**
	 * Index 7 is created last, after the two references, and is the attribute named JDK.
	 */
	public EAttribute getProjectDescription_JdkTarget() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures()
				.get(7);
	}

	public EClass getPropertyDescription() {
		return propertyDescriptionClass;
	}

	/**
	 * PropertyDescription has nine attributes at indexes 0 to 8, all made with createEAttribute,
	 * so every cast in this group is to EAttribute.
	 */
	public EAttribute getPropertyDescription_Name() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getPropertyDescription_Title() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getPropertyDescription_Vendor() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getPropertyDescription_Version() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getPropertyDescription_Description() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getPropertyDescription_Enabled() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures()
				.get(5);
	}

	public EAttribute getPropertyDescription_Path() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures()
				.get(6);
	}

	public EAttribute getPropertyDescription_Url() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures()
				.get(7);
	}

	public EAttribute getPropertyDescription_Kind() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures()
				.get(8);
	}

	/**
	 * LibraryDescription and ProfileDescription get no features of their own; they inherit all
	 * nine PropertyDescription attributes through the supertypes set in initializePackageContents.
	 */
	public EClass getLibraryDescription() {
		return libraryDescriptionClass;
	}

	public EClass getProfileDescription() {
		return profileDescriptionClass;
	}

	public EClass getProjectSetting() {
		return projectSettingClass;
	}

	/**
	 * ProjectSetting has two attributes at indexes 0 and 1, followed by four references at indexes
	 * 2 to 5.
	 */
	public EAttribute getProjectSetting_Name() {
		return (EAttribute) projectSettingClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProjectSetting_Value() {
		return (EAttribute) projectSettingClass.getEStructuralFeatures().get(1);
	}

	public EReference getProjectSetting_Parent() {
		return (EReference) projectSettingClass.getEStructuralFeatures().get(2);
	}

	public EReference getProjectSetting_Children() {
		return (EReference) projectSettingClass.getEStructuralFeatures().get(3);
	}

	public EReference getProjectSetting_Properties() {
		return (EReference) projectSettingClass.getEStructuralFeatures().get(4);
	}

	public EReference getProjectSetting_Links() {
		return (EReference) projectSettingClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns libraryKindEnum, the enum created with ID 5, whose literals are APPLICATION and
	 * SYSTEM.
	 */
	public EEnum getJDKTarget() {
		return libraryKindEnum;
	}

	/**
	 * Returns jdkTargetEnum, the enum created with ID 6, whose literals are JDK14 and JDK15.
	 */
	public EEnum getLibraryKind() {
		return jdkTargetEnum;
	}

	public PropertiesFactory getPropertiesFactory() {
		// The cast holds because the constructor passes PropertiesFactory.eINSTANCE as the
		// factory.
		return (PropertiesFactory) getEFactoryInstance();
	}

	private boolean contentsCreated = false;

	/**
	 * Creates the bare classifiers with IDs 0 to 6 in one sequence, five classes followed by two
	 * enums. Each feature ID is the feature's position within its own class, which is the index
	 * the accessors read.
	 */
	public void createPackageContents() {
		if (contentsCreated)
			return;
		contentsCreated = true;

		projectDescriptionClass = createEClass(0);
		createEAttribute(projectDescriptionClass, 0);
		createEAttribute(projectDescriptionClass, 1);
		createEAttribute(projectDescriptionClass, 2);
		createEAttribute(projectDescriptionClass, 3);
		createEAttribute(projectDescriptionClass, 4);
		createEReference(projectDescriptionClass, 5);
		createEReference(projectDescriptionClass, 6);
		createEAttribute(projectDescriptionClass, 7);

		propertyDescriptionClass = createEClass(1);
		createEAttribute(propertyDescriptionClass, 0);
		createEAttribute(propertyDescriptionClass, 1);
		createEAttribute(propertyDescriptionClass, 2);
		createEAttribute(propertyDescriptionClass, 3);
		createEAttribute(propertyDescriptionClass, 4);
		createEAttribute(propertyDescriptionClass, 5);
		createEAttribute(propertyDescriptionClass, 6);
		createEAttribute(propertyDescriptionClass, 7);
		createEAttribute(propertyDescriptionClass, 8);

		// Both subtypes are created empty; what they hold comes from the supertype added later.
		libraryDescriptionClass = createEClass(2);

		profileDescriptionClass = createEClass(3);

		projectSettingClass = createEClass(4);
		createEAttribute(projectSettingClass, 0);
		createEAttribute(projectSettingClass, 1);
		createEReference(projectSettingClass, 2);
		createEReference(projectSettingClass, 3);
		createEReference(projectSettingClass, 4);
		createEReference(projectSettingClass, 5);

		libraryKindEnum = createEEnum(5);

		jdkTargetEnum = createEEnum(6);
	}

	private boolean contentsInitialized = false;

	/**
	 * Fills in names, types, bounds and flags for what createPackageContents made, so it must run
	 * second; init keeps that order.
	 */
	public void initializePackageContents() {
		if (contentsInitialized)
			return;
		contentsInitialized = true;
		setName("properties"); //$NON-NLS-1$
		setNsPrefix("properties"); //$NON-NLS-1$
		setNsURI("properties.xmi"); //$NON-NLS-1$

		// The supertypes are set before any class is initialized, so both subtypes share every
		// PropertyDescription feature.
		libraryDescriptionClass.getESuperTypes().add(getPropertyDescription());
		profileDescriptionClass.getESuperTypes().add(getPropertyDescription());

		// The three flags mark a concrete, non-interface, generated class; the same pattern is
		// used for each class below.
		initEClass(
				projectDescriptionClass,
				com.obvelin.uml.project.properties.ProjectDescription.class,
				"ProjectDescription", false, false, true); //$NON-NLS-1$

		// Each attribute of this kind is an optional single string: lower bound 0, upper bound 1
		// and no default.
		initEAttribute(getProjectDescription_Name(),
				ecorePackage.getEString(), "targetProject", null, 0, 1, //$NON-NLS-1$ 
				com.obvelin.uml.project.properties.ProjectDescription.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getProjectDescription_Location(),
				ecorePackage.getEString(),
				"modelDir", null, 0, 1, com.obvelin.uml.project.properties.ProjectDescription.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getProjectDescription_Author(),
				ecorePackage.getEString(),
				"libraryDir", null, 0, 1, com.obvelin.uml.project.properties.ProjectDescription.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getProjectDescription_Version(),
				ecorePackage.getEString(),
				"profileDir", null, 0, 1, com.obvelin.uml.project.properties.ProjectDescription.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getProjectDescription_Description(),
				ecorePackage.getEString(),
				"templateDir", null, 0, 1, com.obvelin.uml.project.properties.ProjectDescription.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 makes an unbounded list, and IS_COMPOSITE makes the
		// ProjectDescription own the elements it lists.
		initEReference(getProjectDescription_Libraries(),
				getProfileDescription(), null, "profiles", null, 0, -1, //$NON-NLS-1$
				com.obvelin.uml.project.properties.ProjectDescription.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getProjectDescription_Profiles(),
				getLibraryDescription(), null, "libraries", null, 0, -1, //$NON-NLS-1$
				com.obvelin.uml.project.properties.ProjectDescription.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The type comes from getLibraryKind(), which returns jdkTargetEnum, so the attribute
		// takes JDK14 or JDK15, and its default JDK14 is one of those literals.
		initEAttribute(
				getProjectDescription_JdkTarget(),
				getLibraryKind(),
				"JDK", "JDK14", 0, 1, com.obvelin.uml.project.properties.ProjectDescription.class, //$NON-NLS-1$ //$NON-NLS-2$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(
				propertyDescriptionClass,
				com.obvelin.uml.project.properties.PropertyDescription.class,
				"PropertyDescription", false, false, true); //$NON-NLS-1$

		initEAttribute(getPropertyDescription_Name(),
				ecorePackage.getEString(), "id", null, 0, 1, //$NON-NLS-1$
				com.obvelin.uml.project.properties.PropertyDescription.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getPropertyDescription_Title(),
				ecorePackage.getEString(),
				"description", null, 0, 1, com.obvelin.uml.project.properties.PropertyDescription.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getPropertyDescription_Vendor(),
				ecorePackage.getEString(),
				"uri", null, 0, 1, com.obvelin.uml.project.properties.PropertyDescription.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getPropertyDescription_Version(),
				ecorePackage.getEString(),
				"icon", null, 0, 1, com.obvelin.uml.project.properties.PropertyDescription.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getPropertyDescription_Description(),
				ecorePackage.getEString(),
				"provider", null, 0, 1, com.obvelin.uml.project.properties.PropertyDescription.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The only boolean feature here; when unset it reads as true through the default literal.
		initEAttribute(
				getPropertyDescription_Enabled(),
				ecorePackage.getEBoolean(),
				"exported", "true", 0, 1, com.obvelin.uml.project.properties.PropertyDescription.class, //$NON-NLS-1$ //$NON-NLS-2$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getPropertyDescription_Path(),
				ecorePackage.getEString(),
				"version", null, 0, 1, com.obvelin.uml.project.properties.PropertyDescription.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Named kind and typed by getJDKTarget(), which returns libraryKindEnum, so its values are
		// APPLICATION or SYSTEM.
		initEAttribute(getPropertyDescription_Url(),
				getJDKTarget(), "kind", null, 0, 1, //$NON-NLS-1$
				com.obvelin.uml.project.properties.PropertyDescription.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyDescription_Kind(),
				ecorePackage.getEString(), "label", null, 0, 1, //$NON-NLS-1$
				com.obvelin.uml.project.properties.PropertyDescription.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(libraryDescriptionClass,
				com.obvelin.uml.project.properties.LibraryDescription.class,
				"LibraryDescription", false, false, true); //$NON-NLS-1$

		initEClass(profileDescriptionClass,
				com.obvelin.uml.project.properties.ProfileDescription.class,
				"ProfileDescription", false, false, true); //$NON-NLS-1$

		initEClass(projectSettingClass,
				com.obvelin.uml.project.properties.ProjectSetting.class,
				"ProjectSetting", false, false, true); //$NON-NLS-1$

		initEAttribute(getProjectSetting_Name(),
				ecorePackage.getEString(), "description", null, 0, 1, //$NON-NLS-1$
				com.obvelin.uml.project.properties.ProjectSetting.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getProjectSetting_Value(),
				ecorePackage.getEString(),
				"id", null, 0, 1, com.obvelin.uml.project.properties.ProjectSetting.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// category and children are each other's opposites, so setting one side updates the other.
		// children is the composite end, so a parent setting contains its children, and category
		// holds at most one parent.
		initEReference(getProjectSetting_Parent(), getProjectSetting(),
				getProjectSetting_Children(), "category", null, 0, 1, //$NON-NLS-1$
				com.obvelin.uml.project.properties.ProjectSetting.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProjectSetting_Children(), getProjectSetting(),
				getProjectSetting_Parent(), "children", null, 0, -1, //$NON-NLS-1$
				com.obvelin.uml.project.properties.ProjectSetting.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The profile and library lists are contained by the setting, just as the
		// ProjectDescription lists are.
		initEReference(getProjectSetting_Properties(), getProfileDescription(),
				null, "profile", null, 0, -1, //$NON-NLS-1$
				com.obvelin.uml.project.properties.ProjectSetting.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getProjectSetting_Links(), getLibraryDescription(),
				null, "library", null, 0, -1, //$NON-NLS-1$
				com.obvelin.uml.project.properties.ProjectSetting.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Literals are added in declaration order: APPLICATION and then SYSTEM for LibraryKind,
		// JDK14 and then JDK15 for JDKTarget.
		initEEnum(libraryKindEnum,
				com.obvelin.uml.project.properties.LibraryKind.class,
				"LibraryKind"); //$NON-NLS-1$
		addEEnumLiteral(libraryKindEnum,
				com.obvelin.uml.project.properties.LibraryKind.APPLICATION);
		addEEnumLiteral(libraryKindEnum,
				com.obvelin.uml.project.properties.LibraryKind.SYSTEM);

		initEEnum(jdkTargetEnum,
				com.obvelin.uml.project.properties.JDKTarget.class,
				"JDKTarget"); //$NON-NLS-1$
		addEEnumLiteral(jdkTargetEnum,
				com.obvelin.uml.project.properties.JDKTarget.JDK14);
		addEEnumLiteral(jdkTargetEnum,
				com.obvelin.uml.project.properties.JDKTarget.JDK15);

		// Places the package in a resource whose URI matches the nsURI set above.
		createResource("properties.xmi"); //$NON-NLS-1$
	}

}
