package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.obvelin.tools.modeling.skin.SkinPackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class SkinPackageImpl extends EPackageImpl implements SkinPackage {
	private EClass lookClass = null;

	private EClass definitionClass = null;

	/**
	 * @see #init()
	 */
	private SkinPackageImpl() {
		// This namespace URI must stay identical to the lookups in init and to setNsURI.
		super("http://www.obvelin.org/skin/1.0.0/", SkinFactory.eINSTANCE);
	}

	/**
	 * This is a static guard, so init builds the package at most once per class loader.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model,
	 * and for any others upon which it depends. Simple dependencies are
	 * satisfied by calling this method on all dependent packages before doing
	 * anything else. This method drives initialization for interdependent
	 * packages directly, in parallel with this package, itself. <p> Of this
	 * package and its interdependencies, all packages which have not yet been
	 * registered by their URI values are first created and registered. The
	 * packages are then initialized in two steps: meta-model objects for all of
	 * the packages are created before any are initialized, since one package's
	 * meta-model objects may refer to those of another. <p> Invocation of this
	 * method will not affect any packages that have already been initialized.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static SkinPackage init() {
		// Later calls return whatever is registered under the namespace URI.
		if (isInited) return (SkinPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.obvelin.org/skin/1.0.0/");

		// Obtain or create and register package
		SkinPackageImpl theSkinPackage = (SkinPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.obvelin.org/skin/1.0.0/") instanceof SkinPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.obvelin.org/skin/1.0.0/") : new SkinPackageImpl());

		// This is set before dependent packages are touched, so a nested init call returns early
		// instead of building a second instance.
		isInited = true;

		// Obtain or create and register interdependencies
		EcorePackage.eINSTANCE.eClass();
		// This forces the notation package to register, because initializePackageContents fetches
		// it from the registry by URI.
		NotationPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSkinPackage.createPackageContents();

		// Initialize created meta-data
		theSkinPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSkinPackage.freeze();

		return theSkinPackage;
	}

	/**
	 * Returns the meta object for class 'Look'.
	 * @return the meta object for class 'Look'.
	 */
	public EClass getLook() {
		return lookClass;
	}

	/**
	 * Returns the meta object for the containment reference list '<em>Styles</em>'.
	 * @return the meta object for the containment reference list '<em>Styles</em>'.
	 * @see #getLook()
	 */
	public EReference getLookStyles() {
		// Index 0 is the reference created first for Look. The getters below rely on the same
		// order.
		return (EReference)lookClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Target Type</em>'.
	 * @return the meta object for the attribute '<em>Target Type</em>'.
	 * @see #getLook()
	 */
	public EAttribute getLookTargetType() {
		return (EAttribute)lookClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class 'Definition'.
	 * @return the meta object for class 'Definition'.
	 */
	public EClass getDefinition() {
		return definitionClass;
	}

	/**
	 * Returns the meta object for the containment reference list '<em>Looks</em>'.
	 * @return the meta object for the containment reference list '<em>Looks</em>'.
	 * @see #getDefinition()
	 */
	public EReference getDefinitionLooks() {
		return (EReference)definitionClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Name</em>'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see #getDefinition()
	 */
	public EAttribute getDefinitionName() {
		return (EAttribute)definitionClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '<em>Id</em>'.
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see #getDefinition()
	 */
	public EAttribute getDefinitionId() {
		return (EAttribute)definitionClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return the factory that creates the instances of the model.
	 */
	public SkinFactory getSkinFactory() {
		return (SkinFactory)getEFactoryInstance();
	}

	private boolean contentsCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Guarded so that repeated calls do not add duplicate classes.
		if (contentsCreated) return;
		contentsCreated = true;

		// Create classes and their features
		lookClass = createEClass(0);
		// Feature IDs 0 and 1 give styles and targetType. These indices are read back by the
		// getters.
		createEReference(lookClass, 0);
		createEAttribute(lookClass, 1);

		definitionClass = createEClass(1);
		// Feature IDs 0, 1 and 2 give looks, name and id, matching DefinitionImpl's reflective
		// switch.
		createEReference(definitionClass, 0);
		createEAttribute(definitionClass, 1);
		createEAttribute(definitionClass, 2);
	}

	private boolean initialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (initialized) return;
		initialized = true;

		// Initialize package
		setName("skin");
		setNsPrefix("Skin");
		setNsURI("http://www.obvelin.org/skin/1.0.0/");

		// Obtain other dependent packages
		NotationPackage theNotationPackage = (NotationPackage)EPackage.Registry.INSTANCE.getEPackage(NotationPackage.eNS_URI);
		EcorePackage theEcorePackage = (EcorePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore");

		// Initialize classes and features; add operations and parameters
		initEClass(lookClass, Identifiable.class, "Look", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An unbounded (-1) containment list of notation styles.
		initEReference(getLookStyles(), theNotationPackage.getStyle(), null, "styles", null, 0, -1, Identifiable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLookTargetType(), ecorePackage.getEString(), "targetType", null, 0, 1, Identifiable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The Definition instance class is ModelElement, which DefinitionImpl implements.
		initEClass(definitionClass, ModelElement.class, "Definition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDefinitionLooks(), getLook(), null, "looks", null, 0, -1, ModelElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDefinitionName(), theEcorePackage.getEString(), "name", null, 0, 1, ModelElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1 makes id required, while name stays optional (0..1).
		initEAttribute(getDefinitionId(), theEcorePackage.getEString(), "id", null, 1, 1, ModelElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://www.obvelin.org/skin/1.0.0/");
	}
}
