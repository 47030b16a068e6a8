/*
 * Builds the EMF metamodel for the board: the Ruler, GuideEntry, Guide and Board classes and the
 * RulerUnit enum. init() gets or creates this package and five sibling packages. It runs
 * createPackageContents on all six before running initializePackageContents on any of them, and
 * then freezes the board package. createPackageContents fixes the order of classifiers and
 * features, and the feature getters read features back by that same list position. Runtime Java
 * classes are looked up by name once and cached in static fields that every instance shares.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.board.BoardFactory;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class BoardPackageImpl extends EPackageImpl implements BoardPackage {
	/**
	 * EClass handles stay null until createPackageContents runs, so every getter below needs that
	 * call first or it returns null or throws NullPointerException.
	 */
	private EClass rulerClass = null;

	private EClass guideEntryClass = null;

	private EClass guideClass = null;

	private EClass boardClass = null;

	/**
	 * Enum handle, created last in createPackageContents with classifier id 4.
	 */
	private EEnum rulerUnitEnum = null;

	/**
	 * Private, so instances come only from init(). The "board.xml" URI given here is the key that
	 * init() later uses to look the package up in the global EMF package registry.
	 */
	private BoardPackageImpl() {
		super("board.xml", BoardFactory.eINSTANCE);
	}

	/**
	 * Static, so it guards init() for the whole class rather than per instance, and nothing resets
	 * it.
	 */
	private static boolean inited = false;

	public static BoardPackage init() {
		// A repeat call returns the registry entry instead of rebuilding. The cast throws
		// ClassCastException if that entry is not a BoardPackage.
		if (inited)
			return (BoardPackage)EPackage.Registry.INSTANCE.getEPackage("board.xml");

		// Get or create instances of Metamodel elements
		BoardPackageImpl theBoardPackage = (BoardPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("board.xml") instanceof BoardPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("board.xml") : new BoardPackageImpl());

		// Set right after the board package is obtained and before any sibling package is touched,
		// so later calls take the early return above.
		inited = true;

		// A sibling is taken from the registry when it already holds the Impl type there.
		// Otherwise the package interface's shared instance constant is used, and that constant
		// must be the Impl class or the cast fails.
		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi") instanceof EditmodelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi") : EditmodelPackage.eINSTANCE);
		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("robustness.xmi") : RobustnessPackage.instance);
		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("profile.xmi") instanceof ProfilePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("profile.xmi") : ProfilePackage.instance);
		OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("options.xmi") instanceof OptionsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("options.xmi") : OptionsPackage.eINSTANCE);
		ToolsPackageImpl theToolsPackage = (ToolsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("tools.xml") instanceof ToolsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("tools.xml") : ToolsPackage.INSTANCE);

		// Create package meta-data objects
		theBoardPackage.createPackageContents();
		// Every package has its classifiers created before any package is initialized.
		// Initialization links board classes to editmodel types such as ActiveObject,
		// GraphicalEditModel, Map, Dimension and Point, and those types must already exist.
		theEditmodelPackage.createPackageContents();
		theRobustnessPackage.createPackageContents();
		theProfilePackage.createPackageContents();
		theOptionsPackage.createPackageContents();
		theToolsPackage.createPackageContents();

		// Initialize created meta-data
		theBoardPackage.initializePackageContents();
		// The created and initialized flags make each of these calls do nothing for a package that
		// is already done, so no package is built twice.
		theEditmodelPackage.initializePackageContents();
		theRobustnessPackage.initializePackageContents();
		theProfilePackage.initializePackageContents();
		theOptionsPackage.initializePackageContents();
		theToolsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theBoardPackage.freeze();

		// Only the board package is frozen here; the five siblings are created and initialized but
		// not frozen by this method.
		return theBoardPackage;
	}

	public EClass getRulerClass() {
		return rulerClass;
	}

	public EReference getRulerGuidesReference() {
		// Index 0 is the only feature created for rulerClass. Each getter's index must match the
		// order of the create calls in createPackageContents.
		return (EReference)rulerClass.getEStructuralFeatures().get(0);
	}

	public EClass getGuideEntryClass() {
		return guideEntryClass;
	}

	public EReference getGuideEntryElementReference() {
		// GuideEntry features are the element reference at index 0 and the alignment attribute at
		// index 1, matching their creation order.
		return (EReference)guideEntryClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getGuideEntryAlignmentAttribute() {
		return (EAttribute)guideEntryClass.getEStructuralFeatures().get(1);
	}

	public EClass getGuideClass() {
		return guideClass;
	}

	public EReference getGuideEntriesReference() {
		// Guide features are entries at index 0, position at 1 and map at 2.
		return (EReference)guideClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getGuidePositionAttribute() {
		return (EAttribute)guideClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getGuideMapAttribute() {
		return (EAttribute)guideClass.getEStructuralFeatures().get(2);
	}

	public EClass getBoardClass() {
		return boardClass;
	}

	public EReference getBoardLeftRulerReference() {
		// Board feature indices 0 to 8 follow the nine create calls in createPackageContents.
		// Inserting or reordering a feature there shifts the result of every later getter.
		return (EReference)boardClass.getEStructuralFeatures().get(0);
	}

	public EReference getBoardTopRulerReference() {
		return (EReference)boardClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBoardRulersVisibilityAttribute() {
		return (EAttribute)boardClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBoardSnapToGeometryAttribute() {
		return (EAttribute)boardClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBoardGridEnabledAttribute() {
		return (EAttribute)boardClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getBoardGridSpacingAttribute() {
		return (EAttribute)boardClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getBoardGridOriginAttribute() {
		return (EAttribute)boardClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getBoardRulerUnitAttribute() {
		return (EAttribute)boardClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getBoardGridVisibilityAttribute() {
		return (EAttribute)boardClass.getEStructuralFeatures().get(8);
	}

	public EEnum getRulerUnitEnum() {
		return rulerUnitEnum;
	}

	public BoardFactory getBoardFactory() {
		// Returns the factory given to the constructor, cast back to BoardFactory.
		return (BoardFactory)getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so that a second call leaves the existing classifiers
	 * untouched.
	 */
	private boolean created = false;

	public void createPackageContents() {
		if (created)
			return;
		created = true;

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
	 * Guards initializePackageContents; like created, it is never reset.
	 */
	private boolean initialized = false;

	public void initializePackageContents() {
		if (initialized)
			return;
		initialized = true;

		// Initialize package
		setName("board");
		setNsPrefix("board");
		setNsURI("board.xml");

		// Get referenced packages
		EditmodelPackage theEditmodelPackage = (EditmodelPackage)EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi");

		// Add supertypes to classes
		rulerClass.getESuperTypes().add(theEditmodelPackage.getActiveObject());
		guideClass.getESuperTypes().add(theEditmodelPackage.getActiveObject());
		boardClass.getESuperTypes().add(theEditmodelPackage.getActiveObject());

		// Initialize classes and features; add operations and parameters
		EClass theRulerClass = rulerClass;
		// Each runtime class is loaded by name only while its static cache is null, and a missing
		// class surfaces as NoClassDefFoundError. After the first load, the repeated blocks below
		// find the cache filled and skip the lookup.
		Class theRuler = rulerClassRef;
		if (theRuler == null) {
			try {
				theRuler = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Ruler");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			rulerClassRef = theRuler;
		}
		// The flags after the name mark the class as not abstract, not an interface, and
		// generated.
		initEClass(theRulerClass, theRuler, "Ruler", false, false, true);

		EReference theRulerGuidesReference = getRulerGuidesReference();
		EClass theGuideClass = getGuideClass();
		Class theRuler1 = rulerClassRef;
		if (theRuler1 == null) {
			try {
				theRuler1 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Ruler");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			rulerClassRef = theRuler1;
		}
		// guides has upper bound -1, meaning unbounded (0..*). It is a containment reference
		// without proxy resolution, unique and ordered, so a ruler owns its guides.
		initEReference(theRulerGuidesReference, theGuideClass, null, "guides", null, 0, -1, theRuler1, false, false, true, true, false, false, true, false, true);

		// A null return type makes the operation void, and each parameter allows 0..1 values.
		EOperation addGuideEOperation = addEOperation(rulerClass, null, "addGuide");
		addEParameter(addGuideEOperation, getGuideClass(), "guide", 0, 1);

		EOperation removeGuideEOperation = addEOperation(rulerClass, null, "removeGuide");
		addEParameter(removeGuideEOperation, getGuideClass(), "guide", 0, 1);

		// Returns an EBoolean with multiplicity 0..1; Guide declares an operation of the same name
		// further down.
		addEOperation(rulerClass, this.ecorePackage.getEBoolean(), "isHorizontal", 0, 1);

		EClass theGuideEntryClass = guideEntryClass;
		Class theGuideEntry = guideEntryClassRef;
		if (theGuideEntry == null) {
			try {
				theGuideEntry = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.GuideEntry");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			guideEntryClassRef = theGuideEntry;
		}
		initEClass(theGuideEntryClass, theGuideEntry, "GuideEntry", false, false, true);

		EReference theGuideEntryElementReference = getGuideEntryElementReference();
		EClass theShape = theEditmodelPackage.getGraphicalEditModel();
		Class theGuideEntry1 = guideEntryClassRef;
		if (theGuideEntry1 == null) {
			try {
				theGuideEntry1 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.GuideEntry");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			guideEntryClassRef = theGuideEntry1;
		}
		// element is required (1..1), is not containment and resolves proxies, so an entry refers
		// to a graphical edit model that is owned elsewhere.
		initEReference(theGuideEntryElementReference, theShape, null, "element", null, 1, 1, theGuideEntry1, false,
		        false, true, false, true, false, true, false, true);

		EAttribute theGuideEntryAlignmentAttribute = getGuideEntryAlignmentAttribute();
		EDataType theInt1 = this.ecorePackage.getEInt();
		Class theGuideEntry2 = guideEntryClassRef;
		if (theGuideEntry2 == null) {
			try {
				theGuideEntry2 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.GuideEntry");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			guideEntryClassRef = theGuideEntry2;
		}
		// alignment is an optional int with no default literal.
		initEAttribute(theGuideEntryAlignmentAttribute, theInt1, "alignment", null, 0, 1, theGuideEntry2, false, false, true, false, false, true, false, true);

		Class theGuideClass1 = guideClassRef;
		if (theGuideClass1 == null) {
			try {
				theGuideClass1 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Guide");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			guideClassRef = theGuideClass1;
		}
		// The Guide EClass was already used as the type of Ruler's guides reference. That works
		// because createPackageContents made the EClass earlier; this call only sets its name and
		// instance class.
		initEClass(theGuideClass, theGuideClass1, "Guide", false, false, true);

		EReference theGuideEntriesReference = getGuideEntriesReference();
		Class theGuide = guideClassRef;
		if (theGuide == null) {
			try {
				theGuide = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Guide");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			guideClassRef = theGuide;
		}
		// entries is 0..* containment, so a guide owns its GuideEntry objects.
		initEReference(theGuideEntriesReference, theGuideEntryClass, null, "entries", null, 0, -1, theGuide, false,
		        false, true, true, false, false, true, false, true);

		EAttribute theGuidePositionAttribute = getGuidePositionAttribute();
		EDataType theInt = this.ecorePackage.getEInt();
		Class theGuide1 = guideClassRef;
		if (theGuide1 == null) {
			try {
				theGuide1 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Guide");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			guideClassRef = theGuide1;
		}
		// position is an optional int with no default literal.
		initEAttribute(theGuidePositionAttribute, theInt, "position", null, 0, 1, theGuide1, false, false, true, false, false, true, false, true);

		EAttribute theGuideMapAttribute = getGuideMapAttribute();
		EDataType theOrderedMap = theEditmodelPackage.getMap();
		Class theGuide2 = guideClassRef;
		if (theGuide2 == null) {
			try {
				theGuide2 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Guide");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			guideClassRef = theGuide2;
		}
		// map is marked transient and not changeable. In EMF that keeps it out of serialization
		// and gives it no generated setter.
		initEAttribute(theGuideMapAttribute, theOrderedMap, "map", null, 0, 1, theGuide2, true, false, false, false, false, true, false, true);

		EOperation getAlignmentEOperation = addEOperation(guideClass, this.ecorePackage.getEInt(), "getAlignment", 0,
		        1);
		// The element parameters of getAlignment, detachElement and attachElement are typed by the
		// editmodel package's GraphicalEditModel, the same type that GuideEntry.element uses.
		addEParameter(getAlignmentEOperation, theEditmodelPackage.getGraphicalEditModel(), "element", 0, 1);

		EOperation detachElementEOperation = addEOperation(guideClass, null, "detachElement");
		addEParameter(detachElementEOperation, theEditmodelPackage.getGraphicalEditModel(), "element", 0, 1);

		EOperation attachElementEOperation = addEOperation(guideClass, null, "attachElement");
		addEParameter(attachElementEOperation, theEditmodelPackage.getGraphicalEditModel(), "element", 0, 1);
		addEParameter(attachElementEOperation, this.ecorePackage.getEInt(), "alignment", 0, 1);

		addEOperation(guideClass, this.ecorePackage.getEBoolean(), "isHorizontal", 0, 1);

		EClass theBoardClass = boardClass;
		Class theBoard = boardClassRef;
		if (theBoard == null) {
			try {
				theBoard = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Board");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			boardClassRef = theBoard;
		}
		initEClass(theBoardClass, theBoard, "Board", false, false, true);

		EReference theBoardLeftRulerReference = getBoardLeftRulerReference();
		EClass theRuler2 = getRulerClass();
		Class theBoard1 = boardClassRef;
		if (theBoard1 == null) {
			try {
				theBoard1 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Board");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			boardClassRef = theBoard1;
		}
		// leftRuler and topRuler are both required (1..1) containment references to Ruler, so each
		// board owns two separate rulers.
		initEReference(theBoardLeftRulerReference, theRuler2, null, "leftRuler", null, 1, 1, theBoard1, false, false, true, true, false, false, true, false, true);

		EReference theBoardTopRulerReference = getBoardTopRulerReference();
		EClass theRuler3 = getRulerClass();
		Class theBoard2 = boardClassRef;
		if (theBoard2 == null) {
			try {
				theBoard2 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Board");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			boardClassRef = theBoard2;
		}
		initEReference(theBoardTopRulerReference, theRuler3, null, "topRuler", null, 1, 1, theBoard2, false, false, true, true, false, false, true, false, true);

		EAttribute theBoardRulersVisibilityAttribute = getBoardRulersVisibilityAttribute();
		EDataType theBoolean5 = this.ecorePackage.getEBoolean();
		Class theBoard3 = boardClassRef;
		if (theBoard3 == null) {
			try {
				theBoard3 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Board");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			boardClassRef = theBoard3;
		}
		// rulersVisibility and gridVisibility default to "true", and snapToGeometry and
		// gridEnabled default to "false". gridSpacing, gridOrigin and rulerUnit have no default
		// literal.
		initEAttribute(theBoardRulersVisibilityAttribute, theBoolean5, "rulersVisibility", "true", 0, 1, theBoard3, false, false, true, false, false, true, false, true);

		EAttribute theBoardSnapToGeometryAttribute = getBoardSnapToGeometryAttribute();
		EDataType theBoolean4 = this.ecorePackage.getEBoolean();
		Class theBoard4 = boardClassRef;
		if (theBoard4 == null) {
			try {
				theBoard4 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Board");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			boardClassRef = theBoard4;
		}
		initEAttribute(theBoardSnapToGeometryAttribute, theBoolean4, "snapToGeometry", "false", 0, 1, theBoard4, false, false, true, false, false, true, false, true);

		EAttribute theBoardGridEnabledAttribute = getBoardGridEnabledAttribute();
		EDataType theBoolean3 = this.ecorePackage.getEBoolean();
		Class theBoard5 = boardClassRef;
		if (theBoard5 == null) {
			try {
				theBoard5 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Board");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			boardClassRef = theBoard5;
		}
		initEAttribute(theBoardGridEnabledAttribute, theBoolean3, "gridEnabled", "false", 0, 1, theBoard5, false, false, true, false, false, true, false, true);

		EAttribute theBoardGridSpacingAttribute = getBoardGridSpacingAttribute();
		EDataType theDimension = theEditmodelPackage.getDimension();
		Class theBoard6 = boardClassRef;
		if (theBoard6 == null) {
			try {
				theBoard6 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Board");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			boardClassRef = theBoard6;
		}
		// gridSpacing and gridOrigin use the editmodel package's Dimension and Point data types,
		// which is why that package's contents had to be created first.
		initEAttribute(theBoardGridSpacingAttribute, theDimension, "gridSpacing", null, 0, 1, theBoard6, false, false, true, false, false, true, false, true);

		EAttribute theBoardGridOriginAttribute = getBoardGridOriginAttribute();
		EDataType thePoint = theEditmodelPackage.getPoint();
		Class theBoard7 = boardClassRef;
		if (theBoard7 == null) {
			try {
				theBoard7 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Board");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			boardClassRef = theBoard7;
		}
		initEAttribute(theBoardGridOriginAttribute, thePoint, "gridOrigin", null, 0, 1, theBoard7, false, false, true, false, false, true, false, true);

		EAttribute theBoardRulerUnitAttribute = getBoardRulerUnitAttribute();
		EEnum theRulerUnit = getRulerUnitEnum();
		Class theBoard8 = boardClassRef;
		if (theBoard8 == null) {
			try {
				theBoard8 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Board");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			boardClassRef = theBoard8;
		}
		// rulerUnit is typed by this package's own enum, which exists from createPackageContents
		// before any initialization runs.
		initEAttribute(theBoardRulerUnitAttribute, theRulerUnit, "rulerUnit", null, 0, 1, theBoard8, false, false, true, false, false, true, false, true);

		EAttribute theBoardGridVisibilityAttribute = getBoardGridVisibilityAttribute();
		EDataType theBoolean2 = this.ecorePackage.getEBoolean();
		Class theBoard9 = boardClassRef;
		if (theBoard9 == null) {
			try {
				theBoard9 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.Board");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			boardClassRef = theBoard9;
		}
		initEAttribute(theBoardGridVisibilityAttribute, theBoolean2, "gridVisibility", "true", 0, 1, theBoard9, false, false, true, false, false, true, false, true);

		// Initialize enums and add enum literals
		EEnum theRulerUnitEnum = rulerUnitEnum;
		Class theRulerUnit1 = rulerUnitClassRef;
		if (theRulerUnit1 == null) {
			try {
				theRulerUnit1 = Class.forName("com.obvelin.uml.ui.editors.editmodel.board.RulerUnit");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			rulerUnitClassRef = theRulerUnit1;
		}
		// Literals are appended in this order, so the enum lists INCHES, CENTIMETERS and PIXELS in
		// that order.
		initEEnum(theRulerUnitEnum, theRulerUnit1, "RulerUnit");
		addEEnumLiteral(rulerUnitEnum, RulerUnit.INCHES_LITERAL);
		addEEnumLiteral(rulerUnitEnum, RulerUnit.CENTIMETERS_LITERAL);
		addEEnumLiteral(rulerUnitEnum, RulerUnit.PIXELS_LITERAL);
	}

	// Cached runtime classes, resolved lazily by name
	public static Class rulerClassRef;
	/**
	 * Shared by all instances. A value already stored in one of these fields is used as it is
	 * instead of the name lookup.
	 */
	public static Class guideEntryClassRef;
	public static Class guideClassRef;
	public static Class boardClassRef;
	public static Class rulerUnitClassRef;

} // BoardPackageImpl
