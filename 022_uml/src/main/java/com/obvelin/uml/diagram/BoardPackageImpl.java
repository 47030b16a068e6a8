/*
 * Builds the EMF metadata for the "board" package: four classes (Ruler, GuideEntry, Guide, Board)
 * and one enum (RulerUnit), linked to classifiers of the editmodel package. The static init()
 * obtains or constructs the package and resolves five sibling packages through EPackage.Registry.
 * It then runs createPackageContents on all six before initializePackageContents on any, and
 * freezes only the board package. Every feature accessor reads a fixed index from a class's
 * feature list, so each depends on the creation order in createPackageContents. Instance flags let
 * each phase run at most once, and the static initialized flag turns later init() calls into a
 * registry lookup.
 */
package com.obvelin.uml.diagram;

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
 * Its accessor names do not follow the fields they read: for example getBoardEClass returns
 * rulerClass and getGuideEntryEClass returns boardClass. Callers get exactly the classifier named
 * in each body.
 */
public class BoardPackageImpl extends EPackageImpl implements BoardPackage {
	/**
	 * These stay null until createPackageContents runs; any feature accessor called before that
	 * throws NullPointerException.
	 */
	private EClass rulerClass = null;
	private EClass guideEntryClass = null;
	private EClass guideClass = null;
	private EClass boardClass = null;
	private EEnum rulerUnitEnum = null;

	private BoardPackageImpl() {
		// Hands the namespace URI "board.xml" and the board factory to EPackageImpl.
		super("board.xml", BoardFactory.BOARD_FACTORY_INSTANCE);
	}

	/**
	 * Static, so it is shared by every call to init() in the JVM.
	 */
	private static boolean initialized = false;

	public static BoardPackage init() {
		// Returns whatever the registry holds under "board.xml", rather than building a second
		// instance.
		if (initialized)
			return (BoardPackage) EPackage.Registry.INSTANCE
					.getEPackage("board.xml");

		// Reuses an existing BoardPackageImpl found under the URI; otherwise constructs a new one.
		BoardPackageImpl boardPackage = (BoardPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("board.xml") instanceof BoardPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("board.xml")
				: new BoardPackageImpl());

		// Set before any sibling package is touched, so a call to init() made during the steps
		// below takes the early return.
		initialized = true;

		// Each sibling follows the same pattern: the registered instance if it has the expected
		// impl type, or else that package's static instance. The cast throws ClassCastException if
		// that instance is of another type.
		EditmodelPackageImpl editmodelPackage = (EditmodelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi") instanceof EditmodelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi")
				: EditmodelPackage.eINSTANCE);

		RobustnessPackageImpl robustnessPackage = (RobustnessPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("robustness.xmi")
				: RobustnessPackage.instance);

		ProfilePackageImpl profilePackage = (ProfilePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("profile.xmi") instanceof ProfilePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("profile.xmi") : ProfilePackage.instance);

		OptionsPackageImpl optionsPackage = (OptionsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("options.xmi") instanceof OptionsPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("options.xmi")
				: OptionsPackage.eINSTANCE);

		ToolsPackageImpl toolsPackage = (ToolsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("tools.xml") instanceof ToolsPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("tools.xml") : ToolsPackage.INSTANCE);

		// All create steps run before any initialize step, because initializePackageContents wires
		// supertypes and reference types to classifiers of other packages, which must already
		// exist.
		boardPackage.createPackageContents();
		editmodelPackage.createPackageContents();
		robustnessPackage.createPackageContents();
		profilePackage.createPackageContents();
		optionsPackage.createPackageContents();
		toolsPackage.createPackageContents();

		boardPackage.initializePackageContents();
		editmodelPackage.initPackageContents();
		robustnessPackage.initializePackageContents();
		profilePackage.initializePackageContents();
		optionsPackage.initializePackageContents();
		toolsPackage.initializePackageContents();

		boardPackage.freeze();

		return boardPackage;
	}

	public EClass getBoardEClass() {
		return rulerClass;
	}

	/**
	 * Index 0 is the reference created first on rulerClass; the index in each accessor must match
	 * the creation order below.
	 */
	public EReference getBoardEReference() {
		return (EReference) rulerClass.getEStructuralFeatures().get(0);
	}

	public EClass getRulerEClass() {
		return guideEntryClass;
	}

	public EReference getRulerEReference() {
		return (EReference) guideEntryClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRulerEAttribute() {
		return (EAttribute) guideEntryClass.getEStructuralFeatures().get(1);
	}

	public EClass getGuideEClass() {
		return guideClass;
	}

	public EReference getGuideEReference() {
		return (EReference) guideClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getGuideEAttribute() {
		return (EAttribute) guideClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getGuideEntryEAttribute() {
		return (EAttribute) guideClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns boardClass, whose nine features are reached through the following accessors by
	 * index.
	 */
	public EClass getGuideEntryEClass() {
		return boardClass;
	}

	public EReference getGuideEntryEReference() {
		return (EReference) boardClass.getEStructuralFeatures().get(0);
	}

	public EReference getBoardEReferenceRuler() {
		return (EReference) boardClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBoardEAttributeGrid() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBoardEAttributeSnap() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBoardEAttributeRuler() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getBoardEAttributeUnit() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getBoardEAttributeOrigin() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getBoardEAttributeSize() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Index 8 is the ninth and last feature created on boardClass, initialized below as
	 * "gridVisibility".
	 */
	public EAttribute getBoardEAttributeGuide() {
		return (EAttribute) boardClass.getEStructuralFeatures().get(8);
	}

	public EEnum getRulerUnitEEnum() {
		return rulerUnitEnum;
	}

	public BoardFactory getBoardFactory() {
		return (BoardFactory) getEFactoryInstance();
	}

	/**
	 * This flag and metaDataInitialized make both phases idempotent for one instance.
	 */
	private boolean metaDataCreated = false;

	public void createPackageContents() {
		if (metaDataCreated)
			return;

		metaDataCreated = true;

		// Classifier ids run from 0 to 4 and feature ids from 0 upward per class; they match the
		// get(n) indices used by the accessors.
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

		rulerUnitEnum = createEEnum(4);
	}

	private boolean metaDataInitialized = false;

	public void initializePackageContents() {
		if (metaDataInitialized)
			return;
		metaDataInitialized = true;

		setName("board");
		setNsPrefix("board");
		setNsURI("board.xml");

		// Looks the editmodel package up in the registry, so it must be registered under
		// "editmodel.xmi" by now; otherwise ePackage is null and the next calls throw.
		EditmodelPackage ePackage = (EditmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi");

		// The EditArrow supertype is added to Ruler, Guide and Board; GuideEntry gets no supertype
		// here.
		rulerClass.getESuperTypes().add(ePackage.getEditArrow());
		guideClass.getESuperTypes().add(ePackage.getEditArrow());
		boardClass.getESuperTypes().add(ePackage.getEditArrow());

		// The flags follow EMF's initEClass order: not abstract, not an interface, generated.
		initEClass(rulerClass, Ruler.class, "Ruler", false, false,
				true);
		// "guides" is a many-valued reference: an upper bound of -1 means unbounded, typed by
		// guideClass through getGuideEClass.
		initEReference(getBoardEReference(), getGuideEClass(), null, "guides",
				null, 0, -1, Ruler.class, false, false, true,
				true, false, false, true,
				false, true);

		EOperation op = addEOperation(rulerClass, null, "addGuide");
		addEParameter(op, getGuideEClass(), "guide", 0, 1);

		op = addEOperation(rulerClass, null, "removeGuide");
		addEParameter(op, getGuideEClass(), "guide", 0, 1);

		addEOperation(rulerClass, ecorePackage.getEBoolean(), "isHorizontal", 0, 1);

		initEClass(guideEntryClass, GuideEntry.class, "GuideEntry", false,
				false, true);
		// "element" has bounds 1..1, so each GuideEntry requires exactly one comment-class
		// element.
		initEReference(getRulerEReference(), ePackage.getCommentClass(), null,
				"element", null, 1, 1, GuideEntry.class, false,
				false, true, false, true,
				false, true, false, true);
		initEAttribute(getRulerEAttribute(), ecorePackage.getEInt(), "alignment",
				null, 0, 1, GuideEntry.class, false, false,
				true, false, false, true, false, true);

		initEClass(guideClass, Guide.class, "Guide", false, false,
				true);
		// "entries" holds any number of GuideEntry objects, since getRulerEClass returns
		// guideEntryClass.
		initEReference(getGuideEReference(), getRulerEClass(), null, "entries",
				null, 0, -1, Guide.class, false, false, true,
				true, false, false, true,
				false, true);
		initEAttribute(getGuideEAttribute(), ecorePackage.getEInt(), "position", null,
				0, 1, Guide.class, false, false, true, false,
				false, true, false, true);
		// Unlike the other attributes, "map" has its transient flag set and its changeable flag
		// cleared.
		initEAttribute(getGuideEntryEAttribute(), ePackage.getEditMapType(), "map",
				null, 0, 1, Guide.class, true, false, false,
				false, false, true, false, true);

		op = addEOperation(guideClass, ecorePackage.getEInt(), "getAlignment", 0, 1);
		addEParameter(op, ePackage.getCommentClass(), "element", 0, 1);

		op = addEOperation(guideClass, null, "detachElement");
		addEParameter(op, ePackage.getCommentClass(), "element", 0, 1);

		op = addEOperation(guideClass, null, "attachElement");
		addEParameter(op, ePackage.getCommentClass(), "element", 0, 1);
		// attachElement takes an element and an int alignment, matching the GuideEntry "alignment"
		// attribute.
		addEParameter(op, ecorePackage.getEInt(), "alignment", 0, 1);

		addEOperation(guideClass, ecorePackage.getEBoolean(), "isHorizontal", 0, 1);

		initEClass(boardClass, Board.class, "Board", false, false,
				true);
		// getBoardEClass returns rulerClass, so "leftRuler" and "topRuler" are both required
		// single references to Ruler.
		initEReference(getGuideEntryEReference(), getBoardEClass(), null,
				"leftRuler", null, 1, 1, Board.class, false, false,
				true, true, false, false,
				true, false, true);
		initEReference(getBoardEReferenceRuler(), getBoardEClass(), null, "topRuler",
				null, 1, 1, Board.class, false, false, true,
				true, false, false, true,
				false, true);
		// The default literal "true" is converted through EBoolean; this attribute lives at
		// boardClass index 2.
		initEAttribute(getBoardEAttributeGrid(), ecorePackage.getEBoolean(),
				"rulersVisibility", "true", 0, 1, Board.class, false,
				false, true, false, false, true, false, true);
		initEAttribute(getBoardEAttributeSnap(), ecorePackage.getEBoolean(),
				"snapToGeometry", "false", 0, 1, Board.class, false,
				false, true, false, false, true, false, true);
		initEAttribute(getBoardEAttributeRuler(), ecorePackage.getEBoolean(),
				"gridEnabled", "false", 0, 1, Board.class, false,
				false, true, false, false, true, false, true);
		initEAttribute(getBoardEAttributeUnit(), ePackage.getEditObjectType(),
				"gridSpacing", null, 0, 1, Board.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getBoardEAttributeOrigin(), ePackage.getEditLongType(),
				"gridOrigin", null, 0, 1, Board.class, false, false,
				true, false, false, true, false, true);
		// This attribute is typed by rulerUnitEnum, which is why the enum must be created in the
		// first phase.
		initEAttribute(getBoardEAttributeSize(), getRulerUnitEEnum(), "rulerUnit", null,
				0, 1, Board.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getBoardEAttributeGuide(), ecorePackage.getEBoolean(),
				"gridVisibility", "true", 0, 1, Board.class, false,
				false, true, false, false, true, false, true);

		// The literals are added in the order INCH, CM, PIXEL.
		initEEnum(rulerUnitEnum, RulerUnit.class, "RulerUnit");
		addEEnumLiteral(rulerUnitEnum, RulerUnit.INCH);
		addEEnumLiteral(rulerUnitEnum, RulerUnit.CM);
		addEEnumLiteral(rulerUnitEnum, RulerUnit.PIXEL);
	}
}
