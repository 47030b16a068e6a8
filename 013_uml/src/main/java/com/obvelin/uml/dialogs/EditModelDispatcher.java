/*
 * Adapts the shared edit-model visitor so that each visited model type goes to the matching create
 * method of one AbstractEditModelMapper, and that method's result comes back unchanged as the
 * visit result. Every forwarding call also passes the owner's modelName and project. mapSchema
 * stores both just before it dispatches the schema, so dispatching outside mapSchema hands null or
 * stale values to the create methods. Models without a dedicated visit method fall through
 * visitEObject to the owner's wiresVisitor. The class shares its superclass's simple name, which
 * is why the extends clause names the superclass fully qualified.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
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
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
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
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Dispatches each visited edit model to the matching creation method
 * of the owning <code>AbstractEditModelMapper</code>.
 * 
 */
class EditModelDispatcher extends com.obvelin.uml.diagram.EditModelDispatcher 
{
	/**
	 * This is the mapper that receives every forwarded call. modelName, project and wiresVisitor
	 * are read again on each visit, so changes made to those fields after construction are seen by
	 * the next visit.
	 */
	final AbstractEditModelMapper owner;

	/**
	 * Runs from the mapper's field initializer with the mapper's this. That happens before the
	 * mapper's constructor body and before wiresVisitor is assigned, so nothing here may call into
	 * the owner.
	 */
	EditModelDispatcher(AbstractEditModelMapper owner) {
		this.owner = owner;
	}
	
	@Override
	public Object visitAttribute(AttributeEditModel editModel)
	{
		// createAttribute is abstract, so every concrete mapper supplies it; its EditCallback
		// result exposes the owning classifier and a value.
		return owner.createAttribute(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitMethod(MethodEditModel editModel)
	{
		// Operations map to an OperationLabelEditable from the owner; as with every forward here,
		// the dispatcher does no cast or null check on the result.
		return owner.createMethod(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitClass(ClassEditModel editModel)
	{
		// Worked case: after mapSchema(schema, "shop", prj), a ClassEditModel arriving here
		// becomes owner.createClass(model, "shop", prj), which returns a ClassEditorFacet.
		return owner.createClass(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitEnumerationLiteral(EnumerationLiteralEditModel editModel)
	{
		// Literal results are EnumerationLiteralFacet, whose getOrder gives the literal's place in
		// its ordered sequence.
		return owner.createEnumerationLiteral(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitInterface(InterfaceEditModel editModel)
	{
		// Interfaces come back as InterfaceEditorFacet, the same compartment-editing role that
		// classes get, not as InterfaceFacet.
		return owner.createInterface(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitEnumeration(EnumerationEditModel editModel)
	{
		// EnumerationFacet extends PrimitiveTypeFacet, so an enumeration result can be used
		// wherever a primitive type result is accepted.
		return owner.createEnumeration(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitPrimitiveType(PrimitiveTypeEditModel editModel)
	{
		// Primitive types map to PrimitiveTypeFacet, the base type that enumeration results also
		// satisfy.
		return owner.createPrimitiveType(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitPackage(PackageEditModel editModel)
	{
		// Packages get the same modelName and project as their contents; the dispatcher derives no
		// nested context for each package.
		return owner.createPackage(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitAssociation(AssociationEditModel editModel)
	{
		// Association, generalization, dependency and indication results all extend
		// RouteCalculator, so these edge results share one routing role.
		return owner.createAssociation(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitAssociationEnd(AssociationEndEditModel editModel)
	{
		// Ends are mapped separately from their association; the AssociationEndAdapter result
		// reports through isDirected whether the end is directed.
		return owner.createAssociationEnd(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitClassDiagram(ClassDiagramEditModel editModel)
	{
		// Class diagrams map to a DiagramFacet, which is a NodeFacet rather than an edge type.
		return owner.createClassDiagram(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitGeneralization(GeneralizationEditModel editModel)
	{
		// Class generalizations use the abstract createGeneralization, which is distinct from the
		// createUseCaseGeneralization used for use case diagrams.
		return owner.createGeneralization(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitDependency(DependencyEditModel editModel)
	{
		// Dependencies come back as DependencyFacet; as with every forward, a null from the owner
		// passes straight through.
		return owner.createDependency(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitIndication( IndicationEditModel editModel)
	{
		return owner.createIndication(editModel, owner.modelName, owner.project);
	}
	
	@Override
	public Object visitUseCaseDiagram( UseCaseDiagramEditModel editModel) {
		// Use case diagram and state diagram visits forward the same way, and their result types
		// are whatever the owner declares for them.
		return owner.createUseCaseDiagram(editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitStateDiagram( StateDiagramEditModel editModel) {
		return owner.createStateDiagram(editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitUseCaseWire(UseCaseWireEditModel editModel) {
		// Use case wires are handled by this dedicated visit rather than by the fallback in
		// visitEObject.
		return owner.createUseCaseWire( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitUseCaseAssociation(UseCaseAssociationEditModel editModel) {
		// The base mapper's createUseCaseAssociation returns null, so this visit yields null
		// unless a subclass overrides that method.
		return owner.createUseCaseAssociation( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel editModel) {
		// This also gets null from the base mapper; a subclass must override
		// createUseCaseGeneralization to produce a result.
		return owner.createUseCaseGeneralization( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitExtends(ExtendsEditModel editModel) {
		// For extends edges, the base createExtends returns null, so an ExtendsFacet appears only
		// where a subclass supplies one.
		return owner.createExtends( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitIncludes(IncludesEditModel editModel) {
		return owner.createIncludes( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitUseCaseActor(UseCaseActorEditModel editModel) {
		// Actors, and use cases below, likewise get null from the base mapper's create methods
		// until a subclass overrides them.
		return owner.createUseCaseActor( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitUseCase(UseCaseEditModel editModel) {
		return owner.createUseCase( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitState(StateEditModel editModel) {
		// States, start, end, history, fork/join and transitions all follow the same forward with
		// the stored name and project.
		return owner.createState( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitStart(StartEditModel editModel) {
		return owner.createStart( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitEnd(EndEditModel editModel) {
		return owner.createEnd( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitHistory(HistoryEditModel editModel) {
		return owner.createHistory( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitForkJoin(ForkJoinEditModel editModel) {
		return owner.createForkJoin( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitTransition(TransitionEditModel editModel) {
		return owner.createTransition( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitCollaborationActor(CollaborationActorEditModel editModel) {
		// Collaboration actors, diagrams, messages and instances each forward to their own owner
		// method, and the dispatcher inspects none of the results.
		return owner.createCollaborationActor( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitCollaborationDiagram(CollaborationDiagramEditModel editModel) {
		return owner.createCollaborationDiagram( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitCollaborationMessage(CollaborationMessageEditModel editModel) {
		return owner.createCollaborationMessage( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitCollaborationInstance(CollaborationInstanceEditModel editModel) {
		return owner.createCollaborationInstance( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitPartition(PartitionEditModel editModel) {
		// Activity-diagram parts, from partitions through object flows, are forwarded one type per
		// method, so each type's mapping sits in a single owner method.
		return owner.createPartition( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitActivity(ActivityEditModel editModel) {
		return owner.createActivity( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitDecision(DecisionEditModel editModel) {
		return owner.createDecision( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitSignalIn(SignalInEditModel editModel) {
		return owner.createSignalIn( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitSignalOut(SignalOutEditModel editModel) {
		return owner.createSignalOut( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitActivityInstance(ActivityInstanceEditModel editModel) {
		return owner.createActivityInstance( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitActivityDiagram(ActivityDiagramEditModel editModel) {
		return owner.createActivityDiagram( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitObjectFlow(ObjectFlowEditModel editModel) {
		return owner.createObjectFlow( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitObjectInstance(ObjectInstanceEditModel editModel) {
		return owner.createObjectInstance( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitObjectDiagram(ObjectDiagramEditModel editModel) {
		return owner.createObjectDiagram( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitObjectAssociation(ObjectAssociationEditModel editModel) {
		return owner.createObjectAssociation( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitFlow(FlowEditModel editModel) {
		return owner.createFlow( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitComponentDiagram(ComponentDiagramEditModel editModel) {
		return owner.createComponentDiagram( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitDeploymentDiagram(DeploymentDiagramEditModel editModel) {
		return owner.createDeploymentDiagram( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitComponentGeneralization(ComponentGeneralizationEditModel editModel) {
		return owner.createComponentGeneralization( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitComponentInterface(ComponentInterfaceEditModel editModel) {
		return owner.createComponentInterface( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitComponentRealize(ComponentRealizeEditModel editModel) {
		return owner.createComponentRealize( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitNodeAssociation(NodeAssociationEditModel editModel) {
		// Node associations and nodes forward like the rest; the project argument is the IProject
		// given to mapSchema, not one taken from the model.
		return owner.createNodeAssociation( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitNode(NodeEditModel editModel) {
		return owner.createNode( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitComponent(ComponentEditModel editModel) {
		return owner.createComponent( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitArtifact(ArtifactEditModel editModel) {
		return owner.createArtifact( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitRobustnessDiagram(RobustnessDiagramEditModel editModel) {
		return owner.createRobustnessDiagram( editModel, owner.modelName, owner.project );
	}		
	
	/**
	 * Generic instances are left to com.obvelin.uml.diagram.EditModelDispatcher rather than to an owner creation method.
	 * Object, collaboration and activity instances have their own overloads above.
	 */
	@Override
	public Object visitInstance(InstanceEditModel editModel) {
		return super.visitInstance( editModel );
	}
	
	@Override
	public Object visitInterfaceConnection( InterfaceConnectionEditModel editModel ) {
		// Interface connections, providers and required interfaces get null from the base mapper
		// unless the subclass overrides the matching create method.
		return owner.createInterfaceConnection( editModel, owner.modelName, owner.project );
	}
	
	@Override
	public Object visitInterfaceProvider( InterfaceProviderEditModel editModel ) {
		return owner.createInterfaceProvider( editModel, owner.modelName, owner.project );
	}

	@Override
	public Object visitRequiredInterface( RequiredInterfaceEditModel editModel ) {
		return owner.createRequiredInterface( editModel, owner.modelName, owner.project );
	}

	/**
	 * Hands models without a dedicated visit method to the owner's wires visitor.
	 */
	@Override
	public Object visitEObject(EObject editModel) {
		// The default wiresVisitor is a ConnectionWiresVisitor, whose visitWires forwards
		// InterfaceConnectionWires to owner.createInterfaceConnectionWires. Because the field is
		// read on each call, a mapper that replaces wiresVisitor changes this fallback.
		return owner.wiresVisitor.visit( editModel );
	}
	
}
