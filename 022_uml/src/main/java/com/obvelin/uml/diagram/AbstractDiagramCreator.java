/*
 * Gives out new edit models for one EditContext, and loads, saves, writes and creates diagram
 * files. Most create methods return a bare model from EditmodelFactory.defaultFactory or
 * ProfileFactory.instance; class, classifier interface, primitive type and enumeration models
 * start with compartments, and each diagram gets its options, for some kinds a preference, and
 * then initDiagram. loadDiagram reads a file's first root, may lock it, and leaves the refresh to
 * a Job built in synchronizeDiagram, which calls the subclass hooks onProjectOpen and
 * onProjectClose around it. The save paths tag the diagram again before they write.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.obvelin.uml.dialogs.VirtualFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Builds the edit models of one diagram context and loads, saves and creates its diagram files.
 * The subclasses give the preferences of their metamodel and what runs around the
 * synchronization of a loaded diagram.
 */
public abstract class AbstractDiagramCreator implements EditModelFactory2 {

	/**
	 * The context whose kind picks the wire ends.
	 */
	public EditContext context;

	/**
	 * The context is stored as given; createWireEnd reads its name on every call and
	 * createDiagramFile reads its version, so a null context only fails there.
	 */
	public AbstractDiagramCreator(EditContext context) {
		super();
		this.context = context;
	}

	/**
	 * Called on the synchronization job's thread before a loaded diagram is refreshed.
	 */
	public abstract void onProjectOpen(IProject project);

	/**
	 * Called on the synchronization job's thread after the refresh, even if it failed.
	 */
	public abstract void onProjectClose(IProject project);

	/**
	 * The wire end type follows the context kind; an unknown kind throws IllegalStateException.
	 */
	public WireEndEditModel createWireEnd(WireEditModel wire) {
		// The name is read anew on each call, and equals is called on it, so a null name throws
		// NullPointerException before any branch is tried.
		String kind = context.getName();
		if (kind.equals("a")) { //$NON-NLS-1$
			return EditmodelFactory.defaultFactory.createAssociationEndEditModel();
		}
		if (kind.equals("b")) { //$NON-NLS-1$
			// The sequence kind goes through createSequenceEnd, so a subclass that overrides that
			// method also changes the wire ends built here.
			return createSequenceEnd();
		}
		if (kind.equals("c")) { //$NON-NLS-1$
			return EditmodelFactory.defaultFactory.createUseCaseEndEditModel();
		}
		// Several kind names share an end type; for example "f" fails the tests for "a", "b" and
		// "c", then matches here and gets a state end, as "d" does.
		if (kind.equals("d") || kind.equals("f")) { //$NON-NLS-1$ //$NON-NLS-2$
			return EditmodelFactory.defaultFactory.createStateEndEditModel();
		}
		if (kind.equals("e") || kind.equals("k")) { //$NON-NLS-1$ //$NON-NLS-2$
			return EditmodelFactory.defaultFactory.createCollaborationEndEditModel();
		}
		if (kind.equals("g")) { //$NON-NLS-1$
			return EditmodelFactory.defaultFactory.createObjectEndEditModel();
		}
		if (kind.equals("j")) { //$NON-NLS-1$
			return EditmodelFactory.defaultFactory.createDatabaseEndEditModel();
		}
		if (kind.equals("l")) { //$NON-NLS-1$
			// Profile ends come from ProfileFactory.instance rather than from the default edit
			// model factory that the other kinds use.
			return ProfileFactory.instance.createProfileEndEditModel();
		}
		if (kind.equals("h") || kind.equals("i")) { //$NON-NLS-1$ //$NON-NLS-2$
			return EditmodelFactory.defaultFactory.createComponentEndEditModel();
		}
		throw new IllegalStateException("Cannot find implementing class."); //$NON-NLS-1$
	}

	/**
	 * The end gets its labels when its texts are first set, once it belongs to a diagram (its label
	 * comes from the diagram's context).
	 */
	public SequenceEndEditModel createSequenceEnd() {
		return EditmodelFactory.defaultFactory.createSequenceEndEditModel();
	}

	/**
	 * A new class starts with its three compartments.
	 */
	public ClassEditModel createClass() {
		// ThreeCompartmentClassCreator.map gets null as its input and its result is cast, so it
		// has to return a ClassEditModel or this call throws ClassCastException.
		return (ClassEditModel) new ThreeCompartmentClassCreator().map(null);
	}

	/**
	 * Only the classifier kind is drawn as a box with three compartments; the other kinds start
	 * with none.
	 */
	public InterfaceEditModel createInterface(InterfaceKind kind) {
		InterfaceEditModel model;
		// The kind is compared by identity: CLASSIFIER is built by InterfaceModelCreator, while
		// any other kind, null included, gets a bare interface model.
		if (kind == InterfaceKind.CLASSIFIER) {
			model = (InterfaceEditModel) new InterfaceModelCreator().map(null);
		} else {
			model = EditmodelFactory.defaultFactory.createInterfaceEditModel();
		}
		// The kind is set after both branches, so a model from InterfaceModelCreator ends with the
		// requested kind as well.
		model.setKind(kind);
		return model;
	}

	/**
	 * A primitive type starts with three compartments like a class.
	 */
	public PrimitiveTypeEditModel createPrimitiveType() {
		PrimitiveTypeEditModel model = EditmodelFactory.defaultFactory.createPrimitiveTypeEditModel();
		// Each call to createCompartment builds a new compartment, so three distinct children are
		// added, in this order; a subclass that overrides createCompartment changes all three.
		model.addChild(createCompartment());
		model.addChild(createCompartment());
		model.addChild(createCompartment());
		return model;
	}

	/**
	 * An enumeration starts with its literals compartment.
	 */
	public EnumerationEditModel createEnumeration() {
		// As in createClass, map gets null and its result is cast, so EnumerationFilter has to
		// return an EnumerationEditModel.
		return (EnumerationEditModel) new EnumerationFilter().map(null);
	}

	/**
	 * Shared by createPrimitiveType, so the compartments of new primitive types follow any
	 * override here.
	 */
	public CompartmentEditModel createCompartment() {
		return EditmodelFactory.defaultFactory.createCompartmentEditModel();
	}

	public WireBendpoint createWireBendpoint() {
		return EditmodelFactory.defaultFactory.createWireBendpoint();
	}

	/**
	 * The four profile create methods use ProfileFactory.instance; the other plain create methods
	 * below delegate to EditmodelFactory.defaultFactory and add no children or settings.
	 */
	public ProfileReferenceEditModel createProfileReference() {
		return ProfileFactory.instance.createProfileReferenceEditModel();
	}

	public ProfileMetaClassEditModel createProfileMetaClass() {
		return ProfileFactory.instance.createProfileMetaClassEditModel();
	}

	public ProfileStereotypeEditModel createProfileStereotype() {
		return ProfileFactory.instance.createProfileStereotypeEditModel();
	}

	public ProfileStereotypeAttributeEditModel createProfileStereotypeAttribute() {
		return ProfileFactory.instance.createProfileStereotypeAttributeEditModel();
	}

	public AttributeEditModel createAttribute() {
		return EditmodelFactory.defaultFactory.createAttributeEditModel();
	}

	public QualifierAttributeEditModel createQualifierAttribute() {
		return EditmodelFactory.defaultFactory.createQualifierAttributeEditModel();
	}

	public MethodEditModel createMethod() {
		return EditmodelFactory.defaultFactory.createMethodEditModel();
	}

	public EnumerationLiteralEditModel createEnumerationLiteral() {
		return EditmodelFactory.defaultFactory.createEnumerationLiteralEditModel();
	}

	public ActivationEditModel createActivation() {
		return EditmodelFactory.defaultFactory.createActivationEditModel();
	}

	public InstanceEditModel createInstance() {
		return EditmodelFactory.defaultFactory.createInstanceEditModel();
	}

	public UseCaseEditModel createUseCase() {
		return EditmodelFactory.defaultFactory.createUseCaseEditModel();
	}

	/**
	 * Returns the same end type that createWireEnd gives for kind "c", without looking at the
	 * context.
	 */
	public UseCaseEndEditModel createUseCaseEnd() {
		return EditmodelFactory.defaultFactory.createUseCaseEndEditModel();
	}

	public ActivityEditModel createActivity() {
		return EditmodelFactory.defaultFactory.createActivityEditModel();
	}

	public SignalOutEditModel createSignalOut() {
		return EditmodelFactory.defaultFactory.createSignalOutEditModel();
	}

	public UseCaseActorEditModel createUseCaseActor() {
		return EditmodelFactory.defaultFactory.createUseCaseActorEditModel();
	}

	public ExtendsEditModel createExtends() {
		return EditmodelFactory.defaultFactory.createExtendsEditModel();
	}

	public IncludesEditModel createIncludes() {
		return EditmodelFactory.defaultFactory.createIncludesEditModel();
	}

	public UseCaseAssociationEditModel createUseCaseAssociation() {
		return EditmodelFactory.defaultFactory.createUseCaseAssociationEditModel();
	}

	public UseCaseGeneralizationEditModel createUseCaseGeneralization() {
		return EditmodelFactory.defaultFactory.createUseCaseGeneralizationEditModel();
	}

	public DependencyEditModel createDependency() {
		return EditmodelFactory.defaultFactory.createDependencyEditModel();
	}

	public IndicationEditModel createIndication() {
		return EditmodelFactory.defaultFactory.createIndicationEditModel();
	}

	public GroupEditModel createGroup() {
		return EditmodelFactory.defaultFactory.createGroupEditModel();
	}

	public TreeGroupEditModel createTreeGroup() {
		return EditmodelFactory.defaultFactory.createTreeGroupEditModel();
	}

	public AssociationEditModel createAssociation() {
		return EditmodelFactory.defaultFactory.createAssociationEditModel();
	}

	/**
	 * Returns the same end type that createWireEnd gives for kind "a", without looking at the
	 * context.
	 */
	public AssociationEndEditModel createAssociationEnd() {
		return EditmodelFactory.defaultFactory.createAssociationEndEditModel();
	}

	public GeneralizationEditModel createGeneralization() {
		return EditmodelFactory.defaultFactory.createGeneralizationEditModel();
	}

	public SequenceMessageEditModel createSequenceMessage() {
		return EditmodelFactory.defaultFactory.createSequenceMessageEditModel();
	}

	public StatementWireEditModel createStatementWire() {
		return EditmodelFactory.defaultFactory.createStatementWireEditModel();
	}

	public SelfSequenceMessageEditModel createSelfSequenceMessage() {
		return EditmodelFactory.defaultFactory.createSelfSequenceMessageEditModel();
	}

	public LostFoundEditModel createLostFound() {
		return EditmodelFactory.defaultFactory.createLostFoundEditModel();
	}

	public MessageLabelEditModel createMessageLabel() {
		return EditmodelFactory.defaultFactory.createMessageLabelEditModel();
	}

	public LabelEditModel createLabel() {
		return EditmodelFactory.defaultFactory.createLabelEditModel();
	}

	public NotepadEditModel createNotepad() {
		return EditmodelFactory.defaultFactory.createNotepadEditModel();
	}

	public PackageEditModel createPackage() {
		return EditmodelFactory.defaultFactory.createPackageEditModel();
	}

	public WireLabelEditModel createWireLabel() {
		return EditmodelFactory.defaultFactory.createWireLabelEditModel();
	}

	public CollaborationInstanceEditModel createCollaborationInstance() {
		return EditmodelFactory.defaultFactory.createCollaborationInstanceEditModel();
	}

	public ColumnEditModel createColumn() {
		return EditmodelFactory.defaultFactory.createColumnEditModel();
	}

	public IndexColumnEditModel createIndexColumn() {
		return EditmodelFactory.defaultFactory.createIndexColumnEditModel();
	}

	public PrimaryKeyEditModel createPrimaryKey() {
		return EditmodelFactory.defaultFactory.createPrimaryKeyEditModel();
	}

	public PrimaryKeyColumnEditModel createPrimaryKeyColumn() {
		return EditmodelFactory.defaultFactory.createPrimaryKeyColumnEditModel();
	}

	public DatabaseAssociationEditModel createDatabaseAssociation() {
		return EditmodelFactory.defaultFactory.createDatabaseAssociationEditModel();
	}

	public ForeignKeyEditModel createForeignKey() {
		return EditmodelFactory.defaultFactory.createForeignKeyEditModel();
	}

	public ForeignKeyColumnEditModel createForeignKeyColumn() {
		return EditmodelFactory.defaultFactory.createForeignKeyColumnEditModel();
	}

	public IndexEditModel createIndex() {
		return EditmodelFactory.defaultFactory.createIndexEditModel();
	}

	public TableEditModel createTable() {
		return EditmodelFactory.defaultFactory.createTableEditModel();
	}

	public ComponentInterfaceEditModel createComponentInterface() {
		return EditmodelFactory.defaultFactory.createComponentInterfaceEditModel();
	}

	public ActivityInstanceEditModel createActivityInstance() {
		return EditmodelFactory.defaultFactory.createActivityInstanceEditModel();
	}

	public ObjectInstanceEditModel createObjectInstance() {
		return EditmodelFactory.defaultFactory.createObjectInstanceEditModel();
	}

	public ActorEditModel createActor() {
		return EditmodelFactory.defaultFactory.createActorEditModel();
	}

	public StartEditModel createStart() {
		return EditmodelFactory.defaultFactory.createStartEditModel();
	}

	public EndEditModel createEnd() {
		return EditmodelFactory.defaultFactory.createEndEditModel();
	}

	public DecisionEditModel createDecision() {
		return EditmodelFactory.defaultFactory.createDecisionEditModel();
	}

	public TransitionEditModel createTransition() {
		return EditmodelFactory.defaultFactory.createTransitionEditModel();
	}

	/**
	 * Returns the same end type that createWireEnd gives for kinds "d" and "f".
	 */
	public StateEndEditModel createStateEnd() {
		return EditmodelFactory.defaultFactory.createStateEndEditModel();
	}

	public ForkJoinEditModel createForkJoin() {
		return EditmodelFactory.defaultFactory.createForkJoinEditModel();
	}

	/**
	 * Every diagram creator ends here, after options and preference are set: the diagram gets the
	 * licence tag.
	 */
	public void initDiagram(IProject project, DiagramEditModel diagram) {
		// saveDiagram, writeDiagram and createDiagramFile set the same tag again before writing,
		// so it is refreshed on every write.
		HiddenLicenseManager.setDiagramTag(DiagramKind.instance, project, diagram);
	}

	/**
	 * Used by createClassDiagram instead of initDiagram, so a subclass can extend only class
	 * diagram setup; an override that skips super leaves class diagrams without the tag.
	 */
	public void initClassDiagram(ClassDiagramEditModel diagram, IProject project) {
		initDiagram(project, diagram);
	}

	/**
	 * The preference is reset to its defaults only after options and preference are attached.
	 */
	public ClassDiagramEditModel createClassDiagram(IProject project, ClassDiagramOptions options) {
		ClassDiagramEditModel model = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		// The class diagram preference comes from getClassDiagramPreference, while the sequence
		// and database diagrams build theirs from the default factory.
		ClassDiagramPreference preference = getClassDiagramPreference();
		model.setPreference(preference);
		model.setOptions(options);
		preference.resetDefaults();
		initClassDiagram(model, project);
		return model;
	}

	public SequenceDiagramEditModel createSequenceDiagram(IProject project, SequenceDiagramOptions options) {
		SequenceDiagramEditModel model = EditmodelFactory.defaultFactory.createSequenceDiagramEditModel();
		SequenceDiagramPreference preference = EditmodelFactory.defaultFactory.createSequenceDiagramPreference();
		model.setPreference(preference);
		// Here the defaults are reset before the options are attached, the reverse of
		// createClassDiagram; the database diagram below uses the same order.
		preference.resetDefaults();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public DatabaseDiagramEditModel createDatabaseDiagram(IProject project, DatabaseDiagramOptions options) {
		DatabaseDiagramEditModel model = EditmodelFactory.defaultFactory.createDatabaseDiagramEditModel();
		DatabaseDiagramPreference preference = EditmodelFactory.defaultFactory.createDatabaseDiagramPreference();
		model.setPreference(preference);
		preference.resetDefaults();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public ProfileDiagramEditModel createProfileDiagram(IProject project, ProfileDiagramOptions options) {
		// The diagrams from here down to createDeploymentDiagram get no preference, only their
		// options and then initDiagram.
		ProfileDiagramEditModel model = EditmodelFactory.defaultFactory.createProfileDiagramEditModel();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public UseCaseDiagramEditModel createUseCaseDiagram(IProject project, UseCaseDiagramOptions options) {
		UseCaseDiagramEditModel model = EditmodelFactory.defaultFactory.createUseCaseDiagramEditModel();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public RobustnessDiagramEditModel createRobustnessDiagram(IProject project, RobustnessDiagramOptions options) {
		RobustnessDiagramEditModel model = EditmodelFactory.defaultFactory.createRobustnessDiagramEditModel();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public StateDiagramEditModel createStateDiagram(IProject project, StateDiagramOptions options) {
		StateDiagramEditModel model = EditmodelFactory.defaultFactory.createStateDiagramEditModel();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public ActivityDiagramEditModel createActivityDiagram(IProject project, ActivityDiagramOptions options) {
		ActivityDiagramEditModel model = EditmodelFactory.defaultFactory.createActivityDiagramEditModel();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public CollaborationDiagramEditModel createCollaborationDiagram(IProject project, CollaborationDiagramOptions options) {
		CollaborationDiagramEditModel model = EditmodelFactory.defaultFactory.createCollaborationDiagramEditModel();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public ObjectDiagramEditModel createObjectDiagram(IProject project, ObjectDiagramOptions options) {
		ObjectDiagramEditModel model = EditmodelFactory.defaultFactory.createObjectDiagramEditModel();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public ComponentDiagramEditModel createComponentDiagram(IProject project, ComponentDiagramOptions options) {
		ComponentDiagramEditModel model = EditmodelFactory.defaultFactory.createComponentDiagramEditModel();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public DeploymentDiagramEditModel createDeploymentDiagram(IProject project, DeploymentDiagramOptions options) {
		DeploymentDiagramEditModel model = EditmodelFactory.defaultFactory.createDeploymentDiagramEditModel();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	/**
	 * A diagram outside a resource is never modified.
	 */
	public boolean isDiagramOpen(DiagramEditModel diagram) {
		Resource resource = diagram.eResource();
		// The flag is reported only after something set it: edits once loadDiagram turns tracking
		// on, or setDiagramDirty.
		return resource == null ? false : resource.isModified();
	}

	/**
	 * Does nothing for a diagram outside a resource.
	 */
	public void setDiagramDirty(DiagramEditModel diagram, boolean dirty) {
		Resource resource = diagram.eResource();
		if (resource != null) {
			resource.setModified(dirty);
		}
	}

	/**
	 * The first content of the file must be the diagram. A diagram the licence check refuses is
	 * still returned, locked and never saved. Modification tracking starts after loading, and the
	 * diagram is then refreshed against the model in a job.
	 */
	public DiagramEditModel loadDiagram(final EditingDomain editingDomain, final IFile diagramFile, IProgressMonitor monitor) throws Exception {
		// This project is used for the refresh, for the licence check and by the synchronization
		// job's hooks.
		IProject project = diagramFile.getProject();
		// getContents fails on a file out of sync with the file system.
		if (!diagramFile.isSynchronized(IResource.DEPTH_INFINITE)) {
			project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		}
		InputStream stream = diagramFile.getContents();
		Resource resource;
		// The stream is closed in finally, so it is released even when creating or loading the
		// resource throws.
		try {
			// The URI is the workspace path behind the platform resource prefix; for example a
			// file at /p/d/x.ucd gives platform:/resource/p/d/x.ucd.
			resource = editingDomain.getResourceSet().createResource(
					URI.createURI("platform:/resource" + diagramFile.getFullPath())); //$NON-NLS-1$
			resource.load(stream, Collections.EMPTY_MAP);
		} finally {
			stream.close();
		}
		// The monitor may be null; progress is reported only when one is given, one unit after
		// reading and two more after the job is scheduled.
		if (monitor != null) {
			monitor.worked(1);
		}
		// From here on, changes to the resource's contents set the modified flag that
		// isDiagramOpen reads and setDiagramDirty clears.
		resource.setTrackingModification(true);
		// An empty resource throws IndexOutOfBoundsException here, and a root of another type a
		// ClassCastException; both leave loadDiagram.
		DiagramEditModel diagram = (DiagramEditModel) resource.getContents().get(0);
		if (!HiddenLicenseManager.canLoadDiagram(DiagramKind.instance, project, diagram)) {
			// A refused diagram is not rejected: it still goes through synchronizeDiagram and is
			// returned.
			diagram.getOptions().setSaveOption(DiagramSaveOption.NEVER_SAVE);
			diagram.setLocked(true);
		}
		// Returns as soon as the job is scheduled, so the diagram handed back may not be refreshed
		// yet.
		synchronizeDiagram(project, diagram);
		if (monitor != null) {
			monitor.worked(2);
		}
		return diagram;
	}

	/**
	 * The diagram ends ready for its edit parts, and unmodified when the refresh succeeds. A
	 * diagram without a board gets the default one; the job runs with change notifications held
	 * back, and gives the diagram the context its context key and kind
	 * name resolve to and its element holders back before it is refreshed.
	 */
	private void synchronizeDiagram(final IProject project, final DiagramEditModel diagram) {
		// The board is set on the calling thread before the job is built, so the diagram has a
		// board before loadDiagram returns it.
		if (diagram.getBoard() == null) {
			diagram.setBoard(BoardDefaults.createDefaultBoard());
		}
		Job job = new Job(diagram.getDisplayName()) {
			public IStatus run(IProgressMonitor monitor) {
				IStatus result = Status.OK_STATUS;
				// Dispatch is suspended before the hooks run and resumed first in finally, so
				// onProjectClose, the dirty reset and the layout run with notifications flowing
				// again.
				PropertyChangeDispatcher.suspend();
				try {
					onProjectOpen(project);
					// If findEditor returns null, the next line throws, and the failure ends up in
					// the returned status like any other exception.
					EditContext context = EditorRegistry.findEditor(diagram.getDescription(), diagram.getDiagramName());
					diagram.regenerateCode(context.getCreationCommandFactory(), project, monitor);
					diagram.refresh();
				} catch (Exception e) {
					PluginLog.logException(e);
					// The status carries this class's name as plugin id, the message and the
					// exception; the job still returns normally.
					result = new Status(IStatus.ERROR, AbstractDiagramCreator.class.getName(), 0, e.getMessage(), e);
				} finally {
					PropertyChangeDispatcher.resume();
					onProjectClose(project);
					if (result.isOK()) {
						setDiagramDirty(diagram, false);
					}
					// Layout runs whether the refresh failed or not, after the hooks and the dirty
					// reset.
					diagram.layoutAll();
				}
				return result;
			}
		};
		// A user job is one the platform treats as started by the user, so its progress can be
		// shown in the UI.
		job.setUser(true);
		job.schedule();
	}

	/**
	 * The project hooks run around the refresh, and the diagram is marked unmodified only when
	 * asked, even if the refresh failed.
	 */
	public void reload(DiagramEditModel diagram, boolean markSaved) {
		// Unlike synchronizeDiagram, this runs on the calling thread, with no suspended
		// notifications, no regenerateCode and no layout.
		IProject project = diagram.getProject();
		try {
			onProjectOpen(project);
			diagram.refresh();
		} catch (Exception e) {
			// A failure is only logged; the caller gets no sign of it, and with markSaved the
			// diagram is still marked unmodified.
			PluginLog.logException(e);
		} finally {
			onProjectClose(project);
			if (markSaved) {
				setDiagramDirty(diagram, false);
			}
		}
	}

	/**
	 * Saves every modified resource of the diagram's resource set, the .ecore ones first.
	 */
	public void saveDiagram(DiagramEditModel diagram, IFile diagramFile, IProgressMonitor monitor) throws IOException {
		// The tag is written before any resource is saved.
		HiddenLicenseManager.setDiagramTag(DiagramKind.instance, diagramFile.getProject(), diagram);
		// eResource() is dereferenced, so a diagram outside a resource throws NullPointerException
		// here.
		Iterator resources = diagram.eResource().getResourceSet().getResources().iterator();
		java.util.List ecoreResources = new java.util.ArrayList();
		java.util.List otherResources = new java.util.ArrayList();
		while (resources.hasNext()) {
			Resource resource = (Resource) resources.next();
			// Unmodified resources, the diagram's own included, are not saved.
			if (resource.isModified()) {
				// Sorting is by file extension only, keeping the set's order within each group;
				// for example modified [a.ucd, m.ecore, b.xmi] save as m.ecore, a.ucd, b.xmi.
				if ("ecore".equals(resource.getURI().fileExtension())) { //$NON-NLS-1$
					ecoreResources.add(resource);
				} else {
					otherResources.add(resource);
				}
			}
		}
		ecoreResources.addAll(otherResources);
		for (Iterator it = ecoreResources.iterator(); it.hasNext();) {
			// Each resource is cast to XMLResource, so a modified resource of another type stops
			// the loop with ClassCastException after the earlier ones are already written.
			XMLResource resource = (XMLResource) it.next();
			resource.setEncoding(UMLPreferences.getModelName());
			// An IOException ends the loop and leaves the remaining resources unsaved.
			resource.save(Collections.EMPTY_MAP);
		}
	}

	/**
	 * A diagram that is never saved is written with the user save option and keeps its resource
	 * URI; any other diagram's resource is moved to the given URI.
	 */
	public void writeDiagram(DiagramEditModel diagram, OutputStream outputStream, URI diagramFileURI, IProgressMonitor progressMonitor) throws IOException {
		HiddenLicenseManager.setDiagramTag(DiagramKind.instance, diagram.getProject(), diagram);
		Resource resource = diagram.eResource();
		DiagramOptions options = diagram.getOptions();
		// The option reads USER_SAVE only while the resource is saved, and is set back to
		// NEVER_SAVE once the save returns.
		if (options.getSaveOption() == DiagramSaveOption.NEVER_SAVE) {
			options.setSaveOption(DiagramSaveOption.USER_SAVE);
			resource.save(outputStream, Collections.EMPTY_MAP);
			options.setSaveOption(DiagramSaveOption.NEVER_SAVE);
		} else {
			resource.save(outputStream, Collections.EMPTY_MAP);
			// The URI is moved only after a successful save, so later saves of this resource, such
			// as through saveDiagram, go to diagramFileURI.
			resource.setURI(diagramFileURI);
		}
	}

	/**
	 * The diagram takes this context's version as its context key (its load job resolves its
	 * context from it), is bound to its element holder and is saved into the file. Where licence
	 * feature 22 is on, the bytes go through a VirtualFile, which is then returned; a diagram whose
	 * creation the licence refuses is locked and kept in memory.
	 */
	public IFile createDiagramFile(DiagramEditModel diagram, StereotypeHelperMarker defaultElementHolder, IFile folder, DiagramOptions diagramOptions, IProgressMonitor monitor) {
		// The folder parameter is used as the target file itself; its path gives the resource URI,
		// and its parent and name give the VirtualFile.
		IFile file = folder;
		try {
			diagram.setDescription2(context.getVersion());
			// The holder is cast to SchemaEditHost, so any other StereotypeHelperMarker throws
			// ClassCastException, which the catch below logs.
			diagram.addElementTo((SchemaEditHost) defaultElementHolder, null);
			Resource resource = UMLJavaBridge.createUmlResource(URI.createURI("platform:/resource" //$NON-NLS-1$
					+ file.getFullPath()));
			// The diagram is added as a root of the new resource, where loadDiagram later reads it
			// as the first content.
			resource.getContents().add(diagram);
			((XMLResource) resource).setEncoding(UMLPreferences.getModelName());
			if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 22, false)) {
				VirtualFile lockedFile = new VirtualFile(file.getParent(), file.getName());
				// Creation is checked only on this path; the other path always sets USER_SAVE and
				// writes straight to the resource's own URI.
				if (!HiddenLicenseManager.canCreateDiagram(DiagramKind.instance, file.getProject())) {
					diagram.setLocked(true);
					diagramOptions.setSaveOption(DiagramSaveOption.IN_MEMORY);
				}
				// The resource is saved into memory first, so the VirtualFile's contents are
				// written in one call from the finished bytes.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				resource.save(out, Collections.EMPTY_MAP);
				lockedFile.setContents(new ByteArrayInputStream(out.toByteArray()), true, false, monitor);
				file = lockedFile;
			} else {
				diagramOptions.setSaveOption(DiagramSaveOption.USER_SAVE);
				resource.save(Collections.EMPTY_MAP);
			}
		} catch (Exception e) {
			// On failure the passed file is returned, since file changes only as the last step of
			// the try; callers cannot tell success from failure by the result.
			PluginLog.logException(e);
		}
		return file;
	}
}
