/*
 * Builds edit-model objects for diagrams, their nodes and their wires, and loads, synchronizes and
 * saves those diagrams through EMF resources. Almost every creator hands off to
 * EditmodelFactory.defaultFactory or ProfileFactory.instance; a few then add compartments,
 * connection styling or default text. Wire-end creation depends on the name of the shared
 * EditContext in the context field. Each diagram creator attaches its options and then calls
 * initDiagram. loadDiagram reads an IFile into a resource and queues
 * scheduleDiagramSynchronization, whose background job wraps its work in the subclass hooks
 * beforeSave and afterSave. Saving goes through saveModifiedResources for a whole resource set,
 * through saveDiagramTo for one stream, or through createDiagramFile for a new diagram.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.license.HiddenLicenseManager;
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
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Subclasses must supply beforeSave and afterSave. Only the synchronization job shown here calls
 * them, always as a pair around the scan and synchronize steps.
 */
public abstract class AbstractDiagramEditModelFactory implements
		DiagramEditModelFactory {
	/**
	 * Public and mutable. createWireEnd reads its name, createSequenceEnd passes it to new ends,
	 * and createDiagramFile copies its context key into new diagrams. The synchronization job
	 * ignores it and resolves its own context.
	 */
	public EditContext context;

	/**
	 * 构造函数
	 */
	public AbstractDiagramEditModelFactory(EditContext context) {
		super();
		// The constructor does not check for null, so a null context only fails later, with a
		// NullPointerException from the first method that reads it.
		this.context = context;
	}

	/**
	 * The wire argument is never read; the result depends only on context.getName(). Because the
	 * name is the receiver of equals, a null name throws NullPointerException. Some names share a
	 * result: "k" gives the same end as "e", "f" the same as "d", and "i" the same as "h". Any
	 * name not tested below falls through to the IllegalStateException.
	 */
	public WireEndEditModel createWireEnd(WireEditModel wire) {
		String kind = context.getName();
		if (kind.equals("a")) {
			return EditmodelFactory.defaultFactory.createAssociationEnd();
		}
		if (kind.equals("b")) {
			// Unlike the other branches, "b" goes through createSequenceEnd, so this end also gets
			// the context and empty text fields.
			return createSequenceEnd();
		}
		if (kind.equals("c")) {
			return EditmodelFactory.defaultFactory.createUseCaseEnd();
		}
		if (kind.equals("d") || kind.equals("f")) {
			return EditmodelFactory.defaultFactory.createStateEnd();
		}
		if (kind.equals("e") || kind.equals("k")) {
			return EditmodelFactory.defaultFactory.createWireEndOfKindE();
		}
		if (kind.equals("g")) {
			return EditmodelFactory.defaultFactory.createWireEndOfKindG();
		}
		if (kind.equals("j")) {
			return EditmodelFactory.defaultFactory.createWireEndOfKindJ();
		}
		if (kind.equals("l")) {
			// Only "l" takes its end from ProfileFactory and not from EditmodelFactory.
			return ProfileFactory.instance.createProfileWireEnd();
		}
		if (kind.equals("h") || kind.equals("i")) {
			return EditmodelFactory.defaultFactory.createWireEndOfKindH();
		}
		throw new IllegalStateException("Cannot find implementing class.");
	}

	public StatementWireEditModel createStatementWire() {
		return EditmodelFactory.defaultFactory.createStatementWire();
	}

	/**
	 * The context is set first and then name, multiplicity, role and qualifier are each set to an
	 * empty string. A sequence end from createWireEnd and one from a direct call therefore start
	 * out the same.
	 */
	public SequenceEndEditModel createSequenceEnd() {
		SequenceEndEditModel end = EditmodelFactory.defaultFactory.createSequenceEnd();
		end.setContext(context);
		end.setName("");
		end.setMultiplicity("");
		end.setRole("");
		end.setQualifier("");
		return end;
	}

	public SequenceMessageEditModel createSequenceMessage() {
		return EditmodelFactory.defaultFactory.createSequenceMessage();
	}

	public SelfSequenceMessageEditModel createSelfSequenceMessage() {
		return EditmodelFactory.defaultFactory.createSelfSequenceMessage();
	}

	public MessageLabelEditModel createMessageLabel() {
		return EditmodelFactory.defaultFactory.createMessageLabel();
	}

	public InstanceEditModel createInstance() {
		return EditmodelFactory.defaultFactory.createInstance();
	}

	public ActorEditModel createActor() {
		return EditmodelFactory.defaultFactory.createActor();
	}

	public LostFoundEditModel createLostFound() {
		return EditmodelFactory.defaultFactory.createLostFound();
	}

	public StartEditModel createStart() {
		return EditmodelFactory.defaultFactory.createStart();
	}

	public EndEditModel createEnd() {
		return EditmodelFactory.defaultFactory.createEnd();
	}

	public DecisionEditModel createDecision() {
		return EditmodelFactory.defaultFactory.createDecision();
	}

	public TransitionEditModel createTransition() {
		return EditmodelFactory.defaultFactory.createTransition();
	}

	public ActivationEditModel createActivation() {
		return EditmodelFactory.defaultFactory.createActivation();
	}

	public ForkJoinEditModel createForkJoin() {
		return EditmodelFactory.defaultFactory.createForkJoin();
	}

	public StateEndEditModel createStateEnd() {
		return EditmodelFactory.defaultFactory.createStateEnd();
	}

	public AttributeEditModel createAttribute() {
		return EditmodelFactory.defaultFactory.createAttribute();
	}

	public QualifierAttributeEditModel createQualifierAttribute() {
		return EditmodelFactory.defaultFactory.createQualifierAttribute();
	}

	public MethodEditModel createMethod() {
		return EditmodelFactory.defaultFactory.createMethod();
	}

	/**
	 * The local part is reassigned after each addCompartment, so the class gets three separate
	 * factory results, each marked STANDARD before it is added. createPrimitiveType uses the same
	 * three-step pattern.
	 */
	public ClassEditModel createClass() {
		ClassEditModel model = EditmodelFactory.defaultFactory.createClass();
		CompartmentEditModel part = EditmodelFactory.defaultFactory.createCompartment();
		part.setKind(CompartmentKind.STANDARD);
		model.addCompartment(part);
		part = EditmodelFactory.defaultFactory.createCompartment();
		part.setKind(CompartmentKind.STANDARD);
		model.addCompartment(part);
		part = EditmodelFactory.defaultFactory.createCompartment();
		part.setKind(CompartmentKind.STANDARD);
		model.addCompartment(part);
		return model;
	}

	/**
	 * Only InterfaceKind.RECTANGLE gets the three STANDARD compartments; any other kind, null
	 * included, gets none. setKind runs in both cases, after any compartments are added.
	 */
	public InterfaceEditModel createInterface(InterfaceKind kind) {
		InterfaceEditModel model = EditmodelFactory.defaultFactory.createInterface();
		if (kind == InterfaceKind.RECTANGLE) {
			CompartmentEditModel part = EditmodelFactory.defaultFactory.createCompartment();
			part.setKind(CompartmentKind.STANDARD);
			model.addCompartment(part);
			part = EditmodelFactory.defaultFactory.createCompartment();
			part.setKind(CompartmentKind.STANDARD);
			model.addCompartment(part);
			part = EditmodelFactory.defaultFactory.createCompartment();
			part.setKind(CompartmentKind.STANDARD);
			model.addCompartment(part);
		}
		model.setKind(kind);
		return model;
	}

	public PrimitiveTypeEditModel createPrimitiveType() {
		PrimitiveTypeEditModel model = EditmodelFactory.defaultFactory.createPrimitiveType();
		CompartmentEditModel part = EditmodelFactory.defaultFactory.createCompartment();
		part.setKind(CompartmentKind.STANDARD);
		model.addCompartment(part);
		part = EditmodelFactory.defaultFactory.createCompartment();
		part.setKind(CompartmentKind.STANDARD);
		model.addCompartment(part);
		part = EditmodelFactory.defaultFactory.createCompartment();
		part.setKind(CompartmentKind.STANDARD);
		model.addCompartment(part);
		return model;
	}

	public GroupEditModel createGroup() {
		return EditmodelFactory.defaultFactory.createGroup();
	}

	public TreeGroupEditModel createTreeGroup() {
		TreeGroupEditModel treeGroup = EditmodelFactory.defaultFactory.createTreeGroup();
		return treeGroup;
	}

	/**
	 * An enumeration gets a single compartment, of kind EnumerationKind.LITERALS, and not the
	 * three STANDARD ones used for classes.
	 */
	public EnumerationEditModel createEnumeration() {
		EnumerationEditModel model = EditmodelFactory.defaultFactory.createEnumeration();
		CompartmentEditModel part = EditmodelFactory.defaultFactory.createCompartment();
		part.setKind(EnumerationKind.LITERALS);
		model.addCompartment(part);
		return model;
	}

	public EnumerationLiteralEditModel createEnumerationLiteral() {
		return EditmodelFactory.defaultFactory.createEnumerationLiteral();
	}

	/**
	 * Each diagram creator below calls this as its last step, after setOptions. It stamps the
	 * diagram through HiddenLicenseManager for the given project and replaces any settings with a
	 * new DefaultSettings.create() result.
	 */
	public void initDiagram(IProject project, DiagramEditModel e) {
		HiddenLicenseManager.setDiagramTag(LicenseProduct.DEFAULT, project, e);
		e.setSettings(DefaultSettings.create());
	}

	public SequenceDiagramEditModel createSequenceDiagram(IProject project,
			com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions options) {
		// The preference is attached to the model before initialize is called, so initialization
		// runs on a preference that already belongs to the diagram.
		SequenceDiagramEditModel model = EditmodelFactory.defaultFactory.createSequenceDiagram();
		SequenceDiagramPreference pref = EditmodelFactory.defaultFactory
				.createSequenceDiagramPreference();
		model.setPreference(pref);
		pref.initialize();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public ActivityDiagramEditModel createActivityDiagram(IProject project,
			com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions options) {
		ActivityDiagramEditModel model = EditmodelFactory.defaultFactory
				.createActivityDiagram();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public StateDiagramEditModel createStateDiagram(IProject project,
			com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions options) {
		StateDiagramEditModel model = EditmodelFactory.defaultFactory.createStateDiagram();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public ProfileDiagramEditModel createProfileDiagram(IProject project,
			com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions options) {
		ProfileDiagramEditModel model = EditmodelFactory.defaultFactory
				.createProfileDiagram();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public RobustnessDiagramEditModel createRobustnessDiagram(IProject project,
			com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions options) {
		RobustnessDiagramEditModel model = EditmodelFactory.defaultFactory
				.createRobustnessDiagram();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public UseCaseDiagramEditModel createUseCaseDiagram(IProject project,
			com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions options) {
		UseCaseDiagramEditModel model = EditmodelFactory.defaultFactory
				.createUseCaseDiagram();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public UseCaseEditModel createUseCase() {
		return EditmodelFactory.defaultFactory.createUseCase();
	}

	public UseCaseEndEditModel createUseCaseEnd() {
		return EditmodelFactory.defaultFactory.createUseCaseEnd();
	}

	public ActivityEditModel createActivity() {
		return EditmodelFactory.defaultFactory.createActivity();
	}

	public SignalOutEditModel createSignalOut() {
		return EditmodelFactory.defaultFactory.createSignalOut();
	}

	public UseCaseActorEditModel createUseCaseActor() {
		return EditmodelFactory.defaultFactory.createUseCaseActor();
	}

	public ExtendsEditModel createExtends() {
		return EditmodelFactory.defaultFactory.createExtends();
	}

	public IncludesEditModel createIncludes() {
		return EditmodelFactory.defaultFactory.createIncludes();
	}

	public UseCaseAssociationEditModel createUseCaseAssociation() {
		return EditmodelFactory.defaultFactory
				.createUseCaseAssociation();
	}

	public UseCaseGeneralizationEditModel createUseCaseGeneralization() {
		return EditmodelFactory.defaultFactory.createUseCaseGeneralization();
	}

	/**
	 * The order differs from the sequence diagram: options are set before pref.initialize(). The
	 * preference comes from createClassDiagramPreference and not straight from the default
	 * factory.
	 */
	public ClassDiagramEditModel createClassDiagram(IProject project,
			com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions options) {
		ClassDiagramEditModel model = EditmodelFactory.defaultFactory
				.createClassDiagram();
		ClassDiagramPreference pref = createClassDiagramPreference();
		model.setPreference(pref);
		model.setOptions(options);
		pref.initialize();
		initDiagram(project, model);
		return model;
	}

	public CompartmentEditModel createCompartment() {
		return EditmodelFactory.defaultFactory.createCompartment();
	}

	public TableEditModel createTable() {
		return EditmodelFactory.defaultFactory.createTable();
	}

	public ForeignKeyEditModel createForeignKey() {
		return EditmodelFactory.defaultFactory.createForeignKey();
	}

	public PrimaryKeyEditModel createPrimaryKey() {
		return EditmodelFactory.defaultFactory.createPrimaryKey();
	}

	public ForeignKeyColumnEditModel createForeignKeyColumn() {
		return EditmodelFactory.defaultFactory.createForeignKeyColumn();
	}

	public DatabaseAssociationEditModel createDatabaseAssociation() {
		return EditmodelFactory.defaultFactory.createDatabaseAssociation();
	}

	public PrimaryKeyColumnEditModel createPrimaryKeyColumn() {
		return EditmodelFactory.defaultFactory.createPrimaryKeyColumn();
	}

	public IndexColumnEditModel createIndexColumn() {
		return EditmodelFactory.defaultFactory.createIndexColumn();
	}

	public IndexEditModel createIndex() {
		return EditmodelFactory.defaultFactory.createIndex();
	}

	public ColumnEditModel createColumn() {
		return EditmodelFactory.defaultFactory.createColumn();
	}

	public CollaborationDiagramEditModel createCollaborationDiagram(
			IProject project,
			com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions options) {
		CollaborationDiagramEditModel model = EditmodelFactory.defaultFactory
				.createCollaborationDiagram();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public ActivityInstanceEditModel createActivityInstance() {
		return EditmodelFactory.defaultFactory.createActivityInstance();
	}

	public CollaborationInstanceEditModel createCollaborationInstance() {
		return EditmodelFactory.defaultFactory.createCollaborationInstance();
	}

	public ObjectInstanceEditModel createObjectInstance() {
		return EditmodelFactory.defaultFactory.createObjectInstance();
	}

	public ProfileMetaClassEditModel createProfileMetaClass() {
		return ProfileFactory.instance.createProfileMetaClass();
	}

	public ProfileStereotypeEditModel createProfileStereotype() {
		return ProfileFactory.instance.createProfileStereotype();
	}

	public ProfileReferenceEditModel createProfileReference() {
		return ProfileFactory.instance.createProfileReference();
	}

	public ProfileStereotypeAttributeEditModel createProfileStereotypeAttribute() {
		return ProfileFactory.instance.createProfileStereotypeAttribute();
	}

	public ObjectDiagramEditModel createObjectDiagram(IProject project,
			com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions options) {
		ObjectDiagramEditModel model = EditmodelFactory.defaultFactory
				.createObjectDiagram();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public ComponentDiagramEditModel createComponentDiagram(IProject project,
			com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions options) {
		ComponentDiagramEditModel model = EditmodelFactory.defaultFactory
				.createComponentDiagram();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public DatabaseDiagramEditModel createDatabaseDiagram(IProject project,
			com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions options) {
		DatabaseDiagramEditModel model = EditmodelFactory.defaultFactory
				.createDatabaseDiagram();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public DeploymentDiagramEditModel createDeploymentDiagram(IProject project,
			DeploymentDiagramOptions options) {
		DeploymentDiagramEditModel model = EditmodelFactory.defaultFactory
				.createDeploymentDiagram();
		model.setOptions(options);
		initDiagram(project, model);
		return model;
	}

	public ComponentInterfaceEditModel createComponentInterface() {
		return EditmodelFactory.defaultFactory.createComponentInterface();
	}

	/**
	 * Dependencies, associations and generalizations are set up the same way: style from the
	 * current UMLPreferences value, anchors fixed at the node edge, and routing on. Changing the
	 * preference later does not affect wires created earlier.
	 */
	public DependencyEditModel createDependency() {
		DependencyEditModel dependency = EditmodelFactory.defaultFactory.createDependency();
		dependency.setStyle(UMLPreferences.getDependencyStyle());
		dependency.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		dependency.setRouted(true);
		return dependency;
	}

	public IndicationEditModel createIndication() {
		return EditmodelFactory.defaultFactory.createIndication();
	}

	public AssociationEditModel createAssociation() {
		AssociationEditModel association = EditmodelFactory.defaultFactory
				.createAssociation();
		association.setStyle(UMLPreferences.getAssociationStyle());
		association.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		association.setRouted(true);
		return association;
	}

	public AssociationEndEditModel createAssociationEnd() {
		return EditmodelFactory.defaultFactory.createAssociationEnd();
	}

	public GeneralizationEditModel createGeneralization() {
		GeneralizationEditModel model = EditmodelFactory.defaultFactory.createGeneralization();
		model.setRouted(true);
		model.setStyle(UMLPreferences.getGeneralizationStyle());
		model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		return model;
	}

	public LabelEditModel createLabel() {
		return EditmodelFactory.defaultFactory.createLabel();
	}

	public NotepadEditModel createNotepad() {
		return EditmodelFactory.defaultFactory.createNotepad();
	}

	public PackageEditModel createPackage() {
		return EditmodelFactory.defaultFactory.createPackage();
	}

	public WireLabelEditModel createWireLabel() {
		return EditmodelFactory.defaultFactory.createWireLabel();
	}

	public WireBendpoint createWireBendpoint() {
		return EditmodelFactory.defaultFactory.createWireBendpoint();
	}

	/**
	 * While the helper builds the resource, the global registry has no factory under ext. Any
	 * entry it had is put back afterwards, and an extension with no entry is left untouched. This
	 * is a static method that changes the process-wide Resource.Factory.Registry. With no finally
	 * block, an exception from the helper leaves the entry removed.
	 */
	public static Resource createResource(EditingDomain domain, URI uri,
			String ext) {
		Map extensionToFactoryMap = Resource.Factory.Registry.INSTANCE
				.getExtensionToFactoryMap();
		Object o = extensionToFactoryMap.get(ext);
		if (o != null) {
			extensionToFactoryMap.remove(ext);
		}
		Resource resource = ResourceFactoryHelper.createResource(domain
				.getResourceSet(), uri);
		if (o != null) {
			extensionToFactoryMap.put(ext, o);
		}
		return resource;
	}

	/**
	 * The resource URI is "platform:/resource" followed by the file's workspace path. For example,
	 * a file at /p/a.cld becomes platform:/resource/p/a.cld. The method returns as soon as the
	 * synchronization job is queued, not when it finishes, so callers get a diagram that is not
	 * yet synchronized.
	 */
	public DiagramEditModel loadDiagram(EditingDomain domain, IFile model,
			IProgressMonitor monitor) throws Exception {
		IProject project = model.getProject();
		DiagramEditModel d = null;
		String resourceUri = "platform:/resource" + model.getFullPath();
		// If the workspace is out of step with the file system, the whole project is refreshed
		// first, so that getContents reads the current bytes.
		if (!model.isSynchronized(IResource.DEPTH_INFINITE)) {
			model.getProject().refreshLocal(IResource.DEPTH_INFINITE, monitor);
		}
		// The stream is closed in the finally block even when creating or loading the resource
		// throws. The exception still propagates to the caller.
		InputStream stream = model.getContents();
		Resource resource;
		try {
			resource = createResource(domain, URI.createURI(resourceUri),
					model.getFileExtension());
			resource.load(stream, Collections.EMPTY_MAP);
		} finally {
			stream.close();
		}
		// The monitor may be null here; both progress ticks are guarded. The synchronization job
		// does not use this monitor and reports through its own instead.
		if (monitor != null) {
			monitor.worked(1);
		}
		// Tracking is switched on only after load, so loading does not count as a modification.
		// Changes made from here on, including the synchronization job's, make the resource
		// modified until the job clears the flag.
		resource.setTrackingModification(true);
		// The first root object must be a DiagramEditModel. An empty resource throws
		// IndexOutOfBoundsException, and any other root type throws ClassCastException.
		d = (DiagramEditModel) resource.getContents().get(0);
		// If HiddenLicenseManager refuses the load, the diagram is still returned, but as a
		// restricted, read-only model whose save option is NEVER_SAVE.
		if (!HiddenLicenseManager.canLoadDiagram(LicenseProduct.DEFAULT, project, d)) {
			DiagramOptions options = d.getOptions();
			options.setSaveOption(DiagramSaveOption.NEVER_SAVE);
			d.restrict();
			d.setReadOnly(true);
		}
		scheduleDiagramSynchronization(project, d, monitor);
		if (monitor != null) {
			monitor.worked(2);
		}
		return d;
	}

	/**
	 * When the model has no resource, the call does nothing.
	 */
	public void setModified(DiagramEditModel model, boolean modified) {
		Resource eResource = model.eResource();
		if (eResource != null) {
			eResource.setModified(modified);
		}
	}

	/**
	 * When the model has no resource, it counts as unmodified.
	 */
	public boolean isModified(DiagramEditModel model) {
		Resource eResource = model.eResource();
		return eResource == null ? false : eResource.isModified();
	}

	/**
	 * Schedules a job that scans the project, synchronizes the diagram with its model source and
	 * refreshes it. Only then does it mark the diagram unmodified. It runs as a user-visible
	 * job under the MODEL scheduling rule, so it never overlaps other jobs holding that rule.
	 */
	public void scheduleDiagramSynchronization(final IProject project,
			final DiagramEditModel model, IProgressMonitor monitor) {
		// The model name is read now, outside the job, and later passed to ContextResolver along
		// with the diagram's own context key.
		final String modelName = model.getModelName();
		// Diagrams loaded without settings get defaults before the job is queued, so the job never
		// sees null settings from this path.
		if (model.getSettings() == null) {
			model.setSettings(DefaultSettings.create());
		}
		// The job's title comes from Messages.format with the diagram's display name. The outer
		// monitor parameter is shadowed inside run and never reaches the job.
		Job synchronizeDiagramJob = new Job(Messages.format(1605, model.getDisplayName())) {
			{
				setSystem(false);
				setUser(true);
				setRule(SchedulingRules.MODEL);
			}

			public IStatus run(IProgressMonitor monitor) {
				IStatus result = Status.OK_STATUS;
				try {
					// The total is the element count times ten. With 5 elements the task has 50
					// units, of which this method reports 4 directly; the rest depend on what
					// synchronize reports on the same monitor.
					monitor.beginTask(
							Messages.get(447),
							model.getElements().size()
									* 10);
					monitor.worked(1);
					// The transaction scope is opened before beforeSave, and the finally block
					// ends it before afterSave, so the hooks sit inside the scope's bounds on both
					// sides.
					TransactionScope.begin();
					AbstractDiagramEditModelFactory.this.beforeSave(project);
					// The context is resolved afresh from the diagram's stored key and the
					// captured model name; the factory's own context field is not used here.
					EditContext context = ContextResolver.resolve(
							model.getContextKey(), modelName);
					ModelSource2 modelSource = context.getModelSource();
					// The project scan comes before synchronize, then refresh, so the diagram is
					// synchronized against what the scan found and refreshed last.
					context.getScanner().scan(project, model);
					monitor.worked(1);
					model.synchronize(modelSource, project, monitor);
					monitor.worked(1);
					model.refresh();
					monitor.worked(1);
				} catch (InterruptedException e) {
					// An interruption gives a cancel status and no stack trace, and the diagram
					// keeps its modified flag because the status is not OK.
					result = Status.CANCEL_STATUS;
				} catch (Exception e) {
					e.printStackTrace();
					// Any other failure becomes an ERROR status tagged with this class's name; its
					// message is the exception's message, which may be null.
					result = new Status(IStatus.ERROR,
							AbstractDiagramEditModelFactory.class.getName(),
							e.getMessage(), e);
				} finally {
					// This runs whether or not the synchronization succeeded. The transaction
					// scope is ended, loading is finished and afterSave is called. The diagram is
					// marked unmodified only when the synchronization succeeded.
					TransactionScope.end();
					model.finishLoading();
					AbstractDiagramEditModelFactory.this.afterSave(project);
					monitor.done();
					if (result.isOK()) {
						AbstractDiagramEditModelFactory.this.setModified(model,
								false);
					}
				}
				return result;
			}
		};
		synchronizeDiagramJob.schedule();
	}

	/**
	 * Called by the synchronization job on a worker thread, inside the transaction scope, before
	 * scanning starts.
	 */
	public abstract void beforeSave(IProject project);

	/**
	 * Called by the synchronization job from its finally block, after the transaction scope has
	 * ended and loading has finished, whether or not synchronization succeeded.
	 */
	public abstract void afterSave(IProject project);

	/**
	 * The file and monitor parameters are not used; the resources to save come from the diagram's
	 * own resource set, so the diagram must already have a resource. Before anything is saved, the
	 * diagram is stamped through HiddenLicenseManager.
	 */
	public void saveModifiedResources(DiagramEditModel model, final IFile file,
			IProgressMonitor monitor) throws IOException {
		IProject project = model.getProject();
		HiddenLicenseManager.setDiagramTag(LicenseProduct.DEFAULT, project, model);
		ResourceSet resourceSet = model.eResource().getResourceSet();
		Vector ecoreResources = new Vector();
		Vector xmiResources = new Vector();
		for (Iterator it = resourceSet.getResources().iterator(); it.hasNext();) {
			Resource resource = (Resource) it.next();
			// Unmodified resources are skipped. Modified ones are split by URI extension so that
			// every "ecore" resource is saved before any other. A URI with no extension has a null
			// fileExtension, and equals on it throws NullPointerException.
			if (resource.isModified()) {
				if (resource.getURI().fileExtension().equals("ecore")) {
					ecoreResources.addElement(resource);
				} else {
					xmiResources.addElement(resource);
				}
			}
		}

		// The casts need every modified resource to be an XMLResource, or a ClassCastException
		// stops the loop. Saving stops at the first IOException, leaving later resources unsaved
		// and still modified.
		for (XMLResource resource : (Vector<XMLResource>) ecoreResources) {
			// The encoding is set from the current preference on each save, so a preference change
			// takes effect the next time a resource is saved.
			resource.setEncoding(UMLPreferences.getEncoding());
			resource.save(Collections.EMPTY_MAP);
		}
		for (XMLResource resource : (Vector<XMLResource>) xmiResources) {
			resource.setEncoding(UMLPreferences.getEncoding());
			resource.save(Collections.EMPTY_MAP);
		}
	}

	/**
	 * Each diagnostic goes to standard output through its toString. The method returns true
	 * whether or not any errors were present.
	 */
	public boolean reportErrors(Resource resource) {
		EList errors = resource.getErrors();
		if (!errors.isEmpty()) {
			for (Iterator it = errors.iterator(); it.hasNext();) {
				Resource.Diagnostic e = (Resource.Diagnostic) it.next();
				System.out.println(e);
			}
			return true;
		}
		return true;
	}

	/**
	 * The diagram is stamped through HiddenLicenseManager before its own resource is written to
	 * the given stream.
	 */
	public void saveDiagramTo(DiagramEditModel model, OutputStream os, URI uri,
			IProgressMonitor monitor) throws IOException {
		HiddenLicenseManager.setDiagramTag(LicenseProduct.DEFAULT, model.getProject(), model);
		Resource resource = model.eResource();
		DiagramOptions options = model.getOptions();
		// A NEVER_SAVE diagram is written with its option briefly set to USER_SAVE, so the saved
		// bytes carry USER_SAVE, and the in-memory option is then put back. This branch leaves the
		// resource URI unchanged, and if the save throws, the option stays USER_SAVE.
		if (options.getSaveOption() == DiagramSaveOption.NEVER_SAVE) {
			options.setSaveOption(DiagramSaveOption.USER_SAVE);
			resource.save(os, Collections.EMPTY_MAP);
			options.setSaveOption(DiagramSaveOption.NEVER_SAVE);
		} else {
			resource.save(os, Collections.EMPTY_MAP);
			// Only on the normal path does the resource take the new URI, and only after the save
			// has succeeded, so a failed save keeps the old location.
			resource.setURI(uri);
		}
	}

	/**
	 * The returned file depends on the path taken: direct saves and saves without the enabled
	 * feature return the file passed in, while the feature path returns the VirtualFile written in
	 * its place. Any exception is logged and the passed-in file is returned, so callers cannot
	 * tell from the return value alone whether a save failed.
	 */
	public IFile createDiagramFile(final DiagramEditModel model,
			DiagramSource diagramSource, IFile file,
			final DiagramOptions options, IProgressMonitor monitor) {
		try {
			// The context key and source are set, and the project refreshed, before the resource
			// is created, so they are part of what gets serialized.
			model.setContextKey(context.getContextKey());
			model.setSource(diagramSource, null);
			ProjectHelper.refresh(diagramSource.getProject(), monitor);
			URI uri = URI.createURI("platform:/resource"
					+ file.getFullPath());
			Resource resource = ResourceFactoryHelper.newResource(uri);
			// Adding the model to the new resource's contents makes this the resource that
			// model.eResource() later returns for setModified, isModified and the save methods.
			resource.getContents().add(model);
			((XMLResource) resource).setEncoding(UMLPreferences.getEncoding());
			// A direct save skips the feature check and always writes the file itself, with
			// USER_SAVE.
			if (!options.isDirectSave()) {
				if (HiddenLicenseManager.isFeatureEnable(LicenseProduct.DEFAULT,
						22, false)) {
					final VirtualFile lockedFile = new VirtualFile(file
							.getParent(), file.getName());
					// When HiddenLicenseManager refuses creation, the diagram is made read-only
					// and set to IN_MEMORY before it is serialized, so the written bytes already
					// hold that option.
					if (!HiddenLicenseManager.canCreateDiagram(
							LicenseProduct.DEFAULT, file.getProject())) {
						model.setReadOnly(true);
						options.setSaveOption(DiagramSaveOption.IN_MEMORY);
					}
					// The resource is serialized to memory, and the bytes are then written to the
					// VirtualFile that replaces file. The resource itself is not saved to its own
					// URI on this path.
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					resource.save(os, Collections.EMPTY_MAP);
					ByteArrayInputStream is = new ByteArrayInputStream(os
							.toByteArray()) {

						private void rewind() {
							pos = 0;
						}

					};
					lockedFile.setContents(is, true, false, monitor);
					file = lockedFile;
				} else {
					// Without the feature, the diagram is marked USER_SAVE and saved straight to
					// its platform URI.
					options.setSaveOption(DiagramSaveOption.USER_SAVE);
					resource.save(Collections.EMPTY_MAP);
				}
			} else {
				options.setSaveOption(DiagramSaveOption.USER_SAVE);
				resource.save(Collections.EMPTY_MAP);
			}
			return file;

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return file;
	}
}
