/*
 * Declares one factory method for each kind of diagram edit model, from whole diagrams down to
 * nodes, wires, attributes and profile elements. Most methods take the edit model being created, a
 * namespace string and the IProject. Each returns a type chosen for that kind, and several kinds
 * share a return type. Two methods differ: createLostFound takes no namespace, and
 * createInterfaceElement takes an interface container, untyped data and an owning
 * GraphicalEditModel instead.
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
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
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

import org.eclipse.core.resources.IProject;

/**
 * Each edit model class has its own method here. Supporting a new edit model kind therefore means
 * adding a method to this interface and to every implementation. The interface declares no state.
 */
public interface CreationCommandFactory {
	/**
	 * The robustness, collaboration, object, profile, component and deployment diagrams also
	 * return StereotypeHelperMarker, so callers can handle those results through one type. The use
	 * case, state, sequence and class diagrams each return a different type.
	 */
	StereotypeHelperMarker createActivityDiagram(ActivityDiagramEditModel base, String namespace, IProject project);
	/**
	 * Activity instance, partition, activity, signal in, signal out and decision all return
	 * DiagramPreferenceMarker. Fork/join returns ForkJoinActionContract instead.
	 */
	DiagramPreferenceMarker createActivityInstance(ActivityInstanceEditModel base, String namespace, IProject project);
	DiagramPreferenceMarker createPartition(PartitionEditModel base, String namespace, IProject project);
	DiagramPreferenceMarker createActivity(ActivityEditModel base, String namespace, IProject project);
	DiagramPreferenceMarker createSignalIn(SignalInEditModel base, String namespace, IProject project);
	DiagramPreferenceMarker createSignalOut(SignalOutEditModel base, String namespace, IProject project);
	DiagramPreferenceMarker createDecision(DecisionEditModel base, String namespace, IProject project);
	ForkJoinActionContract createForkJoin(ForkJoinEditModel base, String namespace, IProject project);
	/**
	 * GraphicalConnectionRules is shared by nine kinds: transition, object flow, use case wire,
	 * statement wire, collaboration message, object association, flow, component generalization
	 * and component realize. Extends, includes, association, generalization and dependency each
	 * return a type of their own.
	 */
	GraphicalConnectionRules createTransition(TransitionEditModel base, String namespace, IProject project);
	GraphicalConnectionRules createObjectFlow(ObjectFlowEditModel base, String namespace, IProject project);
	EditModelMarker2 createStart(StartEditModel base, String namespace, IProject project);
	EditModelView createEnd(EndEditModel base, String namespace, IProject project);
	EditorMarker createHistory(HistoryEditModel base, String namespace, IProject project);
	ElementEditModelMarker createState(StateEditModel base, String namespace, IProject project);
	GraphicalConnectionRules createUseCaseWire(UseCaseWireEditModel base, String namespace, IProject project);
	ConnectionPartSpec createUseCaseActor(UseCaseActorEditModel base, String namespace, IProject project);
	DiagramEditorMarker createExtends(ExtendsEditModel base, String namespace, IProject project);
	EditModelSupport createIncludes(IncludesEditModel base, String namespace, IProject project);
	EditModelObserver createUseCase(UseCaseEditModel base, String namespace, IProject project);
	UseCaseAssociationView createUseCaseAssociation(UseCaseAssociationEditModel base, String namespace, IProject project);
	ModelExtension createUseCaseGeneralization(UseCaseGeneralizationEditModel base, String namespace, IProject project);
	/**
	 * Self sequence messages and ordinary sequence messages both return NameListProvider, so both
	 * results can be handled through the same type.
	 */
	NameListProvider createSelfSequenceMessage(SelfSequenceMessageEditModel base, String namespace, IProject project);
	GraphicalConnectionRules createStatementWire(StatementWireEditModel base, String namespace, IProject project);	
	NameListProvider createSequenceMessage(SequenceMessageEditModel base, String namespace, IProject project);
	ActionExtension createUseCaseDiagram(UseCaseDiagramEditModel base, String namespace, IProject project);
	StereotypeHelperMarker createRobustnessDiagram(RobustnessDiagramEditModel base, String namespace, IProject project);
	ModelExtension2 createStateDiagram(StateDiagramEditModel base, String namespace, IProject project);
	StereotypeHelperMarker createCollaborationDiagram(CollaborationDiagramEditModel base, String namespace, IProject project);
	StereotypeHelperMarker createObjectDiagram(ObjectDiagramEditModel base, String namespace, IProject project);
	StereotypeHelperMarker createProfileDiagram(ProfileDiagramEditModel base, String namespace, IProject project);
	StereotypeHelperMarker createComponentDiagram(ComponentDiagramEditModel base, String namespace, IProject project);
	StereotypeHelperMarker createDeploymentDiagram(DeploymentDiagramEditModel base, String namespace, IProject project);
	/**
	 * SchemaEditHost is the result for collaboration actor, schema, object instance and node
	 * association alike.
	 */
	SchemaEditHost createCollaborationActor(CollaborationActorEditModel base, String namespace, IProject project);
	NamedItem2 createCollaborationInstance(CollaborationInstanceEditModel base, String namespace, IProject project);
	GraphicalConnectionRules createCollaborationMessage(CollaborationMessageEditModel base, String namespace, IProject project);
	EditPartHolder createSequenceDiagram(SequenceDiagramEditModel base, String namespace, IProject project);
	JavaBindable createInstance(InstanceEditModel base, String namespace, IProject project);
	NameProvider createActor(ActorEditModel base, String namespace, IProject project);
	/**
	 * Besides createInterfaceElement, this is the only method without a namespace argument, so an
	 * implementation has only the edit model and the project to work from.
	 */
	LostFoundEditPolicy createLostFound(LostFoundEditModel base, IProject project);
	ExtendedEditModel createClass(ClassEditModel base, String namespace, IProject project);
	EditCommandTarget createPrimitiveType(PrimitiveTypeEditModel base, String namespace, IProject project);
	ModelElementPart createPackage(PackageEditModel base, String namespace, IProject project);
	EditModelMarker3 createInterface(InterfaceEditModel base, String namespace, IProject project);
	/**
	 * Shares the EditModelMarker3 result with createInterface. In place of a namespace it receives
	 * an untyped data object and the GraphicalEditModel owner, so how data is handled is left to
	 * the implementation.
	 */
	EditModelMarker3 createInterfaceElement(InterfaceEditModel interfaceContainer, Object data, IProject project, GraphicalEditModel owner);
	ModelMarker5 createInterfaceProvider(InterfaceProviderEditModel base, String namespace, IProject project);
	EditModelMarker createRequiredInterface(RequiredInterfaceEditModel base, String namespace, IProject project);
	InterfaceConnectionView createInterfaceConnection(InterfaceConnectionEditModel base, String namespace, IProject project);
	/**
	 * Plain attributes return AttributeOwnerAdapter, while qualifier attributes return
	 * ClassifiedElement. Likewise, an association returns ComponentPort while its ends return
	 * AssociationEndListener.
	 */
	AttributeOwnerAdapter createAttribute(AttributeEditModel base, String namespace, IProject project);
	ClassifiedElement createQualifierAttribute(QualifierAttributeEditModel base, String namespace, IProject project);
	CountingEditModel createEnumerationLiteral(EnumerationLiteralEditModel base, String namespace, IProject project);
	ShapeCommandTarget createEnumeration(EnumerationEditModel base, String namespace, IProject project);
	ComponentPort createAssociation(AssociationEditModel base, String namespace, IProject project);
	AssociationEndListener createAssociationEnd(AssociationEndEditModel base, String namespace, IProject project);
	ModelEditorMarker createClassDiagram(ClassDiagramEditModel base, String namespace, IProject project);
	ExtendedFigure createIndication(IndicationEditModel base, String namespace, IProject project);
	GeneralizationCommandListener createGeneralization(GeneralizationEditModel base, String namespace, IProject project);
	ElementEditMarker createDependency(DependencyEditModel base, String namespace, IProject project);
	CustomEditPart createMethod(MethodEditModel base, String namespace, IProject project);
	SchemaEditHost createSchema(SchemaEditModel base, String namespace, IProject project);
	GraphicalConnectionRules createObjectAssociation(ObjectAssociationEditModel base, String namespace, IProject project);
	GraphicalConnectionRules createFlow(FlowEditModel base, String namespace, IProject project);
	SchemaEditHost createObjectInstance(ObjectInstanceEditModel base, String namespace, IProject project);
	ElementHandle createComponentInterface(ComponentInterfaceEditModel base, String namespace, IProject project);
	GraphicalConnectionRules createComponentGeneralization(ComponentGeneralizationEditModel base, String namespace, IProject project);
	GraphicalConnectionRules createComponentRealize(ComponentRealizeEditModel base, String namespace, IProject project);
	SchemaEditHost createNodeAssociation(NodeAssociationEditModel base, String namespace, IProject project);
	/**
	 * Node, component and artifact share the AssociationConnectionRole result.
	 */
	AssociationConnectionRole createNode(NodeEditModel base, String namespace, IProject project);
	AssociationConnectionRole createComponent(ComponentEditModel base, String namespace, IProject project);
	AssociationConnectionRole createArtifact(ArtifactEditModel base, String namespace, IProject project);
	UmlTypeHolder createProfileStereotypeAttribute(ProfileStereotypeAttributeEditModel base, String namespace, IProject project);
	FeatureMarker createProfileMetaClass(ProfileMetaClassEditModel base, String namespace, IProject project);
	/**
	 * ProfileReferenceCreateCommand in this package implements DiagramListener. Its constructor
	 * takes the same profile reference edit model, namespace and project, plus an EditContext
	 * parent that this signature does not carry.
	 */
	DiagramListener createProfileReference(ProfileReferenceEditModel base, String namespace, IProject project);
	EditModelContainer createProfileStereotype(ProfileStereotypeEditModel base, String namespace, IProject project);
}
