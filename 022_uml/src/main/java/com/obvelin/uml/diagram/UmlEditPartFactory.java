/*
 * Maps each diagram edit model type to the object the editor works with, using one creator method
 * per model type. Every method builds a new instance from the model, the simple name, the project
 * and the context given to the constructor, so nothing is cached or reused between calls. Methods
 * marked as overrides take the place of the dispatcher superclass mappings. Several model types
 * map to the same class, so a change to such a class reaches all of them.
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
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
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
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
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
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Interface;

public class UmlEditPartFactory extends EditModelDispatcher3 {

	/**
	 * The context is handed to the superclass and read by every creator below through the
	 * inherited field context, so all products share this one value.
	 */
	public UmlEditPartFactory(EditContext context) {
		super(context);
	}

	/**
	 * The declared return type differs from the class built here, so callers see only
	 * EditModelView and must cast to reach FinalStateEditAction members.
	 */
	public EditModelView createEnd(EndEditModel editModel, String simpleName,
			IProject project) {
		return new FinalStateEditAction(editModel, simpleName,
				project, context);
	}

	/**
	 * No argument is checked in this factory; the model, name and project go straight to the
	 * HistoryEditAction constructor as given.
	 */
	public EditorMarker createHistory(HistoryEditModel editModel,
			String simpleName, IProject project) {
		return new HistoryEditAction(editModel, simpleName,
				project, context);
	}

	/**
	 * StartEditModel maps to EditStateNameAction, whose name does not follow the model name, so
	 * find the product here rather than inferring it from the model type.
	 */
	public EditModelMarker2 createStart(StartEditModel editModel,
			String simpleName, IProject project) {
		return new EditStateNameAction(editModel, simpleName,
				project, context);
	}

	/**
	 * StateEditAction is built only by this creator, so changes to that class affect state models
	 * alone.
	 */
	public ElementEditModelMarker createState(StateEditModel editModel,
			String simpleName, IProject project) {
		return new StateEditAction(editModel, simpleName,
				project, context);
	}

	/**
	 * The four profile creators each build their own class, and none of these classes is produced
	 * for any other model type.
	 */
	public UmlTypeHolder createProfileStereotypeAttribute(
			ProfileStereotypeAttributeEditModel editModel, String simpleName,
			IProject project) {
		return new ProfileStereotypeAttributeEditPart(editModel, simpleName,
				project, context);
	}

	/**
	 * ProfileMetaClassEditModel maps to ProfileMetaClassCreator, which is exposed only as
	 * FeatureMarker.
	 */
	public FeatureMarker createProfileMetaClass(
			ProfileMetaClassEditModel editModel, String simpleName,
			IProject project) {
		return new ProfileMetaClassCreator(editModel, simpleName,
				project, context);
	}

	/**
	 * ProfileReferenceCreateCommand is returned behind the DiagramListener type, so callers need a
	 * cast to reach its own members.
	 */
	public DiagramListener createProfileReference(
			ProfileReferenceEditModel editModel, String simpleName,
			IProject project) {
		return new ProfileReferenceCreateCommand(editModel, simpleName,
				project, context);
	}

	/**
	 * ProfileStereotypeEditModel maps to ProfileStereotypeEditor, declared as EditModelContainer.
	 */
	public EditModelContainer createProfileStereotype(
			ProfileStereotypeEditModel editModel, String simpleName,
			IProject project) {
		return new ProfileStereotypeEditor(editModel, simpleName,
				project, context);
	}

	/**
	 * Use-case wires, object flows, flows, object associations, statement wires, component
	 * generalizations, node associations and component realizations all get a DependencyBaseEditPart. A
	 * change to that class affects every one of these connection kinds at once.
	 */
	public GraphicalConnectionRules createUseCaseWire(
			UseCaseWireEditModel editModel, String simpleName, IProject project) {
		return new DependencyBaseEditPart(editModel, simpleName,
				project, context);
	}

	/**
	 * createActivity, createActivityInstance, createDecision, createPartition, createSignalIn and
	 * createSignalOut all declare DiagramPreferenceMarker but build six different classes, so the
	 * declared type says nothing about which one a caller holds.
	 */
	public DiagramPreferenceMarker createActivity(
			ActivityEditModel editModel, String simpleName, IProject project) {
		return new ActivityPseudostateEditPart(editModel, simpleName,
				project, context);
	}

	/**
	 * ModelDiagramEditPart is built for activity, object, deployment, component and robustness
	 * diagram models. The profile, collaboration, sequence, state, class and use-case diagram
	 * models each get a different class.
	 */
	public StereotypeHelperMarker createActivityDiagram(
			ActivityDiagramEditModel editModel, String simpleName,
			IProject project) {
		return new ModelDiagramEditPart(editModel, simpleName,
				project, context);
	}

	/**
	 * ClassifierInstanceEditPart is built only here, not by the object, collaboration or plain
	 * instance creators.
	 */
	public DiagramPreferenceMarker createActivityInstance(
			ActivityInstanceEditModel editModel, String simpleName,
			IProject project) {
		return new ClassifierInstanceEditPart(editModel, simpleName, project,
				context);
	}

	/**
	 * DecisionEditModel maps to PseudostateDecisionNode; each call gives the model its own node
	 * object.
	 */
	public DiagramPreferenceMarker createDecision(
			DecisionEditModel editModel, String simpleName, IProject project) {
		return new PseudostateDecisionNode(editModel, simpleName, project,
				context);
	}

	/**
	 * PartitionEditModel maps to PartitionPseudostateTool, which no other creator produces.
	 */
	public DiagramPreferenceMarker createPartition(
			PartitionEditModel editModel, String simpleName, IProject project) {
		return new PartitionPseudostateTool(editModel, simpleName, project,
				context);
	}

	/**
	 * Every constructor call in this factory passes its arguments in the same order: model, then
	 * name or element, then project, then context.
	 */
	public DiagramPreferenceMarker createSignalIn(
			SignalInEditModel editModel, String simpleName, IProject project) {
		return new SignalInWireCommand(editModel, simpleName, project, context);
	}

	/**
	 * SignalOutEditModel maps to SignalOutEditPolicy, a separate class from the one createSignalIn
	 * builds.
	 */
	public DiagramPreferenceMarker createSignalOut(
			SignalOutEditModel editModel, String simpleName, IProject project) {
		return new SignalOutEditPolicy(editModel, simpleName,
				project, context);
	}

	/**
	 * ForkJoinAction is exposed as ForkJoinActionContract, a return type that no other creator
	 * here uses.
	 */
	public ForkJoinActionContract createForkJoin(ForkJoinEditModel editModel,
			String simpleName, IProject project) {
		return new ForkJoinAction(editModel, simpleName,
				project, context);
	}

	/**
	 * This builds the same class as createUseCaseWire, but as a fresh instance per call, so two
	 * models never share one product.
	 */
	public GraphicalConnectionRules createObjectFlow(
			ObjectFlowEditModel editModel, String simpleName, IProject project) {
		return new DependencyBaseEditPart(editModel, simpleName,
				project, context);
	}

	/**
	 * FlowEditModel joins the shared DependencyBaseEditPart group; a change to that constructor's
	 * arguments must hold for all eight callers.
	 */
	public GraphicalConnectionRules createFlow(FlowEditModel editModel, String simpleName,
			IProject project) {
		return new DependencyBaseEditPart(editModel, simpleName, project,
				context);
	}

	public GraphicalConnectionRules createObjectAssociation(
			ObjectAssociationEditModel editModel, String simpleName,
			IProject project) {
		return new DependencyBaseEditPart(editModel, simpleName, project,
				context);
	}

	/**
	 * SchemaEditHost is also declared by createCollaborationActor, createNodeAssociation and the
	 * three map methods, each backed by a different class.
	 */
	public SchemaEditHost createObjectInstance(
			ObjectInstanceEditModel editModel, String simpleName,
			IProject project) {
		return new ObjectInstanceEditAction(editModel, simpleName, project,
				context);
	}

	/**
	 * Transitions get their own tool instead of the shared DependencyBaseEditPart.
	 */
	public GraphicalConnectionRules createTransition(
			TransitionEditModel editModel, String simpleName, IProject project) {
		// Transitions still declare GraphicalConnectionRules, the same type as the
		// DependencyBaseEditPart creators, so callers cannot tell them apart by type.
		return new TransitionPropertiesAction(editModel, simpleName, project,
				context);
	}

	/**
	 * CollaborationActorEditModel maps to CollaborationActorEditPart2, which is separate from the
	 * classes built for ActorEditModel and UseCaseActorEditModel.
	 */
	public SchemaEditHost createCollaborationActor(
			CollaborationActorEditModel editModel, String simpleName,
			IProject project) {
		return new CollaborationActorEditPart2(editModel, simpleName, project,
				context);
	}

	/**
	 * ProfileDiagramEditPart2 is built only for profile diagram models and shares
	 * StereotypeHelperMarker with ModelDiagramEditPart and CollaborationDiagramCommand.
	 */
	public StereotypeHelperMarker createProfileDiagram(
			ProfileDiagramEditModel editModel, String simpleName,
			IProject project) {
		return new ProfileDiagramEditPart2(editModel, simpleName, project,
				context);
	}

	public StereotypeHelperMarker createObjectDiagram(
			ObjectDiagramEditModel editModel, String simpleName,
			IProject project) {
		return new ModelDiagramEditPart(editModel, simpleName, project,
				context);
	}

	public StereotypeHelperMarker createDeploymentDiagram(
			DeploymentDiagramEditModel editModel, String simpleName,
			IProject project) {
		return new ModelDiagramEditPart(editModel, simpleName, project,
				context);
	}

	public StereotypeHelperMarker createComponentDiagram(
			ComponentDiagramEditModel editModel, String simpleName,
			IProject project) {
		return new ModelDiagramEditPart(editModel, simpleName, project,
				context);
	}

	/**
	 * Collaboration diagrams get CollaborationDiagramCommand instead of the ModelDiagramEditPart
	 * used by several other diagram models.
	 */
	public StereotypeHelperMarker createCollaborationDiagram(
			CollaborationDiagramEditModel editModel, String simpleName,
			IProject project) {
		return new CollaborationDiagramCommand(editModel, simpleName, project,
		        context);
	}

	/**
	 * CollaborationMessageNode is another GraphicalConnectionRules product, alongside the
	 * transition, interface connection wire and DependencyBaseEditPart creators.
	 */
	public GraphicalConnectionRules createCollaborationMessage(
			CollaborationMessageEditModel editModel, String simpleName,
			IProject project) {
		return new CollaborationMessageNode(editModel, simpleName, project,
				context);
	}

	/**
	 * CollaborationInstanceEditModel maps to CollaborationInstanceEditPart3, exposed only as
	 * NamedItem2.
	 */
	public NamedItem2 createCollaborationInstance(
			CollaborationInstanceEditModel editModel, String simpleName,
			IProject project) {
		return new CollaborationInstanceEditPart3(editModel, simpleName,
				project, context);
	}

	/**
	 * createSequenceMessage and createSelfSequenceMessage share the NameListProvider type but
	 * build different classes, so a change to one leaves the other untouched.
	 */
	public NameListProvider createSequenceMessage(
			SequenceMessageEditModel editModel, String simpleName,
			IProject project) {
		return new SequenceMessageEditor(editModel, simpleName,
				project, context);
	}

	public GraphicalConnectionRules createStatementWire(
			StatementWireEditModel editModel, String simpleName, IProject project) {
		return new DependencyBaseEditPart(editModel, simpleName, project,
				context);
	}

	public NameListProvider createSelfSequenceMessage(
			SelfSequenceMessageEditModel editModel, String simpleName,
			IProject project) {
		return new SelfMessageEditPolicy(editModel, simpleName,
				project, context);
	}

	/**
	 * SequenceDiagramCommand, declared as EditPartHolder, is built only for sequence diagram
	 * models.
	 */
	public EditPartHolder createSequenceDiagram(
			SequenceDiagramEditModel editModel, String simpleName,
			IProject project) {
		return new SequenceDiagramCommand(editModel, simpleName,
				project, context);
	}

	/**
	 * StateDiagramEditModel maps to StateMachineCodeEditModel, exposed as ModelExtension2.
	 */
	public ModelExtension2 createStateDiagram(StateDiagramEditModel editModel,
			String simpleName, IProject project) {
		return new StateMachineCodeEditModel(editModel, simpleName,
				project, context);
	}

	public StereotypeHelperMarker createRobustnessDiagram(
			RobustnessDiagramEditModel editModel, String simpleName,
			IProject project) {
		return new ModelDiagramEditPart(editModel, simpleName, project,
				context);
	}

	/**
	 * A use-case diagram gets a PackageEditPart, which is a different type from the
	 * PackageSyncCommand that createPackage builds for packages.
	 */
	public ActionExtension createUseCaseDiagram(UseCaseDiagramEditModel editModel,
			String simpleName, IProject project) {
		return new PackageEditPart(editModel, simpleName, project,
				context);
	}

	/**
	 * InstanceEditModel maps to InstanceJavaLinkAction, which differs from the classes built for
	 * object, activity and collaboration instance models.
	 */
	public JavaBindable createInstance(InstanceEditModel editModel,
			String simpleName, IProject project) {
		return new InstanceJavaLinkAction(editModel, simpleName,
				project, context);
	}

	/**
	 * ActorEditModel maps to ActorEditor; the collaboration and use-case actor models have their
	 * own creators and classes.
	 */
	public NameProvider createActor(ActorEditModel editModel,
			String simpleName, IProject project) {
		return new ActorEditor(editModel, simpleName, project, context);
	}

	/**
	 * This is the only creator without a simpleName parameter: it always passes an empty name, and
	 * it reads the same inherited context field through this.
	 */
	public LostFoundEditPolicy createLostFound(LostFoundEditModel e,
			IProject project) {
		return new LostFoundElementPart(e, "", project, this.context);
	}

	/**
	 * This override means that calls for ClassEditModel on this factory build a
	 * ClassifierCreateCommand rather than the superclass's product.
	 */
	@Override
	public ExtendedEditModel createClass(ClassEditModel editModel,
			String simpleName, IProject project) {
		return new ClassifierCreateCommand(editModel, simpleName, project, context);
	}

	/**
	 * EnumerationEditModel maps to EnumerationEditPart5, exposed as ShapeCommandTarget.
	 */
	@Override
	public ShapeCommandTarget createEnumeration(EnumerationEditModel editModel,
			String simpleName, IProject project) {
		return new EnumerationEditPart5(editModel, simpleName, project, context);
	}

	/**
	 * Enumeration literals map to FieldEditCommand, while attributes and qualifier attributes get
	 * other classes.
	 */
	@Override
	public CountingEditModel createEnumerationLiteral(
			EnumerationLiteralEditModel editModel, String simpleName,
			IProject project) {
		return new FieldEditCommand(editModel, simpleName, project, context);
	}

	/**
	 * PrimitiveTypeEditModel maps to PrimitiveTypeEditPart, exposed as EditCommandTarget.
	 */
	@Override
	public EditCommandTarget createPrimitiveType(PrimitiveTypeEditModel editModel,
			String simpleName, IProject project) {
		return new PrimitiveTypeEditPart(editModel, simpleName, project, context);
	}

	@Override
	public ModelElementPart createPackage(PackageEditModel editModel,
			String simpleName, IProject project) {
		return new PackageSyncCommand(editModel, simpleName, project, context);
	}

	/**
	 * The action is built from a name only and is not registered with any container;
	 * createInterfaceElement builds from an Interface and does register it.
	 */
	@Override
	public EditModelMarker3 createInterface(InterfaceEditModel editModel,
			String simpleName, IProject project) {
		return new NewInterfaceAction(editModel, simpleName, project, context);
	}

	/**
	 * o must be a UML2 Interface or the cast throws ClassCastException before anything is built,
	 * while a null o passes the cast unchanged. The new action is handed to editModel.addElementTo
	 * with the container before it is returned, so if that call throws, the caller receives
	 * nothing.
	 */
	public EditModelMarker3 createInterfaceElement(InterfaceEditModel editModel,
			Object o, IProject project, GraphicalEditModel container) {
		NewInterfaceAction edit = new NewInterfaceAction(editModel,
				(Interface) o, project, context);
		editModel.addElementTo(edit, container);
		return edit;
	}

	/**
	 * AttributeEditModel maps to AttributeModelElement, exposed as AttributeOwnerAdapter.
	 */
	@Override
	public AttributeOwnerAdapter createAttribute(AttributeEditModel editModel,
			String simpleName, IProject project) {
		return new AttributeModelElement(editModel, simpleName, project, context);
	}

	/**
	 * ComponentInterfaceEditModel maps to InterfaceEditModelInitializer, not to the
	 * NewInterfaceAction used by both interface creators above.
	 */
	public ElementHandle createComponentInterface(
			ComponentInterfaceEditModel editModel, String simpleName,
			IProject project) {
		return new InterfaceEditModelInitializer(editModel, simpleName,
				project, context);
	}

	/**
	 * Component generalizations use the shared DependencyBaseEditPart, while createGeneralization
	 * and createUseCaseGeneralization build other classes.
	 */
	public GraphicalConnectionRules createComponentGeneralization(
			ComponentGeneralizationEditModel editModel, String simpleName,
			IProject project) {
		return new DependencyBaseEditPart(editModel, simpleName, project,
				context);
	}

	/**
	 * Node associations use the same DependencyBaseEditPart as the other connections, with SchemaEditHost
	 * as the declared return type.
	 */
	public SchemaEditHost createNodeAssociation(
			NodeAssociationEditModel editModel, String simpleName,
			IProject project) {
		return new DependencyBaseEditPart(editModel, simpleName, project,
				context);
	}

	public GraphicalConnectionRules createComponentRealize(
			ComponentRealizeEditModel editModel, String simpleName,
			IProject project) {
		return new DependencyBaseEditPart(editModel, simpleName, project,
				context);
	}

	/**
	 * QualifierAttributeEditModel maps to QualifierTypeEditModel, declared as ClassifiedElement,
	 * separate from the product of createAttribute.
	 */
	public ClassifiedElement createQualifierAttribute(
			QualifierAttributeEditModel editModel, String simpleName,
			IProject project) {
		return new QualifierTypeEditModel(editModel, simpleName, project,
				context);
	}

	/**
	 * Associations and their ends get separate classes, AssociationEditPart and
	 * AssociationEndController, so each can change without affecting the other.
	 */
	@Override
	public ComponentPort createAssociation(AssociationEditModel editModel,
			String simpleName, IProject project) {
		return new AssociationEditPart(editModel, simpleName, project, context);
	}

	@Override
	public AssociationEndListener createAssociationEnd(
			AssociationEndEditModel editModel, String simpleName, IProject project) {
		return new AssociationEndController(editModel, simpleName, project, context);
	}

	/**
	 * Class diagram models map to ModelLoadCommand rather than the ModelDiagramEditPart used for
	 * several other diagram kinds.
	 */
	@Override
	public ModelEditorMarker createClassDiagram(ClassDiagramEditModel editModel,
			String simpleName, IProject project) {
		return new ModelLoadCommand(editModel, simpleName, project, context);
	}

	/**
	 * IndicationEditModel maps to IndicationNode, exposed as ExtendedFigure.
	 */
	@Override
	public ExtendedFigure createIndication(IndicationEditModel editModel,
			String simpleName, IProject project) {
		return new IndicationNode(editModel, simpleName, project, context);
	}

	/**
	 * DependencyEditModel maps to DependencyWireEditPart, not to the DependencyBaseEditPart shared
	 * by the eight connection creators.
	 */
	@Override
	public ElementEditMarker createDependency(DependencyEditModel editModel,
			String simpleName, IProject project) {
		return new DependencyWireEditPart(editModel, simpleName, project, context);
	}

	/**
	 * MethodEditModel maps to MethodSignatureEditPolicy, exposed as CustomEditPart.
	 */
	@Override
	public CustomEditPart createMethod(MethodEditModel editModel,
			String simpleName, IProject project) {
		return new MethodSignatureEditPolicy(editModel, simpleName, project, context);
	}

	/**
	 * GeneralizationEditModel maps to GeneralizationConnectionTool, which is used for no other
	 * generalization model.
	 */
	@Override
	public GeneralizationCommandListener createGeneralization(
			GeneralizationEditModel editModel, String simpleName, IProject project) {
		return new GeneralizationConnectionTool(editModel, simpleName, project, context);
	}

	/**
	 * createArtifact, createComponent and createNode all declare AssociationConnectionRole, each
	 * with its own class, and none of them overrides the superclass.
	 */
	public AssociationConnectionRole createArtifact(ArtifactEditModel editModel,
			String simpleName, IProject project) {
		return new EditArtifactAction(editModel, simpleName, project, context);
	}

	public AssociationConnectionRole createComponent(ComponentEditModel editModel,
			String simpleName, IProject project) {
		return new ComponentDialogAction(editModel, simpleName, project, context);
	}

	public AssociationConnectionRole createNode(NodeEditModel editModel,
			String simpleName, IProject project) {
		return new NodeEditModelDialogAction(editModel, simpleName, project, context);
	}

	/**
	 * The three map methods override the superclass and each builds a distinct class behind the
	 * shared SchemaEditHost type.
	 */
	@Override
	public SchemaEditHost mapController(ControllerEditModel editModel,
			String simpleName, IProject project) {
		return new ControllerEditor(editModel, simpleName, project, context);
	}

	@Override
	public SchemaEditHost mapBoundary(BoundaryEditModel editModel,
			String simpleName, IProject project) {
		return new BoundaryClassifierItem(editModel, simpleName, project, context);
	}

	@Override
	public SchemaEditHost mapEntity(EntityEditModel editModel,
			String simpleName, IProject project) {
		return new EntityClassifierDialog(editModel, simpleName, project, context);
	}

	/**
	 * Interface connections, interface providers, required interfaces and interface connection
	 * wires each get a separate type. None of them uses the shared DependencyBaseEditPart.
	 */
	@Override
	public InterfaceConnectionView createInterfaceConnection(
			InterfaceConnectionEditModel editModel, String simpleName,
			IProject project) {
		return new WireEditPart(editModel, simpleName, project, context);
	}

	@Override
	public ModelMarker5 createInterfaceProvider(
			InterfaceProviderEditModel editModel, String simpleName,
			IProject project) {
		return new WireLayoutPolicy(editModel, simpleName, project,
				context);
	}

	/**
	 * RequiredInterfaceEditModel maps to RequiredInterfaceWireNode, exposed as EditModelMarker.
	 */
	@Override
	public EditModelMarker createRequiredInterface(
			RequiredInterfaceEditModel editModel, String simpleName,
			IProject project) {
		return new RequiredInterfaceWireNode(editModel, simpleName,
				project, context);
	}

	/**
	 * InterfaceConnectionWires comes from the editmodel tools package instead of editmodel, but it
	 * is mapped with the same argument pattern as the rest.
	 */
	@Override
	public GraphicalConnectionRules mapInterfaceConnectionWires(
			InterfaceConnectionWires editModel, String simpleName,
			IProject project) {
		return new InterfaceWireConnectionPolicy(editModel, simpleName,
				project, context);
	}

	/**
	 * Extends and includes models get separate classes, UseCaseExtendModel and
	 * UseCaseIncludeModel, so neither depends on the other.
	 */
	@Override
	public DiagramEditorMarker createExtends(ExtendsEditModel editModel,
			String simpleName, IProject project) {
		return new UseCaseExtendModel(editModel, simpleName, project, context);
	}

	@Override
	public EditModelSupport createIncludes(IncludesEditModel editModel,
			String simpleName, IProject project) {
		return new UseCaseIncludeModel(editModel, simpleName, project, context);
	}

	/**
	 * UseCaseEditModel maps to UseCasePropertiesAction, exposed as EditModelObserver.
	 */
	@Override
	public EditModelObserver createUseCase(UseCaseEditModel editModel,
			String simpleName, IProject project) {
		return new UseCasePropertiesAction(editModel, simpleName, project, context);
	}

	@Override
	public ConnectionPartSpec createUseCaseActor(UseCaseActorEditModel editModel,
			String simpleName, IProject project) {
		return new ActorNameEditPolicy(editModel, simpleName, project, context);
	}

	/**
	 * UseCaseAssociationEditModel maps to UseCaseAssociationEditPart, separate from the
	 * AssociationEditPart built by createAssociation.
	 */
	@Override
	public UseCaseAssociationView createUseCaseAssociation(
			UseCaseAssociationEditModel editModel, String simpleName, IProject project) {
		return new UseCaseAssociationEditPart(editModel, simpleName, project, context);
	}

	/**
	 * Use-case generalizations get UseCaseGeneralizationPolicy, not the DependencyBaseEditPart
	 * used for component generalizations.
	 */
	@Override
	public ModelExtension createUseCaseGeneralization(
			UseCaseGeneralizationEditModel editModel, String simpleName, IProject project) {
		return new UseCaseGeneralizationPolicy(editModel, simpleName, project, context);
	}

}
