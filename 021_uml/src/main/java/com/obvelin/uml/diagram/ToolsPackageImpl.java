/*
 * EMF package metadata for the tools model under the namespace URI "tools.xml". It defines
 * ChainWires, an abstract class extending the edit model's wire type with a many-valued transient
 * "wires" reference, and InterfaceConnectionWires, which extends ChainWires. The entry point is
 * init: on its first call it takes the registered tools package or builds one, fetches five
 * related packages, runs each package's create step before any initialize step, then freezes the
 * tools package. createPackageContents and initializePackageContents are each guarded by a flag,
 * so repeat calls do nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsFactory;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ToolsPackageImpl extends EPackageImpl implements ToolsPackage {
	private EClass chainWiresEClass = null;

	private EClass interfaceWiresEClass = null;

	private ToolsPackageImpl() {
		super("tools.xml", ToolsFactory.INSTANCE);
	}

	/**
	 * Static: once true, init returns whatever is registered under tools.xml and does no further
	 * setup.
	 */
	private static boolean initialized = false;

	public static ToolsPackage init() {
		if (initialized)
			return (ToolsPackage) EPackage.Registry.INSTANCE
					.getEPackage("tools.xml");

		// Create or register by global package, which may exist already, even if not an instance of ToolsPackageImpl
		//
		ToolsPackageImpl theToolsPackage = (ToolsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("tools.xml") instanceof ToolsPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("tools.xml")
				: new ToolsPackageImpl());

		// Set before the dependent packages are set up, so any call to init made during the steps
		// below returns early instead of repeating them.
		initialized = true;

		// Obtain or create and register interdependencies
		//
		EditmodelPackageBase theEditmodelPackage = (EditmodelPackageBase) (EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi") instanceof EditmodelPackageBase ? EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi")
				: EditmodelPackage.eINSTANCE);

		// As with the edit model package, each dependency comes from the registry when an instance
		// of its implementation class is registered under its URI; otherwise it comes from the
		// package's static instance.
		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("robustness.xmi")
				: RobustnessPackage.instance);

		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("profile.xmi") instanceof ProfilePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("profile.xmi")
				: ProfilePackage.instance);

		OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("options.xmi") instanceof OptionsPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("options.xmi")
				: OptionsPackage.eINSTANCE);

		BoardPackageImpl theBoardPackage = (BoardPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("board.xml") instanceof BoardPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("board.xml")
				: BoardPackage.eINSTANCE);

		// Create package meta-data objects
		theToolsPackage.createPackageContents();
		theEditmodelPackage.createPackageContents();
		theRobustnessPackage.createPackageContents();
		theProfilePackage.createClasses();
		theOptionsPackage.createPackageContents();
		theBoardPackage.createPackageContents();

		// Initialize created meta-data
		theToolsPackage.initializePackageContents();
		// Initialising starts only after every create step, because steps such as adding the
		// ChainWires supertype read classes that the edit model package has created.
		theEditmodelPackage.initializePackageContents();
		theRobustnessPackage.initializePackageContents();
		theProfilePackage.initializePackageContents();
		theOptionsPackage.initializePackageContents();
		theBoardPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theToolsPackage.freeze();

		return theToolsPackage;
	}

	public EClass getChainWiresEClass() {
		return chainWiresEClass;
	}

	public EReference getWiresReference() {
		// Depends on createPackageContents having added the wires reference as the first feature
		// of ChainWires; before that call chainWiresEClass is null.
		return (EReference) chainWiresEClass.getEStructuralFeatures().get(0);
	}

	public EClass getInterfaceWiresEClass() {
		return interfaceWiresEClass;
	}

	public ToolsFactory getToolsFactory() {
		return (ToolsFactory) getEFactoryInstance();
	}

	private boolean createdPackageContents = false;

	public void createPackageContents() {
		// The guard makes this step run once per instance, however many init sequences reach it.
		if (createdPackageContents)
			return;
		createdPackageContents = true;

		// Create classes and their features
		chainWiresEClass = createEClass(0);
		// The wires reference gets feature id 42 and is the only feature created on ChainWires,
		// which getWiresReference depends on.
		createEReference(chainWiresEClass, 42);

		interfaceWiresEClass = createEClass(1);
	}

	private boolean initializedPackageContents = false;

	public void initializePackageContents() {
		if (initializedPackageContents)
			return;
		initializedPackageContents = true;

		// Initialize package
		setName("tools");
		setNsPrefix("tools");
		setNsURI("tools.xml");

		// Obtain other dependent packages
		EditmodelPackage theEditmodelPackage = (EditmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi");

		// Add supertypes to classes
		chainWiresEClass.getESuperTypes().add(theEditmodelPackage.getWireEditModel());
		// InterfaceConnectionWires inherits the wires reference through this supertype link.
		interfaceWiresEClass.getESuperTypes().add(getChainWiresEClass());

		// Initialize classes and features
		initEClass(
				chainWiresEClass,
				chainWiresType != null ? chainWiresType : (chainWiresType = loadClass(
						"com.obvelin.uml.ui.editors.editmodel.tools.ChainWires")), //$NON-NLS-1$
				"ChainWires", IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		// Bounds 0 and -1 make wires an unbounded list of wire edit models; it is transient, so it
		// is not saved, and non-containment, so it does not own the wires it lists.
		initEReference(getWiresReference(), theEditmodelPackage.getWireEditModel(), null,
				"wires",
				null, 0, -1,
				chainWiresType != null ? chainWiresType : (chainWiresType = loadClass(
						"com.obvelin.uml.ui.editors.editmodel.tools.ChainWires")), IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Unlike ChainWires this class is not abstract, so it can be instantiated; its instance
		// class is loaded by name and cached the same way.
		initEClass(
				interfaceWiresEClass,
				interfaceWiresType != null ? interfaceWiresType : (interfaceWiresType = loadClass(
						"com.obvelin.uml.ui.editors.editmodel.tools.InterfaceConnectionWires")), //$NON-NLS-1$
				"InterfaceConnectionWires", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
	}

	/**
	 * Instance classes cached on first use by initializePackageContents; being public and static,
	 * any code may read them or set them beforehand, which skips the name lookup.
	 */
	public static Class chainWiresType;

	public static Class interfaceWiresType;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an unchecked NoClassDefFoundError carrying the lookup
			// message, so package setup fails at once instead of declaring a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
