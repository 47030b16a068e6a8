package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF package for the validation model with two classes, CustomRule and ProjectDescription. The
 * feature getters read features by position, so they depend on the creation order in
 * createPackageContents.
 */
public class ValidationPackage2 extends EPackageImpl implements ValidationPackageApi {
	private EClass customRuleClass = null;
	private EClass projectDescriptionClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 */
	private ValidationPackage2() {
		super("http://www.obvelin.org/validation/1.0.0/", ModelFactory.INSTANCE); //$NON-NLS-1$
	}

	/**
	 * Once set, init() no longer builds anything. It only looks the package up in the global
	 * registry by its namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Reuses a ValidationPackage2 already in the registry, or builds a new one. Contents must be
	 * created before they are initialized, because initialization reads the created features
	 * through the getters; freezing comes last.
	 */
	public static ValidationPackageApi init() {
		if (isInited)
			return (ValidationPackageApi)EPackage.Registry.INSTANCE.getEPackage("http://www.obvelin.org/validation/1.0.0/"); //$NON-NLS-1$

		// Obtain or create package
		ValidationPackage2 theValidationPackage = (ValidationPackage2) (EPackage.Registry.INSTANCE.getEPackage("http://www.obvelin.org/validation/1.0.0/") instanceof ValidationPackage2 //$NON-NLS-1$
				? EPackage.Registry.INSTANCE.getEPackage("http://www.obvelin.org/validation/1.0.0/") //$NON-NLS-1$
						: new ValidationPackage2());

		// Set before the contents are built, so any call to init() from here on takes the registry
		// path at the top.
		isInited = true;

		// Create package meta-data objects
		theValidationPackage.createPackageContents();

		// Initialize created meta-data
		theValidationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theValidationPackage.freeze();

		return theValidationPackage;
	}

	/**
	 * Returns the meta object for class CustomRule.
	 */

	public EClass getRuleClass() {
		return customRuleClass;
	}

	/**
	 * Returns the meta attribute CustomRule <em>Name</em>.
	 */
	public EAttribute getRuleNameAttribute() {
		// Index 0 is the first attribute created for customRuleClass. Changing the creation order
		// breaks this cast.
		return (EAttribute) customRuleClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRuleMessageAttribute() {
		// Index 1 is the attribute initialized below as the EBoolean "state".
		return (EAttribute) customRuleClass.getEStructuralFeatures().get(1);
	}


	/**
	 * Returns the meta object for class ProjectDescription.
	 */
	public EClass getValidatorClass() {
		return projectDescriptionClass;
	}

	/**
	 * Returns the meta attribute ProjectDescription <em>id</em>.
	 */

	public EAttribute getValidatorNameAttribute() {
		return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta reference ProjectDescription <em>customRules</em>.
	 */

	public EReference getRuleValidatorReference() {
		// Index 1 is the reference created second for projectDescriptionClass. It must stay an
		// EReference for this cast to succeed.
		return (EReference) projectDescriptionClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 */
	public ModelFactory getValidationFactory() {
		return (ModelFactory) getEFactoryInstance();
	}


	private boolean isCreated = false;

	/**
	 * Creates the meta-objects for the model. This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Guarded so that repeated calls cannot add duplicate classes or features.
		if (isCreated) return;
		isCreated = true;


		//CustomRule
		customRuleClass = createEClass(0);
		createEAttribute(customRuleClass, 0);
		createEAttribute(customRuleClass, 1);

		//ProjectDescription
		projectDescriptionClass = createEClass(1);
		createEAttribute(projectDescriptionClass, 0);
		createEReference(projectDescriptionClass, 1);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Must run after createPackageContents; the getters used here return null or fail on empty
		// feature lists otherwise.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("validation"); //$NON-NLS-1$ 
		setNsPrefix("Validation"); //$NON-NLS-1$
		setNsURI("http://www.obvelin.org/validation/1.0.0/"); //$NON-NLS-1$

		// The flags mean neither abstract nor interface, with a generated instance class.
		initEClass(customRuleClass, CustomRule.class, "CustomRule", false, //$NON-NLS-1$
				false, true);


		//CustomRule.Name
		initEAttribute(getRuleNameAttribute(), this.ecorePackage.getEString(), "Name" //$NON-NLS-1$
				, null, 0, 1, CustomRule.class, false, false, true,
				false, false, true, false, true);
		//CustomRule.state
		initEAttribute(getRuleMessageAttribute(), this.ecorePackage.getEBoolean(), "state", //$NON-NLS-1$
				null, 0, 1, CustomRule.class, false, false, true,
				false, false, true, false, true);
		// The customRules reference below has bounds 0..-1, where -1 means unbounded. It is a
		// containment reference, so rules added to it are owned by their ProjectDescription.
		initEClass(projectDescriptionClass, ProjectDescription.class, "ProjectDescription", false, //$NON-NLS-1$
				false, true);

		//ProjectDescription.id
		initEAttribute(getValidatorNameAttribute(), this.ecorePackage.getEString(), "id", //$NON-NLS-1$
				null, 0, 1, ProjectDescription.class, false, false, true,
				false, false, true, false, true);

		// ProjectDescription's CustomRules reference
		initEReference(getRuleValidatorReference(), getRuleClass(), null, "customRules", null, 0, -1, ProjectDescription.class, //$NON-NLS-1$
				false, false, true, true,
				false, false, true, false, true);


		// Create resource
		createResource("http://www.obvelin.org/validation/1.0.0/"); //$NON-NLS-1$
	}
}
