package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessFactory;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class RobustnessPackageImpl extends EPackageImpl implements
		RobustnessPackage {
	/**
	 * All four stay null until createPackageContents runs, so the getters return null before
	 * init().
	 */
	private EClass robustnessItemClass = null;

	private EClass boundaryClass = null;

	private EClass controllerClass = null;

	private EClass entityClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists.
	 * 
	 * @see #init()
	 */
	private RobustnessPackageImpl() {
		// Private, so callers go through init(), which reuses an already registered instance.
		super("robustness.xmi", RobustnessFactory.instance);
	}

	private static boolean packageInitialized = false;

	/**
	 * Creates and initializes the <b>Package</b> for this model, and the
	 * packages it depends on. The packages are initialized in two steps:
	 * meta-model objects for all of the packages are created before any are
	 * initialized, since one package's meta-model objects may refer to those
	 * of another.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static RobustnessPackage init() {
		if (packageInitialized) {
			return (RobustnessPackage) EPackage.Registry.INSTANCE
					.getEPackage("robustness.xmi");
		}

		// Obtain or create package
		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("robustness.xmi")
				: new RobustnessPackageImpl());

		// Set before the dependent packages are touched, because reading their eINSTANCE may call
		// back into init(). The flag makes that call return early instead of building a second
		// package.
		packageInitialized = true;

		// Obtain dependent packages
		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi") instanceof EditmodelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi")
				: EditmodelPackage.eINSTANCE);
		// A registered package of another class is passed over in favour of eINSTANCE. That value
		// must itself be the Impl class, or the cast throws ClassCastException.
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
		ToolsPackageImpl theToolsPackage = (ToolsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("tools.xml") instanceof ToolsPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("tools.xml")
				: ToolsPackage.INSTANCE);

		// Create package meta-data objects
		theRobustnessPackage.createPackageContents();
		// Every package creates its classes before any initializes them, because initialization
		// links supertypes across packages. For example, the robustness item extends the edit
		// model element.
		theEditmodelPackage.createPackageContents();
		theProfilePackage.createPackageContents();
		theOptionsPackage.createPackageContents();
		theBoardPackage.createPackageContents();
		theToolsPackage.createPackageContents();

		// Initialize created meta-data
		theRobustnessPackage.initializePackageContents();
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

	/**
	 * Creates the meta-model objects for the package. This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (contentsCreated) {
			return;
		}
		// The flag is set before any class is created, so a re-entrant call returns without
		// creating duplicates.
		contentsCreated = true;

		// Create classes
		robustnessItemClass = createEClass(0);

		// The arguments are the classifier IDs. RobustnessFactoryImpl.create relies on 1, 2 and 3
		// being boundary, controller and entity.
		boundaryClass = createEClass(1);

		controllerClass = createEClass(2);

		entityClass = createEClass(3);
	}

	private boolean contentsInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method
	 * is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (contentsInitialized) {
			return;
		}
		contentsInitialized = true;

		// Initialize package
		setName("robustness");
		setNsPrefix("robustness");
		// The namespace URI equals the registry key used by both init() methods. The edit model
		// package must be registered under editmodel.xmi, or the supertype step below throws
		// NullPointerException.
		setNsURI("robustness.xmi");

		// Obtain other dependent packages
		EditmodelPackage theEditmodelPackage = (EditmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi");

		// Add supertypes to classes
		robustnessItemClass.getESuperTypes().add(
				theEditmodelPackage.getEditModelElement());
		// The robustness item is the only supertype of each concrete class.
		boundaryClass.getESuperTypes().add(getRobustnessItemClass());
		controllerClass.getESuperTypes().add(getRobustnessItemClass());
		entityClass.getESuperTypes().add(getRobustnessItemClass());

		// Initialize classes
		initEClass(robustnessItemClass, RobustnessItemEditModel.class,
				"RobustnessItemEditModel", true, false, true);

		// The flags are abstract, interface and generated. Only the robustness item is abstract,
		// so only these three classes can be instantiated.
		initEClass(boundaryClass, BoundaryEditModel.class, "BoundaryEditModel",
				false, false, true);

		initEClass(controllerClass, ControllerEditModel.class,
				"ControllerEditModel", false, false, true);

		initEClass(entityClass, EntityEditModel.class, "EntityEditModel",
				false, false, true);
	}

} //RobustnessPackageImpl
