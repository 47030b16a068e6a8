/*
 * EMF package for the profile edit-model classes, identified by the namespace URI "profile.xmi".
 * The static init builds it in two passes together with the edit-model, robustness, options, board
 * and tools packages. Every package first creates its classes, then every package initializes its
 * contents; for profile, that names the package and makes its five classes subclass edit-model
 * classes. Flags make each step run once.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ProfilePackageImpl extends EPackageImpl implements ProfilePackage {

	/**
	 * Filled by createClasses; each is null until then, so the getters return null before init.
	 */
	private EClass profileEndClass = null;
	private EClass profileReferenceClass = null;
	private EClass profileMetaClassClass = null;
	private EClass profileStereotypeClass = null;
	private EClass profileStereotypeAttributeClass = null;

	/**
	 * Private, so instances come only from init; the URI and the ProfileFactory instance are
	 * handed to EPackageImpl.
	 */
	private ProfilePackageImpl() {
		super("profile.xmi", ProfileFactory.instance);
	}

	/**
	 * Shared by all callers of init; once true, init only looks the package up in the registry.
	 */
	private static boolean initialized = false;

	public static ProfilePackage init() {
		// Later calls do not rebuild; they return whatever the registry holds for "profile.xmi".
		if (initialized) {
			return (ProfilePackage) EPackage.Registry.INSTANCE.getEPackage("profile.xmi");
		}

		// A ProfilePackageImpl already in the registry is reused; any other entry, or none, leads
		// to a new instance.
		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl) (EPackage.Registry.INSTANCE.getEPackage("profile.xmi") instanceof ProfilePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("profile.xmi")
				: new ProfilePackageImpl());

		// Set before the other packages are touched, so a nested call to init during their setup
		// takes the early return.
		initialized = true;

		// Each dependent package comes from the registry when it has the expected implementation
		// type. Otherwise it comes from its static instance, which must then also be of that type
		// or the cast fails.
		EditmodelPackageBase theEditmodelPackage = (EditmodelPackageBase) (EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi") instanceof EditmodelPackageBase ? EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi") : EditmodelPackage.eINSTANCE);
		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("robustness.xmi")
				: RobustnessPackage.instance);
		OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("options.xmi") instanceof OptionsPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("options.xmi")
				: OptionsPackage.eINSTANCE);
		BoardPackageImpl theBoardPackage = (BoardPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("board.xml") instanceof BoardPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("board.xml")
				: BoardPackage.eINSTANCE);
		ToolsPackageImpl theToolsPackage = (ToolsPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("tools.xml") instanceof ToolsPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("tools.xml")
				: ToolsPackage.INSTANCE);

		// Class creation must finish for all packages before any contents are initialized, because
		// profile contents add edit-model classes as supertypes and those classes must exist by
		// then.
		theProfilePackage.createClasses();
		theEditmodelPackage.createPackageContents();
		theRobustnessPackage.createPackageContents();
		theOptionsPackage.createPackageContents();
		theBoardPackage.createPackageContents();
		theToolsPackage.createPackageContents();

		theProfilePackage.initializePackageContents();
		theEditmodelPackage.initializePackageContents();
		theRobustnessPackage.initializePackageContents();
		theOptionsPackage.initializePackageContents();
		theBoardPackage.initializePackageContents();
		theToolsPackage.initializePackageContents();

		// Only the profile package is frozen here.
		theProfilePackage.freeze();

		return theProfilePackage;
	}

	public EClass getProfileEndClass() {
		return profileEndClass;
	}

	public EClass getProfileReferenceClass() {
		return this.profileReferenceClass;
	}

	public EClass getProfileMetaClassClass() {
		return this.profileMetaClassClass;
	}

	public EClass getProfileStereotypeClass() {
		return this.profileStereotypeClass;
	}

	public EClass getProfileStereotypeAttributeClass() {
		return this.profileStereotypeAttributeClass;
	}

	/**
	 * Casts the factory given to the constructor back to ProfileFactory.
	 */
	public ProfileFactory getProfileFactory() {
		return (ProfileFactory) getEFactoryInstance();
	}

	private boolean classesCreated = false;

	/**
	 * Creates the five EClass objects once; the guard makes repeated calls return at once. The
	 * numbers passed to createEClass are classifier IDs 0 to 4, so the order here fixes each
	 * class's ID.
	 */
	public void createClasses() {
		if (classesCreated) {
			return;
		}
		classesCreated = true;

		profileEndClass = createEClass(0);
		profileReferenceClass = createEClass(1);
		profileMetaClassClass = createEClass(2);
		profileStereotypeClass = createEClass(3);
		profileStereotypeAttributeClass = createEClass(4);
	}

	private boolean contentsInitialized = false;

	/**
	 * Runs once, after createClasses. The edit-model package must already be in the registry under
	 * "editmodel.xmi"; otherwise the lookup yields null and the supertype calls fail.
	 */
	public void initializePackageContents() {
		if (contentsInitialized) {
			return;
		}
		contentsInitialized = true;

		setName("profile");
		setNsPrefix("profile");
		setNsURI("profile.xmi");

		EditmodelPackage theEditmodelPackage = (EditmodelPackage) EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi");

		// Profile ends extend the edit model's end class and references its connection class. The
		// meta-class, stereotype and stereotype-attribute classes extend its element class.
		getProfileEndClass().getESuperTypes().add(theEditmodelPackage.getEndEditModel());
		getProfileReferenceClass().getESuperTypes().add(theEditmodelPackage.getConnectionEditModel());
		getProfileMetaClassClass().getESuperTypes().add(theEditmodelPackage.getElementEditModel());
		getProfileStereotypeClass().getESuperTypes().add(theEditmodelPackage.getElementEditModel());
		getProfileStereotypeAttributeClass().getESuperTypes().add(theEditmodelPackage.getElementEditModel());

		// Each Java instance class is resolved by name once and cached in its static field; a
		// missing class raises NoClassDefFoundError. initEClass then binds the EClass to that
		// class and name as neither abstract nor an interface.
		Class profileEndEditModel = profileEndEditModelClass;
		if (profileEndEditModel == null) {
			try {
				profileEndEditModel = Class.forName("com.obvelin.uml.ui.editors.editmodel.profile.ProfileEndEditModel");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			profileEndEditModelClass = profileEndEditModel;
		}
		initEClass(getProfileEndClass(), profileEndEditModel, "ProfileEndEditModel", false, false, true);
		Class profileReferenceEditModel = profileReferenceEditModelClass;
		if (profileReferenceEditModel == null) {
			try {
				profileReferenceEditModel = Class.forName("com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			profileReferenceEditModelClass = profileReferenceEditModel;
		}
		initEClass(getProfileReferenceClass(), profileReferenceEditModel, "ProfileReferenceEditModel", false, false, true);
		Class profileMetaClassEditModel = profileMetaClassEditModelClass;
		if (profileMetaClassEditModel == null) {
			try {
				profileMetaClassEditModel = Class.forName("com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			profileMetaClassEditModelClass = profileMetaClassEditModel;
		}
		initEClass(getProfileMetaClassClass(), profileMetaClassEditModel, "ProfileMetaClassEditModel", false, false, true);
		Class profileStereotypeEditModel = profileStereotypeEditModelClass;
		if (profileStereotypeEditModel == null) {
			try {
				profileStereotypeEditModel = Class.forName("com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			profileStereotypeEditModelClass = profileStereotypeEditModel;
		}
		initEClass(getProfileStereotypeClass(), profileStereotypeEditModel, "ProfileStereotypeEditModel", false, false, true);
		Class profileStereotypeAttributeEditModel = profileStereotypeAttributeEditModelClass;
		if (profileStereotypeAttributeEditModel == null) {
			try {
				profileStereotypeAttributeEditModel = Class.forName("com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			profileStereotypeAttributeEditModelClass = profileStereotypeAttributeEditModel;
		}
		initEClass(getProfileStereotypeAttributeClass(), profileStereotypeAttributeEditModel, "ProfileStereotypeAttributeEditModel", false, false, true);

	}

	/**
	 * Static caches for the resolved instance classes, shared by every ProfilePackageImpl and
	 * filled lazily in initializePackageContents.
	 */
	public static Class profileEndEditModelClass;
	public static Class profileReferenceEditModelClass;
	public static Class profileMetaClassEditModelClass;
	public static Class profileStereotypeEditModelClass;
	public static Class profileStereotypeAttributeEditModelClass;
}
