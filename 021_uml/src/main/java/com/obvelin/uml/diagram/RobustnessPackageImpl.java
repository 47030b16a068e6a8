/*
 * Builds EMF metadata for robustness edit models: an item class and three subclasses, boundary,
 * controller and entity. init reuses or creates this package and the packages it depends on. It
 * runs createPackageContents on all of them, then initializePackageContents on all of them, then
 * freezes this one. The split is needed because initializing adds supertypes from other packages,
 * so every package's classes must exist first. Flags make each phase, and init itself, run only
 * once.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessFactory;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage.Registry;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class RobustnessPackageImpl extends EPackageImpl implements
		RobustnessPackage {
	
	/**
	 * Each of these stays null until createPackageContents fills it.
	 */
	private EClass robustnessItemClass = null;

	private EClass boundaryClass = null;

	private EClass controllerClass = null;

	private EClass entityClass = null;

	/**
	 * Private, so instances come only from init.
	 */
	private RobustnessPackageImpl() {
		super("robustness.xmi", RobustnessFactory.instance); //$NON-NLS-1$
	}

	private static boolean initialized = false;

	public static RobustnessPackage init() {
		// After the first call this returns the entry in the EMF package registry instead of
		// building again.
		if (initialized)
			return (RobustnessPackage) Registry.INSTANCE.getEPackage("robustness.xmi"); //$NON-NLS-1$

		// Create package meta-data objects
		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl) (Registry.INSTANCE
				.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl ? Registry.INSTANCE //$NON-NLS-1$
				.getEPackage("robustness.xmi") //$NON-NLS-1$
				: new RobustnessPackageImpl());

		// The flag is set before the dependencies are touched, so a nested call to init made
		// during their setup returns early.
		initialized = true;

		// Obtain or create and register interdependencies
		EditmodelPackageBase theEditmodelPackage = (EditmodelPackageBase) (Registry.INSTANCE
				.getEPackage("editmodel.xmi") instanceof EditmodelPackageBase ? Registry.INSTANCE.getEPackage("editmodel.xmi") //$NON-NLS-1$//$NON-NLS-2$
				: EditmodelPackage.eINSTANCE);
		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl) (Registry.INSTANCE
				.getEPackage("profile.xmi") instanceof ProfilePackageImpl ? Registry.INSTANCE.getEPackage("profile.xmi") //$NON-NLS-1$//$NON-NLS-2$
				: ProfilePackage.instance);
		OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl) (Registry.INSTANCE
				.getEPackage("options.xmi") instanceof OptionsPackageImpl ? Registry.INSTANCE.getEPackage("options.xmi") //$NON-NLS-1$//$NON-NLS-2$
				: OptionsPackage.eINSTANCE);
		BoardPackageImpl theBoardPackage = (BoardPackageImpl) (Registry.INSTANCE
				.getEPackage("board.xml") instanceof BoardPackageImpl ? Registry.INSTANCE.getEPackage("board.xml") //$NON-NLS-1$//$NON-NLS-2$
				: BoardPackage.eINSTANCE);
		ToolsPackageImpl theToolsPackage = (ToolsPackageImpl) (Registry.INSTANCE
				.getEPackage("tools.xml") instanceof ToolsPackageImpl ? Registry.INSTANCE.getEPackage("tools.xml") //$NON-NLS-1$//$NON-NLS-2$
				: ToolsPackage.INSTANCE);

		// Create package meta-data objects
		theRobustnessPackage.createPackageContents();
		theEditmodelPackage.createPackageContents();
		// The profile package's first phase is createClasses, not createPackageContents.
		theProfilePackage.createClasses();
		theOptionsPackage.createPackageContents();
		theBoardPackage.createPackageContents();
		theToolsPackage.createPackageContents();

		// Initialize created meta-data
		theRobustnessPackage.initializePackageContents();
		// This second phase runs only after every package's contents exist, because it links
		// classes across packages.
		theEditmodelPackage.initializePackageContents();
		theProfilePackage.initializePackageContents();
		theOptionsPackage.initializePackageContents();
		theBoardPackage.initializePackageContents();
		theToolsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theRobustnessPackage.freeze();
		return theRobustnessPackage;
	}

	public EClass getRobustnessItemClass() {
		return robustnessItemClass;
	}


	public EClass getBoundaryClass() {
		return boundaryClass;
	}

	public EClass getControllerClass() {
		return controllerClass;
	}

	public EClass getEntityClass() {
		return entityClass;
	}

	public RobustnessFactory getRobustnessFactory() {
		return (RobustnessFactory) getEFactoryInstance();
	}

	private boolean contentsCreated = false;

	public void createPackageContents() {
		// The guard makes repeated calls no-ops, so the calls from init and from other packages
		// cannot create the classes twice.
		if (contentsCreated)
			return;
		contentsCreated = true;

		// Create classes and their features
		robustnessItemClass = createEClass(0);
		
		// createEClass gets ids 0 to 3, so the item class has id 0 and entity has id 3.
		boundaryClass = createEClass(1);

		controllerClass = createEClass(2);

		entityClass = createEClass(3);

	}

	private boolean initializedPackage = false;

	public void initializePackageContents() {
		// The guard makes this phase run once; it needs createPackageContents to have run first,
		// or the class fields are null.
		if (initializedPackage)
			return;
		initializedPackage = true;

		// Package name, prefix and namespace URI
		setName("robustness"); //$NON-NLS-1$
		setNsPrefix("robustness"); //$NON-NLS-1$
		setNsURI("robustness.xmi"); //$NON-NLS-1$

		// editmodel.xmi must already be registered; init provides this by obtaining that package
		// first.
		EditmodelPackage theEditmodelPackage = (EditmodelPackage) Registry.INSTANCE
				.getEPackage("editmodel.xmi");  //$NON-NLS-1$

		// Add supertypes
		robustnessItemClass.getESuperTypes().add(theEditmodelPackage.getItemBaseClass());
		boundaryClass.getESuperTypes().add(getRobustnessItemClass());
		controllerClass.getESuperTypes().add(getRobustnessItemClass());
		entityClass.getESuperTypes().add(getRobustnessItemClass());
		

		// Initialize classes

		Class theClass = robustnessItemEditModelClass;

		// Same lazy load and static cache for each of the four implementation classes; a missing
		// class raises NoClassDefFoundError.
		if (theClass == null) {
			try {
				theClass = (Class.forName("com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel")); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			robustnessItemEditModelClass = theClass;
		}
		// The flags mark the item class abstract, not an interface, and generated. The three
		// subclasses below pass false for abstract.
		initEClass(robustnessItemClass, theClass, "RobustnessItemEditModel", //$NON-NLS-1$
				true, false, true);

		theClass = boundaryEditModelClass;

		if (theClass == null) {
			try {
				theClass = (Class.forName("com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel")); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			boundaryEditModelClass = theClass;
		}
		initEClass(boundaryClass, theClass, "BoundaryEditModel", false, false, //$NON-NLS-1$
				true);

		theClass = controllerEditModelClass;

		if (theClass == null) {
			try {
				theClass = (Class.forName("com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel")); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			controllerEditModelClass = theClass;
		}
		initEClass(controllerClass, theClass, "ControllerEditModel", false, //$NON-NLS-1$
				false, true);

		theClass = entityEditModelClass;

		if (theClass == null) {
			try {
				theClass = (Class.forName("com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel")); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			entityEditModelClass = theClass;
		}
		initEClass(entityClass, theClass, "EntityEditModel", false, false, true); //$NON-NLS-1$

	}

	/**
	 * Static, so the loaded implementation classes are shared by every instance.
	 */
	public static Class robustnessItemEditModelClass;

	public static Class boundaryEditModelClass;

	public static Class controllerEditModelClass;

	public static Class entityEditModelClass;

}
