/*
 * Builds the EMF metadata for the profile edit models: five classes, each extending a class of the
 * editmodel package. getInstance drives a two-phase setup across the profile package and five
 * dependent packages, creating every package's classes before any package's classes are
 * initialized. Per-instance flags make each phase run once, and a static flag makes later
 * getInstance calls return the registered package.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ProfilePackageImpl extends EPackageImpl implements ProfilePackage {
	/**
	 * Uses profile.xmi as namespace URI with the shared factory; the EPackageImpl constructor
	 * taking these arguments records the package in the global registry, which getInstance reads
	 * later.
	 */
	private ProfilePackageImpl() {
		super("profile.xmi", ProfileFactory.instance);
	}

	/**
	 * Once true, getInstance skips all setup; nothing here resets it.
	 */
	private static boolean initialized = false;

	public static ProfilePackage getInstance() {
		if (initialized) {
			return (ProfilePackage) EPackage.Registry.INSTANCE.getEPackage("profile.xmi");
		}
		final EPackage profileEPackage = EPackage.Registry.INSTANCE.getEPackage("profile.xmi");
		// A registered ProfilePackageImpl is reused; anything else under the URI, or nothing,
		// leads to a fresh instance.
		final ProfilePackageImpl theProfilePackage = (ProfilePackageImpl) (profileEPackage instanceof ProfilePackageImpl ? profileEPackage
				: new ProfilePackageImpl());
		// Set before the dependent packages are touched, so a getInstance call nested in the steps
		// below returns the registry entry instead of building a second instance.
		initialized = true;

		// Initialize depending packages
		final EPackage editmodelEPackage = EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi");
		// Each dependency follows one pattern: the registered implementation if present, else the
		// package's static instance, which must be the matching Impl class or the cast throws
		// ClassCastException.
		final EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl) (editmodelEPackage instanceof EditmodelPackageImpl ? editmodelEPackage
				: EditmodelPackage.eINSTANCE);
		final EPackage robustnessEPackage = EPackage.Registry.INSTANCE.getEPackage("robustness.xmi");
		final RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl) (robustnessEPackage instanceof RobustnessPackageImpl ? robustnessEPackage
				: RobustnessPackage.instance);
		final EPackage optionsEPackage = EPackage.Registry.INSTANCE.getEPackage("options.xmi");
		final OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl) (optionsEPackage instanceof OptionsPackageImpl ? optionsEPackage
				: OptionsPackage.eINSTANCE);
		final EPackage boardEPackage = EPackage.Registry.INSTANCE.getEPackage("board.xml");
		final BoardPackageImpl theBoardPackage = (BoardPackageImpl) (boardEPackage instanceof BoardPackageImpl ? boardEPackage
				: BoardPackage.eINSTANCE);
		final EPackage toolsEPackage = EPackage.Registry.INSTANCE.getEPackage("tools.xml");
		final ToolsPackageImpl theToolsPackage = (ToolsPackageImpl) (toolsEPackage instanceof ToolsPackageImpl ? toolsEPackage
				: ToolsPackage.INSTANCE);

		// Create package meta-data objects
		theProfilePackage.createPackageContents();
		// Every package's classes are created before any is initialized, because initializing
		// profile adds editmodel classes as supertypes, and those must already exist.
		theEditmodelPackage.createPackageContents();
		theRobustnessPackage.createPackageContents();
		theOptionsPackage.createPackageContents();
		theBoardPackage.createPackageContents();
		theToolsPackage.createPackageContents();

		// Initialize created meta-data
		theProfilePackage.initializePackageContents();
		theEditmodelPackage.initializePackageContents();
		theRobustnessPackage.initializePackageContents();
		theOptionsPackage.initializePackageContents();
		theBoardPackage.initializePackageContents();
		theToolsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theProfilePackage.freeze();

		// Only the profile package is frozen here; the dependent packages stay as set up.
		return theProfilePackage;
	}

	/**
	 * Each EClass field stays null until createPackageContents runs, so the getters below return
	 * null before that.
	 */
	private EClass profileEndEClass = null;

	private EClass profileReferenceEClass = null;

	private EClass profileMetaClassEClass = null;

	private EClass profileStereotypeEClass = null;

	private EClass profileStereotypeAttributeEClass = null;

	public EClass getEndEditModelClass() {
		return profileEndEClass;
	}

	public EClass getReferenceEditModelClass() {
		return profileReferenceEClass;
	}

	public EClass getMetaClassEditModelClass() {
		return profileMetaClassEClass;
	}

	public EClass getStereotypeEditModelClass() {
		return profileStereotypeEClass;
	}

	public EClass getStereotypeAttributeEditModelClass() {
		return profileStereotypeAttributeEClass;
	}

	/**
	 * The cast holds because the constructor installs ProfileFactory.instance.
	 */
	public ProfileFactory getProfileFactory() {
		return (ProfileFactory) getEFactoryInstance();
	}

	private boolean classesCreated = false;

	/**
	 * Creates the five classes with classifier IDs 0 to 4 in a fixed order; the guard flag makes
	 * repeat calls no-ops, so no class is created twice.
	 */
	public void createPackageContents() {
		if (classesCreated) {
			return;
		}
		classesCreated = true;

		// Create classes and their features
		profileEndEClass = createEClass(0);

		profileReferenceEClass = createEClass(1);

		profileMetaClassEClass = createEClass(2);

		profileStereotypeEClass = createEClass(3);

		profileStereotypeAttributeEClass = createEClass(4);
	}

	private boolean contentsInitialized = false;

	/**
	 * Names the package, sets its prefix and URI, links each class to its editmodel supertype,
	 * then binds each EClass to its instance interface; the guard flag skips repeat calls.
	 */
	public void initializePackageContents() {
		if (contentsInitialized) {
			return;
		}
		contentsInitialized = true;

		// Initialize package
		setName("profile");
		setNsPrefix("profile");
		setNsURI("profile.xmi");

		// Obtain other dependent packages
		final EPackage editmodelEPackage = EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi");
		// The editmodel package must already be registered with its classes created, since those
		// classes become supertypes below.
		final EditmodelPackage theEditmodelPackage = (EditmodelPackage) editmodelEPackage;

		// End extends wire end, reference extends wire, and the metaclass, stereotype and
		// stereotype-attribute classes extend schema.
		profileEndEClass.getESuperTypes().add(theEditmodelPackage.getWireEndEditModel());
		profileReferenceEClass.getESuperTypes().add(theEditmodelPackage.getWireEditModel());
		profileMetaClassEClass.getESuperTypes().add(theEditmodelPackage.getSchemaEditModel());
		profileStereotypeEClass.getESuperTypes().add(theEditmodelPackage.getSchemaEditModel());
		profileStereotypeAttributeEClass.getESuperTypes().add(theEditmodelPackage.getSchemaEditModel());

		// Initialize classes and features; add operations and parameters
		initEClass(profileEndEClass, ProfileEndEditModel.class, "ProfileEndEditModel", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		// All five are concrete, non-interface classes whose instance classes are the profile
		// edit-model interfaces imported above.
		initEClass(profileReferenceEClass, ProfileReferenceEditModel.class, "ProfileReferenceEditModel", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(profileMetaClassEClass, ProfileMetaClassEditModel.class, "ProfileMetaClassEditModel", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(profileStereotypeEClass, ProfileStereotypeEditModel.class, "ProfileStereotypeEditModel",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(profileStereotypeAttributeEClass, ProfileStereotypeAttributeEditModel.class,
				"ProfileStereotypeAttributeEditModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
	}
}
