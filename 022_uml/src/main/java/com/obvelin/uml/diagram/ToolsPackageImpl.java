/*
 * Defines and registers the EMF package for the tools model under the URI tools.xml. It has two
 * classes: ChainWires, which holds a multi-valued wires reference to the edit model's wire class,
 * and InterfaceConnectionWires. init builds the package once and drives it together with the
 * editmodel, robustness, profile, options and board packages through two phases. Every package
 * creates its contents before any package initializes them, since initialization links classes
 * across packages.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.obvelin.uml.ui.editors.editmodel.tools.ChainWires;
import com.obvelin.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsFactory;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ToolsPackageImpl extends EPackageImpl implements ToolsPackage {
	private EClass chainWiresClass = null;

	private EClass interfaceConnectionWiresClass = null;

	private ToolsPackageImpl() {
		// The package is created with ToolsFactory.INSTANCE as its factory, which getToolsFactory
		// casts back.
		super("tools.xml", ToolsFactory.INSTANCE);
	}

	private static boolean initialized = false;

	public static ToolsPackage init() {
		// Later calls skip the whole set-up and return the registered package.
		if (initialized) {
			return (ToolsPackage) Registry.INSTANCE.getEPackage("tools.xml");
		}

		ToolsPackageImpl theToolsPackage = (ToolsPackageImpl) (Registry.INSTANCE.getEPackage("tools.xml") instanceof ToolsPackageImpl ? Registry.INSTANCE.getEPackage("tools.xml")
				: new ToolsPackageImpl());

		// Set before the dependent packages are fetched and built, so a nested call to init during
		// that work returns early instead of building again.
		initialized = true;

		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl) (Registry.INSTANCE.getEPackage("editmodel.xmi") instanceof EditmodelPackageImpl ? Registry.INSTANCE.getEPackage("editmodel.xmi")
				: EditmodelPackage.eINSTANCE);

		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl) (Registry.INSTANCE.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl ? Registry.INSTANCE.getEPackage("robustness.xmi")
				: RobustnessPackage.instance);

		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl) (Registry.INSTANCE.getEPackage("profile.xmi") instanceof ProfilePackageImpl ? Registry.INSTANCE.getEPackage("profile.xmi")
				: ProfilePackage.instance);

		OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl) (Registry.INSTANCE.getEPackage("options.xmi") instanceof OptionsPackageImpl ? Registry.INSTANCE.getEPackage("options.xmi")
				: OptionsPackage.eINSTANCE);

		BoardPackageImpl theBoardPackage = (BoardPackageImpl) (Registry.INSTANCE.getEPackage("board.xml") instanceof BoardPackageImpl ? Registry.INSTANCE.getEPackage("board.xml")
				: BoardPackage.eINSTANCE);

		// All six packages create their classes before any initializes, because initialization
		// looks up classes in other packages, such as the wire class from the editmodel package.
		theToolsPackage.createPackageContents();

		theEditmodelPackage.createPackageContents();

		theRobustnessPackage.createPackageContents();

		theProfilePackage.createPackageContents();

		theOptionsPackage.createPackageContents();

		theBoardPackage.createPackageContents();

		theToolsPackage.initializePackageContents();

		theEditmodelPackage.initializePackageContents();

		theRobustnessPackage.initializePackageContents();

		theProfilePackage.initializePackageContents();

		theOptionsPackage.initializePackageContents();

		theBoardPackage.initializePackageContents();

		theToolsPackage.freeze();

		return theToolsPackage;
	}

	public EClass getInterfaceConnectionWiresClass() {
		return chainWiresClass;
	}

	public EReference getChainWiresReference() {
		// The reference created in createPackageContents is the only feature of chainWiresClass,
		// so it sits at index 0.
		return (EReference) chainWiresClass.getEStructuralFeatures().get(0);
	}

	public EClass getChainWiresClass() {
		return interfaceConnectionWiresClass;
	}

	public ToolsFactory getToolsFactory() {
		return (ToolsFactory) getEFactoryInstance();
	}

	private boolean contentsCreated = false;

	public void createPackageContents() {
		// Runs once; later calls return at once.
		if (contentsCreated)
			return;
		contentsCreated = true;

		chainWiresClass = createEClass(0);
		createEReference(chainWiresClass, 42);

		interfaceConnectionWiresClass = createEClass(1);
	}

	private boolean metadataInitialized = false;

	public void initializePackageContents() {
		if (metadataInitialized)
			return;
		metadataInitialized = true;

		setName("tools");
		setNsPrefix("tools");
		setNsURI("tools.xml");

		// The editmodel package must already be registered and have created its contents, which
		// init arranges before this phase.
		EditmodelPackage theEditmodelPackage = (EditmodelPackage) Registry.INSTANCE.getEPackage("editmodel.xmi");

		chainWiresClass.getESuperTypes().add(theEditmodelPackage.getWireEditModel());

		interfaceConnectionWiresClass.getESuperTypes().add(getInterfaceConnectionWiresClass());

		// The flags mark ChainWires abstract and InterfaceConnectionWires concrete; neither is an
		// interface.
		initEClass(chainWiresClass, ChainWires.class, "ChainWires", true, false, true);
		// The wires reference targets the wire edit model class with lower bound 0 and upper bound
		// -1, meaning any number of wires.
		initEReference(getChainWiresReference(), theEditmodelPackage.getWireEditModel(), null, "wires", null, 0, -1, ChainWires.class, true, false, true, false, true, false, true, false, true);

		initEClass(interfaceConnectionWiresClass, InterfaceConnectionWires.class, "InterfaceConnectionWires", false, false, true);
	}
}
