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

/**
 * Visitor that turns each edit model type into its edit part. Every overload builds a new part on
 * each call and passes on the model, the string and the project it was given, plus the one diagram
 * context held by this factory. All parts created here therefore share that context. Which
 * overload runs is chosen by the compile-time type of the model argument.
 */
public class DiagramEditPartFactory3 extends AbstractEditModelVisitor {
	/**
	 * The context is inherited from the base visitor and handed unchanged to every part this
	 * factory creates.
	 */
	public DiagramEditPartFactory3(EditContext diagramContext) {
		super(diagramContext);
	}

	/**
	 * No argument is checked here; a null model or project reaches the part's constructor as is.
	 */
	@Override
	public EditModelMarker4 createEditPart(EndEditModel endEditModel,
			String s, IProject iproject) {
		return new FinalStateEditPart(endEditModel, s, iproject, diagramContext);
	}

	@Override
	public IHistoryEditPart createEditPart(HistoryEditModel historyEditModel,
			String s, IProject iproject) {
		return new HistoryStateCommand(historyEditModel, s, iproject, diagramContext);
	}

	@Override
	public ClassifierNameProvider createEditPart(StartEditModel startEditModel,
			String s, IProject iproject) {
		return new StartStateEditPart(startEditModel, s, iproject, diagramContext);
	}

	@Override
	public IStateEditPart createEditPart(StateEditModel stateEditModel, String s,
			IProject iproject) {
		return new StateDirectEditPolicy(stateEditModel, s, iproject, diagramContext);
	}

	@Override
	public TypedElement createEditPart(
			ProfileStereotypeAttributeEditModel model, String s,
			IProject iproject) {
		return new StereotypeAttributeEditPart(model,s,iproject, diagramContext);
	}

	@Override
	public EditModelMarker createEditPart(ProfileMetaClassEditModel model,
			String s, IProject iproject) {
		return new MetaClassEditPart(model,s,iproject, diagramContext);
	}

	@Override
	public IProfileReferenceEditPart createEditPart(
			ProfileReferenceEditModel model, String s, IProject iproject) {
		return new ProfileReferenceEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public ExtendedEditModelProvider createEditPart(
			ProfileStereotypeEditModel model, String s, IProject iproject) {
		return new StereotypeEditPart(model,s,iproject,diagramContext);
	}

	/**
	 * WireEditPart3 serves use case wires, flows, object flows, object associations, statement
	 * wires, component generalizations, component realizations and node associations. A change to
	 * that class affects all of these connection types at once.
	 */
	@Override
	public GraphicalEditModelListener createEditPart(
			UseCaseWireEditModel model, String s, IProject iproject) {
		return new WireEditPart3(model, s, iproject, diagramContext);
	}

	@Override
	public IActivityElementEditPart createEditPart(ActivityEditModel model, String s,
			IProject iproject) {
		return new ActivityEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public ExtendableEditModel createEditPart(ActivityDiagramEditModel model, String s,
			IProject iproject) {
		return new ActivityDiagramEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public IActivityElementEditPart createEditPart(ActivityInstanceEditModel model, String s,
			IProject iproject) {
		return new ActivityInstanceEditPart(model, s, iproject, diagramContext);
	}

	/**
	 * Decision models get a PseudostateEditModel, not a part class of their own.
	 */
	@Override
	public IActivityElementEditPart createEditPart(DecisionEditModel model, String s,
			IProject iproject) {
		return new PseudostateEditModel(model, s, iproject, diagramContext);
	}

	@Override
	public IActivityElementEditPart createEditPart(PartitionEditModel model, String s,
			IProject iproject) {
		return new PartitionEditPart(model, s, iproject, diagramContext);
	}

	/**
	 * Incoming and outgoing signals use different part classes, so a change to one does not carry
	 * over to the other.
	 */
	@Override
	public IActivityElementEditPart createEditPart(SignalInEditModel model, String s,
			IProject iproject) {
		return new SignalInEditCommand(model, s, iproject, diagramContext);
	}

	@Override
	public IActivityElementEditPart createEditPart(SignalOutEditModel model, String s,
			IProject iproject) {
		return new PseudostateSignalOutPart(model, s, iproject, diagramContext);
	}

	@Override
	public IForkJoinEditPart createEditPart(ForkJoinEditModel model, String s,
			IProject iproject) {
		return new ForkJoinEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public GraphicalEditModelListener createEditPart(ObjectFlowEditModel model, String s,
			IProject iproject) {
		return new WireEditPart3(model, s, iproject, diagramContext);
	}

	@Override
	public GraphicalEditModelListener createEditPart(FlowEditModel model, String s, IProject iproject) {
		return new WireEditPart3(model, s, iproject, diagramContext);
	}

	@Override
	public GraphicalEditModelListener createEditPart(ObjectAssociationEditModel model,
			String s, IProject iproject) {
		return new WireEditPart3(model, s, iproject, diagramContext);
	}

	@Override
	public EditModelProvider createEditPart(ObjectInstanceEditModel model, String s,
			IProject iproject) {
		return new ObjectInstancePart(model, s, iproject, diagramContext);
	}

	@Override
	public GraphicalEditModelListener createEditPart(TransitionEditModel model, String s,
			IProject iproject) {
		return new TransitionEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public EditModelProvider createEditPart(CollaborationActorEditModel model, String s,
			IProject iproject) {
		return new CollaborationActorEditPart(model, s, iproject, diagramContext);
	}
	
	@Override
	public ExtendableEditModel createEditPart(ProfileDiagramEditModel model, String s,
			IProject iproject) {
		return new ProfileDiagramEditPart(model, s, iproject, diagramContext);
	}

	/**
	 * AbstractDiagramCreator is shared by object, deployment, component and robustness diagrams.
	 * Profile, activity, collaboration, class, sequence, state and use case diagrams each get
	 * their own part class.
	 */
	@Override
	public ExtendableEditModel createEditPart(ObjectDiagramEditModel model, String s,
			IProject iproject) {
		return new AbstractDiagramCreator(model, s, iproject, diagramContext);
	}
	
	@Override
	public ExtendableEditModel createEditPart(DeploymentDiagramEditModel model, String s,
			IProject iproject) {
		return new AbstractDiagramCreator(model, s, iproject, diagramContext);
	}

	@Override
	public ExtendableEditModel createEditPart(ComponentDiagramEditModel model, String s,
			IProject iproject) {
		return new AbstractDiagramCreator(model, s, iproject, diagramContext);
	}

	@Override
	public ExtendableEditModel createEditPart(CollaborationDiagramEditModel model, String s,
			IProject iproject) {
		return new CollaborationDiagramEditPart(model, s, iproject, diagramContext);
	}

	/**
	 * Collaboration messages use MessageClassifierModel. Sequence messages are split between
	 * ordinary messages and self messages, each with its own class.
	 */
	@Override
	public GraphicalEditModelListener createEditPart(CollaborationMessageEditModel model, String s,
			IProject iproject) {
		return new MessageClassifierModel(model, s, iproject, diagramContext);
	}

	@Override
	public NamedItem createEditPart(CollaborationInstanceEditModel model, String s,
			IProject iproject) {
		return new CollaborationInstancePart(model, s, iproject, diagramContext);
	}

	@Override
	public PropertyNamesProvider createEditPart(SequenceMessageEditModel model, String s,
			IProject iproject) {
		return new SequenceMessageCommand2(model, s, iproject, diagramContext);
	}

	@Override
	public GraphicalEditModelListener createEditPart(StatementWireEditModel model, String s,
			IProject iproject) {
		return new WireEditPart3(model, s, iproject,diagramContext);
	}

	@Override
	public PropertyNamesProvider createEditPart(SelfSequenceMessageEditModel model,
			String s, IProject iproject) {
		return new SelfSequenceMessageCommand(model, s, iproject, diagramContext);
	}

	@Override
	public ModelElementContract createEditPart(SequenceDiagramEditModel model, String s,
			IProject iproject) {
		return new SequenceDiagramBuilder(model, s, iproject,diagramContext);
	}
	
	@Override
	public EditModelListener2 createEditPart(StateDiagramEditModel model, String s,
			IProject iproject) {
		return new StateMachineEditor(model, s, iproject, diagramContext);
	}

	@Override
	public ExtendableEditModel createEditPart(RobustnessDiagramEditModel model, String s,
			IProject iproject) {
		return new AbstractDiagramCreator(model, s, iproject, diagramContext);
	}
	
	@Override
	public EditPolicyMarker createEditPart(UseCaseDiagramEditModel model, String s,
			IProject iproject) {
		return new UseCaseDiagramEditPart(model,s,iproject, diagramContext);
	}

	@Override
	public NamedTypeElement createEditPart(InstanceEditModel model, String s,
			IProject iproject) {
		return new InstanceEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public DiagramActionHandler createEditPart(ActorEditModel model, String s,
			IProject iproject) {
		return new ActorEditPart(model,s,iproject, diagramContext);
	}

	/**
	 * This overload receives no string argument, so the part is built with an empty one.
	 */
	@Override
	public ILostFoundEditPart createEditPart(LostFoundEditModel model,
			IProject iproject) {
		return new LostFoundPart(model, "", iproject, diagramContext);
	}

	@Override
	public IClassEditPart createEditPart(ClassEditModel model, String s,
			IProject iproject) {
		return new AddOperationCommand(model, s, iproject,diagramContext);
	}

	@Override
	public Compartmented createEditPart(EnumerationEditModel m, String s,
			IProject iproject) {
		return new EnumerationEditPart4(m, s, iproject, diagramContext);
	}

	@Override
	public IntValueProvider createEditPart(EnumerationLiteralEditModel m,
			String s, IProject iproject) {
		return new FieldEditCommand(m, s, iproject, diagramContext);
	}

	@Override
	public CompartmentHost createEditPart(PrimitiveTypeEditModel m,
			String s, IProject iproject) {
		return new PrimitiveTypeEditPart(m, s, iproject, diagramContext);
	}

	@Override
	public ProfileContentProvider createEditPart(PackageEditModel m,
			String s, IProject iproject) {
		return new PackageEditPart(m, s, iproject, diagramContext);
	}

	@Override
	public ElementMarker createEditPart(InterfaceEditModel m,
			String s, IProject iproject) {
		return new InterfaceCreator(m, s, iproject, diagramContext);
	}

	/**
	 * Used when a model element is already at hand. The element must be an UML2 Interface, or the
	 * cast throws ClassCastException.
	 */
	@Override
	public ElementMarker createEditPart(InterfaceEditModel m, 
			Object element, IProject iproject, GraphicalEditModel parent) {
		InterfaceCreator part = new InterfaceCreator(m, (Interface) element, 
				iproject, diagramContext);
		// The part is attached to parent through the model before it is returned, so callers get a
		// part that is already attached. The string-based overload above does no attaching.
		m.attachEditPart(part, parent);
		return part;
	}

	@Override
	public IAttributeEditPart createEditPart(AttributeEditModel m,
			String s, IProject iproject) {
		return new AttributeEditPart(m, s, iproject, diagramContext);
	}

	@Override
	public IComponentInterfaceEditPart createEditPart(
			ComponentInterfaceEditModel m, String s, IProject iproject) {
		return new ComponentInterfaceDialogAction(m, s, iproject, diagramContext);
	}

	@Override
	public GraphicalEditModelListener createEditPart(
			ComponentGeneralizationEditModel m, String s, IProject iproject) {
		return new WireEditPart3(m, s, iproject, diagramContext);
	}

	/**
	 * Node associations also get a WireEditPart3, but it is returned as EditModelProvider rather
	 * than GraphicalEditModelListener.
	 */
	@Override
	public EditModelProvider createEditPart(NodeAssociationEditModel m,
			String s, IProject iproject) {
		return new WireEditPart3(m, s, iproject, diagramContext);

	}

	@Override
	public GraphicalEditModelListener createEditPart(
			ComponentRealizeEditModel m, String s, IProject iproject) {
		return new WireEditPart3(m, s, iproject, diagramContext);
	}

	@Override
	public ClassifierHolder createEditPart(QualifierAttributeEditModel m,
			String s, IProject iproject) {
		return new QualifierAttributeTypeEditModel(m, s, iproject, diagramContext);
	}

	@Override
	public EditorInputMarker createEditPart(AssociationEditModel m,
			String s, IProject iproject) {
		return new AssociationWire(m, s, iproject, diagramContext);
	}

	@Override
	public IAssociationEndEditPart createEditPart(AssociationEndEditModel m,
			String s, IProject iproject) {
		return new AssociationEndEditPart(m, s, iproject, diagramContext);
	}

	@Override
	public DiagramCreator createEditPart(ClassDiagramEditModel m, String s,
			IProject iproject) {
		return new ClassDiagramCreator(m, s, iproject, diagramContext);
	}

	@Override
	public IIndicationEditPart createEditPart(IndicationEditModel m,
			String s, IProject iproject) {
		return new IndicationEditPart(m, s, iproject, diagramContext);
	}

	@Override
	public NodeFigureHost createEditPart(DependencyEditModel model, String s,
			IProject iproject) {
		return new DependencyEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public IMethodEditPart createEditPart(MethodEditModel m, String s,
			IProject iproject) {
		return new OperationEditPart(m, s, iproject, diagramContext);
	}

	@Override
	public IGeneralizationEditPart createEditPart(GeneralizationEditModel m,
			String s, IProject iproject) {
		return new GeneralizationCreationCommand(m, s, iproject, diagramContext);
	}

	@Override
	public DiagramListener createEditPart(ArtifactEditModel m,
			String s, IProject iproject) {
		return new EditDialogAction(m, s, iproject, diagramContext);
	}

	@Override
	public DiagramListener createEditPart(ComponentEditModel m,
			String s, IProject iproject) {
		return new ComponentDialogPart(m, s, iproject, diagramContext);
	}

	@Override
	public DiagramListener createEditPart(NodeEditModel m, String s,
			IProject iproject) {
		return new DeploymentNodeEditPart(m, s, iproject, diagramContext);
	}
	
	/**
	 * From here on the overloads are named visitX instead of createEditPart. They follow the same
	 * rule: one new part per call, with the shared context.
	 */
	@Override
	public EditModelProvider visitController(ControllerEditModel model, String s,
			IProject iproject) {
		return new ControllerEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public EditModelProvider visitBoundary(BoundaryEditModel model, String s,
			IProject iproject) {
		return new BoundaryClassifierNode(model, s, iproject, diagramContext);
	}

	@Override
	public EditModelProvider visitEntity(EntityEditModel model, String s,
			IProject iproject) {
		return new EntityClassifierDialog(model, s, iproject, diagramContext);
	}

	@Override
	public IInterfaceConnectionEditPart visitInterfaceConnection(
			InterfaceConnectionEditModel model, String s, IProject iproject) {
		return new InterfaceConnectionEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public ModelElementMarker visitInterfaceProvider(
			InterfaceProviderEditModel model, String s, IProject iproject) {
		return new InterfaceProviderEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public ExportableElement visitRequiredInterface(
			RequiredInterfaceEditModel model, String s, IProject iproject) {
		return new WireAlignmentModel(model, s, iproject, diagramContext);
	}

	/**
	 * InterfaceConnectionWires comes from the tools package, not the edit model package, but it is
	 * handled like the other wire models.
	 */
	@Override
	public GraphicalEditModelListener visitInterfaceConnectionWires(
			InterfaceConnectionWires model, String s, IProject iproject) {
		return new InterfaceConnectionWiresEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public ElementOptions visitExtends(ExtendsEditModel model, String s,
			IProject iproject) {
		return new ExtendsEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public GraphicalEditModelHandler visitIncludes(IncludesEditModel model,
			String s, IProject iproject) {
		return new IncludesEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public IUseCaseEditPart visitUseCase(UseCaseEditModel model, String s, IProject iproject) {
		return new UseCaseEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public ZoomListener visitUseCaseActor(UseCaseActorEditModel model,
			String s, IProject iproject) {
		return new UseCaseActorEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public IUseCaseAssociationEditPart visitUseCaseAssociation(
			UseCaseAssociationEditModel model, String s, IProject iproject) {
		return new UseCaseAssociationEditPart(model, s, iproject, diagramContext);
	}

	@Override
	public EditModelListener visitUseCaseGeneralization(
			UseCaseGeneralizationEditModel model, String s, IProject iproject) {
		return new UseCaseGeneralizationPart(model, s, iproject, diagramContext);
	}
}
