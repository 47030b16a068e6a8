/*
 * Maps each kind of edit model to a value by overriding the visit methods of EditModelDispatcher
 * and sending each one to the ModelProvider method of the same suffix, so visitClass calls
 * forClass and visitEObject calls forEObject. The visited object is never passed on. Each override
 * ignores its parameter and returns exactly what the provider method returns. The answer therefore
 * depends only on which visit method is invoked, not on the contents of the instance. The single
 * provider is fixed in the constructor and shared by all overrides. No other state is kept, so
 * calls need no particular order.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AbstractMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.AggregateEditModel;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramElementPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.DatabaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramAssociationPreference;
import com.obvelin.uml.ui.editors.editmodel.DiagramDependencyPreference;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramElementPreference;
import com.obvelin.uml.ui.editors.editmodel.DiagramGeneralizationPreference;
import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.DiagramWirePreference;
import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.Preference;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.RecursiveActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceAssistantEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateThreadEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Dispatches each visited edit model kind to the matching method of the provider.
 */
class EditModelProviderVisitor extends EditModelDispatcher {
	/**
	 * The only collaborator of every override. It is final, so the target of the mapping cannot be
	 * replaced after construction. Because it is read on each call, any state held inside the
	 * provider is shared by all visits made through this visitor instance.
	 */
	final ModelProvider provider;

	/**
	 * Stores the provider without checking it. Passing null still builds the visitor, but the
	 * first visit of any kind then throws a NullPointerException when it dereferences the field.
	 */
	EditModelProviderVisitor(ModelProvider provider) {
		this.provider = provider;
	}

	/**
	 * Like every override below, this one never reads the edit model argument. If two different
	 * association models are visited in turn, they get results from two separate forAssociation
	 * calls, and neither call knows which model it serves. Any data specific to an instance must
	 * come from somewhere other than this visitor.
	 */
	@Override
	public Object visitAssociation(AssociationEditModel m) {
		return provider.forAssociation();
	}

	/**
	 * The abstract message kind has its own provider method, separate from the collaboration,
	 * sequence and self-sequence message kinds. Which of these runs is decided only by which visit
	 * method the caller invokes, because this class does no type testing of its own.
	 */
	@Override
	public Object visitAbstractMessage(AbstractMessageEditModel m) {
		return provider.forAbstractMessage();
	}

	/**
	 * Returns the provider's result unchanged. A null from forCollaborationMessage reaches the
	 * caller as null, because no override here substitutes a default value.
	 */
	@Override
	public Object visitCollaborationMessage(CollaborationMessageEditModel m) {
		return provider.forCollaborationMessage();
	}

	/**
	 * The collaboration item, actor, object, instance and end kinds each map to a distinct
	 * provider method. A provider can therefore return different values for them even where their
	 * edit model classes are related.
	 */
	@Override
	public Object visitCollaborationItem(CollaborationItemEditModel m) {
		return provider.forCollaborationItem();
	}

	@Override
	public Object visitCollaborationActor(CollaborationActorEditModel m) {
		return provider.forCollaborationActor();
	}

	@Override
	public Object visitCollaborationObject(CollaborationObjectEditModel m) {
		return provider.forCollaborationObject();
	}

	@Override
	public Object visitCollaborationInstance(CollaborationInstanceEditModel m) {
		return provider.forCollaborationInstance();
	}

	@Override
	public Object visitCollaborationEnd(CollaborationEndEditModel m) {
		return provider.forCollaborationEnd();
	}

	/**
	 * Sequence messages are handled apart from abstract messages. A provider that wants the same
	 * answer for both must return it from forSequenceMessage and forAbstractMessage alike.
	 */
	@Override
	public Object visitSequenceMessage(SequenceMessageEditModel m) {
		return provider.forSequenceMessage();
	}

	/**
	 * Abstract, plain, sub, recursive and statement activations are split the same way as
	 * messages: five overrides and five provider methods. Nothing inside this class makes one of
	 * them fall back to another.
	 */
	@Override
	public Object visitAbstractActivation(AbstractActivationEditModel m) {
		return provider.forAbstractActivation();
	}

	/**
	 * Frame and frame compartment are separate kinds. A compartment is not routed to forFrame
	 * here, even if it belongs to a frame.
	 */
	@Override
	public Object visitFrame(FrameEditModel m) {
		return provider.forFrame();
	}

	@Override
	public Object visitFrameCompartment(FrameCompartmentEditModel m) {
		return provider.forFrameCompartment();
	}

	@Override
	public Object visitActivation(ActivationEditModel m) {
		return provider.forActivation();
	}

	@Override
	public Object visitSubActivation(SubActivationEditModel m) {
		return provider.forSubActivation();
	}

	@Override
	public Object visitRecursiveActivation(RecursiveActivationEditModel m) {
		return provider.forRecursiveActivation();
	}

	/**
	 * The statement wire has a provider method of its own, distinct from forWire and from the
	 * statement activation method above.
	 */
	@Override
	public Object visitStatementWire(StatementWireEditModel m) {
		return provider.forStatementWire();
	}

	@Override
	public Object visitStatementActivation(StatementActivationEditModel m) {
		return provider.forStatementActivation();
	}

	/**
	 * Instance, actor, sequence item and sequence end follow, each forwarded on its own with no
	 * argument.
	 */
	@Override
	public Object visitInstance(InstanceEditModel m) {
		return provider.forInstance();
	}

	@Override
	public Object visitActor(ActorEditModel m) {
		return provider.forActor();
	}

	@Override
	public Object visitSequenceItem(SequenceItemEditModel m) {
		return provider.forSequenceItem();
	}

	@Override
	public Object visitSequenceEnd(SequenceEndEditModel m) {
		return provider.forSequenceEnd();
	}

	/**
	 * The message label is separate from the generic label and wire label kinds further down, so
	 * the provider can answer for it independently.
	 */
	@Override
	public Object visitMessageLabel(MessageLabelEditModel m) {
		return provider.forMessageLabel();
	}

	/**
	 * The association end and the qualifier attribute are distinct kinds. forQualifierAttribute is
	 * not derived from forAttribute, which follows two methods later.
	 */
	@Override
	public Object visitAssociationEnd(AssociationEndEditModel m) {
		return provider.forAssociationEnd();
	}

	@Override
	public Object visitQualifierAttribute(QualifierAttributeEditModel m) {
		return provider.forQualifierAttribute();
	}

	/**
	 * The wire end is distinct from the use case, component, object, state, sequence,
	 * collaboration and database end kinds handled elsewhere in this class.
	 */
	@Override
	public Object visitWireEnd(WireEndEditModel m) {
		return provider.forWireEnd();
	}

	@Override
	public Object visitAttribute(AttributeEditModel m) {
		return provider.forAttribute();
	}

	/**
	 * The diagram kinds from here to the use case diagram each have their own provider method, and
	 * the generic visitDiagram further down has yet another. A provider that wants one value for
	 * every diagram must return that value from each of these methods.
	 */
	@Override
	public Object visitCollaborationDiagram(CollaborationDiagramEditModel m) {
		return provider.forCollaborationDiagram();
	}

	@Override
	public Object visitDeploymentDiagram(DeploymentDiagramEditModel m) {
		return provider.forDeploymentDiagram();
	}

	@Override
	public Object visitStateDiagram(StateDiagramEditModel m) {
		return provider.forStateDiagram();
	}

	@Override
	public Object visitClassDiagram(ClassDiagramEditModel m) {
		return provider.forClassDiagram();
	}

	@Override
	public Object visitProfileDiagram(ProfileDiagramEditModel m) {
		return provider.forProfileDiagram();
	}

	@Override
	public Object visitComponentDiagram(ComponentDiagramEditModel m) {
		return provider.forComponentDiagram();
	}

	@Override
	public Object visitObjectDiagram(ObjectDiagramEditModel m) {
		return provider.forObjectDiagram();
	}

	@Override
	public Object visitActivityDiagram(ActivityDiagramEditModel m) {
		return provider.forActivityDiagram();
	}

	@Override
	public Object visitSequenceDiagram(SequenceDiagramEditModel m) {
		return provider.forSequenceDiagram();
	}

	@Override
	public Object visitUseCaseDiagram(UseCaseDiagramEditModel m) {
		return provider.forUseCaseDiagram();
	}

	/**
	 * Class and classifier are forwarded separately. Visiting a class model through visitClass
	 * never reaches forClassifier by way of this visitor.
	 */
	@Override
	public Object visitClass(ClassEditModel m) {
		return provider.forClass();
	}

	@Override
	public Object visitClassifier(ClassifierEditModel m) {
		return provider.forClassifier();
	}

	/**
	 * Group and tree group are distinct entries. Their results are independent unless the provider
	 * makes them equal.
	 */
	@Override
	public Object visitGroup(GroupEditModel m) {
		return provider.forGroup();
	}

	/**
	 * This parameter is named visitTreeGroup rather than m. Like the others, it is unused, so the
	 * different name has no effect on behavior.
	 */
	@Override
	public Object visitTreeGroup(TreeGroupEditModel visitTreeGroup) {
		return provider.forTreeGroup();
	}

	@Override
	public Object visitCompartment(CompartmentEditModel m) {
		return provider.forCompartment();
	}

	@Override
	public Object visitDependency(DependencyEditModel m) {
		return provider.forDependency();
	}

	/**
	 * The generic diagram kind. Its result is whatever forDiagram returns and is unrelated to the
	 * diagram-specific methods above.
	 */
	@Override
	public Object visitDiagram(DiagramEditModel m) {
		return provider.forDiagram();
	}

	@Override
	public Object visitGeneralization(GeneralizationEditModel m) {
		return provider.forGeneralization();
	}

	/**
	 * The graphical kind has its own provider method. It is not a default for the other kinds,
	 * because every other override calls its own method directly.
	 */
	@Override
	public Object visitGraphical(GraphicalEditModel m) {
		return provider.forGraphical();
	}

	@Override
	public Object visitIndication(IndicationEditModel m) {
		return provider.forIndication();
	}

	@Override
	public Object visitInterface(InterfaceEditModel m) {
		return provider.forInterface();
	}

	@Override
	public Object visitLabel(LabelEditModel m) {
		return provider.forLabel();
	}

	/**
	 * Member and method are separate, and attribute was handled earlier. Each maps straight to its
	 * own provider method.
	 */
	@Override
	public Object visitMember(MemberEditModel m) {
		return provider.forMember();
	}

	@Override
	public Object visitMethod(MethodEditModel m) {
		return provider.forMethod();
	}

	@Override
	public Object visitModule(ModuleEditModel m) {
		return provider.forModule();
	}

	@Override
	public Object visitNotepad(NotepadEditModel m) {
		return provider.forNotepad();
	}

	/**
	 * Package, primitive type and schema each produce a value without consulting the model they
	 * were given.
	 */
	@Override
	public Object visitPackage(PackageEditModel m) {
		return provider.forPackage();
	}

	@Override
	public Object visitPrimitiveType(PrimitiveTypeEditModel m) {
		return provider.forPrimitiveType();
	}

	@Override
	public Object visitSchema(SchemaEditModel m) {
		return provider.forSchema();
	}

	/**
	 * The parameter type here is WireBendpoint rather than one of the edit model classes, yet it
	 * is forwarded the same way. The bendpoint object itself is discarded.
	 */
	@Override
	public Object visitWireBendpoint(WireBendpoint wireBendpoint) {
		return provider.forWireBendpoint();
	}

	/**
	 * The wire and the wire label come next. The label's value does not depend on forWire.
	 */
	@Override
	public Object visitWire(WireEditModel m) {
		return provider.forWire();
	}

	@Override
	public Object visitWireLabel(WireLabelEditModel m) {
		return provider.forWireLabel();
	}

	/**
	 * Enumeration and enumeration literal are two kinds with two provider methods.
	 */
	@Override
	public Object visitEnumeration(EnumerationEditModel m) {
		return provider.forEnumeration();
	}

	@Override
	public Object visitEnumerationLiteral(EnumerationLiteralEditModel m) {
		return provider.forEnumerationLiteral();
	}

	/**
	 * The return arrow and the self sequence message belong with the sequence kinds above but are
	 * listed here, each with its own provider method.
	 */
	@Override
	public Object visitReturnArrow(ReturnArrowEditModel m) {
		return provider.forReturnArrow();
	}

	@Override
	public Object visitSelfSequenceMessage(SelfSequenceMessageEditModel m) {
		return provider.forSelfSequenceMessage();
	}

	/**
	 * The use case group starts here: item, actor, use case, system, wire, association,
	 * generalization, extends, includes and end. Each one calls a provider method of the same
	 * suffix.
	 */
	@Override
	public Object visitUseCaseItem(UseCaseItemEditModel m) {
		return provider.forUseCaseItem();
	}

	@Override
	public Object visitUseCaseActor(UseCaseActorEditModel m) {
		return provider.forUseCaseActor();
	}

	@Override
	public Object visitUseCase(UseCaseEditModel m) {
		return provider.forUseCase();
	}

	@Override
	public Object visitSystem(SystemEditModel m) {
		return provider.forSystem();
	}

	/**
	 * The use case wire is distinct from the generic wire kind, and the use case association is
	 * distinct from the plain association.
	 */
	@Override
	public Object visitUseCaseWire(UseCaseWireEditModel m) {
		return provider.forUseCaseWire();
	}

	@Override
	public Object visitUseCaseAssociation(UseCaseAssociationEditModel m) {
		return provider.forUseCaseAssociation();
	}

	/**
	 * The use case generalization and the component generalization are kept apart from the generic
	 * generalization kind.
	 */
	@Override
	public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel m) {
		return provider.forUseCaseGeneralization();
	}

	@Override
	public Object visitExtends(ExtendsEditModel m) {
		return provider.forExtends();
	}

	@Override
	public Object visitIncludes(IncludesEditModel m) {
		return provider.forIncludes();
	}

	@Override
	public Object visitUseCaseEnd(UseCaseEndEditModel m) {
		return provider.forUseCaseEnd();
	}

	/**
	 * The state diagram kinds follow: item, thread, start, state, history, fork/join, transition
	 * and state end. They are interleaved with the activity kinds.
	 */
	@Override
	public Object visitStateItem(StateItemEditModel m) {
		return provider.forStateItem();
	}

	@Override
	public Object visitStateThread(StateThreadEditModel m) {
		return provider.forStateThread();
	}

	@Override
	public Object visitStart(StartEditModel m) {
		return provider.forStart();
	}

	/**
	 * The activity item, partition, activity, decision, signals and activity instance each get a
	 * value from their own provider method.
	 */
	@Override
	public Object visitActivityItem(ActivityItemEditModel m) {
		return provider.forActivityItem();
	}

	@Override
	public Object visitPartition(PartitionEditModel m) {
		return provider.forPartition();
	}

	@Override
	public Object visitActivity(ActivityEditModel m) {
		return provider.forActivity();
	}

	@Override
	public Object visitDecision(DecisionEditModel m) {
		return provider.forDecision();
	}

	/**
	 * The incoming and outgoing signals are two kinds, so a provider can tell them apart only by
	 * which of forSignalIn or forSignalOut it is asked.
	 */
	@Override
	public Object visitSignalIn(SignalInEditModel m) {
		return provider.forSignalIn();
	}

	@Override
	public Object visitSignalOut(SignalOutEditModel m) {
		return provider.forSignalOut();
	}

	@Override
	public Object visitActivityInstance(ActivityInstanceEditModel m) {
		return provider.forActivityInstance();
	}

	/**
	 * The plain end kind is separate from the state end and object end kinds handled a few methods
	 * later.
	 */
	@Override
	public Object visitEnd(EndEditModel m) {
		return provider.forEnd();
	}

	@Override
	public Object visitState(StateEditModel m) {
		return provider.forState();
	}

	@Override
	public Object visitHistory(HistoryEditModel m) {
		return provider.forHistory();
	}

	@Override
	public Object visitForkJoin(ForkJoinEditModel m) {
		return provider.forForkJoin();
	}

	@Override
	public Object visitTransition(TransitionEditModel m) {
		return provider.forTransition();
	}

	/**
	 * The object flow and the plain flow are separate. The result for an object flow never comes
	 * from forFlow here.
	 */
	@Override
	public Object visitObjectFlow(ObjectFlowEditModel m) {
		return provider.forObjectFlow();
	}

	@Override
	public Object visitStateEnd(StateEndEditModel m) {
		return provider.forStateEnd();
	}

	@Override
	public Object visitObjectEnd(ObjectEndEditModel m) {
		return provider.forObjectEnd();
	}

	@Override
	public Object visitFlow(FlowEditModel m) {
		return provider.forFlow();
	}

	/**
	 * The object diagram kinds are object association and object instance. The object end was
	 * handled just above.
	 */
	@Override
	public Object visitObjectAssociation(ObjectAssociationEditModel m) {
		return provider.forObjectAssociation();
	}

	@Override
	public Object visitObjectInstance(ObjectInstanceEditModel m) {
		return provider.forObjectInstance();
	}

	/**
	 * The component diagram kinds are generalization, realize, component, artifact, node, node
	 * association, interface and end, all forwarded one to one.
	 */
	@Override
	public Object visitComponentGeneralization(ComponentGeneralizationEditModel m) {
		return provider.forComponentGeneralization();
	}

	@Override
	public Object visitComponentRealize(ComponentRealizeEditModel m) {
		return provider.forComponentRealize();
	}

	@Override
	public Object visitComponent(ComponentEditModel m) {
		return provider.forComponent();
	}

	@Override
	public Object visitArtifact(ArtifactEditModel m) {
		return provider.forArtifact();
	}

	@Override
	public Object visitNode(NodeEditModel m) {
		return provider.forNode();
	}

	@Override
	public Object visitNodeAssociation(NodeAssociationEditModel m) {
		return provider.forNodeAssociation();
	}

	@Override
	public Object visitComponentInterface(ComponentInterfaceEditModel m) {
		return provider.forComponentInterface();
	}

	@Override
	public Object visitComponentEnd(ComponentEndEditModel m) {
		return provider.forComponentEnd();
	}

	/**
	 * The preference kinds start here. The generic, class diagram, UML and EMF variants each have
	 * a provider method, so a provider must answer for each variant separately. Nothing here makes
	 * a UML or EMF variant defer to the class diagram variant.
	 */
	@Override
	public Object visitDiagramPreference(DiagramPreference m) {
		return provider.forDiagramPreference();
	}

	@Override
	public Object visitClassDiagramPreference(ClassDiagramPreference m) {
		return provider.forClassDiagramPreference();
	}

	@Override
	public Object visitUMLClassDiagramPreference(UMLClassDiagramPreference m) {
		return provider.forUMLClassDiagramPreference();
	}

	@Override
	public Object visitEMFClassDiagramPreference(EMFClassDiagramPreference m) {
		return provider.forEMFClassDiagramPreference();
	}

	/**
	 * The base preference kind. Its result is independent of every more specific preference method
	 * in this class.
	 */
	@Override
	public Object visitPreference(Preference m) {
		return provider.forPreference();
	}

	/**
	 * The diagram element preference and the class diagram element preference are two different
	 * entries.
	 */
	@Override
	public Object visitDiagramElementPreference(DiagramElementPreference m) {
		return provider.forDiagramElementPreference();
	}

	@Override
	public Object visitClassDiagramElementPreference(ClassDiagramElementPreference m) {
		return provider.forClassDiagramElementPreference();
	}

	/**
	 * The classifier preferences come in class diagram, EMF and UML forms, which are three
	 * distinct provider calls.
	 */
	@Override
	public Object visitClassDiagramClassifierPreference(ClassDiagramClassifierPreference m) {
		return provider.forClassDiagramClassifierPreference();
	}

	@Override
	public Object visitEMFClassDiagramClassifierPreference(EMFClassDiagramClassifierPreference m) {
		return provider.forEMFClassDiagramClassifierPreference();
	}

	@Override
	public Object visitUMLClassDiagramClassifierPreference(UMLClassDiagramClassifierPreference m) {
		return provider.forUMLClassDiagramClassifierPreference();
	}

	/**
	 * The package preferences mirror the classifier ones, with class diagram, UML and EMF forms
	 * each forwarded on their own.
	 */
	@Override
	public Object visitClassDiagramPackagePreference(ClassDiagramPackagePreference m) {
		return provider.forClassDiagramPackagePreference();
	}

	@Override
	public Object visitUMLClassDiagramPackagePreference(UMLClassDiagramPackagePreference m) {
		return provider.forUMLClassDiagramPackagePreference();
	}

	@Override
	public Object visitEMFClassDiagramPackagePreference(EMFClassDiagramPackagePreference m) {
		return provider.forEMFClassDiagramPackagePreference();
	}

	/**
	 * The wire, generalization, dependency and association preferences each map to their own
	 * method rather than sharing one.
	 */
	@Override
	public Object visitDiagramWirePreference(DiagramWirePreference m) {
		return provider.forDiagramWirePreference();
	}

	@Override
	public Object visitDiagramGeneralizationPreference(DiagramGeneralizationPreference m) {
		return provider.forDiagramGeneralizationPreference();
	}

	@Override
	public Object visitDiagramDependencyPreference(DiagramDependencyPreference m) {
		return provider.forDiagramDependencyPreference();
	}

	@Override
	public Object visitDiagramAssociationPreference(DiagramAssociationPreference m) {
		return provider.forDiagramAssociationPreference();
	}

	/**
	 * The database diagram kinds follow: diagram, table, aggregate, column, index, keys, key
	 * columns, end and association.
	 */
	@Override
	public Object visitDatabaseDiagram(DatabaseDiagramEditModel m) {
		return provider.forDatabaseDiagram();
	}

	@Override
	public Object visitTable(TableEditModel m) {
		return provider.forTable();
	}

	@Override
	public Object visitAggregate(AggregateEditModel m) {
		return provider.forAggregate();
	}

	@Override
	public Object visitColumn(ColumnEditModel m) {
		return provider.forColumn();
	}

	@Override
	public Object visitIndex(IndexEditModel m) {
		return provider.forIndex();
	}

	/**
	 * Primary key and foreign key are two kinds. Their columns are handled by separate overrides
	 * again, not through the key methods.
	 */
	@Override
	public Object visitPrimaryKey(PrimaryKeyEditModel m) {
		return provider.forPrimaryKey();
	}

	@Override
	public Object visitForeignKey(ForeignKeyEditModel m) {
		return provider.forForeignKey();
	}

	@Override
	public Object visitPrimaryKeyColumn(PrimaryKeyColumnEditModel m) {
		return provider.forPrimaryKeyColumn();
	}

	@Override
	public Object visitForeignKeyColumn(ForeignKeyColumnEditModel m) {
		return provider.forForeignKeyColumn();
	}

	@Override
	public Object visitDatabaseEnd(DatabaseEndEditModel m) {
		return provider.forDatabaseEnd();
	}

	/**
	 * The index column is distinct from the index kind above, and its value comes only from
	 * forIndexColumn.
	 */
	@Override
	public Object visitIndexColumn(IndexColumnEditModel m) {
		return provider.forIndexColumn();
	}

	@Override
	public Object visitDatabaseAssociation(DatabaseAssociationEditModel m) {
		return provider.forDatabaseAssociation();
	}

	/**
	 * The hyperlink and the resource link are separate link kinds, each answered by its own
	 * provider method.
	 */
	@Override
	public Object visitHyperLink(HyperLinkEditModel m) {
		return provider.forHyperLink();
	}

	@Override
	public Object visitResourceLink(ResourceLinkEditModel m) {
		return provider.forResourceLink();
	}

	@Override
	public Object visitLabelObject(LabelObjectEditModel m) {
		return provider.forLabelObject();
	}

	/**
	 * The parameter type is ActiveObject rather than a class named like the edit models, but it is
	 * forwarded in the same way and ignored.
	 */
	@Override
	public Object visitActiveObject(ActiveObject m) {
		return provider.forActiveObject();
	}

	/**
	 * The robustness diagram kind has no related element kinds listed here. It simply forwards to
	 * forRobustnessDiagram.
	 */
	@Override
	public Object visitRobustnessDiagram(RobustnessDiagramEditModel m) {
		return provider.forRobustnessDiagram();
	}

	/**
	 * The interface wire, interface provider, required interface and interface connection each
	 * call a distinct provider method.
	 */
	@Override
	public Object visitInterfaceWire(InterfaceWireEditModel m) {
		return provider.forInterfaceWire();
	}

	@Override
	public Object visitInterfaceProvider(InterfaceProviderEditModel m) {
		return provider.forInterfaceProvider();
	}

	@Override
	public Object visitRequiredInterface(RequiredInterfaceEditModel m) {
		return provider.forRequiredInterface();
	}

	@Override
	public Object visitInterfaceConnection(InterfaceConnectionEditModel m) {
		return provider.forInterfaceConnection();
	}

	/**
	 * The lost/found kind and the sequence assistant kind are handled like the rest, by one
	 * provider call each.
	 */
	@Override
	public Object visitLostFound(LostFoundEditModel m) {
		return provider.forLostFound();
	}

	@Override
	public Object visitSequenceAssistant(SequenceAssistantEditModel m) {
		return provider.forSequenceAssistant();
	}

	/**
	 * The sequence diagram and database diagram preferences are forwarded separately from the
	 * other preference kinds above.
	 */
	@Override
	public Object visitSequenceDiagramPreference(SequenceDiagramPreference m) {
		return provider.forSequenceDiagramPreference();
	}

	@Override
	public Object visitDatabaseDiagramPreference(DatabaseDiagramPreference m) {
		return provider.forDatabaseDiagramPreference();
	}

	/**
	 * The parameter is EMF's EObject, the broadest type accepted in this class. As with every
	 * other override it is ignored, and forEObject alone decides the result.
	 */
	@Override
	public Object visitEObject(EObject m) {
		return provider.forEObject();
	}

}
