/*
 * Turns edit-model objects into the objects the diagram editor works with, with one create method
 * for each model kind. Most methods pass the model, a name and the owning project, together with
 * the inherited context, into a constructor, so every call returns a newly built object and
 * nothing is cached. Several model kinds share one class. Diagrams mostly go to
 * DiagramElementCreator and connections mostly go to WireConnectionPolicy. The profile kinds,
 * qualifier attributes and lost-found markers get null instead. Only createInterfaceElement also
 * attaches what it builds to a parent model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;

/**
 * Builds the edit part for each kind of edit model. Every method returns a new object on each call
 * and hands it this factory's EditContext, so all parts made by one factory share one context.
 * Several model kinds map to the same part class, as noted below.
 */
public class ModelEditPartFactory3 extends EditModelDispatcher3 {
	/**
	 * The list is static and raw-typed, so every factory instance shares one list and it accepts
	 * any object.
	 */
	public static final List editParts = new ArrayList();

	/**
	 * Passes the context up to EditModelDispatcher3; every create method below reads it back
	 * through the inherited context field rather than keeping its own copy.
	 */
	public ModelEditPartFactory3(EditContext context) {
		super(context);
	}

	/**
	 * End, history and start models each get a class that no other model kind in this factory
	 * uses.
	 */
	public EditModelView createEnd(EndEditModel element, String name,
			IProject project) {
		return new EndStateEditPolicy(element, name, project, context);
	}

	public EditorMarker createHistory(HistoryEditModel element, String name,
			IProject project) {
		return new HistoryEditAction(element, name, project, context);
	}

	public EditModelMarker2 createStart(StartEditModel element,
			String name, IProject project) {
		return new EditStateNameAction(element, name, project, context);
	}

	/**
	 * State models get a StateEditPart, while the state diagram that holds them is built
	 * separately by createStateDiagram.
	 */
	public ElementEditModelMarker createState(StateEditModel element,
			String name, IProject project) {
		return new StateEditPart(element, name, project, context);
	}

	/**
	 * Collaboration actors and object instances are both returned as SchemaEditHost, but each is
	 * built by its own class.
	 */
	public SchemaEditHost createCollaborationActor(
			CollaborationActorEditModel element, String name, IProject project) {
		return new CollaborationActorCreation(element, name, project, context);
	}

	/**
	 * This is the first of six diagram kinds built as DiagramElementCreator: deployment,
	 * component, object, collaboration, robustness and activity. The resulting objects differ only
	 * in the model, name and project they receive, so any difference between these diagrams has to
	 * come from those arguments.
	 */
	public StereotypeHelperMarker createDeploymentDiagram(
			DeploymentDiagramEditModel element, String name, IProject project) {
		return new DiagramElementCreator(element, name, project, context);
	}

	/**
	 * Builds the same DiagramElementCreator as deployment diagrams do.
	 */
	public StereotypeHelperMarker createComponentDiagram(
			ComponentDiagramEditModel element, String name, IProject project) {
		return new DiagramElementCreator(element, name, project, context);
	}

	/**
	 * Object diagrams also share DiagramElementCreator.
	 */
	public StereotypeHelperMarker createObjectDiagram(
			ObjectDiagramEditModel element, String name, IProject project) {
		return new DiagramElementCreator(element, name, project, context);
	}

	/**
	 * Collaboration diagrams also share DiagramElementCreator, even though collaboration actors,
	 * messages and instances each get their own class.
	 */
	public StereotypeHelperMarker createCollaborationDiagram(
			CollaborationDiagramEditModel element, String name, IProject project) {
		return new DiagramElementCreator(element, name, project, context);
	}

	/**
	 * Collaboration messages are typed as GraphicalConnectionRules like the wire kinds, but they
	 * get their own CollaborationMessageNode instead of WireConnectionPolicy.
	 */
	public GraphicalConnectionRules createCollaborationMessage(
			CollaborationMessageEditModel element, String name, IProject project) {
		return new CollaborationMessageNode(element, name, project, context);
	}

	/**
	 * Collaboration instances and object instances are built by two separate classes and declared
	 * with different return types.
	 */
	public NamedItem2 createCollaborationInstance(
			CollaborationInstanceEditModel element, String name,
			IProject project) {
		return new CollaborationInstanceEditPart2(element, name, project,
				context);
	}

	/**
	 * Sequence messages and self messages share the NameListProvider return type but are built by
	 * different classes, so a change to one does not reach the other.
	 */
	public NameListProvider createSequenceMessage(
			SequenceMessageEditModel element, String name, IProject project) {
		return new SequenceMessageSignatures(element, name, project, context);
	}

	/**
	 * Sequence diagrams get a SequenceDiagramBinding instead of the DiagramElementCreator shared
	 * by six other diagram kinds.
	 */
	public EditPartHolder createSequenceDiagram(
			SequenceDiagramEditModel element, String name, IProject project) {
		return new SequenceDiagramBinding(element, name, project, context);
	}

	/**
	 * This is the only method here that returns ModelExtension2.
	 */
	public ModelExtension2 createStateDiagram(StateDiagramEditModel element,
			String name, IProject project) {
		return new StateDiagramPackageModel(element, name, project, context);
	}

	/**
	 * Robustness diagrams reuse DiagramElementCreator, as deployment diagrams do.
	 */
	public StereotypeHelperMarker createRobustnessDiagram(
			RobustnessDiagramEditModel element, String name, IProject project) {
		return new DiagramElementCreator(element, name, project, context);
	}

	/**
	 * Use-case diagrams are the only kind returned as ActionExtension.
	 */
	public ActionExtension createUseCaseDiagram(
			UseCaseDiagramEditModel element, String name, IProject project) {
		return new UseCaseDiagramPackage(element, name, project, context);
	}

	/**
	 * This is the first of eight connection kinds built as WireConnectionPolicy: object flow,
	 * statement wire, object association, flow, component generalization, node association,
	 * component realize and use-case wire. All eight receive the same arguments apart from the
	 * model.
	 */
	public GraphicalConnectionRules createObjectFlow(
			ObjectFlowEditModel element, String name, IProject project) {
		return new WireConnectionPolicy(element, name, project, context);
	}

	/**
	 * Statement wires get the same WireConnectionPolicy as object flows.
	 */
	public GraphicalConnectionRules createStatementWire(
			StatementWireEditModel element, String name, IProject project) {
		return new WireConnectionPolicy(element, name, project, context);
	}

	/**
	 * Object associations also share WireConnectionPolicy.
	 */
	public GraphicalConnectionRules createObjectAssociation(
			ObjectAssociationEditModel element, String name, IProject project) {
		return new WireConnectionPolicy(element, name, project, context);
	}

	/**
	 * Plain flows also share WireConnectionPolicy.
	 */
	public GraphicalConnectionRules createFlow(FlowEditModel element,
			String name, IProject project) {
		return new WireConnectionPolicy(element, name, project, context);
	}

	public SchemaEditHost createObjectInstance(
			ObjectInstanceEditModel element, String name, IProject project) {
		return new ObjectInstanceEditPart2(element, name, project, context);
	}

	/**
	 * Component interfaces are the only kind returned as ElementHandle.
	 */
	public ElementHandle createComponentInterface(
			ComponentInterfaceEditModel element, String name, IProject project) {
		return new ComponentInterfaceAction(element, name, project, context);
	}

	/**
	 * Component generalizations share WireConnectionPolicy, unlike class generalizations, which
	 * createGeneralization builds.
	 */
	public GraphicalConnectionRules createComponentGeneralization(
			ComponentGeneralizationEditModel element, String name,
			IProject project) {
		return new WireConnectionPolicy(element, name, project, context);
	}

	/**
	 * Builds the same WireConnectionPolicy as the other connection kinds but declares
	 * SchemaEditHost, so WireConnectionPolicy must be assignable to both SchemaEditHost and
	 * GraphicalConnectionRules. Callers of this method see it only as SchemaEditHost.
	 */
	public SchemaEditHost createNodeAssociation(NodeAssociationEditModel element,
			String name, IProject project) {
		return new WireConnectionPolicy(element, name, project,context);
	}

	/**
	 * Component realizations also share WireConnectionPolicy.
	 */
	public GraphicalConnectionRules createComponentRealize(
			ComponentRealizeEditModel element, String name, IProject project) {
		return new WireConnectionPolicy(element, name, project, context);
	}

	/**
	 * Transitions are typed as GraphicalConnectionRules but get their own TransitionEditAction
	 * rather than WireConnectionPolicy.
	 */
	public GraphicalConnectionRules createTransition(TransitionEditModel element,
			String name, IProject project) {
		return new TransitionEditAction(element, name, project, context);
	}

	/**
	 * Activity, activity instance, decision, partition, signal-in and signal-out models all come
	 * back as DiagramPreferenceMarker, and each is built by a different class.
	 */
	public DiagramPreferenceMarker createActivity(ActivityEditModel element,
			String name, IProject project) {
		return new ActivityCommandAction(element, name, project, context);
	}

	/**
	 * Activity diagrams reuse DiagramElementCreator, unlike the activity nodes they hold.
	 */
	public StereotypeHelperMarker createActivityDiagram(
			ActivityDiagramEditModel element, String name, IProject project) {
		return new DiagramElementCreator(element, name, project, context);
	}

	public DiagramPreferenceMarker createActivityInstance(
			ActivityInstanceEditModel element, String name, IProject project) {
		return new ClassifierInstanceEditPart(element, name, project, context);
	}

	public DiagramPreferenceMarker createDecision(DecisionEditModel element,
			String name, IProject project) {
		return new DecisionEditAction(element, name, project, context);
	}

	public DiagramPreferenceMarker createPartition(PartitionEditModel element,
			String name, IProject project) {
		return new PartitionPropertyPage(element, name, project, context);
	}

	public DiagramPreferenceMarker createSignalIn(SignalInEditModel element,
			String name, IProject project) {
		return new SignalInWireCommand(element, name, project, context);
	}

	public DiagramPreferenceMarker createSignalOut(SignalOutEditModel element,
			String name, IProject project) {
		return new SignalOutPropertySection(element, name, project, context);
	}

	/**
	 * Fork and join models are the only kind returned as ForkJoinActionContract.
	 */
	public ForkJoinActionContract createForkJoin(ForkJoinEditModel element,
			String name, IProject project) {
		return new ForkJoinAction(element, name, project, context);
	}

	/**
	 * Use-case wires are the last of the eight WireConnectionPolicy connection kinds.
	 */
	public GraphicalConnectionRules createUseCaseWire(
			UseCaseWireEditModel element, String name, IProject project) {
		return new WireConnectionPolicy(element, name, project, context);
	}

	/**
	 * Self messages use SelfMessageEditPolicy, a separate class from the SequenceMessageSignatures
	 * built for ordinary sequence messages.
	 */
	public NameListProvider createSelfSequenceMessage(
			SelfSequenceMessageEditModel element, String name, IProject project) {
		return new SelfMessageEditPolicy(element, name, project, context);
	}



	/**
	 * Instances are the only kind returned as JavaBindable.
	 */
	public JavaBindable createInstance(InstanceEditModel element, String name,
			IProject project) {
		return new InstanceEditAction(element, name, project, context);
	}

	/**
	 * Actors are the only kind returned as NameProvider.
	 */
	public NameProvider createActor(ActorEditModel element, String name,
			IProject project) {
		return new ActorEditPolicy(element, name, project, context);
	}

	@Override
	public ExtendedEditModel createClass(ClassEditModel classElement,
			String name, IProject project) {
		return new NewClassCommand(classElement, name, project, context);
	}

	/**
	 * Returns null instead of an object, so a caller must check the result before using it. The
	 * same holds for the four profile kinds below, for qualifier attributes and for lost-found
	 * markers.
	 */
	public UmlTypeHolder createProfileStereotypeAttribute(
			ProfileStereotypeAttributeEditModel element, String name,
			IProject project) {
		return null;
	}

	public FeatureMarker createProfileMetaClass(
			ProfileMetaClassEditModel element, String name, IProject project) {
		return null;
	}

	public DiagramListener createProfileReference(
			ProfileReferenceEditModel element, String name, IProject project) {
		return null;
	}

	public EditModelContainer createProfileStereotype(
			ProfileStereotypeEditModel element, String name, IProject project) {
		return null;
	}

	/**
	 * Profile diagrams also get null, although the six other diagram kinds declared as
	 * StereotypeHelperMarker each get a DiagramElementCreator.
	 */
	public StereotypeHelperMarker createProfileDiagram(
			ProfileDiagramEditModel element, String name, IProject project) {
		return null;
	}

	/**
	 * Primitive types get a DataTypeCreationTool, returned as EditCommandTarget.
	 */
	@Override
	public EditCommandTarget createPrimitiveType(PrimitiveTypeEditModel element,
			String name, IProject project) {
		return new DataTypeCreationTool(element, name, project, context);
	}

	/**
	 * A package model is turned into a new PackageDiagramEditModel, which is returned as
	 * ModelElementPart.
	 */
	@Override
	public ModelElementPart createPackage(PackageEditModel element, String name,
			IProject project) {
		return new PackageDiagramEditModel(element, name, project, context);
	}

	/**
	 * Builds the interface object from a name without attaching it anywhere;
	 * createInterfaceElement below is the variant that also registers it.
	 */
	@Override
	public EditModelMarker3 createInterface(InterfaceEditModel classElement,
			String name, IProject project) {
		return new InterfaceGeneralizationTarget(classElement, name, project,
				context);
	}

	/**
	 * Builds the same InterfaceGeneralizationTarget as createInterface, but from an EClass instead
	 * of a name, and attaches it before returning it. c must be an EClass or the cast throws
	 * ClassCastException, while a null c passes the cast as null.
	 */
	public EditModelMarker3 createInterfaceElement(InterfaceEditModel classElement,
			Object c, IProject project,GraphicalEditModel p) {
		InterfaceGeneralizationTarget interfaceGeneralizationTarget = new InterfaceGeneralizationTarget(
				classElement, (EClass) c, project,context);
		// The interface model itself performs the attach, and p is passed through unchanged.
		classElement.addElementTo(interfaceGeneralizationTarget,
				p);
		return interfaceGeneralizationTarget;
	}

	/**
	 * Enumerations come back as ShapeCommandTarget and their literals as CountingEditModel, each
	 * built by its own class.
	 */
	@Override
	public ShapeCommandTarget createEnumeration(EnumerationEditModel element,
			String name, IProject project) {
		return new EnumerationEditPart(element, name, project, context);
	}

	@Override
	public CountingEditModel createEnumerationLiteral(
			EnumerationLiteralEditModel element, String name, IProject project) {
		return new EnumLiteralMember(element, name, project, context);
	}

	/**
	 * Attributes get an AttributeEditPart, while qualifier attributes get null from
	 * createQualifierAttribute.
	 */
	@Override
	public AttributeOwnerAdapter createAttribute(AttributeEditModel element,
			String name, IProject project) {
		return new AttributeEditPart(element, name, project, context);
	}

	/**
	 * Returns null, so callers must check the result before use, as with the profile kinds.
	 */
	public ClassifiedElement createQualifierAttribute(
			QualifierAttributeEditModel element, String name, IProject project) {
		return null;
	}

	/**
	 * An association and its ends are built by separate methods: the association as
	 * AssociationEditPart and each end through createAssociationEnd.
	 */
	@Override
	public ComponentPort createAssociation(AssociationEditModel element,
			String name, IProject project) {
		return new AssociationEditPart(element, name, project, context);
	}

	@Override
	public AssociationEndListener createAssociationEnd(
			AssociationEndEditModel element, String name, IProject project) {
		return new AssociationEndController2(element, name, project,context);
	}

	/**
	 * Class diagrams get PackageEditPart7 instead of the DiagramElementCreator shared by six other
	 * diagram kinds.
	 */
	@Override
	public ModelEditorMarker createClassDiagram(ClassDiagramEditModel element,
			String name, IProject project) {
		return new PackageEditPart7(element, name, project, context);
	}

	@Override
	public ExtendedFigure createIndication(IndicationEditModel element,
			String name, IProject project) {
		return new IndicationNode(element, name, project, context);
	}

	@Override
	public ElementEditMarker createDependency(DependencyEditModel element,
			String name, IProject project) {
		return new DependencyEditModelPart(element, name, project, context);
	}

	@Override
	public CustomEditPart createMethod(MethodEditModel element, String name,
			IProject project) {
		return new MethodSignatureLabel(element, name, project, context);
	}

	/**
	 * Class-level generalizations get a GeneralizationCommand, whereas component generalizations
	 * are built as WireConnectionPolicy.
	 */
	@Override
	public GeneralizationCommandListener createGeneralization(
			GeneralizationEditModel element, String name, IProject project) {
		return new GeneralizationCommand(element, name, project, context);
	}

	/**
	 * Nodes, components and artifacts share the AssociationConnectionRole return type, but each is
	 * built by a different class.
	 */
	public AssociationConnectionRole createNode(NodeEditModel element, String name,
			IProject project) {
		return new NodeEditModelDialogAction(element, name, project, context);
	}

	public AssociationConnectionRole createComponent(ComponentEditModel element,
			String name, IProject project) {
		return new ComponentPropertiesAction(element, name, project, context);
	}

	public AssociationConnectionRole createArtifact(ArtifactEditModel element,
			String name, IProject project) {
		return new ArtifactDialogAction(element, name, project, context);
	}

	/**
	 * Unlike the other create methods it takes no name, and it returns null, so callers must check
	 * the result.
	 */
	public LostFoundEditPolicy createLostFound(LostFoundEditModel element,
			IProject project) {
		return null;
	}

}
