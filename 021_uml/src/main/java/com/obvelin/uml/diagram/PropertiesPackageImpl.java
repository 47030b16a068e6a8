/*
 * Builds and hands out the Ecore metadata for the properties model: five classes, their features
 * and two enumerations, under the namespace URI properties.xmi. Callers go through the static
 * init(), which takes the package object from the global registry or constructs it. It then runs
 * createPackageContents() to make the bare classifiers and features, runs
 * initializePackageContents() to name, type and link them, and freezes the result. Each feature
 * getter reads a fixed position in its class's feature list, so those positions follow the order
 * of creation. The Java classes behind the model are looked up by name and kept in public static
 * fields.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.JDKTarget;
import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.project.properties.PropertiesFactory;
import com.obvelin.uml.project.properties.PropertiesPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage.Registry;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @see com.obvelin.uml.project.properties.PropertiesPackage
 */
public class PropertiesPackageImpl extends EPackageImpl implements PropertiesPackage {
	/**
	 * Metaclass whose eight features, in order, are five string attributes, two unbounded
	 * containment references and the JDK enum attribute, all made in createPackageContents().
	 */
	private EClass projectDescriptionClass = null;

	/**
	 * Base metaclass for library and profile descriptions; both inherit its nine attributes and
	 * declare none of their own.
	 */
	private EClass propertyDescriptionClass = null;

	/**
	 * Declares no features of its own; everything comes from the PropertyDescription supertype
	 * added in initializePackageContents().
	 */
	private EClass libraryDescriptionClass = null;

	private EClass profileDescriptionClass = null;

	/**
	 * Metaclass for a tree of settings: two string attributes, the single-valued category
	 * reference, its opposite children list, and profile and library lists.
	 */
	private EClass projectSettingClass = null;

	/**
	 * Enum with two literals, used as the type of the kind attribute of property descriptions.
	 */
	private EEnum libraryKindEnum = null;

	/**
	 * Enum with two literals, used as the type of the JDK attribute, whose default literal is
	 * JDK14.
	 */
	private EEnum jdkTargetEnum = null;

	/**
	 * Private, so instances come only from init(); passes the namespace URI and the shared factory
	 * instance to EPackageImpl, which getPropertiesFactory() later returns.
	 */
	private PropertiesPackageImpl() {
		super("properties.xmi", PropertiesFactory.eINSTANCE);
	}

	/**
	 * Static flag set once init() has started building a package; it is never reset, so later
	 * calls take the registry fast path.
	 */
	private static boolean initialized = false;

	public static PropertiesPackage init() {
		// Fast path: returns whatever the global registry holds under properties.xmi, cast to
		// PropertiesPackage, without building anything again.
		if (initialized)
			return (PropertiesPackage) Registry.INSTANCE.getEPackage("properties.xmi");
		// Reuses an existing registry entry only when it is already this implementation; any other
		// entry, or none, leads to a fresh object from the private constructor.
		PropertiesPackageImpl theProperties = (PropertiesPackageImpl) (Registry.INSTANCE.getEPackage("properties.xmi") instanceof PropertiesPackageImpl ? Registry.INSTANCE.getEPackage("properties.xmi") : new PropertiesPackageImpl());
		// The flag is set before the contents are built, so any call to init() made while building
		// is under way takes the early return rather than starting a second build.
		initialized = true;
		// Creation must come before initialization: the second phase reads the classifier fields
		// and feature positions the first phase makes, and would hit a null class or an index out
		// of range otherwise.
		theProperties.createPackageContents();
		theProperties.initializePackageContents();
		// Freezing comes last, once every classifier and feature is complete.
		theProperties.freeze();
		return theProperties;
	}

	public EClass getProjectDescriptionClass() {
		return projectDescriptionClass;
	}

	/**
	 * Position 0 matches the first createEAttribute call for this class; every getter below
	 * depends on that create order, e.g. libraries is at 6 because it was the seventh feature
	 * created.
	 */
	public EAttribute getTargetProjectAttribute() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getModelDirAttribute() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getLibraryDirAttribute() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getProfileDirAttribute() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTemplateDirAttribute() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(4);
	}

	public EReference getProfilesReference() {
		return (EReference) projectDescriptionClass.getEStructuralFeatures().get(5);
	}

	public EReference getLibrariesReference() {
		return (EReference) projectDescriptionClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7: the JDK attribute was created after the two references, so it follows them in
	 * the list even though it is an attribute.
	 */
	public EAttribute getJdkAttribute() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(7);
	}

	public EClass getPropertyDescriptionClass() {
		return propertyDescriptionClass;
	}

	/**
	 * Positions 0 to 8 here hold only this class's own attributes; library and profile
	 * descriptions reach them through inheritance, not through their own lists.
	 */
	public EAttribute getPropertyIdAttribute() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPropertyDescriptionAttribute() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getUriAttribute() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIconAttribute() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getProviderAttribute() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getExportedAttribute() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getVersionAttribute() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getKindAttribute() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getLabelAttribute() {
		return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Its own feature list is empty; the nine attributes appear only among its inherited features
	 * once the supertype link is made.
	 */
	public EClass getLibraryDescriptionClass() {
		return libraryDescriptionClass;
	}

	public EClass getProfileDescriptionClass() {
		return profileDescriptionClass;
	}

	public EClass getProjectSettingClass() {
		return projectSettingClass;
	}

	/**
	 * Description sits at position 0 here but at 1 on PropertyDescription, because each class
	 * numbers its features from its own first creation call.
	 */
	public EAttribute getProjectSettingDescriptionAttribute() {
		return (EAttribute) projectSettingClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProjectSettingIdAttribute() {
		return (EAttribute) projectSettingClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Category at 2 and children at 3 are made each other's opposite during initialization.
	 */
	public EReference getCategoryReference() {
		return (EReference) projectSettingClass.getEStructuralFeatures().get(2);
	}

	public EReference getChildrenReference() {
		return (EReference) projectSettingClass.getEStructuralFeatures().get(3);
	}

	public EReference getProfileReference() {
		return (EReference) projectSettingClass.getEStructuralFeatures().get(4);
	}

	public EReference getLibraryReference() {
		return (EReference) projectSettingClass.getEStructuralFeatures().get(5);
	}

	public EEnum getLibraryKind() {
		return libraryKindEnum;
	}

	public EEnum getJdkTarget() {
		return jdkTargetEnum;
	}

	/**
	 * Casts the factory stored by the superclass; the private constructor always passes
	 * PropertiesFactory.eINSTANCE, so the cast matches.
	 */
	public PropertiesFactory getPropertiesFactory() {
		return (PropertiesFactory) getEFactoryInstance();
	}

	/**
	 * Guard that makes createPackageContents() do its work once per instance; a second call
	 * returns at once.
	 */
	private boolean contentsCreated = false;

	/**
	 * Classifier ids run 0 to 6 across the package: classes 0 to 4, then the two enums at 5 and 6.
	 * Feature ids restart at 0 for each class and must match the positions the getters read.
	 */
	public void createPackageContents() {
		if (this.contentsCreated)
			return;
		// Set before any creation so a repeated or nested call sees the flag and returns.
		this.contentsCreated = true;
		this.projectDescriptionClass = createEClass(0);
		createEAttribute(this.projectDescriptionClass, 0);
		createEAttribute(this.projectDescriptionClass, 1);
		createEAttribute(this.projectDescriptionClass, 2);
		createEAttribute(this.projectDescriptionClass, 3);
		createEAttribute(this.projectDescriptionClass, 4);
		// References 5 and 6 sit between attributes 4 and 7; reordering these calls would shift
		// the positions getJdkAttribute() and the reference getters read.
		createEReference(this.projectDescriptionClass, 5);
		createEReference(this.projectDescriptionClass, 6);
		createEAttribute(this.projectDescriptionClass, 7);
		this.propertyDescriptionClass = createEClass(1);
		createEAttribute(this.propertyDescriptionClass, 0);
		createEAttribute(this.propertyDescriptionClass, 1);
		createEAttribute(this.propertyDescriptionClass, 2);
		createEAttribute(this.propertyDescriptionClass, 3);
		createEAttribute(this.propertyDescriptionClass, 4);
		createEAttribute(this.propertyDescriptionClass, 5);
		createEAttribute(this.propertyDescriptionClass, 6);
		createEAttribute(this.propertyDescriptionClass, 7);
		createEAttribute(this.propertyDescriptionClass, 8);
		// Library and profile classes get no features here; their content comes from the supertype
		// set later.
		this.libraryDescriptionClass = createEClass(2);
		this.profileDescriptionClass = createEClass(3);
		this.projectSettingClass = createEClass(4);
		createEAttribute(this.projectSettingClass, 0);
		createEAttribute(this.projectSettingClass, 1);
		createEReference(this.projectSettingClass, 2);
		createEReference(this.projectSettingClass, 3);
		createEReference(this.projectSettingClass, 4);
		createEReference(this.projectSettingClass, 5);
		// Enums are created empty; their literals are added only during initialization.
		this.libraryKindEnum = createEEnum(5);
		this.jdkTargetEnum = createEEnum(6);
	}

	/**
	 * Guard that makes initializePackageContents() do its work once per instance.
	 */
	private boolean contentsInitialized = false;

	// Model classes, resolved by name on first use and cached.
	public static Class projectDescriptionType;

	/**
	 * Like the other type fields here, a value already present is used as is; only a null field
	 * triggers Class.forName.
	 */
	public static Class propertyDescriptionType;

	public static Class libraryDescriptionType;

	public static Class profileDescriptionType;

	public static Class projectSettingType;

	public static Class libraryKindType;

	public static Class jdkTargetType;

	/**
	 * Second phase: sets the package's name, prefix and URI, links supertypes, then binds each
	 * classifier to its Java class and gives each feature its name, type, bounds and flags, ending
	 * with enum literals and the package resource. Requires createPackageContents() to have run on
	 * this instance.
	 */
	public void initializePackageContents() {
		if (this.contentsInitialized)
			return;
		this.contentsInitialized = true;
		// Name and prefix are both properties, and the namespace URI repeats the one passed to the
		// constructor.
		setName("properties");
		setNsPrefix("properties");
		setNsURI("properties.xmi");
		// Both supertype links point at the same base class, so library and profile descriptions
		// each inherit the nine attributes from id to label.
		this.libraryDescriptionClass.getESuperTypes().add(getPropertyDescriptionClass());
		this.profileDescriptionClass.getESuperTypes().add(getPropertyDescriptionClass());
		EClass eClass13 = this.projectDescriptionClass;
		Class class11 = projectDescriptionType;
		// Only when the shared field is still null is the class loaded by name; a missing class
		// surfaces as NoClassDefFoundError carrying the original message instead of a checked
		// exception.
		if (class11 == null)
			try {
				projectDescriptionType = class11 = Class.forName("com.obvelin.uml.project.properties.ProjectDescription");
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		// Flags false, false, true: concrete, not an interface, and backed by a generated Java
		// class.
		initEClass(eClass13, class11, "ProjectDescription", false, false, true);
		EAttribute eAttribute60 = getTargetProjectAttribute();
		EDataType eDataType16 = ecorePackage.getEString();
		Class class12 = projectDescriptionType;
		if (class12 == null)
			try {
				class12 = Class.forName("com.obvelin.uml.project.properties.ProjectDescription");
				projectDescriptionType = class12;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		// Bounds 0 and 1 make the attribute optional and single-valued with no default; the
		// trailing flags read as not transient, not volatile, changeable, not unsettable, not an
		// ID, unique, not derived and ordered. Every attribute below uses the same flags.
		initEAttribute(eAttribute60, eDataType16, "targetProject", null, 0, 1, class12, false, false, true, false, false, true, false, true);
		EAttribute eAttribute61 = getModelDirAttribute();
		EDataType eDataType17 = ecorePackage.getEString();
		Class class13 = projectDescriptionType;
		if (class13 == null)
			try {
				class13 = Class.forName("com.obvelin.uml.project.properties.ProjectDescription");
				projectDescriptionType = class13;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute61, eDataType17, "modelDir", null, 0, 1, class13, false, false, true, false, false, true, false, true);
		EAttribute eAttribute62 = getLibraryDirAttribute();
		EDataType eDataType18 = ecorePackage.getEString();
		Class class14 = projectDescriptionType;
		if (class14 == null)
			try {
				class14 = Class.forName("com.obvelin.uml.project.properties.ProjectDescription");
				projectDescriptionType = class14;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute62, eDataType18, "libraryDir", null, 0, 1, class14, false, false, true, false, false, true, false, true);
		EAttribute eAttribute63 = getProfileDirAttribute();
		EDataType eDataType19 = ecorePackage.getEString();
		Class class15 = projectDescriptionType;
		if (class15 == null)
			try {
				class15 = Class.forName("com.obvelin.uml.project.properties.ProjectDescription");
				projectDescriptionType = class15;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute63, eDataType19, "profileDir", null, 0, 1, class15, false, false, true, false, false, true, false, true);
		EAttribute eAttribute64 = getTemplateDirAttribute();
		EDataType eDataType20 = ecorePackage.getEString();
		Class class16 = projectDescriptionType;
		if (class16 == null)
			try {
				class16 = Class.forName("com.obvelin.uml.project.properties.ProjectDescription");
				projectDescriptionType = class16;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute64, eDataType20, "templateDir", null, 0, 1, class16, false, false, true, false, false, true, false, true);
		EReference eReference26 = getProfilesReference();
		EClass eClass14 = getProfileDescriptionClass();
		Class class17 = projectDescriptionType;
		if (class17 == null)
			try {
				class17 = Class.forName("com.obvelin.uml.project.properties.ProjectDescription");
				projectDescriptionType = class17;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		// Upper bound -1 means unbounded, so profiles is a list; containment is true, so the
		// listed profile descriptions are owned by the project description, proxies are not
		// resolved and there is no opposite end.
		initEReference(eReference26, eClass14, null, "profiles", null, 0, -1, class17, false, false, true, true, false, false, true, false, true);
		EReference eReference27 = getLibrariesReference();
		EClass eClass15 = getLibraryDescriptionClass();
		Class class18 = projectDescriptionType;
		if (class18 == null)
			try {
				class18 = Class.forName("com.obvelin.uml.project.properties.ProjectDescription");
				projectDescriptionType = class18;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		// Same shape as profiles but holding library descriptions.
		initEReference(eReference27, eClass15, null, "libraries", null, 0, -1, class18, false, false, true, true, false, false, true, false, true);
		EAttribute eAttribute65 = getJdkAttribute();
		EEnum eEnum7 = getJdkTarget();
		Class class19 = projectDescriptionType;
		if (class19 == null)
			try {
				class19 = Class.forName("com.obvelin.uml.project.properties.ProjectDescription");
				projectDescriptionType = class19;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		// The only enum-typed attribute of this class, with the literal JDK14 as its default value
		// string.
		initEAttribute(eAttribute65, eEnum7, "JDK", "JDK14", 0, 1, class19, false, false, true, false, false, true, false, true);
		EClass eClass16 = this.propertyDescriptionClass;
		Class class20 = propertyDescriptionType;
		if (class20 == null)
			try {
				class20 = Class.forName("com.obvelin.uml.project.properties.PropertyDescription");
				propertyDescriptionType = class20;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		// Nine attributes follow, all optional and single-valued: seven strings, one boolean and
		// one enum.
		initEClass(eClass16, class20, "PropertyDescription", false, false, true);
		EAttribute eAttribute66 = getPropertyIdAttribute();
		EDataType eDataType21 = ecorePackage.getEString();
		Class class21 = propertyDescriptionType;
		if (class21 == null)
			try {
				class21 = Class.forName("com.obvelin.uml.project.properties.PropertyDescription");
				propertyDescriptionType = class21;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute66, eDataType21, "id", null, 0, 1, class21, false, false, true, false, false, true, false, true);
		EAttribute eAttribute67 = getPropertyDescriptionAttribute();
		EDataType eDataType22 = ecorePackage.getEString();
		Class class22 = propertyDescriptionType;
		if (class22 == null)
			try {
				class22 = Class.forName("com.obvelin.uml.project.properties.PropertyDescription");
				propertyDescriptionType = class22;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute67, eDataType22, "description", null, 0, 1, class22, false, false, true, false, false, true, false, true);
		EAttribute eAttribute68 = getUriAttribute();
		EDataType eDataType23 = ecorePackage.getEString();
		Class class23 = propertyDescriptionType;
		if (class23 == null)
			try {
				class23 = Class.forName("com.obvelin.uml.project.properties.PropertyDescription");
				propertyDescriptionType = class23;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute68, eDataType23, "uri", null, 0, 1, class23, false, false, true, false, false, true, false, true);
		EAttribute eAttribute69 = getIconAttribute();
		EDataType eDataType24 = ecorePackage.getEString();
		Class class24 = propertyDescriptionType;
		if (class24 == null)
			try {
				class24 = Class.forName("com.obvelin.uml.project.properties.PropertyDescription");
				propertyDescriptionType = class24;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute69, eDataType24, "icon", null, 0, 1, class24, false, false, true, false, false, true, false, true);
		EAttribute eAttribute70 = getProviderAttribute();
		EDataType eDataType25 = ecorePackage.getEString();
		Class class25 = propertyDescriptionType;
		if (class25 == null)
			try {
				class25 = Class.forName("com.obvelin.uml.project.properties.PropertyDescription");
				propertyDescriptionType = class25;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute70, eDataType25, "provider", null, 0, 1, class25, false, false, true, false, false, true, false, true);
		EAttribute eAttribute71 = getExportedAttribute();
		EDataType eDataType26 = ecorePackage.getEBoolean();
		Class class26 = propertyDescriptionType;
		if (class26 == null)
			try {
				class26 = Class.forName("com.obvelin.uml.project.properties.PropertyDescription");
				propertyDescriptionType = class26;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		// The one boolean attribute, and the only one with the default literal true rather than
		// null.
		initEAttribute(eAttribute71, eDataType26, "exported", "true", 0, 1, class26, false, false, true, false, false, true, false, true);
		EAttribute eAttribute72 = getVersionAttribute();
		EDataType eDataType27 = ecorePackage.getEString();
		Class class27 = propertyDescriptionType;
		if (class27 == null)
			try {
				class27 = Class.forName("com.obvelin.uml.project.properties.PropertyDescription");
				propertyDescriptionType = class27;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute72, eDataType27, "version", null, 0, 1, class27, false, false, true, false, false, true, false, true);
		EAttribute eAttribute73 = getKindAttribute();
		EEnum eEnum8 = getLibraryKind();
		Class class28 = propertyDescriptionType;
		if (class28 == null)
			try {
				class28 = Class.forName("com.obvelin.uml.project.properties.PropertyDescription");
				propertyDescriptionType = class28;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		// Typed by the LibraryKind enum made in the first phase; no default literal is given.
		initEAttribute(eAttribute73, eEnum8, "kind", null, 0, 1, class28, false, false, true, false, false, true, false, true);
		EAttribute eAttribute74 = getLabelAttribute();
		EDataType eDataType28 = ecorePackage.getEString();
		Class class29 = propertyDescriptionType;
		if (class29 == null)
			try {
				class29 = Class.forName("com.obvelin.uml.project.properties.PropertyDescription");
				propertyDescriptionType = class29;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute74, eDataType28, "label", null, 0, 1, class29, false, false, true, false, false, true, false, true);
		// Library and profile descriptions only need binding to their Java classes, since their
		// features are inherited.
		EClass eClass17 = this.libraryDescriptionClass;
		Class class30 = libraryDescriptionType;
		if (class30 == null)
			try {
				class30 = Class.forName("com.obvelin.uml.project.properties.LibraryDescription");
				libraryDescriptionType = class30;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEClass(eClass17, class30, "LibraryDescription", false, false, true);
		EClass eClass18 = this.profileDescriptionClass;
		Class class31 = profileDescriptionType;
		if (class31 == null)
			try {
				class31 = Class.forName("com.obvelin.uml.project.properties.ProfileDescription");
				profileDescriptionType = class31;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEClass(eClass18, class31, "ProfileDescription", false, false, true);
		// ProjectSetting resolves its own cached type field for the class binding and each of its
		// six features.
		EClass eClass19 = this.projectSettingClass;
		Class class32 = projectSettingType;
		if (class32 == null)
			try {
				class32 = Class.forName("com.obvelin.uml.project.properties.ProjectSetting");
				projectSettingType = class32;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEClass(eClass19, class32, "ProjectSetting", false, false, true);
		EAttribute eAttribute75 = getProjectSettingDescriptionAttribute();
		EDataType eDataType29 = ecorePackage.getEString();
		Class class33 = projectSettingType;
		if (class33 == null)
			try {
				class33 = Class.forName("com.obvelin.uml.project.properties.ProjectSetting");
				projectSettingType = class33;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute75, eDataType29, "description", null, 0, 1, class33, false, false, true, false, false, true, false, true);
		EAttribute eAttribute76 = getProjectSettingIdAttribute();
		EDataType eDataType30 = ecorePackage.getEString();
		Class class34 = projectSettingType;
		if (class34 == null)
			try {
				class34 = Class.forName("com.obvelin.uml.project.properties.ProjectSetting");
				projectSettingType = class34;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEAttribute(eAttribute76, eDataType30, "id", null, 0, 1, class34, false, false, true, false, false, true, false, true);
		// Category and children are set up as opposites: each call passes the other reference as
		// its other end, so EMF keeps both sides in step when one changes.
		EReference eReference28 = getCategoryReference();
		EClass eClass20 = getProjectSettingClass();
		EReference eReference29 = getChildrenReference();
		Class class35 = projectSettingType;
		if (class35 == null)
			try {
				class35 = Class.forName("com.obvelin.uml.project.properties.ProjectSetting");
				projectSettingType = class35;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		// Category is 0 to 1 and not containment: the back pointer from a child setting to its
		// parent.
		initEReference(eReference28, eClass20, eReference29, "category", null, 0, 1, class35, false, false, true, false, false, false, true, false, true);
		EReference eReference30 = getChildrenReference();
		EClass eClass21 = getProjectSettingClass();
		EReference eReference31 = getCategoryReference();
		Class class36 = projectSettingType;
		if (class36 == null)
			try {
				class36 = Class.forName("com.obvelin.uml.project.properties.ProjectSetting");
				projectSettingType = class36;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		// Children is unbounded and containment, so child settings are owned by their category,
		// forming a tree of ProjectSetting objects.
		initEReference(eReference30, eClass21, eReference31, "children", null, 0, -1, class36, false, false, true, true, false, false, true, false, true);
		EReference eReference32 = getProfileReference();
		EClass eClass22 = getProfileDescriptionClass();
		Class class37 = projectSettingType;
		if (class37 == null)
			try {
				class37 = Class.forName("com.obvelin.uml.project.properties.ProjectSetting");
				projectSettingType = class37;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		// Profile and library lists on a setting are unbounded containment references, the same
		// shape as those on ProjectDescription.
		initEReference(eReference32, eClass22, null, "profile", null, 0, -1, class37, false, false, true, true, false, false, true, false, true);
		EReference eReference33 = getLibraryReference();
		EClass eClass23 = getLibraryDescriptionClass();
		Class class38 = projectSettingType;
		if (class38 == null)
			try {
				class38 = Class.forName("com.obvelin.uml.project.properties.ProjectSetting");
				projectSettingType = class38;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEReference(eReference33, eClass23, null, "library", null, 0, -1, class38, false, false, true, true, false, false, true, false, true);
		EEnum eEnum9 = this.libraryKindEnum;
		Class class39 = libraryKindType;
		if (class39 == null)
			try {
				class39 = Class.forName("com.obvelin.uml.project.properties.LibraryKind");
				libraryKindType = class39;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEEnum(eEnum9, class39, "LibraryKind");
		// Literals are added in this order, which sets their position in the enum's literal list.
		addEEnumLiteral(this.libraryKindEnum, LibraryKind.FIRST_LITERAL);
		addEEnumLiteral(this.libraryKindEnum, LibraryKind.SECOND_LITERAL);
		EEnum eEnum10 = this.jdkTargetEnum;
		Class class40 = jdkTargetType;
		if (class40 == null)
			try {
				class40 = Class.forName("com.obvelin.uml.project.properties.JDKTarget");
				jdkTargetType = class40;
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		initEEnum(eEnum10, class40, "JDKTarget");
		addEEnumLiteral(this.jdkTargetEnum, JDKTarget.FIRST_LITERAL);
		addEEnumLiteral(this.jdkTargetEnum, JDKTarget.SECOND_LITERAL);
		// Puts the finished package into a resource under its namespace URI, the last step of
		// initialization.
		createResource("properties.xmi");
	}
}
