/*
 * Builds the part object for each kind of edit model on a diagram. Every visitX override and every
 * createEditPart overload constructs one new part from the model, the string s, the project and
 * the inherited context field, and returns it. The interface overload that takes a UML element is
 * the only method that does more: it also attaches the part to a parent. The factory keeps no
 * state of its own, so all parts built by one instance share the same context object. Several
 * model kinds are mapped to the same part class, so changing that class changes all of them.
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

public class DiagramEditPartFactory3 extends AbstractEditModelVisitor {
	/**
	 * The diagram context goes to the superclass. No method in this class reassigns context, so
	 * every part receives whatever the inherited field holds at the time of the call.
	 */
	public DiagramEditPartFactory3(EditContext diagramContext) {
		super(diagramContext);
	}

	@Override
	public EditModelMarker4 visitEnd(EndEditModel endEditModel,
			String s, IProject iproject) {
		// State-machine nodes (end, history, start and state) each get a distinct part class. The
		// string s and the project are forwarded unchanged.
		return new FinalStateEditPart(endEditModel, s, iproject, context);
	}

	@Override
	public IHistoryEditPart visitHistory(HistoryEditModel historyEditModel,
			String s, IProject iproject) {
		return new HistoryStateCommand(historyEditModel, s, iproject, context);
	}

	@Override
	public ClassifierNameProvider visitStart(StartEditModel startEditModel,
			String s, IProject iproject) {
		return new StartStateEditPart(startEditModel, s, iproject, context);
	}

	@Override
	public IStateEditPart visitState(StateEditModel stateEditModel, String s,
			IProject iproject) {
		// State models are backed by a StateDirectEditPolicy instance, returned as IStateEditPart.
		// Any change to that class affects every state built by this factory.
		return new StateDirectEditPolicy(stateEditModel, s, iproject, context);
	}

	/**
	 * The four profile overloads below have no visitor counterpart. A profile element reaches them
	 * only when the caller holds a reference typed as the matching profile edit model.
	 */
	public TypedElement createEditPart(
			ProfileStereotypeAttributeEditModel model, String s,
			IProject iproject) {
		return new StereotypeAttributeEditPart(model,s,iproject, context);
	}

	public EditModelMarker createEditPart(ProfileMetaClassEditModel model,
			String s, IProject iproject) {
		return new MetaClassEditPart(model,s,iproject, context);
	}

	public IProfileReferenceEditPart createEditPart(
			ProfileReferenceEditModel model, String s, IProject iproject) {
		return new ProfileReferenceEditPart(model, s, iproject, context);
	}

	public ExtendedEditModelProvider createEditPart(
			ProfileStereotypeEditModel model, String s, IProject iproject) {
		return new StereotypeEditPart(model,s,iproject,context);
	}

	@Override
	public GraphicalEditModelListener visitUseCaseWire(
			UseCaseWireEditModel model, String s, IProject iproject) {
		// WireEditPart3 backs eight connection kinds: use case wires, object flows, flows, object
		// associations, statement wires, component generalizations, node associations and
		// component realize models. Each gets its own instance, but they all share the class's
		// behaviour.
		return new WireEditPart3(model, s, iproject, context);
	}

	@Override
	public IActivityElementEditPart visitActivity(ActivityEditModel model, String s,
			IProject iproject) {
		return new ActivityEditPart(model, s, iproject, context);
	}

	@Override
	public ExtendableEditModel visitActivityDiagram(ActivityDiagramEditModel model, String s,
			IProject iproject) {
		// Activity diagrams get their own part class, unlike the object, deployment, component and
		// robustness diagrams, which share AbstractDiagramCreator.
		return new ActivityDiagramEditPart(model, s, iproject, context);
	}

	@Override
	public IActivityElementEditPart visitActivityInstance(ActivityInstanceEditModel model, String s,
			IProject iproject) {
		return new ActivityInstanceEditPart(model, s, iproject, context);
	}

	@Override
	public IActivityElementEditPart visitDecision(DecisionEditModel model, String s,
			IProject iproject) {
		// Decision nodes are backed by a PseudostateEditModel instance. Like the other activity
		// nodes here, it is returned as IActivityElementEditPart.
		return new PseudostateEditModel(model, s, iproject, context);
	}

	@Override
	public IActivityElementEditPart visitPartition(PartitionEditModel model, String s,
			IProject iproject) {
		return new PartitionEditPart(model, s, iproject, context);
	}

	@Override
	public IActivityElementEditPart visitSignalIn(SignalInEditModel model, String s,
			IProject iproject) {
		// Incoming and outgoing signals use two different part classes. Callers must not assume
		// one type for both.
		return new SignalInEditCommand(model, s, iproject, context);
	}

	@Override
	public IActivityElementEditPart visitSignalOut(SignalOutEditModel model, String s,
			IProject iproject) {
		return new PseudostateSignalOutPart(model, s, iproject, context);
	}

	@Override
	public IForkJoinEditPart visitForkJoin(ForkJoinEditModel model, String s,
			IProject iproject) {
		return new ForkJoinEditPart(model, s, iproject, context);
	}

	@Override
	public GraphicalEditModelListener visitObjectFlow(ObjectFlowEditModel model, String s,
			IProject iproject) {
		// Object flows and plain flows reuse the generic wire part, unlike the activity nodes
		// above, which each have a dedicated class.
		return new WireEditPart3(model, s, iproject, context);
	}

	@Override
	public GraphicalEditModelListener visitFlow(FlowEditModel model, String s, IProject iproject) {
		return new WireEditPart3(model, s, iproject, context);
	}

	@Override
	public GraphicalEditModelListener visitObjectAssociation(ObjectAssociationEditModel model,
			String s, IProject iproject) {
		return new WireEditPart3(model, s, iproject, context);
	}

	@Override
	public EditModelProvider visitObjectInstance(ObjectInstanceEditModel model, String s,
			IProject iproject) {
		// Object instances, transitions and collaboration actors each map to their own class.
		// Transitions do not use the shared wire part.
		return new ObjectInstancePart(model, s, iproject, context);
	}

	@Override
	public GraphicalEditModelListener visitTransition(TransitionEditModel model, String s,
			IProject iproject) {
		return new TransitionEditPart(model, s, iproject, context);
	}

	@Override
	public EditModelProvider visitCollaborationActor(CollaborationActorEditModel model, String s,
			IProject iproject) {
		return new CollaborationActorEditPart(model, s, iproject, context);
	}
	
	/**
	 * Profile diagrams have no visit override here. This overload must be called with a
	 * ProfileDiagramEditModel reference.
	 */
	public ExtendableEditModel createEditPart(ProfileDiagramEditModel model, String s,
			IProject iproject) {
		return new ProfileDiagramEditPart(model, s, iproject, context);
	}

	@Override
	public ExtendableEditModel visitObjectDiagram(ObjectDiagramEditModel model, String s,
			IProject iproject) {
		// AbstractDiagramCreator is shared by four diagram kinds: object, deployment, component
		// and robustness. Class, collaboration, activity, state, use case, sequence and profile
		// diagrams each get their own class.
		return new AbstractDiagramCreator(model, s, iproject, context);
	}
	
	@Override
	public ExtendableEditModel visitDeploymentDiagram(DeploymentDiagramEditModel model, String s,
			IProject iproject) {
		return new AbstractDiagramCreator(model, s, iproject, context);
	}

	@Override
	public ExtendableEditModel visitComponentDiagram(ComponentDiagramEditModel model, String s,
			IProject iproject) {
		return new AbstractDiagramCreator(model, s, iproject, context);
	}

	@Override
	public ExtendableEditModel visitCollaborationDiagram(CollaborationDiagramEditModel model, String s,
			IProject iproject) {
		return new CollaborationDiagramEditPart(model, s, iproject, context);
	}

	@Override
	public GraphicalEditModelListener visitCollaborationMessage(CollaborationMessageEditModel model, String s,
			IProject iproject) {
		// Collaboration messages are backed by MessageClassifierModel, returned as a
		// GraphicalEditModelListener like the wire parts.
		return new MessageClassifierModel(model, s, iproject, context);
	}

	@Override
	public NamedItem visitCollaborationInstance(CollaborationInstanceEditModel model, String s,
			IProject iproject) {
		return new CollaborationInstancePart(model, s, iproject, context);
	}

	/**
	 * The sequence overloads are also selected by static type. Ordinary and self messages both
	 * return PropertyNamesProvider but are built from different classes.
	 */
	public PropertyNamesProvider createEditPart(SequenceMessageEditModel model, String s,
			IProject iproject) {
		return new SequenceMessageCommand2(model, s, iproject, context);
	}

	public GraphicalEditModelListener createEditPart(StatementWireEditModel model, String s,
			IProject iproject) {
		return new WireEditPart3(model, s, iproject,context);
	}

	public PropertyNamesProvider createEditPart(SelfSequenceMessageEditModel model,
			String s, IProject iproject) {
		return new SelfSequenceMessageCommand(model, s, iproject, context);
	}

	public ModelElementContract createEditPart(SequenceDiagramEditModel model, String s,
			IProject iproject) {
		// Sequence diagrams get a SequenceDiagramBuilder, returned as ModelElementContract rather
		// than as ExtendableEditModel like most other diagrams.
		return new SequenceDiagramBuilder(model, s, iproject,context);
	}
	
	@Override
	public EditModelListener2 visitStateDiagram(StateDiagramEditModel model, String s,
			IProject iproject) {
		// State diagrams are backed by StateMachineEditor, returned as EditModelListener2.
		return new StateMachineEditor(model, s, iproject, context);
	}

	@Override
	public ExtendableEditModel visitRobustnessDiagram(RobustnessDiagramEditModel model, String s,
			IProject iproject) {
		return new AbstractDiagramCreator(model, s, iproject, context);
	}
	
	@Override
	public EditPolicyMarker visitUseCaseDiagram(UseCaseDiagramEditModel model, String s,
			IProject iproject) {
		return new UseCaseDiagramEditPart(model,s,iproject, context);
	}

	/**
	 * Instances and actors are reached only through these overloads, not through a visit callback.
	 */
	public NamedTypeElement createEditPart(InstanceEditModel model, String s,
			IProject iproject) {
		return new InstanceEditPart(model, s, iproject, context);
	}

	public DiagramActionHandler createEditPart(ActorEditModel model, String s,
			IProject iproject) {
		return new ActorEditPart(model,s,iproject, context);
	}

	public ILostFoundEditPart createEditPart(LostFoundEditModel model,
			IProject iproject) {
		// This overload takes no string argument, so the part is always built with an empty string
		// in that position.
		return new LostFoundPart(model, "", iproject, context);
	}

	@Override
	public IClassEditPart visitClass(ClassEditModel model, String s,
			IProject iproject) {
		// Class models are backed by ClassifierCreateCommand, returned as IClassEditPart.
		return new ClassifierCreateCommand(model, s, iproject,context);
	}

	@Override
	public Compartmented visitEnumeration(EnumerationEditModel m, String s,
			IProject iproject) {
		return new EnumerationEditPart4(m, s, iproject, context);
	}

	@Override
	public IntValueProvider visitEnumerationLiteral(EnumerationLiteralEditModel m,
			String s, IProject iproject) {
		// Enumeration literals are backed by FieldEditCommand, returned as IntValueProvider.
		return new FieldEditCommand(m, s, iproject, context);
	}

	@Override
	public CompartmentHost visitPrimitiveType(PrimitiveTypeEditModel m,
			String s, IProject iproject) {
		return new PrimitiveTypeEditPart(m, s, iproject, context);
	}

	@Override
	public ProfileContentProvider visitPackage(PackageEditModel m,
			String s, IProject iproject) {
		return new PackageEditPart(m, s, iproject, context);
	}

	@Override
	public ElementMarker visitInterface(InterfaceEditModel m,
			String s, IProject iproject) {
		// The visit builds the interface part from the string s and does not attach it to
		// anything. The overload below attaches the part itself.
		return new InterfaceCreator(m, s, iproject, context);
	}

	/**
	 * Builds an interface part from a UML element instead of a string. The element must be an
	 * org.eclipse.uml2.uml.Interface; any other non-null object makes the cast throw
	 * ClassCastException before a part exists, so nothing is attached in that case.
	 */
	public ElementMarker createEditPart(InterfaceEditModel m, 
			Object element, IProject iproject, GraphicalEditModel parent) {
		InterfaceCreator part = new InterfaceCreator(m, (Interface) element, 
				iproject, context);
		// The part is fully constructed before addElementTo sees it, and the caller receives a
		// part that is already attached under parent.
		m.addElementTo(part, parent);
		return part;
	}

	@Override
	public IAttributeEditPart visitAttribute(AttributeEditModel m,
			String s, IProject iproject) {
		return new AttributeEditPart(m, s, iproject, context);
	}

	@Override
	public IComponentInterfaceEditPart visitComponentInterface(
			ComponentInterfaceEditModel m, String s, IProject iproject) {
		return new ComponentInterfaceDialogAction(m, s, iproject, context);
	}

	@Override
	public GraphicalEditModelListener visitComponentGeneralization(
			ComponentGeneralizationEditModel m, String s, IProject iproject) {
		// Component generalizations and realize models reuse the wire part, like the other
		// connection kinds listed at visitUseCaseWire.
		return new WireEditPart3(m, s, iproject, context);
	}

	@Override
	public EditModelProvider visitNodeAssociation(NodeAssociationEditModel m,
			String s, IProject iproject) {
		// Node associations also use WireEditPart3, but this override declares EditModelProvider
		// as its return type. WireEditPart3 therefore satisfies both that type and
		// GraphicalEditModelListener.
		return new WireEditPart3(m, s, iproject, context);

	}

	@Override
	public GraphicalEditModelListener visitComponentRealize(
			ComponentRealizeEditModel m, String s, IProject iproject) {
		return new WireEditPart3(m, s, iproject, context);
	}

	public ClassifierHolder createEditPart(QualifierAttributeEditModel m,
			String s, IProject iproject) {
		// Qualifier attributes are reached only through this overload. They are backed by
		// QualifierAttributeTypeEditModel, returned as ClassifierHolder.
		return new QualifierAttributeTypeEditModel(m, s, iproject, context);
	}

	@Override
	public EditorInputMarker visitAssociation(AssociationEditModel m,
			String s, IProject iproject) {
		// Associations and their ends use separate part classes: AssociationWire for the
		// connection and AssociationEndEditPart for each end.
		return new AssociationWire(m, s, iproject, context);
	}

	@Override
	public IAssociationEndEditPart visitAssociationEnd(AssociationEndEditModel m,
			String s, IProject iproject) {
		return new AssociationEndEditPart(m, s, iproject, context);
	}

	@Override
	public DiagramCreator visitClassDiagram(ClassDiagramEditModel m, String s,
			IProject iproject) {
		// Class diagrams are the one diagram kind built by ClassDiagramCreator, returned as
		// DiagramCreator.
		return new ClassDiagramCreator(m, s, iproject, context);
	}

	@Override
	public IIndicationEditPart visitIndication(IndicationEditModel m,
			String s, IProject iproject) {
		return new IndicationEditPart(m, s, iproject, context);
	}

	@Override
	public NodeFigureHost visitDependency(DependencyEditModel model, String s,
			IProject iproject) {
		return new DependencyEditPart(model, s, iproject, context);
	}

	@Override
	public IMethodEditPart visitMethod(MethodEditModel m, String s,
			IProject iproject) {
		// Method models are backed by OperationEditPart, and generalizations by
		// GeneralizationCreationCommand.
		return new OperationEditPart(m, s, iproject, context);
	}

	@Override
	public IGeneralizationEditPart visitGeneralization(GeneralizationEditModel m,
			String s, IProject iproject) {
		return new GeneralizationCreationCommand(m, s, iproject, context);
	}

	@Override
	public DiagramListener visitArtifact(ArtifactEditModel m,
			String s, IProject iproject) {
		// Artifacts, components and nodes all return DiagramListener, each built from a different
		// class.
		return new EditDialogAction(m, s, iproject, context);
	}

	@Override
	public DiagramListener visitComponent(ComponentEditModel m,
			String s, IProject iproject) {
		return new ComponentDialogPart(m, s, iproject, context);
	}

	@Override
	public DiagramListener visitNode(NodeEditModel m, String s,
			IProject iproject) {
		return new DeploymentNodeEditPart(m, s, iproject, context);
	}
	
	/**
	 * The visits below follow the same rule: one new part per call, with the shared context.
	 */
	@Override
	public EditModelProvider visitController(ControllerEditModel model, String s,
			IProject iproject) {
		// Controller, boundary and entity models each map to a distinct class, all returned as
		// EditModelProvider.
		return new ControllerEditPart(model, s, iproject, context);
	}

	@Override
	public EditModelProvider visitBoundary(BoundaryEditModel model, String s,
			IProject iproject) {
		return new BoundaryClassifierNode(model, s, iproject, context);
	}

	@Override
	public EditModelProvider visitEntity(EntityEditModel model, String s,
			IProject iproject) {
		return new EntityClassifierDialog(model, s, iproject, context);
	}

	@Override
	public IInterfaceConnectionEditPart visitInterfaceConnection(
			InterfaceConnectionEditModel model, String s, IProject iproject) {
		// The four interface-connection kinds below (connections, providers, required interfaces
		// and connection wires) each have their own part class. None of them uses WireEditPart3.
		return new InterfaceConnectionEditPart(model, s, iproject, context);
	}

	@Override
	public ModelElementMarker visitInterfaceProvider(
			InterfaceProviderEditModel model, String s, IProject iproject) {
		return new InterfaceProviderEditPart(model, s, iproject, context);
	}

	@Override
	public ExportableElement visitRequiredInterface(
			RequiredInterfaceEditModel model, String s, IProject iproject) {
		return new WireAlignmentModel(model, s, iproject, context);
	}

	@Override
	public GraphicalEditModelListener visitInterfaceConnectionWires(
			InterfaceConnectionWires model, String s, IProject iproject) {
		return new InterfaceConnectionWiresEditPart(model, s, iproject, context);
	}

	@Override
	public ElementOptions visitExtends(ExtendsEditModel model, String s,
			IProject iproject) {
		// Extends and includes relations have dedicated parts, separate from the generic use case
		// wire above.
		return new ExtendsEditPart(model, s, iproject, context);
	}

	@Override
	public GraphicalEditModelHandler visitIncludes(IncludesEditModel model,
			String s, IProject iproject) {
		return new IncludesEditPart(model, s, iproject, context);
	}

	@Override
	public IUseCaseEditPart visitUseCase(UseCaseEditModel model, String s, IProject iproject) {
		// Use cases, use case actors, use case associations and use case generalizations each get
		// their own part class.
		return new UseCaseEditPart(model, s, iproject, context);
	}

	@Override
	public ZoomListener visitUseCaseActor(UseCaseActorEditModel model,
			String s, IProject iproject) {
		return new UseCaseActorEditPart(model, s, iproject, context);
	}

	@Override
	public IUseCaseAssociationEditPart visitUseCaseAssociation(
			UseCaseAssociationEditModel model, String s, IProject iproject) {
		return new UseCaseAssociationEditPart(model, s, iproject, context);
	}

	@Override
	public EditModelListener visitUseCaseGeneralization(
			UseCaseGeneralizationEditModel model, String s, IProject iproject) {
		return new UseCaseGeneralizationPart(model, s, iproject, context);
	}
}
