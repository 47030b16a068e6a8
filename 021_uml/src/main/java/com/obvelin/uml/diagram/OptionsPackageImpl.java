package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;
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
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 */
public class OptionsPackageImpl extends EPackageImpl implements OptionsPackage {
	/**
	 * These meta objects stay null until createPackageContents runs. Before that, the class and
	 * enum getters return null and the feature getters throw.
	 */
	private EClass diagramOptionsClass = null;

	private EClass classDiagramOptionsClass = null;

	private EClass activityDiagramOptionsClass = null;

	private EClass robustnessDiagramOptionsClass = null;

	private EClass stateDiagramOptionsClass = null;

	private EClass collaborationDiagramOptionsClass = null;

	private EClass useCaseDiagramOptionsClass = null;

	private EClass componentDiagramOptionsClass = null;

	private EClass databaseDiagramOptionsClass = null;

	private EClass sequenceDiagramOptionsClass = null;

	private EClass deploymentDiagramOptionsClass = null;

	private EClass objectDiagramOptionsClass = null;

	private EClass profileDiagramOptionsClass = null;

	private EClass groupClass = null;

	private EClass cycleExplorerDataClass = null;

	private EClass groupSetClass = null;

	private EEnum diagramSaveOptionEnum = null;

	private EEnum cycleTypeEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package URI
	 * "options.xmi".
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private OptionsPackageImpl() {
		// The URI given here is the same "options.xmi" key that init looks up in the registry and
		// that initializePackageContents sets as the namespace URI. All three must stay identical
		// or lookups find no package or a different one.
		super("options.xmi", OptionsFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * <!-- begin-user-doc --> Initial flag<!-- end-user-doc -->
	 */
	private static boolean packageInitialized = false;

	/**
	 * <!-- begin-user-doc --> Usual initialization of metamodels<!--
	 * end-user-doc -->
	 * <p>
	 * Creates the contents of this package and of its dependent packages
	 * first, then initializes all of them, and finally freezes this package.
	 * If the package was already initialized, the registered package is
	 * returned.
	 * </p>
	 * <!-- end-user-doc -->
	 */
	public static OptionsPackage init() {
		// A second call returns whatever the registry holds under "options.xmi" instead of
		// building the metamodel again. That includes a re-entrant call made while the dependent
		// packages below are being set up.
		if (packageInitialized)
			return (OptionsPackage) EPackage.Registry.INSTANCE
					.getEPackage("options.xmi"); //$NON-NLS-1$

		// The registered entry is reused only when it already is an OptionsPackageImpl. Any other
		// registry value, or none, leads to a fresh instance.
		OptionsPackageImpl optionsPackage = (OptionsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("options.xmi") instanceof OptionsPackageImpl ? EPackage.Registry.INSTANCE //$NON-NLS-1$
				.getEPackage("options.xmi") //$NON-NLS-1$
				: new OptionsPackageImpl());

		// Initialize staticly referenced and installed package for resolution
		packageInitialized = true;

		// Initialize imported packages
		EditmodelPackageBase packageBase = (EditmodelPackageBase) (EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi") instanceof EditmodelPackageBase ? EPackage.Registry.INSTANCE //$NON-NLS-1$
				.getEPackage("editmodel.xmi") //$NON-NLS-1$
				: EditmodelPackage.eINSTANCE);
		// Each dependency follows the same pattern. The registered instance is used if it has the
		// concrete implementation type, otherwise the interface's eINSTANCE. Either is cast to the
		// implementation type so its two-phase create and initialize methods can be called.
		RobustnessPackageImpl robustnessPackage = (RobustnessPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl ? EPackage.Registry.INSTANCE //$NON-NLS-1$
				.getEPackage("robustness.xmi") //$NON-NLS-1$
				: RobustnessPackage.instance);
		ProfilePackageImpl profilePackage = (ProfilePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("profile.xmi") instanceof ProfilePackageImpl ? EPackage.Registry.INSTANCE //$NON-NLS-1$
				.getEPackage("profile.xmi") //$NON-NLS-1$
				: ProfilePackage.instance);
		// The board and tools packages are looked up under keys ending in ".xml", not ".xmi".
		// These keys must match exactly the URIs those packages are registered under.
		BoardPackageImpl boardPackage = (BoardPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("board.xml") instanceof BoardPackageImpl ? EPackage.Registry.INSTANCE //$NON-NLS-1$
				.getEPackage("board.xml") //$NON-NLS-1$
				: BoardPackage.eINSTANCE);
		ToolsPackageImpl toolsPackage = (ToolsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("tools.xml") instanceof ToolsPackageImpl ? EPackage.Registry.INSTANCE //$NON-NLS-1$
				.getEPackage("tools.xml") //$NON-NLS-1$
				: ToolsPackage.INSTANCE);

		// Create package meta-data objects
		optionsPackage.createPackageContents();
		// Every package creates its classifiers before any package initializes. Initialization
		// resolves types owned by other packages, such as the show scope enum and the project data
		// type of the editmodel package, and those must already exist.
		packageBase.createPackageContents();
		robustnessPackage.createPackageContents();
		profilePackage.createPackageContents();
		boardPackage.createPackageContents();
		toolsPackage.createPackageContents();

		// Initialize created meta-data
		optionsPackage.initializePackageContents();
		// These calls do nothing on a package that was already set up, because both phases are
		// guarded by per-instance flags and return at once after their first run.
		packageBase.initializePackageContents();
		robustnessPackage.initializePackageContents();
		profilePackage.initializePackageContents();
		boardPackage.initializePackageContents();
		toolsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		optionsPackage.freeze();

		// Only this package is frozen here; the dependent packages are left unfrozen by this
		// method.
		return optionsPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions
	 * <em>Diagram Options</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions
	 */
	public EClass getDiagramOptionsClass() {
		return diagramOptionsClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#isInteractive
	 * <em>Interactive</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Interactive</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#isInteractive()
	 * @see #getDiagramOptionsClass()
	 */
	public EAttribute getInteractiveAttribute() {
		// Feature indexes are positions in the class's own feature list, fixed by the order of the
		// create calls in createPackageContents. DiagramOptions holds interactive, level,
		// saveOption, showScope, properties and autoName at positions 0 to 5.
		return (EAttribute) diagramOptionsClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#getLevel
	 * <em>Level</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Level</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#getLevel()
	 * @see #getDiagramOptionsClass()
	 */
	public EAttribute getLevelAttribute() {
		return (EAttribute) diagramOptionsClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#getSaveOption
	 * <em>Save Option</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Save Option</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#getSaveOption()
	 * @see #getDiagramOptionsClass()
	 */
	public EAttribute getSaveOptionAttribute() {
		return (EAttribute) diagramOptionsClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#getShowScope
	 * <em>Show Scope</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Show Scope</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#getShowScope()
	 * @see #getDiagramOptionsClass()
	 */
	public EAttribute getShowScopeAttribute() {
		return (EAttribute) diagramOptionsClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#getProperties
	 * <em>Properties</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Properties</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#getProperties()
	 * @see #getDiagramOptionsClass()
	 */
	public EAttribute getPropertiesAttribute() {
		return (EAttribute) diagramOptionsClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#isAutoName
	 * <em>Auto Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Auto Name</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions#isAutoName()
	 * @see #getDiagramOptionsClass()
	 */
	public EAttribute getAutoNameAttribute() {
		return (EAttribute) diagramOptionsClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions
	 * <em>Class Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Class Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions
	 */
	public EClass getClassDiagramOptionsClass() {
		return classDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions#getWireOptions
	 * <em>Wire Options</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Wire Options</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions#getWireOptions()
	 * @see #getClassDiagramOptionsClass()
	 */
	public EAttribute getWireOptionsAttribute() {
		// The list holds only features declared on ClassDiagramOptions itself. So wireOptions sits
		// at position 0 even though its feature id is 6, after the six inherited ones.
		return (EAttribute) classDiagramOptionsClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions#getDisplayOptions
	 * <em>Display Options</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Display Options</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions#getDisplayOptions()
	 * @see #getClassDiagramOptionsClass()
	 */
	public EAttribute getDisplayOptionsAttribute() {
		return (EAttribute) classDiagramOptionsClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions#getCycleGroups
	 * <em>Cycle Groups</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '
	 *         <em>Cycle Groups</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions#getCycleGroups()
	 * @see #getClassDiagramOptionsClass()
	 */
	public EReference getCycleGroupsReference() {
		// Position 2 is cycleGroups, the third feature created on ClassDiagramOptions, with
		// feature id 8.
		return (EReference) classDiagramOptionsClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions
	 * <em>Activity Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Activity Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions
	 */
	public EClass getActivityDiagramOptionsClass() {
		return activityDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions
	 * <em>Robustness Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Robustness Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions
	 */
	public EClass getRobustnessDiagramOptionsClass() {
		return robustnessDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions
	 * <em>State Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>State Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions
	 */
	public EClass getStateDiagramOptionsClass() {
		return stateDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions
	 * <em>Collaboration Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Collaboration Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions
	 */
	public EClass getCollaborationDiagramOptionsClass() {
		return collaborationDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions
	 * <em>Use Case Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Use Case Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions
	 */
	public EClass getUseCaseDiagramOptionsClass() {
		return useCaseDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions
	 * <em>Component Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Component Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions
	 */
	public EClass getComponentDiagramOptionsClass() {
		return componentDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions
	 * <em>Database Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Database Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions
	 */
	public EClass getDatabaseDiagramOptionsClass() {
		return databaseDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions
	 * <em>Sequence Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Sequence Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions
	 */
	public EClass getSequenceDiagramOptionsClass() {
		return sequenceDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions
	 * <em>Deployment Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Deployment Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions
	 */
	public EClass getDeploymentDiagramOptionsClass() {
		return deploymentDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions
	 * <em>Object Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Object Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions
	 */
	public EClass getObjectDiagramOptionsClass() {
		return objectDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions
	 * <em>Profile Diagram Options</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Profile Diagram Options</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions
	 */
	public EClass getProfileDiagramOptionsClass() {
		return profileDiagramOptionsClass;
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.Group
	 * <em>Group</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Group</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.Group
	 */
	public EClass getGroupClass() {
		return groupClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.obvelin.uml.ui.editors.editmodel.options.Group#getIds
	 * <em>Ids</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute list '
	 *         <em>Ids</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.Group#getIds()
	 * @see #getGroupClass()
	 */
	public EAttribute getIdsAttribute() {
		// Group's own features are created as ids, name, subGroups and size, giving positions 0 to
		// 3.
		return (EAttribute) groupClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.Group#getName
	 * <em>Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Name</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.Group#getName()
	 * @see #getGroupClass()
	 */
	public EAttribute getNameAttribute() {
		return (EAttribute) groupClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.obvelin.uml.ui.editors.editmodel.options.Group#getSubGroups
	 * <em>Sub Groups</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '
	 *         <em>Sub Groups</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.Group#getSubGroups()
	 * @see #getGroupClass()
	 */
	public EReference getSubGroupsReference() {
		return (EReference) groupClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.Group#getSize
	 * <em>Size</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Size</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.Group#getSize()
	 * @see #getGroupClass()
	 */
	public EAttribute getSizeAttribute() {
		return (EAttribute) groupClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData
	 * <em>Cycle Explorer Data</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Cycle Explorer Data</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData
	 */
	public EClass getCycleExplorerDataClass() {
		return cycleExplorerDataClass;
	}

	/**
	 * Returns the meta object for the reference list '{@link com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData#getCycleSets
	 * <em>Cycle Sets</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '
	 *         <em>Cycle Sets</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData#getCycleSets()
	 * @see #getCycleExplorerDataClass()
	 */
	public EReference getCycleSetsReference() {
		// CycleExplorerData's features are created as project, options, cycleSets, hiddenCycles
		// and level. The getters therefore do not follow their own order: project is 0, options 1,
		// cycleSets 2, hiddenCycles 3 and level 4.
		return (EReference) cycleExplorerDataClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData#getHiddenCycles
	 * <em>Hidden Cycles</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '
	 *         <em>Hidden Cycles</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData#getHiddenCycles()
	 * @see #getCycleExplorerDataClass()
	 */
	public EReference getHiddenCyclesReference() {
		return (EReference) cycleExplorerDataClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData#getLevel
	 * <em>Level</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Level</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData#getLevel()
	 * @see #getCycleExplorerDataClass()
	 */
	public EAttribute getCycleLevelAttribute() {
		// This is CycleExplorerData's own "level" attribute, typed by CycleType. It is separate
		// from the int "level" that the diagram options classes inherit.
		return (EAttribute) cycleExplorerDataClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData#getProject
	 * <em>Project</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em>Project</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData#getProject()
	 * @see #getCycleExplorerDataClass()
	 */
	public EAttribute getProjectAttribute() {
		return (EAttribute) cycleExplorerDataClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData#getOptions
	 * <em>Options</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '
	 *         <em>Options</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData#getOptions()
	 * @see #getCycleExplorerDataClass()
	 */
	public EReference getOptionsReference() {
		return (EReference) cycleExplorerDataClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.obvelin.uml.ui.editors.editmodel.options.GroupSet
	 * <em>Group Set</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Group Set</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.GroupSet
	 */
	public EClass getGroupSetClass() {
		return groupSetClass;
	}

	/**
	 * Returns the meta object for the reference list '{@link com.obvelin.uml.ui.editors.editmodel.options.GroupSet#getGroups
	 * <em>Groups</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '
	 *         <em>Groups</em>'.
	 * @see com.obvelin.uml.ui.editors.editmodel.options.GroupSet#getGroups()
	 * @see #getGroupSetClass()
	 */
	public EReference getGroupsReference() {
		return (EReference) groupSetClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for enum '{@link com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption
	 * <em>Diagram Save Option</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for enum '
	 *         <em>Diagram Save Option</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption
	 */
	public EEnum getDiagramSaveOptionEnum() {
		return diagramSaveOptionEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.obvelin.uml.ui.editors.editmodel.options.CycleType
	 * <em>Cycle Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for enum '
	 *         <em>Cycle Type</em>'
	 * @see com.obvelin.uml.ui.editors.editmodel.options.CycleType
	 */
	public EEnum getCycleTypeEnum() {
		return cycleTypeEnum;
	}

	/**
	 * Returns the factory that creates the instances of the model. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 */
	public OptionsFactory getOptionsFactory() {
		// The factory passed to the constructor is OptionsFactory.eINSTANCE, which is why this
		// cast holds.
		return (OptionsFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc --> Flag to whether or not contents of model have
	 * been created.<!-- end-user-doc -->
	 */
	private boolean contentsCreated = false;

	/**
	 * Create contents of <b>Package</b>. This method is guarded to have no
	 * affect on any invocation but its first. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public void createPackageContents() {
		// Later calls return at once, so init and a dependent package may both call this without
		// creating duplicate classifiers.
		if (contentsCreated)
			return;
		contentsCreated = true;
		// Classes and enums are added to the package in call order, and each id given here is
		// expected to equal that position. The calls must keep ids 0 to 15 for classes and 16 to
		// 17 for enums in sequence.
		diagramOptionsClass = createEClass(0);
		createEAttribute(diagramOptionsClass, 0);
		createEAttribute(diagramOptionsClass, 1);
		createEAttribute(diagramOptionsClass, 2);
		createEAttribute(diagramOptionsClass, 3);
		createEAttribute(diagramOptionsClass, 4);
		// Each create call appends to the owning class's feature list, so the order of these calls
		// defines the positions the getters read.
		createEAttribute(diagramOptionsClass, 5);

		// feature ids continue after the six inherited from DiagramOptions
		classDiagramOptionsClass = createEClass(1);
		createEAttribute(classDiagramOptionsClass, 6);
		createEAttribute(classDiagramOptionsClass, 7);
		createEReference(classDiagramOptionsClass, 8);

		activityDiagramOptionsClass = createEClass(2);

		robustnessDiagramOptionsClass = createEClass(3);

		stateDiagramOptionsClass = createEClass(4);

		collaborationDiagramOptionsClass = createEClass(5);

		useCaseDiagramOptionsClass = createEClass(6);

		componentDiagramOptionsClass = createEClass(7);

		databaseDiagramOptionsClass = createEClass(8);

		sequenceDiagramOptionsClass = createEClass(9);

		deploymentDiagramOptionsClass = createEClass(10);

		objectDiagramOptionsClass = createEClass(11);

		profileDiagramOptionsClass = createEClass(12);

		// Group is given no supertype, so its feature ids start again at 0.
		groupClass = createEClass(13);
		createEAttribute(groupClass, 0);
		createEAttribute(groupClass, 1);
		createEReference(groupClass, 2);
		createEAttribute(groupClass, 3);

		// Attributes and references are interleaved here. The getters cast by position, not by
		// kind, so any reordering here must be mirrored in the getters.
		cycleExplorerDataClass = createEClass(14);
		createEAttribute(cycleExplorerDataClass, 0);
		createEReference(cycleExplorerDataClass, 1);
		createEReference(cycleExplorerDataClass, 2);
		createEReference(cycleExplorerDataClass, 3);
		createEAttribute(cycleExplorerDataClass, 4);

		groupSetClass = createEClass(15);
		createEReference(groupSetClass, 0);

		// The two enums take the classifier ids that follow the sixteen classes.
		diagramSaveOptionEnum = createEEnum(16);
		cycleTypeEnum = createEEnum(17);
	}

	/**
	 * <!-- begin-user-doc --> Flag to whether or not the meta data of model has
	 * been initialized.<!-- end-user-doc -->
	 */
	private boolean metaDataInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public void initializePackageContents() {
		// Like createPackageContents, this runs once per instance. It reads the classifier fields,
		// so createPackageContents must have run first.
		if (metaDataInitialized)
			return;
		metaDataInitialized = true;

		// Initialize package
		setName("options"); //$NON-NLS-1$
		setNsPrefix("options"); //$NON-NLS-1$
		// This namespace URI equals the registry key used by init and by the constructor.
		setNsURI("options.xmi"); //$NON-NLS-1$

		// Obtain other dependent packages
		EditmodelPackage editmodelPackage = (EditmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi"); //$NON-NLS-1$
		 
		// Add DiagramOptions as supertype of the diagram-specific options
		this.classDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());
		this.activityDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());
		this.robustnessDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());
		this.stateDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());
		this.collaborationDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());
		this.useCaseDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());
		this.componentDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());
		this.databaseDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());
		this.sequenceDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());
		this.deploymentDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());
		this.objectDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());
		this.profileDiagramOptionsClass.getESuperTypes().add(
				this.getDiagramOptionsClass());

		// Initialize classes and features; add operations and parameters
		initEClass(
				diagramOptionsClass,
				DiagramOptions.class, "DiagramOptions", true, false, true); //$NON-NLS-1$ 

		// The flags after the container class are, in order, transient, volatile, changeable,
		// unsettable, ID, unique, derived and ordered. Here only changeable, unique and ordered
		// are set. The literal "true" is parsed as an EBoolean, so interactive starts out true.
		initEAttribute(
				getInteractiveAttribute(),
				ecorePackage.getEBoolean(),
				"interactive",
				"true", 0, 1, DiagramOptions.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		// level has no default literal, so it starts at the EInt default of 0.
		initEAttribute(
				getLevelAttribute(),
				ecorePackage.getEInt(),
				"level",
				null, 0, 1, DiagramOptions.class, false, false, true, false, //$NON-NLS-1$
				false, true, false, true);

		initEAttribute(
				getSaveOptionAttribute(),
				this.getDiagramSaveOptionEnum(),
				"saveOption", "false", 0, 1, DiagramOptions.class, false, false, true, false, //$NON-NLS-1$
				false, true, false, true);

		initEAttribute(
				getShowScopeAttribute(),
				editmodelPackage.getShowScopeEnum(),
				"showScope",
				null, 0, 1, DiagramOptions.class, false, false, true, false, //$NON-NLS-1$
				false, true, false, true);

		initEAttribute(
				getPropertiesAttribute(),
				ecorePackage.getEString(),
				"properties", null, 0, 1, DiagramOptions.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		// autoName, like interactive, starts out true.
		initEAttribute(
				getAutoNameAttribute(),
				ecorePackage.getEBoolean(),
				"autoName", "true", 0, 1, //$NON-NLS-1$
				DiagramOptions.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		// Each getter-style operation declares a single result with bounds 0..1 and takes one
		// string parameter "name".
		EOperation op = addEOperation(diagramOptionsClass,
				ecorePackage.getEInt(), "getIntProperty", 0, 1);

		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);

		op = addEOperation(diagramOptionsClass,
				ecorePackage.getEBoolean(), "getBooleanProperty", 0, 1);

		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);

		op = addEOperation(diagramOptionsClass,
				ecorePackage.getEString(), "getStringProperty", 0, 1);

		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);

		// A null return type declares an operation with no result. The same applies to the set
		// operations and copyFrom below.
		op = addEOperation(this.diagramOptionsClass,
				null, "removeProperty");

		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);

		op = addEOperation(this.diagramOptionsClass,
				ecorePackage.getEBoolean(), "hasProperty", 0, 1);

		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);
		//add the set operations for different types of properties
		op = addEOperation(this.diagramOptionsClass,
				null, "setIntProperty");
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);
		addEParameter(op, ecorePackage.getEInt(), "value", 0, 1);
		op = addEOperation(this.diagramOptionsClass,
				null, "setBooleanProperty");
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);
		addEParameter(op, ecorePackage.getEBoolean(), "value", 0, 1);
		op = addEOperation(this.diagramOptionsClass,
				null, "setStringProperty");
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);
		addEParameter(op, ecorePackage.getEString(), "value", 0, 1);
		
		// add a method copyFrom
		op = addEOperation(this.diagramOptionsClass,
				null, "copyFrom");
		// The parameter is typed by DiagramOptions, so any of the diagram-specific options classes
		// is accepted as the source.
		addEParameter(op, this.getDiagramOptionsClass(), "another", 0, 1);
		
		initEClass(
				classDiagramOptionsClass,
				ClassDiagramOptions.class, "ClassDiagramOptions", false, false, true); //$NON-NLS-1$

		// wireOptions and displayOptions are both transient and volatile. The model keeps no
		// stored value for them, and they are left out when the model is saved.
		initEAttribute(
				getWireOptionsAttribute(),
				ecorePackage.getEInt(),
				"wireOptions",
				null, 0, 1, ClassDiagramOptions.class, true, true, true, false, //$NON-NLS-1$
				false, true, false, true);

		initEAttribute(
				getDisplayOptionsAttribute(),
				ecorePackage.getEInt(),
				"displayOptions",
				null, 0, 1, //$NON-NLS-1$
				ClassDiagramOptions.class, true, true, true, false,
				false, true, false, true);

		// The reference flags after the container class are, in order, transient, volatile,
		// changeable, containment, resolve proxies, unsettable, unique, derived and ordered.
		// cycleGroups is therefore an unbounded (-1) containment list of Group. A group added here
		// is owned by this options object and leaves its previous container.
		initEReference(
				getCycleGroupsReference(),
				this.getGroupClass(),
				null,
				"cycleGroups", null, 0, //$NON-NLS-1$
				-1, ClassDiagramOptions.class, false,
				false, true, true, false, false, true, false, true);

		initEClass(
				activityDiagramOptionsClass,
				ActivityDiagramOptions.class, "ActivityDiagramOptions", false, false, true); //$NON-NLS-1$

		initEClass(
				robustnessDiagramOptionsClass,
				RobustnessDiagramOptions.class, "RobustnessDiagramOptions", false, false, true); //$NON-NLS-1$

		initEClass(
				stateDiagramOptionsClass,
				StateDiagramOptions.class, "StateDiagramOptions", false, false, true); //$NON-NLS-1$

		initEClass(
				collaborationDiagramOptionsClass,
				CollaborationDiagramOptions.class, "CollaborationDiagramOptions", false, //$NON-NLS-1$
				false, true);

		initEClass(
				useCaseDiagramOptionsClass,
				UseCaseDiagramOptions.class, "UseCaseDiagramOptions", false, false, true); //$NON-NLS-1$

		initEClass(
				componentDiagramOptionsClass,
				ComponentDiagramOptions.class, "ComponentDiagramOptions", false, false, true); //$NON-NLS-1$

		initEClass(
				databaseDiagramOptionsClass,
				DatabaseDiagramOptions.class, "DatabaseDiagramOptions", false, false, true); //$NON-NLS-1$

		initEClass(
				sequenceDiagramOptionsClass,
				SequenceDiagramOptions.class, "SequenceDiagramOptions", false, false, true); //$NON-NLS-1$

		initEClass(
				deploymentDiagramOptionsClass,
				DeploymentDiagramOptions.class, "DeploymentDiagramOptions", false, false, true); //$NON-NLS-1$

		initEClass(
				objectDiagramOptionsClass,
				ObjectDiagramOptions.class, "ObjectDiagramOptions", false, false, true); //$NON-NLS-1$

		initEClass(
				profileDiagramOptionsClass,
				ProfileDiagramOptions.class, "ProfileDiagramOptions", false, false, true); //$NON-NLS-1$

		initEClass(
				groupClass,
				Group.class, "Group", false, false, true); //$NON-NLS-1$

		// ids is many-valued (upper bound -1), so a Group holds a list of strings rather than a
		// single value.
		initEAttribute(
				getIdsAttribute(),
				ecorePackage.getEString(),
				"ids", null, 0, -1, //$NON-NLS-1$
				Group.class,
				false, false, true, false, false, true, false, true);

		initEAttribute(
				getNameAttribute(),
				ecorePackage.getEString(),
				"name", null, 0, 1, //$NON-NLS-1$
				Group.class,
				false, false, true, false, false, true, false, true);

		// subGroups contains Groups recursively. A Group tree is owned from its root, and that
		// root may sit in ClassDiagramOptions through cycleGroups or in a GroupSet through groups.
		initEReference(
				getSubGroupsReference(),
				this.getGroupClass(),
				null,
				"subGroups", null, 0, //$NON-NLS-1$
				-1, Group.class, false,
				false, true, true, false, false, true, false, true);

		// The literal "-1" is parsed as an EInt, so a Group reports a size of -1 until one is set.
		initEAttribute(
				getSizeAttribute(),
				ecorePackage.getEInt(),
				"size", "-1", 0, 1, Group.class, //$NON-NLS-1$ //$NON-NLS-2$
				false, false, true, false, false, true, false, true);

		initEClass(
				cycleExplorerDataClass,
				CycleExplorerData.class, "CycleExplorerData", false, false, true); //$NON-NLS-1$

		// project is transient. It is not written when the data is saved, and it is empty after a
		// reload until it is set again.
		initEAttribute(
				getProjectAttribute(),
				editmodelPackage.getProjectDataType(),
				"project",
				"null", 0, 1, //$NON-NLS-1$
				CycleExplorerData.class, true, false, true, false,
				false, true, false, true);

		// options has bounds 1..1 and is containment, so each CycleExplorerData owns exactly one
		// ClassDiagramOptions.
		initEReference(
				getOptionsReference(),
				this.getClassDiagramOptionsClass(),
				null,
				"options", null, 1, 1, //$NON-NLS-1$
				CycleExplorerData.class, false, false, true,
				true, false, false, true, false, true);

		// cycleSets contains any number of GroupSets, each of which in turn contains its Groups.
		initEReference(
				getCycleSetsReference(),
				this.getGroupSetClass(),
				null,
				"cycleSets", null, 0, //$NON-NLS-1$
				-1, CycleExplorerData.class, false,
				false, true, true, false, false, true, false, true);

		// Unlike the other Group lists, hiddenCycles is not containment and resolves proxies. It
		// points at groups owned elsewhere, so adding a group here does not move it out of its
		// container.
		initEReference(
				getHiddenCyclesReference(),
				this.getGroupClass(),
				null,
				"hiddenCycles", null, //$NON-NLS-1$
				0, -1, CycleExplorerData.class, false, false, true,
				false, true, false, true, false, true);

		// With no default literal, this enum-typed attribute starts at the first literal added to
		// CycleType.
		initEAttribute(
				getCycleLevelAttribute(),
				this.getCycleTypeEnum(),
				"level",
				null, 0, 1, //$NON-NLS-1$
				CycleExplorerData.class, false, false, true,
				false, false, true, false, true);

		initEClass(
				groupSetClass,
				GroupSet.class, "GroupSet", false, false, true); //$NON-NLS-1$

		initEReference(
				getGroupsReference(),
				this.getGroupClass(),
				null,
				"groups", null, 0, -1, //$NON-NLS-1$
				GroupSet.class,
				false, false, true, true, false, false, true, false, true);

		//create enum
		initEEnum(diagramSaveOptionEnum, DiagramSaveOption.class, "DiagramSaveOption"); //$NON-NLS-1$
		// Literals are added in this order, and their order in the enum follows these calls.
		addEEnumLiteral(diagramSaveOptionEnum, DiagramSaveOption.USER_SAVE);
		addEEnumLiteral(diagramSaveOptionEnum, DiagramSaveOption.CREATED_SAVE);
		addEEnumLiteral(diagramSaveOptionEnum, DiagramSaveOption.NEVER_SAVE);
		addEEnumLiteral(diagramSaveOptionEnum, DiagramSaveOption.AUTO_SAVE);
		addEEnumLiteral(diagramSaveOptionEnum, DiagramSaveOption.IN_MEMORY);

		// CycleType has two literals. The one added first is the initial value of
		// CycleExplorerData's level.
		initEEnum(cycleTypeEnum, CycleType.class, "CycleType"); //$NON-NLS-1$
		addEEnumLiteral(cycleTypeEnum, CycleType.CLASSIFIER);
		addEEnumLiteral(cycleTypeEnum, CycleType.PACKAGE);
	}

} // OptionsPackageImpl
