package com.obvelin.uml.configuration;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.BoardFactory;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.GuideEntry;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class BoardPackageImpl extends EPackageImpl implements BoardPackage {
	private EClass rulerClass = null;
	private EClass guideEntryClass = null;
	private EClass guideClass = null;
	private EClass boardClass = null;
	private EEnum rulerUnitEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package namespace URI.
	 * <p>
	 * The package is meant to be obtained via the static factory method
	 * {@link #init init()}, which also performs initialization of the package,
	 * or returns the registered package, if one already exists.
	 * 
	 * @see #init()
	 */
	private BoardPackageImpl() {
		// The namespace URI passed here is also the key init() uses to look the package up in the
		// registry, and the one initializePackageContents sets. All three must stay equal.
		super("board.xml", BoardFactory.eINSTANCE);
	}

	/**
	 * Whether the package has already been initialized by {@link #init()}.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and
	 * for any others upon which it depends, or returns the registered package
	 * once this has been done.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static BoardPackage init() {
		// After the first call, the package is always fetched from the registry, so every caller
		// gets the same registered instance.
		if (isInited) {
			return (BoardPackage) EPackage.Registry.INSTANCE.getEPackage("board.xml");
		}

		// Obtain or create and register package
		BoardPackageImpl theBoardPackage = (BoardPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("board.xml") instanceof BoardPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("board.xml")
				: new BoardPackageImpl());

		// The flag is set before the dependency packages are touched, so a nested init() reached
		// through them returns early instead of building a second package.
		isInited = true;

		// Initialize simple dependencies
		EditModelPackageImpl theEditmodelPackage = (EditModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi") instanceof EditModelPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi")
				: EditmodelPackage.eINSTANCE);
		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("robustness.xmi")
				: RobustnessPackage.instance);
		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("profile.xmi") instanceof ProfilePackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("profile.xmi")
				: ProfilePackage.instance);
		OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("options.xmi") instanceof OptionsPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("options.xmi")
				: OptionsPackage.eINSTANCE);
		ToolsPackageImpl theToolsPackage = (ToolsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("tools.xml") instanceof ToolsPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("tools.xml")
				: ToolsPackage.INSTANCE);

		// Create package meta-data objects
		theBoardPackage.createPackageContents();
		// Every package creates its contents before any package is initialized, because
		// initialization links classifiers across packages. For example, the Ruler supertype comes
		// from the editmodel package.
		theEditmodelPackage.createPackageContents();
		theRobustnessPackage.createPackageContents();
		theProfilePackage.createPackageContents();
		theOptionsPackage.createPackageContents();
		theToolsPackage.createPackageContents();

		// Initialize created meta-data
		theBoardPackage.initializePackageContents();
		theEditmodelPackage.initializePackageContents();
		theRobustnessPackage.initializePackageContents();
		theProfilePackage.initializePackageContents();
		theOptionsPackage.initializePackageContents();
		theToolsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theBoardPackage.freeze();

		return theBoardPackage;
	}

	public EClass getRulerClass() {
		return rulerClass;
	}

	/**
	 * The meta object literal for the '<em><b>Guides</b></em>' containment
	 * reference list feature.
	 */
	public EReference getRulerGuides() {
		// Feature indexes here and in the getters below follow the order of the
		// createEReference/createEAttribute calls in createPackageContents. Reordering either side
		// returns the wrong feature or fails the cast.
		return (EReference) rulerClass.getEStructuralFeatures().get(0);
	}

	public EClass getGuideEntryClass() {
		return guideEntryClass;
	}

	/**
	 * The meta object literal for the '<em><b>Element</b></em>' reference
	 * feature.
	 */
	public EReference getGuideEntryElement() {
		return (EReference) guideEntryClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The meta object literal for the '<em><b>Alignment</b></em>' attribute feature.
	 */
	public EAttribute getGuideEntryAlignment() {
		return (EAttribute) guideEntryClass.getEStructuralFeatures().get(1);
	}

	public EClass getGuideClass() {
		return guideClass;
	}

	/**
	 * The meta object literal for the '<em><b>Entries</b></em>' containment
	 * reference list feature.
	 */
	public EReference getGuideEntries() {
		return (EReference) guideClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The meta object literal for the '<em><b>Position</b></em>' attribute feature.
	 */
	public EAttribute getGuidePosition() {
		return (EAttribute) guideClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The meta object literal for the '<em><b>Map</b></em>' attribute feature.
	 */
	public EAttribute getGuideMap() {
		return (EAttribute) guideClass.getEStructuralFeatures().get(2);
	}

	public EClass getBoardClass() {
		return boardClass;
	}

	/**
	 * The meta object literal for the '<em><b>Left Ruler</b></em>' reference
	 * feature.
	 */
	public EReference getBoardLeftRuler() {
		// Board features 0 to 8 are, in order: leftRuler, topRuler, rulersVisibility,
		// snapToGeometry, gridEnabled, gridSpacing, gridOrigin, rulerUnit, gridVisibility.
		return (EReference) boardClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The meta object literal for the '<em><b>Top Ruler</b></em>' reference
	 * feature.
	 */
	public EReference getBoardTopRuler() {
		return (EReference) boardClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The meta object literal for the '<em><b>Rulers Visibility</b></em>'
	 * attribute feature.
	 */
	public EAttribute getBoardRulersVisibility() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The meta object literal for the '<em><b>Snap To Geometry</b></em>'
	 * attribute feature.
	 */
	public EAttribute getBoardSnapToGeometry() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(3);
	}

	/**
	 * The meta object literal for the '<em><b>Grid Enabled</b></em>' attribute
	 * feature.
	 */
	public EAttribute getBoardGridEnabled() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(4);
	}

	/**
	 * The meta object literal for the '<em><b>Grid Spacing</b></em>' attribute
	 * feature.
	 */
	public EAttribute getBoardGridSpacing() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(5);
	}

	/**
	 * The meta object literal for the '<em><b>Grid Origin</b></em>' attribute
	 * feature.
	 */
	public EAttribute getBoardGridOrigin() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(6);
	}

	/**
	 * The meta object literal for the '<em><b>Ruler Unit</b></em>' attribute
	 * feature.
	 */
	public EAttribute getBoardRulerUnit() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(7);
	}

	/**
	 * The meta object literal for the '<em><b>Grid Visibility</b></em>' attribute
	 * feature.
	 */
	public EAttribute getBoardGridVisibility() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(8);
	}

	public EEnum getRulerUnitEnum() {
		return rulerUnitEnum;
	}

	public BoardFactory getBoardFactory() {
		return (BoardFactory) getEFactoryInstance();
	}

	/**
	 * Whether the package contents have already been created.
	 */
	private boolean contentsCreated = false;

	/**
	 * Creates the meta-model objects for the package. Later invocations have
	 * no effect.
	 */
	public void createPackageContents() {
		// Guard so a repeated call from init() or a dependent package does not create duplicate
		// classifiers.
		if (contentsCreated) {
			return;
		}
		contentsCreated = true;

		// Create classes and their features

		rulerClass = createEClass(0);
		createEReference(rulerClass, 0);

		guideEntryClass = createEClass(1);
		createEReference(guideEntryClass, 0);
		createEAttribute(guideEntryClass, 1);

		guideClass = createEClass(2);
		createEReference(guideClass, 0);
		createEAttribute(guideClass, 1);
		createEAttribute(guideClass, 2);

		boardClass = createEClass(3);
		createEReference(boardClass, 0);
		createEReference(boardClass, 1);
		createEAttribute(boardClass, 2);
		createEAttribute(boardClass, 3);
		createEAttribute(boardClass, 4);
		createEAttribute(boardClass, 5);
		createEAttribute(boardClass, 6);
		createEAttribute(boardClass, 7);
		createEAttribute(boardClass, 8);

		// Create enums
		rulerUnitEnum = createEEnum(4);
	}

	/**
	 * Whether the package contents have already been initialized.
	 */
	private boolean contentsInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model objects.
	 * Later invocations have no effect.
	 */
	public void initializePackageContents() {
		// Guard so supertypes, operations and enum literals are added only once. A second pass
		// would duplicate them.
		if (contentsInitialized) {
			return;
		}
		contentsInitialized = true;
		setName("board");
		setNsPrefix("board");
		setNsURI("board.xml");

		// Initialize classes and features; add operations and parameters
		EditmodelPackage theEditmodelPackage = (EditmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi");

		// The editmodel package must already be registered under "editmodel.xmi" with its contents
		// created. init() arranges this before calling here.
		rulerClass.getESuperTypes().add(theEditmodelPackage.getBaseEditModelClass());
		guideClass.getESuperTypes().add(theEditmodelPackage.getBaseEditModelClass());
		boardClass.getESuperTypes().add(theEditmodelPackage.getBaseEditModelClass());

		EOperation op;

		initEClass(rulerClass, Ruler.class, "Ruler", false, false, true);
		// Upper bound -1 makes guides an unbounded list. The flags mark it changeable, containment
		// and unique, so a guide belongs to one ruler.
		initEReference(getRulerGuides(), this.getGuideClass(), null, "guides", null, 0, -1, Ruler.class, false,
				false, true, true, false, false, true, false, true);

		op = addEOperation(rulerClass, null, "addGuide");
		addEParameter(op, this.getGuideClass(), "guide", 0, 1);

		op = addEOperation(rulerClass, null, "removeGuide");
		addEParameter(op, this.getGuideClass(), "guide", 0, 1);

		addEOperation(rulerClass, ecorePackage.getEBoolean(), "isHorizontal", 0, 1);

		initEClass(guideEntryClass, GuideEntry.class, "GuideEntry", false, false, true);
		// Lower bound 1 makes element mandatory. It is a plain, proxy-resolving reference, not
		// containment, so the element lives elsewhere.
		initEReference(getGuideEntryElement(), theEditmodelPackage.getElementClass(), null, "element", null, 1, 1,
				GuideEntry.class, false, false, true, false, true, false, true, false, true);
		initEAttribute(getGuideEntryAlignment(), ecorePackage.getEInt(), "alignment", null, 0, 1, GuideEntry.class,
				false, false, true, false, false, true, false, true);

		initEClass(guideClass, Guide.class, "Guide", false, false, true);
		initEReference(getGuideEntries(), this.getGuideEntryClass(), null, "entries", null, 0, -1, Guide.class,
				false, false, true, true, false, false, true, false, true);
		initEAttribute(getGuidePosition(), ecorePackage.getEInt(), "position", null, 0, 1, Guide.class, false,
				false, true, false, false, true, false, true);
		// Map is flagged transient and not changeable, unlike the other attributes, so it is not
		// saved with the model.
		initEAttribute(getGuideMap(), theEditmodelPackage.getMapDataType(), "map", null, 0, 1, Guide.class, true,
				false, false, false, false, true, false, true);

		op = addEOperation(guideClass, ecorePackage.getEInt(), "getAlignment", 0, 1);
		addEParameter(op, theEditmodelPackage.getElementClass(), "element", 0, 1);

		op = addEOperation(guideClass, null, "detachElement");
		addEParameter(op, theEditmodelPackage.getElementClass(), "element", 0, 1);

		op = addEOperation(guideClass, null, "attachElement");
		addEParameter(op, theEditmodelPackage.getElementClass(), "element", 0, 1);
		addEParameter(op, ecorePackage.getEInt(), "alignment", 0, 1);

		addEOperation(guideClass, ecorePackage.getEBoolean(), "isHorizontal", 0, 1);

		initEClass(boardClass, Board.class, "Board", false, false, true);
		// Both rulers are required (bounds 1..1) and contained by the board.
		initEReference(getBoardLeftRuler(), this.getRulerClass(), null, "leftRuler", null, 1, 1, Board.class,
				false, false, true, true, false, false, true, false, true);
		initEReference(getBoardTopRuler(), this.getRulerClass(), null, "topRuler", null, 1, 1, Board.class, false,
				false, true, true, false, false, true, false, true);
		// Default literals: rulersVisibility and gridVisibility default to true, snapToGeometry
		// and gridEnabled to false. gridSpacing, gridOrigin and rulerUnit have no default literal.
		initEAttribute(getBoardRulersVisibility(), ecorePackage.getEBoolean(), "rulersVisibility", "true", 0, 1,
				Board.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBoardSnapToGeometry(), ecorePackage.getEBoolean(), "snapToGeometry", "false", 0, 1,
				Board.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBoardGridEnabled(), ecorePackage.getEBoolean(), "gridEnabled", "false", 0, 1, Board.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getBoardGridSpacing(), theEditmodelPackage.getGridSpacingDataType(), "gridSpacing", null, 0,
				1, Board.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBoardGridOrigin(), theEditmodelPackage.getGridOriginDataType(), "gridOrigin", null, 0, 1,
				Board.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBoardRulerUnit(), this.getRulerUnitEnum(), "rulerUnit", null, 0, 1, Board.class, false,
				false, true, false, false, true, false, true);
		initEAttribute(getBoardGridVisibility(), ecorePackage.getEBoolean(), "gridVisibility", "true", 0, 1,
				Board.class, false, false, true, false, false, true, false, true);

		// Initialize enums and add enum literals
		initEEnum(rulerUnitEnum, RulerUnit.class, "RulerUnit");
		// Literal order is the order of the enum's literal list.
		addEEnumLiteral(rulerUnitEnum, RulerUnit.INCHES_LITERAL);
		addEEnumLiteral(rulerUnitEnum, RulerUnit.CENTIMETERS_LITERAL);
		addEEnumLiteral(rulerUnitEnum, RulerUnit.PIXELS_LITERAL);
	}
}
