/*
 * Maps each edit-model type to the part object the diagram uses for it. Every method takes one
 * model, a model name and the project, and constructs a new object from them plus the context
 * inherited from AbstractEditModelVisitor. Nothing is cached, so each call yields a distinct
 * instance and the factory keeps no per-model state. Several model types share a part class: eight
 * connection-like models get WireEditPart and six diagram models get DiagramElementCreator. Seven
 * methods build nothing and return null, so their callers must handle a null part.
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

public class DiagramEditPartFactory4 extends AbstractEditModelVisitor {
	/**
	 * Static and final: one list is shared by every factory instance, and final fixes only the
	 * reference, so the list's contents can still change.
	 */
	public static final List editParts = new ArrayList();

	/**
	 * ctx goes to the superclass; the methods below read it back through the inherited context
	 * field.
	 */
	public DiagramEditPartFactory4(EditContext ctx) {
		super(ctx);
	}

	/**
	 * End models become StateItemNamePart; because it is returned as EditModelMarker4, that class
	 * has to stay assignable to EditModelMarker4 for this line to compile.
	 */
	public EditModelMarker4 visitEnd(EndEditModel model, String modelName,
			IProject project) {
		return new StateItemNamePart(model, modelName, project, context);
	}

	/**
	 * History models become HistoryPropertiesAction, which callers see only as IHistoryEditPart.
	 */
	public IHistoryEditPart visitHistory(HistoryEditModel model,
			String modelName, IProject project) {
		return new HistoryPropertiesAction(model, modelName, project, context);
	}

	/**
	 * Start models become StartStateCommand, exposed as ClassifierNameProvider; callers that need
	 * more must cast.
	 */
	public ClassifierNameProvider visitStart(
			StartEditModel model, String modelName, IProject project) {
		return new StartStateCommand(model, modelName, project, context);
	}

	/**
	 * State models become StateEditPart; since a new part is built per call, two visits of the
	 * same model give two parts.
	 */
	public IStateEditPart visitState(
			StateEditModel model, String modelName, IProject project) {
		return new StateEditPart(model, modelName, project, context);
	}

	/**
	 * Collaboration actors become CollaborationActorJob, returned as EditModelProvider.
	 */
	public EditModelProvider visitCollaborationActor(
			CollaborationActorEditModel model, String modelName, IProject project) {
		return new CollaborationActorJob(model, modelName, project, context);
	}

	/**
	 * The model is passed as its concrete DeploymentDiagramEditModel type, so
	 * DiagramElementCreator needs a constructor that accepts it.
	 */
	public ExtendableEditModel visitDeploymentDiagram(
			DeploymentDiagramEditModel model, String modelName, IProject project) {
		// Deployment, component, object, collaboration, robustness and activity diagrams all use
		// DiagramElementCreator. Sequence, state, use case and class diagrams each get their own
		// part type here.
		return new DiagramElementCreator(model, modelName, project, context);
	}

	/**
	 * Component diagrams take the same DiagramElementCreator path; only the model type passed
	 * differs.
	 */
	public ExtendableEditModel visitComponentDiagram(
			ComponentDiagramEditModel model, String modelName, IProject project) {
		return new DiagramElementCreator(model, modelName, project, context);
	}

	/**
	 * Object diagrams likewise get a DiagramElementCreator.
	 */
	public ExtendableEditModel visitObjectDiagram(
			ObjectDiagramEditModel model, String modelName, IProject project) {
		return new DiagramElementCreator(model, modelName, project, context);
	}

	/**
	 * Collaboration diagrams likewise, while their messages and instances get their own part
	 * classes below.
	 */
	public ExtendableEditModel visitCollaborationDiagram(
			CollaborationDiagramEditModel model, String modelName, IProject project) {
		return new DiagramElementCreator(model, modelName, project, context);
	}

	/**
	 * Collaboration messages become CollaborationMessageEditPart, typed as
	 * GraphicalEditModelListener like most WireEditPart connections.
	 */
	public GraphicalEditModelListener visitCollaborationMessage(
			CollaborationMessageEditModel model, String modelName, IProject project) {
		return new CollaborationMessageEditPart(model, modelName, project, context);
	}

	/**
	 * Collaboration instances become CollaborationInstanceEditPart2, returned as NamedItem.
	 */
	public NamedItem visitCollaborationInstance(
			CollaborationInstanceEditModel model, String modelName, IProject project) {
		return new CollaborationInstanceEditPart2(model, modelName, project, context);
	}

	/**
	 * Sequence messages become SequenceMessageEditPart2, returned as PropertyNamesProvider.
	 */
	public PropertyNamesProvider createSequenceMessageEditPart(
			SequenceMessageEditModel model, String modelName, IProject project) {
		return new SequenceMessageEditPart2(model, modelName, project, context);
	}

	/**
	 * Sequence diagrams get SequenceDiagramEditPart instead of DiagramElementCreator, returned as
	 * ModelElementContract.
	 */
	public ModelElementContract createSequenceDiagramEditPart(
			SequenceDiagramEditModel model, String modelName, IProject project) {

		return new SequenceDiagramEditPart(model, modelName, project, context);
	}

	/**
	 * State diagrams become StateDiagramEditPart, exposed as EditModelListener2.
	 */
	public EditModelListener2 visitStateDiagram(
			StateDiagramEditModel model, String modelName, IProject project) {
		return new StateDiagramEditPart(model, modelName, project, context);
	}

	/**
	 * Robustness diagrams share DiagramElementCreator with the deployment group.
	 */
	public ExtendableEditModel visitRobustnessDiagram(
			RobustnessDiagramEditModel model, String modelName, IProject project) {
		return new DiagramElementCreator(model, modelName, project, context);
	}

	/**
	 * Use case diagrams become UseCaseDiagramEditModelImpl2, exposed as EditPolicyMarker.
	 */
	public EditPolicyMarker visitUseCaseDiagram(
			UseCaseDiagramEditModel model, String modelName, IProject project) {
		return new UseCaseDiagramEditModelImpl2(model, modelName, project, context);
	}

	/**
	 * Object flows are the first of eight model types here that produce a WireEditPart; each call
	 * wraps the given model in a new instance.
	 */
	public GraphicalEditModelListener visitObjectFlow(
			ObjectFlowEditModel model, String modelName, IProject project) {
		return new WireEditPart(model, modelName, project, context);
	}

	/**
	 * Statement wires also become WireEditPart.
	 */
	public GraphicalEditModelListener createStatementWireEditPart(
			StatementWireEditModel model, String modelName, IProject project) {
		return new WireEditPart(model, modelName, project, context);
	}

	/**
	 * Object associations also become WireEditPart.
	 */
	public GraphicalEditModelListener visitObjectAssociation(
			ObjectAssociationEditModel model, String modelName, IProject project) {
		return new WireEditPart(model, modelName, project, context);
	}

	/**
	 * Flows also become WireEditPart.
	 */
	public GraphicalEditModelListener visitFlow(
			FlowEditModel model, String modelName, IProject project) {
		return new WireEditPart(model, modelName, project, context);
	}

	/**
	 * Object instances become ObjectInstanceEditPart, returned as EditModelProvider.
	 */
	public EditModelProvider visitObjectInstance(
			ObjectInstanceEditModel model, String modelName, IProject project) {
		return new ObjectInstanceEditPart(model, modelName, project, context);
	}

	/**
	 * Component interfaces become ComponentInterfaceEditPart, returned as
	 * IComponentInterfaceEditPart.
	 */
	public IComponentInterfaceEditPart visitComponentInterface(
			ComponentInterfaceEditModel model, String modelName, IProject project) {
		return new ComponentInterfaceEditPart(model, modelName, project, context);
	}

	/**
	 * Component generalizations become WireEditPart too, unlike plain generalizations further
	 * down.
	 */
	public GraphicalEditModelListener visitComponentGeneralization(
			ComponentGeneralizationEditModel model, String modelName, IProject project) {
		return new WireEditPart(model, modelName, project, context);
	}

	/**
	 * Node associations become WireEditPart, but this method declares EditModelProvider rather
	 * than GraphicalEditModelListener, so WireEditPart has to satisfy both types.
	 */
	public EditModelProvider visitNodeAssociation(
			NodeAssociationEditModel model, String modelName, IProject project) {
		return new WireEditPart(model, modelName, project, context);
	}

	/**
	 * Component realizations also become WireEditPart.
	 */
	public GraphicalEditModelListener visitComponentRealize(
			ComponentRealizeEditModel model, String modelName, IProject project) {
		return new WireEditPart(model, modelName, project, context);
	}

	/**
	 * Transitions get their own TransitionEditPart rather than WireEditPart, though they are
	 * returned through the same GraphicalEditModelListener type.
	 */
	public GraphicalEditModelListener visitTransition(
			TransitionEditModel model, String modelName, IProject project) {
		return new TransitionEditPart(model, modelName, project, context);
	}

	/**
	 * Activities become ActivityDiagramAction; this and five other methods (instance, decision,
	 * partition, signal in and out) share the IActivityElementEditPart return type.
	 */
	public IActivityElementEditPart visitActivity(
			ActivityEditModel model, String modelName, IProject project) {
		return new ActivityDiagramAction(model, modelName, project, context);
	}

	/**
	 * Activity diagrams use DiagramElementCreator like the deployment group.
	 */
	public ExtendableEditModel visitActivityDiagram(
			ActivityDiagramEditModel model, String modelName, IProject project) {
		return new DiagramElementCreator(model, modelName, project, context);
	}

	/**
	 * Activity instances become ActivityInstanceEditPart.
	 */
	public IActivityElementEditPart visitActivityInstance(
			ActivityInstanceEditModel model, String modelName, IProject project) {
		return new ActivityInstanceEditPart(model, modelName, project, context);
	}

	/**
	 * Decisions become DecisionCommand.
	 */
	public IActivityElementEditPart visitDecision(
			DecisionEditModel model, String modelName, IProject project) {
		return new DecisionCommand(model, modelName, project, context);
	}

	/**
	 * Partitions become PartitionEditPart2.
	 */
	public IActivityElementEditPart visitPartition(
			PartitionEditModel model, String modelName, IProject project) {
		return new PartitionEditPart2(model, modelName, project, context);
	}

	/**
	 * Incoming signals become SignalInEditPart.
	 */
	public IActivityElementEditPart visitSignalIn(
			SignalInEditModel model, String modelName, IProject project) {
		return new SignalInEditPart(model, modelName, project, context);
	}

	/**
	 * Outgoing signals become SignalOutEditDialog, still returned as IActivityElementEditPart.
	 */
	public IActivityElementEditPart visitSignalOut(
			SignalOutEditModel model, String modelName, IProject project) {
		return new SignalOutEditDialog(model, modelName, project, context);
	}

	/**
	 * ForkJoinEditModel becomes ForkJoinPropertiesAction, returned as IForkJoinEditPart.
	 */
	public IForkJoinEditPart visitForkJoin(
			ForkJoinEditModel model, String modelName, IProject project) {
		return new ForkJoinPropertiesAction(model, modelName, project, context);
	}

	/**
	 * Use case wires are the last of the eight WireEditPart mappings.
	 */
	public GraphicalEditModelListener visitUseCaseWire(
			UseCaseWireEditModel model, String modelName, IProject project) {
		return new WireEditPart(model, modelName, project, context);
	}

	/**
	 * Self messages become SelfSequenceMessageEditPart2, returned as PropertyNamesProvider like
	 * ordinary sequence messages.
	 */
	public PropertyNamesProvider createSelfSequenceMessageEditPart(
			SelfSequenceMessageEditModel model, String modelName, IProject project) {
		return new SelfSequenceMessageEditPart2(model, modelName, project, context);
	}

	/**
	 * Instances become InstanceEditPart, exposed as NamedTypeElement.
	 */
	public NamedTypeElement createInstanceEditPart(
			InstanceEditModel model, String modelName, IProject project) {
		return new InstanceEditPart(model, modelName, project, context);
	}

	/**
	 * Actors become ActorDirectEditPolicy; here the name parameter takes the place of modelName in
	 * the other methods.
	 */
	public DiagramActionHandler createActorEditPart(
			ActorEditModel model, String name, IProject project) {
		return new ActorDirectEditPolicy(model, name, project, context);
	}

	/**
	 * Class models become CreateClassAction, returned as IClassEditPart.
	 */
	public IClassEditPart visitClass(
			ClassEditModel model, String modelName, IProject project) {
		return new CreateClassAction(model, modelName, project, context);
	}

	/**
	 * Returns null, so any caller must cope with getting no part for profile stereotype
	 * attributes.
	 */
	public TypedElement createProfileStereotypeAttributeEditPart(
			ProfileStereotypeAttributeEditModel model, String modelName, IProject project) {
		return null;
	}

	/**
	 * Returns null for profile metaclasses as well.
	 */
	public EditModelMarker createProfileMetaClassEditPart(
			ProfileMetaClassEditModel model, String modelName, IProject project) {
		return null;
	}

	/**
	 * Returns null for profile references.
	 */
	public IProfileReferenceEditPart createProfileReferenceEditPart(
			ProfileReferenceEditModel model, String modelName, IProject project) {
		return null;
	}

	/**
	 * Returns null for profile stereotypes.
	 */
	public ExtendedEditModelProvider createProfileStereotypeEditPart(
			ProfileStereotypeEditModel model, String modelName, IProject project) {
		return null;
	}

	/**
	 * Returns null for profile diagrams, unlike every other diagram model handled here.
	 */
	public ExtendableEditModel createProfileDiagramEditPart(
			ProfileDiagramEditModel model, String modelName, IProject project) {
		return null;
	}

	/**
	 * Primitive types become CreateDataTypeCommand, returned as CompartmentHost.
	 */
	public CompartmentHost visitPrimitiveType(
			PrimitiveTypeEditModel model, String modelName, IProject project) {
		return new CreateDataTypeCommand(model, modelName, project, context);
	}

	/**
	 * Packages become PackageEditPart3, while class diagrams below use PackageEditPart4.
	 */
	public ProfileContentProvider visitPackage(
			PackageEditModel model, String modelName, IProject project) {
		return new PackageEditPart3(model, modelName, project, context);
	}

	/**
	 * Interfaces become an InterfaceEditPart built from the model name, with no binding step.
	 */
	public ElementMarker visitInterface(
			InterfaceEditModel model, String modelName, IProject project) {
		return new InterfaceEditPart(model, modelName, project, context);
	}

	/**
	 * Takes a model object instead of a name and casts it to EClass, so any other object fails
	 * with ClassCastException before a part exists. The new part is bound to the model under the
	 * parent pm before it is returned, so callers receive a part that is already bound.
	 */
	public ElementMarker createInterfaceEditPartFromModel(
			InterfaceEditModel model, Object obj, IProject project,
			GraphicalEditModel pm) {
		InterfaceEditPart ep = new InterfaceEditPart(model, (EClass) obj,
				project, context);
		model.bindEditPart(ep, pm);
		return ep;
	}

	/**
	 * Enumerations become EnumerationEditPart, returned as Compartmented.
	 */
	public Compartmented visitEnumeration(
			EnumerationEditModel model, String modelName, IProject project) {
		return new EnumerationEditPart(model, modelName, project, context);
	}

	/**
	 * Enumeration literals become EnumerationLiteralEditPart, returned as IntValueProvider.
	 */
	public IntValueProvider visitEnumerationLiteral(
			EnumerationLiteralEditModel model, String modelName, IProject project) {
		return new EnumerationLiteralEditPart(model, modelName, project, context);
	}

	/**
	 * Attributes become AttributeEditPart.
	 */
	public IAttributeEditPart visitAttribute(
			AttributeEditModel model, String modelName, IProject project) {
		return new AttributeEditPart(model, modelName, project, context);
	}

	/**
	 * Returns null, so qualifier attributes get no part and callers must check for that.
	 */
	public ClassifierHolder createQualifierAttributeEditPart(
			QualifierAttributeEditModel model, String modelName, IProject project) {
		return null;
	}

	/**
	 * Associations become AssociationEditPart, returned as EditorInputMarker; their ends are
	 * handled by the next method.
	 */
	public EditorInputMarker visitAssociation(
			AssociationEditModel model, String modelName, IProject project) {
		return new AssociationEditPart(model, modelName, project, context);
	}

	/**
	 * Association ends become AssociationEndEditPart.
	 */
	public IAssociationEndEditPart visitAssociationEnd(
			AssociationEndEditModel model, String modelName, IProject project) {
		return new AssociationEndEditPart(model, modelName, project, context);
	}

	/**
	 * Class diagrams are built as PackageEditPart4, not DiagramElementCreator.
	 */
	public DiagramCreator visitClassDiagram(
			ClassDiagramEditModel model, String modelName, IProject project) {
		return new PackageEditPart4(model, modelName, project, context);
	}

	/**
	 * Indications become IndicationEditPart2.
	 */
	public IIndicationEditPart visitIndication(
			IndicationEditModel model, String modelName, IProject project) {
		return new IndicationEditPart2(model, modelName, project, context);
	}

	/**
	 * Dependencies become DependencyEditPart, returned as NodeFigureHost.
	 */
	public NodeFigureHost visitDependency(
			DependencyEditModel model, String modelName, IProject project) {
		return new DependencyEditPart(model, modelName, project, context);
	}

	/**
	 * Methods become MethodSignatureLabel, returned as IMethodEditPart.
	 */
	public IMethodEditPart visitMethod(
			MethodEditModel model, String modelName, IProject project) {
		return new MethodSignatureLabel(model, modelName, project, context);
	}

	/**
	 * Generalizations become GeneralizationEditPart, while component generalizations above use
	 * WireEditPart.
	 */
	public IGeneralizationEditPart visitGeneralization(
			GeneralizationEditModel model, String modelName, IProject project) {
		return new GeneralizationEditPart(model, modelName, project, context);
	}

	/**
	 * Nodes become NodeEditPart2; this method and the component and artifact ones share the
	 * DiagramListener return type.
	 */
	public DiagramListener visitNode(
			NodeEditModel model, String modelName, IProject project) {
		return new NodeEditPart2(model, modelName, project, context);
	}

	/**
	 * Components become ConfirmDialogAction.
	 */
	public DiagramListener visitComponent(
			ComponentEditModel model, String modelName, IProject project) {
		return new ConfirmDialogAction(model, modelName, project, context);
	}

	/**
	 * Artifacts become ArtifactDialogPart.
	 */
	public DiagramListener visitArtifact(
			ArtifactEditModel model, String modelName, IProject project) {
		return new ArtifactDialogPart(model, modelName, project, context);
	}

	/**
	 * Unlike the other methods it takes no model name, and it returns null, so this factory makes
	 * no part for LostFoundEditModel.
	 */
	public ILostFoundEditPart createLostFoundEditPart(
			LostFoundEditModel model, IProject project) {
		return null;
	}

}
