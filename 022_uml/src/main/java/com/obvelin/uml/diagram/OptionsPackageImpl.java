/*
 * Builds the runtime EMF meta-model for diagram option objects: an abstract DiagramOptions class
 * with six attributes and nine declared operations, twelve subclasses of it, six supporting
 * classes for cycle groups and meta-package configuration, and two enums. Callers go through the
 * static init, which obtains or constructs this package, fetches five related packages, runs
 * createPackageContents on all six before initializePackageContents on any of them, then freezes
 * this one. createPackageContents allocates each classifier and its features with numeric ids, and
 * initializePackageContents later fills in their names, types, bounds and flags. The feature
 * getters read by list position, so they depend on the creation order in createPackageContents.
 */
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
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;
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
 * An implementation of the options model <b>Package</b>.
 */
public class OptionsPackageImpl extends EPackageImpl implements OptionsPackage {
	/**
	 * Creates an instance of the model <b>Package</b> for the package URI.
	 * <p>
	 * Note: the package should be obtained via the static factory method
	 * {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists.
	 */
	private OptionsPackageImpl() {
		// Passes the same "options.xmi" string that init uses as its registry key, along with the
		// factory that getOptionsFactory later casts and returns.
		super("options.xmi", OptionsFactory.eINSTANCE);
	}

	/**
	 * Indicates whether or not this package has been initialized.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model,
	 * and for the packages upon which it depends.
	 * <p>
	 * The packages are initialized in two steps: meta-model objects for all
	 * of the packages are created before any are initialized, since one
	 * package's meta-model objects may refer to those of another.
	 */
	public static OptionsPackage init() {
		// Once the static flag is set, init builds nothing more and returns whatever the global
		// registry holds under "options.xmi", rather than a second instance.
		if (isInited) return (OptionsPackage) EPackage.Registry.INSTANCE
			.getEPackage("options.xmi");

		// Obtain or create and register package
		OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("options.xmi") instanceof OptionsPackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("options.xmi")
			: new OptionsPackageImpl());

		// The flag is raised before the dependent packages are fetched, so if fetching one of them
		// leads back into init, that nested call takes the early return at the top instead of
		// starting a second setup.
		isInited = true;

		// Obtain or create and register interdependencies
		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("editmodel.xmi") instanceof EditmodelPackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("editmodel.xmi")
			: EditmodelPackage.eINSTANCE);
		// Each dependency follows the same rule: reuse the object registered under its key when it
		// is the matching Impl class, otherwise fall back to the interface's static instance
		// field; the board and tools keys end in .xml rather than .xmi.
		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("robustness.xmi")
			: RobustnessPackage.instance);
		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("profile.xmi") instanceof ProfilePackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("profile.xmi")
			: ProfilePackage.instance);
		BoardPackageImpl theBoardPackage = (BoardPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("board.xml") instanceof BoardPackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("board.xml")
			: BoardPackage.eINSTANCE);
		ToolsPackageImpl theToolsPackage = (ToolsPackageImpl) (EPackage.Registry.INSTANCE
			.getEPackage("tools.xml") instanceof ToolsPackageImpl ? EPackage.Registry.INSTANCE
			.getEPackage("tools.xml")
			: ToolsPackage.INSTANCE);

		// Create package meta-data objects
		theOptionsPackage.createPackageContents();
		// Every package gets its classifiers created before any is initialized, because
		// initializePackageContents here reads the editmodel package's ShowScope and Project
		// types, which must already exist when they are looked up.
		theEditmodelPackage.createPackageContents();
		theRobustnessPackage.createPackageContents();
		theProfilePackage.createPackageContents();
		theBoardPackage.createPackageContents();
		theToolsPackage.createPackageContents();

		// Initialize created meta-data
		theOptionsPackage.initializePackageContents();
		// Only the split into two passes matters for this package: every createPackageContents
		// call must stay ahead of every initializePackageContents call.
		theEditmodelPackage.initializePackageContents();
		theRobustnessPackage.initializePackageContents();
		theProfilePackage.initializePackageContents();
		theBoardPackage.initializePackageContents();
		theToolsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theOptionsPackage.freeze();

		// Only this package is frozen; the five dependency packages are left unfrozen by this
		// method.
		return theOptionsPackage;
	}

	/**
	 * Stays null until createPackageContents runs; every feature getter below dereferences its
	 * class field, so calling one earlier throws a NullPointerException.
	 */
	private EClass diagramOptionsEClass = null;

	public EClass getDiagramOptionsEClass() {
		return diagramOptionsEClass;
	}

	public EAttribute getDiagramOptionsInteractive() {
		// Feature getters read by position in the class's own feature list, which follows the
		// order of the create calls in createPackageContents; index 0 here is the first
		// createEAttribute on diagramOptionsEClass, later named interactive.
		return (EAttribute) diagramOptionsEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDiagramOptionsLevel() {
		return (EAttribute) diagramOptionsEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDiagramOptionsSaveOption() {
		// Index 2 is the third createEAttribute call on diagramOptionsEClass, which
		// initializePackageContents names saveOption and types with the DiagramSaveOption enum.
		return (EAttribute) diagramOptionsEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDiagramOptionsShowScope() {
		return (EAttribute) diagramOptionsEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDiagramOptionsProperties() {
		return (EAttribute) diagramOptionsEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDiagramOptionsAutoName() {
		return (EAttribute) diagramOptionsEClass.getEStructuralFeatures().get(5);
	}

	private EClass classDiagramOptionsEClass = null;

	public EClass getClassDiagramOptionsEClass() {
		return classDiagramOptionsEClass;
	}

	public EAttribute getClassDiagramOptionsWireOptions() {
		// The list index restarts at 0 for ClassDiagramOptions because getEStructuralFeatures
		// holds only the class's own features, not the six inherited from DiagramOptions.
		return (EAttribute) classDiagramOptionsEClass.getEStructuralFeatures()
			.get(0);
	}

	public EAttribute getClassDiagramOptionsDisplayOptions() {
		return (EAttribute) classDiagramOptionsEClass.getEStructuralFeatures()
			.get(1);
	}

	public EReference getClassDiagramOptionsCycleGroups() {
		// Indexes 2 and 3 are the two createEReference calls made after the two attributes, so the
		// EReference casts hold only while that creation order is kept.
		return (EReference) classDiagramOptionsEClass.getEStructuralFeatures()
			.get(2);
	}

	public EReference getClassDiagramOptionsPackageConfiguration() {
		return (EReference) classDiagramOptionsEClass.getEStructuralFeatures()
			.get(3);
	}

	/**
	 * From here through profileDiagramOptionsEClass the eleven classifiers get no features of
	 * their own and only inherit DiagramOptions' six attributes and nine operations.
	 */
	private EClass activityDiagramOptionsEClass = null;

	public EClass getActivityDiagramOptionsEClass() {
		return activityDiagramOptionsEClass;
	}

	private EClass robustnessDiagramOptionsEClass = null;

	public EClass getRobustnessDiagramOptionsEClass() {
		return robustnessDiagramOptionsEClass;
	}

	private EClass stateDiagramOptionsEClass = null;

	public EClass getStateDiagramOptionsEClass() {
		return stateDiagramOptionsEClass;
	}

	private EClass collaborationDiagramOptionsEClass = null;

	public EClass getCollaborationDiagramOptionsEClass() {
		return collaborationDiagramOptionsEClass;
	}

	private EClass useCaseDiagramOptionsEClass = null;

	public EClass getUseCaseDiagramOptionsEClass() {
		return useCaseDiagramOptionsEClass;
	}

	private EClass componentDiagramOptionsEClass = null;

	public EClass getComponentDiagramOptionsEClass() {
		return componentDiagramOptionsEClass;
	}

	private EClass databaseDiagramOptionsEClass = null;

	public EClass getDatabaseDiagramOptionsEClass() {
		return databaseDiagramOptionsEClass;
	}

	private EClass sequenceDiagramOptionsEClass = null;

	public EClass getSequenceDiagramOptionsEClass() {
		return sequenceDiagramOptionsEClass;
	}

	private EClass deploymentDiagramOptionsEClass = null;

	public EClass getDeploymentDiagramOptionsEClass() {
		return deploymentDiagramOptionsEClass;
	}

	private EClass objectDiagramOptionsEClass = null;

	public EClass getObjectDiagramOptionsEClass() {
		return objectDiagramOptionsEClass;
	}

	private EClass profileDiagramOptionsEClass = null;

	public EClass getProfileDiagramOptionsEClass() {
		return profileDiagramOptionsEClass;
	}

	private EClass groupEClass = null;

	public EClass getGroupEClass() {
		return groupEClass;
	}

	public EAttribute getGroupIds() {
		return (EAttribute) groupEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getGroupName() {
		return (EAttribute) groupEClass.getEStructuralFeatures().get(1);
	}

	public EReference getGroupSubGroups() {
		// subGroups is the only reference among Group's four features, created third, so it sits
		// at index 2 between attributes and the getter casts to EReference.
		return (EReference) groupEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getGroupSize() {
		// Index 3 matches the fourth create call on groupEClass, an int attribute whose default
		// literal is "-1".
		return (EAttribute) groupEClass.getEStructuralFeatures().get(3);
	}

	private EClass cycleExplorerDataEClass = null;

	public EClass getCycleExplorerDataEClass() {
		return cycleExplorerDataEClass;
	}

	public EReference getCycleExplorerDataCycleSets() {
		// CycleExplorerData's getters are not in list order: project is index 0, options 1,
		// cycleSets 2, hiddenCycles 3 and level 4, mirroring the attribute, three references,
		// attribute sequence of its create calls.
		return (EReference) cycleExplorerDataEClass.getEStructuralFeatures()
			.get(2);
	}

	public EReference getCycleExplorerDataHiddenCycles() {
		return (EReference) cycleExplorerDataEClass.getEStructuralFeatures()
			.get(3);
	}

	public EAttribute getCycleExplorerDataLevel() {
		return (EAttribute) cycleExplorerDataEClass.getEStructuralFeatures()
			.get(4);
	}

	public EAttribute getCycleExplorerDataProject() {
		return (EAttribute) cycleExplorerDataEClass.getEStructuralFeatures()
			.get(0);
	}

	public EReference getCycleExplorerDataOptions() {
		return (EReference) cycleExplorerDataEClass.getEStructuralFeatures()
			.get(1);
	}

	private EClass groupSetEClass = null;

	public EClass getGroupSetEClass() {
		return groupSetEClass;
	}

	public EReference getGroupSetGroups() {
		// GroupSet has a single feature, so groups is always index 0.
		return (EReference) groupSetEClass.getEStructuralFeatures().get(0);
	}

	private EClass metaPackageElementEClass = null;

	public EClass getMetaPackageElementEClass() {
		return metaPackageElementEClass;
	}

	public EAttribute getMetaPackageElementName() {
		return (EAttribute) metaPackageElementEClass.getEStructuralFeatures()
			.get(0);
	}

	private EClass metaPackageConfigurationEClass = null;

	public EClass getMetaPackageConfigurationEClass() {
		return metaPackageConfigurationEClass;
	}

	public EAttribute getMetaPackageConfigurationName() {
		return (EAttribute) metaPackageConfigurationEClass
			.getEStructuralFeatures().get(0);
	}

	public EReference getMetaPackageConfigurationMetaPackages() {
		return (EReference) metaPackageConfigurationEClass
			.getEStructuralFeatures().get(1);
	}

	private EClass metaPackageEClass = null;

	public EClass getMetaPackageEClass() {
		return metaPackageEClass;
	}

	public EAttribute getMetaPackageName() {
		return (EAttribute) metaPackageEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMetaPackagePackageElements() {
		return (EReference) metaPackageEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Enum classifiers get ids 19 and 20, continuing after the nineteen classes numbered 0 to 18.
	 */
	private EEnum diagramSaveOptionEEnum = null;

	public EEnum getDiagramSaveOptionEEnum() {
		return diagramSaveOptionEEnum;
	}

	private EEnum cycleTypeEEnum = null;

	public EEnum getCycleTypeEEnum() {
		return cycleTypeEEnum;
	}

	public OptionsFactory getOptionsFactory() {
		// Casts the factory held by the package; the constructor passes OptionsFactory.eINSTANCE,
		// so the cast matches that object.
		return (OptionsFactory) getEFactoryInstance();
	}

	/**
	 * Guards {@link #createPackageContents()} so that it only runs once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The flag is set before any classifier is built, so a repeated call, even one made while
		// creation is still in progress, returns at once.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		diagramOptionsEClass = createEClass(0);
		// createEAttribute and createEReference append a feature to the owner's list and stamp it
		// with the given id; for DiagramOptions ids 0 to 5 coincide with the list indexes the
		// getters read.
		createEAttribute(diagramOptionsEClass, 0);
		createEAttribute(diagramOptionsEClass, 1);
		createEAttribute(diagramOptionsEClass, 2);
		createEAttribute(diagramOptionsEClass, 3);
		createEAttribute(diagramOptionsEClass, 4);
		createEAttribute(diagramOptionsEClass, 5);

		// Class id 1; its feature ids continue at 6 through 9, after the six DiagramOptions ids 0
		// to 5, while its getters still read list indexes 0 to 3.
		classDiagramOptionsEClass = createEClass(1);
		createEAttribute(classDiagramOptionsEClass, 6);
		createEAttribute(classDiagramOptionsEClass, 7);
		createEReference(classDiagramOptionsEClass, 8);
		createEReference(classDiagramOptionsEClass, 9);

		activityDiagramOptionsEClass = createEClass(2);

		robustnessDiagramOptionsEClass = createEClass(3);

		stateDiagramOptionsEClass = createEClass(4);

		collaborationDiagramOptionsEClass = createEClass(5);

		useCaseDiagramOptionsEClass = createEClass(6);

		componentDiagramOptionsEClass = createEClass(7);

		databaseDiagramOptionsEClass = createEClass(8);

		sequenceDiagramOptionsEClass = createEClass(9);

		deploymentDiagramOptionsEClass = createEClass(10);

		objectDiagramOptionsEClass = createEClass(11);

		profileDiagramOptionsEClass = createEClass(12);

		// Group has no supertype, so its feature ids start again at 0; the reference is created
		// third to match getGroupSubGroups reading index 2.
		groupEClass = createEClass(13);
		createEAttribute(groupEClass, 0);
		createEAttribute(groupEClass, 1);
		createEReference(groupEClass, 2);
		createEAttribute(groupEClass, 3);

		// Reordering these five calls would shift every CycleExplorerData getter index and break
		// their EAttribute and EReference casts.
		cycleExplorerDataEClass = createEClass(14);
		createEAttribute(cycleExplorerDataEClass, 0);
		createEReference(cycleExplorerDataEClass, 1);
		createEReference(cycleExplorerDataEClass, 2);
		createEReference(cycleExplorerDataEClass, 3);
		createEAttribute(cycleExplorerDataEClass, 4);

		groupSetEClass = createEClass(15);
		createEReference(groupSetEClass, 0);

		metaPackageElementEClass = createEClass(16);
		createEAttribute(metaPackageElementEClass, 0);

		metaPackageConfigurationEClass = createEClass(17);
		createEAttribute(metaPackageConfigurationEClass, 0);
		createEReference(metaPackageConfigurationEClass, 1);

		metaPackageEClass = createEClass(18);
		createEAttribute(metaPackageEClass, 0);
		createEReference(metaPackageEClass, 1);

		// Create enums
		diagramSaveOptionEEnum = createEEnum(19);
		cycleTypeEEnum = createEEnum(20);
	}

	/**
	 * Guards {@link #initializePackageContents()} so that it only runs once.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("options");
		setNsPrefix("options");
		setNsURI("options.xmi");

		// Obtain other dependent packages
		EditmodelPackage theEditmodelPackage = (EditmodelPackage) EPackage.Registry.INSTANCE
			.getEPackage("editmodel.xmi");

		// Add supertypes to classes
		classDiagramOptionsEClass.getESuperTypes().add(this.getDiagramOptionsEClass());
		// All twelve subclasses, ClassDiagramOptions included, get DiagramOptions as supertype
		// before any features are initialized.
		activityDiagramOptionsEClass.getESuperTypes().add(this.getDiagramOptionsEClass());
		robustnessDiagramOptionsEClass.getESuperTypes().add(
			this.getDiagramOptionsEClass());
		stateDiagramOptionsEClass.getESuperTypes().add(this.getDiagramOptionsEClass());
		collaborationDiagramOptionsEClass.getESuperTypes().add(
			this.getDiagramOptionsEClass());
		useCaseDiagramOptionsEClass.getESuperTypes().add(this.getDiagramOptionsEClass());
		componentDiagramOptionsEClass.getESuperTypes().add(this.getDiagramOptionsEClass());
		databaseDiagramOptionsEClass.getESuperTypes().add(this.getDiagramOptionsEClass());
		sequenceDiagramOptionsEClass.getESuperTypes().add(this.getDiagramOptionsEClass());
		deploymentDiagramOptionsEClass.getESuperTypes().add(
			this.getDiagramOptionsEClass());
		objectDiagramOptionsEClass.getESuperTypes().add(this.getDiagramOptionsEClass());
		profileDiagramOptionsEClass.getESuperTypes().add(this.getDiagramOptionsEClass());

		// Initialize classes and features; add operations and parameters
		initEClass(diagramOptionsEClass, DiagramOptions.class, "DiagramOptions", true,
			false, true);
		// After type, name, default literal, bounds 0..1 and container class, the eight flags read
		// transient, volatile, changeable, unsettable, ID, unique, derived, ordered; interactive
		// is thus a stored, changeable single boolean defaulting to "true".
		initEAttribute(getDiagramOptionsInteractive(), ecorePackage.getEBoolean(),
			"interactive", "true", 0, 1, DiagramOptions.class, false,
			false, true, false, false, true,
			false, true);
		initEAttribute(getDiagramOptionsLevel(), ecorePackage.getEInt(), "level", null, 0,
			1, DiagramOptions.class, false, false, true, false,
			false, true, false, true);
		initEAttribute(getDiagramOptionsSaveOption(), getDiagramSaveOptionEEnum(),
			"saveOption", null, 0, 1, DiagramOptions.class, false,
			false, true, false, false, true,
			false, true);
		// showScope's type comes from the package fetched above under "editmodel.xmi", so this
		// line needs that package registered with its contents created; init runs this only after
		// all six createPackageContents calls.
		initEAttribute(getDiagramOptionsShowScope(), theEditmodelPackage
			.getShowScope(), "showScope", null, 0, 1, DiagramOptions.class,
			false, false, true, false, false,
			true, false, true);
		initEAttribute(getDiagramOptionsProperties(), ecorePackage.getEString(), "properties",
			null, 0, 1, DiagramOptions.class, false, false, true,
			false, false, true, false, true);
		initEAttribute(getDiagramOptionsAutoName(), ecorePackage.getEBoolean(), "autoName",
			"true", 0, 1, DiagramOptions.class, false, false, true,
			false, false, true, false, true);

		// Declares meta-model signatures for nine operations; bounds 0 and 1 give a single-valued
		// result, and a null result type, as in removeProperty, marks an operation with no return
		// value.
		EOperation op = addEOperation(diagramOptionsEClass, ecorePackage.getEInt(),
			"getIntProperty", 0, 1);
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);

		op = addEOperation(diagramOptionsEClass, ecorePackage.getEBoolean(),
			"getBooleanProperty", 0, 1);
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);

		op = addEOperation(diagramOptionsEClass, ecorePackage.getEString(),
			"getStringProperty", 0, 1);
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);

		op = addEOperation(diagramOptionsEClass, null, "removeProperty");
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);

		op = addEOperation(diagramOptionsEClass, ecorePackage.getEBoolean(), "hasProperty",
			0, 1);
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);

		op = addEOperation(diagramOptionsEClass, null, "setIntProperty");
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);
		addEParameter(op, ecorePackage.getEInt(), "value", 0, 1);

		op = addEOperation(diagramOptionsEClass, null, "setBooleanProperty");
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);
		addEParameter(op, ecorePackage.getEBoolean(), "value", 0, 1);

		op = addEOperation(diagramOptionsEClass, null, "setStringProperty");
		addEParameter(op, ecorePackage.getEString(), "name", 0, 1);
		addEParameter(op, ecorePackage.getEString(), "value", 0, 1);

		op = addEOperation(diagramOptionsEClass, null, "copyFrom");
		// copyFrom's parameter is typed with DiagramOptions itself, so an instance of any of the
		// twelve subclasses conforms to it.
		addEParameter(op, this.getDiagramOptionsEClass(), "another", 0, 1);

		initEClass(classDiagramOptionsEClass, ClassDiagramOptions.class,
			"ClassDiagramOptions", false, false, true);
		// Unlike every other attribute here, wireOptions and displayOptions are flagged both
		// transient and volatile (the first two booleans), so XMI saving skips them.
		initEAttribute(getClassDiagramOptionsWireOptions(), ecorePackage.getEInt(),
			"wireOptions", null, 0, 1, ClassDiagramOptions.class, true,
			true, true, false, false, true, false,
			true);
		initEAttribute(getClassDiagramOptionsDisplayOptions(), ecorePackage.getEInt(), "displayOptions",
			null, 0, 1, ClassDiagramOptions.class, true, true,
			true, false, false, true, false, true);
		// Reference flags after the container class read transient, volatile, changeable,
		// containment, resolveProxies, unsettable, unique, derived, ordered; cycleGroups is an
		// unbounded (-1) containment list of Groups with proxy resolution off.
		initEReference(getClassDiagramOptionsCycleGroups(), this.getGroupEClass(), null, "cycleGroups", null, 0,
			-1, ClassDiagramOptions.class, false, false, true,
			true, false, false,
			true, false, true);
		// packageConfiguration holds at most one contained MetaPackageConfiguration.
		initEReference(getClassDiagramOptionsPackageConfiguration(), this
			.getMetaPackageConfigurationEClass(), null, "packageConfiguration", null,
			0, 1, ClassDiagramOptions.class, false, false,
			true, true, false,
			false, true, false, true);

		// These eleven subclasses are concrete (isAbstract false); among all classes here only
		// DiagramOptions was registered abstract.
		initEClass(activityDiagramOptionsEClass, ActivityDiagramOptions.class,
			"ActivityDiagramOptions", false, false,
			true);

		initEClass(robustnessDiagramOptionsEClass, RobustnessDiagramOptions.class,
			"RobustnessDiagramOptions", false, false,
			true);

		initEClass(stateDiagramOptionsEClass, StateDiagramOptions.class,
			"StateDiagramOptions", false, false,
			true);

		initEClass(collaborationDiagramOptionsEClass, CollaborationDiagramOptions.class,
			"CollaborationDiagramOptions", false, false,
			true);

		initEClass(useCaseDiagramOptionsEClass, UseCaseDiagramOptions.class,
			"UseCaseDiagramOptions", false, false,
			true);

		initEClass(componentDiagramOptionsEClass, ComponentDiagramOptions.class,
			"ComponentDiagramOptions", false, false,
			true);

		initEClass(databaseDiagramOptionsEClass, DatabaseDiagramOptions.class,
			"DatabaseDiagramOptions", false, false,
			true);

		initEClass(sequenceDiagramOptionsEClass, SequenceDiagramOptions.class,
			"SequenceDiagramOptions", false, false,
			true);

		initEClass(deploymentDiagramOptionsEClass, DeploymentDiagramOptions.class,
			"DeploymentDiagramOptions", false, false,
			true);

		initEClass(objectDiagramOptionsEClass, ObjectDiagramOptions.class,
			"ObjectDiagramOptions", false, false,
			true);

		initEClass(profileDiagramOptionsEClass, ProfileDiagramOptions.class,
			"ProfileDiagramOptions", false, false,
			true);

		initEClass(groupEClass, Group.class, "Group", false, false, true);
		// ids is the only many-valued attribute in the package: upper bound -1 gives each Group a
		// list of strings.
		initEAttribute(getGroupIds(), ecorePackage.getEString(), "ids",
			null, 0, -1, Group.class, false,
			false, true, false, false, true,
			false, true);
		initEAttribute(getGroupName(), ecorePackage.getEString(), "name",
			null, 0, 1, Group.class, false,
			false, true, false, false, true,
			false, true);
		// subGroups contains Groups of the same class, so Groups form a tree in which each child
		// has its parent as container.
		initEReference(getGroupSubGroups(), this.getGroupEClass(), null,
			"subGroups", null, 0, -1, Group.class, false,
			false, true, true, false,
			false, true, false, true);
		// A new Group's size starts at -1 rather than 0.
		initEAttribute(getGroupSize(), ecorePackage.getEInt(),
			"size", "-1", 0, 1, Group.class, false,
			false, true, false, false, true,
			false, true);

		initEClass(cycleExplorerDataEClass, CycleExplorerData.class,
			"CycleExplorerData", false, false,
			true);
		// project takes its data type from the editmodel package and is transient, so it is not
		// saved; its default literal is the four-character string "null", not a Java null.
		initEAttribute(getCycleExplorerDataProject(), theEditmodelPackage
			.getProject(), "project", "null", 0, 1, CycleExplorerData.class,
			true, false, true, false, false,
			true, false, true);
		// options is the only feature in the package with lower bound 1, so each CycleExplorerData
		// requires exactly one contained ClassDiagramOptions.
		initEReference(getCycleExplorerDataOptions(), this.getClassDiagramOptionsEClass(),
			null, "options", null, 1, 1, CycleExplorerData.class, false,
			false, true, true, false,
			false, true, false, true);
		initEReference(getCycleExplorerDataCycleSets(), this
			.getGroupSetEClass(), null, "cycleSets", null, 0, -1,
			CycleExplorerData.class, false, false, true,
			true, false, false, true,
			false, true);
		// hiddenCycles is non-containment with proxy resolution on, so it can point at Groups
		// owned elsewhere, for example in the GroupSets under cycleSets, instead of owning them.
		initEReference(getCycleExplorerDataHiddenCycles(), this.getGroupEClass(),
			null, "hiddenCycles", null, 0, -1, CycleExplorerData.class, false,
			false, true, false, true,
			false, true, false, true);
		// This level is typed by the CycleType enum, unlike DiagramOptions' level, which is an
		// int.
		initEAttribute(getCycleExplorerDataLevel(), this.getCycleTypeEEnum(),
			"level", null, 0, 1, CycleExplorerData.class, false,
			false, true, false, false, true,
			false, true);

		initEClass(groupSetEClass, GroupSet.class, "GroupSet", false,
			false, true);
		initEReference(getGroupSetGroups(), this.getGroupEClass(),
			null, "groups", null, 0, -1, GroupSet.class, false,
			false, true, true, false,
			false, true, false, true);

		initEClass(metaPackageElementEClass, MetaPackageElement.class,
			"MetaPackageElement", false, false,
			true);
		initEAttribute(getMetaPackageElementName(), ecorePackage
			.getEString(), "name", null, 0, 1, MetaPackageElement.class,
			false, false, true, false, false,
			true, false, true);

		initEClass(metaPackageConfigurationEClass, MetaPackageConfiguration.class,
			"MetaPackageConfiguration", false, false,
			true);
		initEAttribute(getMetaPackageConfigurationName(), ecorePackage
			.getEString(), "name", null, 0, 1, MetaPackageConfiguration.class,
			false, false, true, false, false,
			true, false, true);
		initEReference(getMetaPackageConfigurationMetaPackages(), this
			.getMetaPackageEClass(), null, "metaPackages", null, 0, -1,
			MetaPackageConfiguration.class, false, false, true,
			true, false, false,
			true, false, true);

		initEClass(metaPackageEClass, MetaPackage.class, "MetaPackage", false,
			false, true);
		initEAttribute(getMetaPackageName(), ecorePackage.getEString(), "name", null, 0, 1,
			MetaPackage.class, false, false, true,
			false, false, true, false, true);
		// MetaPackageConfiguration contains MetaPackages, which in turn contain
		// MetaPackageElements, giving a three-level containment tree under packageConfiguration.
		initEReference(getMetaPackagePackageElements(), this
			.getMetaPackageElementEClass(), null, "packageElements", null, 0, -1,
			MetaPackage.class, false, false, true,
			true, false, false,
			true, false, true);

		// Initialize enums and add enum literals
		initEEnum(diagramSaveOptionEEnum, DiagramSaveOption.class,
			"DiagramSaveOption");
		// Literals are appended in the order listed here, which becomes their order in the EEnum.
		addEEnumLiteral(diagramSaveOptionEEnum, DiagramSaveOption.USER_SAVE);
		addEEnumLiteral(diagramSaveOptionEEnum, DiagramSaveOption.CREATED_SAVE);
		addEEnumLiteral(diagramSaveOptionEEnum, DiagramSaveOption.NEVER_SAVE);
		addEEnumLiteral(diagramSaveOptionEEnum, DiagramSaveOption.AUTO_SAVE);
		addEEnumLiteral(diagramSaveOptionEEnum, DiagramSaveOption.IN_MEMORY);

		initEEnum(cycleTypeEEnum, CycleType.class, "CycleType");
		// CycleType has two literals, the values available to CycleExplorerData's level attribute.
		addEEnumLiteral(cycleTypeEEnum, CycleType.CLASSIFIER);
		addEEnumLiteral(cycleTypeEEnum, CycleType.PACKAGE);
	}
}
