/*
 * Routes an edit model to a chain of visit methods chosen by its EMF class. A subclass overrides
 * only the visits it needs and gets its answer from the most specific one that returns something.
 * dispatch(EObject) reads the instance's EClass. dispatch(EClass, EObject) then climbs first super
 * types until it reaches a class owned by EditmodelPackage. dispatchByClassifierId switches on
 * that class's ID and calls the case's visits from specific to general, stopping at the first
 * non-null result. Every case except the default passes through visitGraphical, all chains end in
 * visitEObject, and since the class has no fields and every visit here returns null, an
 * unsubclassed dispatcher answers null for any model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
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
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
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
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A dispatcher for the edit models of EditmodelPackage.
 * Each visit returns null by default, in which case the next more general
 * visit is tried, ending with visitEObject.
 * The search, in case of classes outside the package, is done on the super type.
 */
public class EditModelDispatcher {

	/**
	 * Dispatches to the visit that best describes the instance.
	 */
	public Object dispatch(EObject instance) {
		// The instance must not be null, because its eClass() is read first. The search starts at
		// the instance's own class, so a model whose class lies outside the package is handled by
		// the super type climb in the overload below.
		return dispatch(instance.eClass(), instance);
	}

	/**
	 * Passing a super type of instance.eClass() starts the chain at that type, so the visits of
	 * the more specific classes are skipped for this call.
	 */
	public Object dispatch(EClass eClass, EObject instance) {
		// Identity test on the containing package. Classifier IDs are indexes within one EPackage,
		// so only a class owned by EditmodelPackage may be switched on; an ID taken from another
		// package would land on an unrelated case.
		if (eClass.eContainer() == EditmodelPackage.eINSTANCE) {
			// The ID of the class found here picks the case, not the ID of the instance's own
			// class. A foreign subclass of the class edit model's EClass is therefore visited as a
			// class edit model, and visitClass receives the subclass instance.
			return dispatchByClassifierId(eClass.getClassifierID(), instance);
		}
		// Only the first super type is followed. Any super types listed after it are never
		// searched, so their order in the model decides which chain a foreign class gets.
		List eList = eClass.getESuperTypes();
		// A root class outside the package, with no super types, gets only the default visit, not
		// visitGraphical or visitSchema.
		if (eList.isEmpty()) return visitEObject(instance);
		// Each call climbs one level, and the recursion ends at a package class or a root.
		// Example: foreign class B extends foreign class A, which extends the class edit model's
		// EClass; the calls go B, then A, then the switch on CLASS_EDIT_MODEL.
		return dispatch((EClass) eList.get(0), instance);
	}

	/**
	 * Dispatches based on the classifierId of the instance, trying the most
	 * specific visit first.
	 */
	public Object dispatchByClassifierId(int classifierId, EObject instance) {
		// Each cast sits behind a null check, so it runs only when every earlier visit of its case
		// returned null, and a failed cast throws ClassCastException here rather than inside a
		// visit. A non-null result ends the chain at once, so null cannot be an answer: a visit
		// that returns null hands the same model to the next, more general visit.
		switch (classifierId) {
		// Chain: visitAssociation, visitSchema, visitGraphical, visitEObject. Example: if only
		// visitSchema is overridden to return "S", visitAssociation gives null, visitSchema gives
		// "S", and visitGraphical is never called.
		case EditmodelPackage.ASSOCIATION_EDIT_MODEL: {
			Object result = visitAssociation((AssociationEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// This case has no visit of its own, so the chain starts at visitSchema, and visitSchema
		// is the most specific hook for these models.
		case EditmodelPackage.ABSTRACT_MESSAGE_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// The own visit runs first; if it returns null, visitSchema sees the same collaboration
		// message.
		case EditmodelPackage.COLLABORATION_MESSAGE_EDIT_MODEL: {
			Object result = visitCollaborationMessage((CollaborationMessageEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Like the abstract message case, this one has no visit of its own; collaboration items
		// reach visitSchema first.
		case EditmodelPackage.COLLABORATION_ITEM_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Collaboration actors have their own visit and never reach visitActor or
		// visitUseCaseActor, so overriding those leaves these models to visitSchema.
		case EditmodelPackage.COLLABORATION_ACTOR_EDIT_MODEL: {
			Object result = visitCollaborationActor((CollaborationActorEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Collaboration objects have no own visit and start at visitSchema, unlike the
		// collaboration instances of the next case.
		case EditmodelPackage.COLLABORATION_OBJECT_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.COLLABORATION_INSTANCE_EDIT_MODEL: {
			Object result = visitCollaborationInstance((CollaborationInstanceEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// A collaboration end has its own visit. No common end visit joins it with the other end
		// models, so a visitor that treats all ends alike must override each end visit, or
		// visitSchema.
		case EditmodelPackage.COLLABORATION_END_EDIT_MODEL: {
			Object result = visitCollaborationEnd((CollaborationEndEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Plain sequence messages start at visitSequenceMessage. Self messages reach the same
		// visit through the case further down.
		case EditmodelPackage.SEQUENCE_MESSAGE_EDIT_MODEL: {
			Object result = visitSequenceMessage((SequenceMessageEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// The activation family skips visitSchema: after visitAbstractActivation the chain goes
		// straight to visitGraphical.
		case EditmodelPackage.ABSTRACT_ACTIVATION_EDIT_MODEL: {
			Object result = visitAbstractActivation((AbstractActivationEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Frames pass through visitSchema after visitFrame. The frame compartments of the next
		// case do as well, unlike plain compartments.
		case EditmodelPackage.FRAME_EDIT_MODEL: {
			Object result = visitFrame((FrameEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Frame compartments never reach visitCompartment, so overriding visitCompartment alone
		// leaves them to visitSchema.
		case EditmodelPackage.FRAME_COMPARTMENT_EDIT_MODEL: {
			Object result = visitFrameCompartment((FrameCompartmentEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Chain: visitActivation, visitAbstractActivation, visitGraphical, visitEObject; no
		// visitSchema.
		case EditmodelPackage.ACTIVATION_EDIT_MODEL: {
			Object result = visitActivation((ActivationEditModel) instance);
			if (result == null)
				result = visitAbstractActivation((AbstractActivationEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Sub activations have no visit of their own, so visitAbstractActivation is the first
		// hook.
		case EditmodelPackage.SUB_ACTIVATION_EDIT_MODEL: {
			Object result = visitAbstractActivation((AbstractActivationEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Recursive activations get the same chain as sub activations, so the visits cannot tell
		// the two apart; only the instance's class can.
		case EditmodelPackage.RECURSIVE_ACTIVATION_EDIT_MODEL: {
			Object result = visitAbstractActivation((AbstractActivationEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Statement wires go through visitSchema. They never reach the activation visits, although
		// statement activations do.
		case EditmodelPackage.STATEMENT_WIRE_EDIT_MODEL: {
			Object result = visitStatementWire((StatementWireEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Statement activations join the activation family: visitStatementActivation,
		// visitAbstractActivation, visitGraphical. They never reach visitStatementWire or
		// visitSchema.
		case EditmodelPackage.STATEMENT_ACTIVATION_EDIT_MODEL: {
			Object result = visitStatementActivation((StatementActivationEditModel) instance);
			if (result == null)
				result = visitAbstractActivation((AbstractActivationEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Chain: visitInstance, visitSequenceItem, visitSchema, visitGraphical, visitEObject.
		// Example: overriding visitSequenceItem to return "I" makes instances, sequence actors and
		// plain sequence items answer "I", unless visitInstance or visitActor answers first.
		case EditmodelPackage.INSTANCE_EDIT_MODEL: {
			Object result = visitInstance((InstanceEditModel) instance);
			if (result == null)
				result = visitSequenceItem((SequenceItemEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// The sequence actor shares visitSequenceItem with instances. Use case actors and
		// collaboration actors have their own cases and never reach visitActor.
		case EditmodelPackage.ACTOR_EDIT_MODEL: {
			Object result = visitActor((ActorEditModel) instance);
			if (result == null)
				result = visitSequenceItem((SequenceItemEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// For a plain sequence item, the first visit is visitSequenceItem.
		case EditmodelPackage.SEQUENCE_ITEM_EDIT_MODEL: {
			Object result = visitSequenceItem((SequenceItemEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Sequence ends have their own visit and then visitSchema; they do not pass through
		// visitSequenceItem.
		case EditmodelPackage.SEQUENCE_END_EDIT_MODEL: {
			Object result = visitSequenceEnd((SequenceEndEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Chain: visitMessageLabel, visitLabel, visitLabelObject, visitGraphical, visitEObject.
		// Like all label models, it never reaches visitSchema.
		case EditmodelPackage.MESSAGE_LABEL_EDIT_MODEL: {
			Object result = visitMessageLabel((MessageLabelEditModel) instance);
			if (result == null)
				result = visitLabel((LabelEditModel) instance);
			if (result == null)
				result = visitLabelObject((LabelObjectEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Association ends go to visitSchema after their own visit, not to visitAssociation.
		case EditmodelPackage.ASSOCIATION_END_EDIT_MODEL: {
			Object result = visitAssociationEnd((AssociationEndEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Qualifier attributes never reach visitAttribute: after visitQualifierAttribute they fall
		// to visitSchema.
		case EditmodelPackage.QUALIFIER_ATTRIBUTE_EDIT_MODEL: {
			Object result = visitQualifierAttribute((QualifierAttributeEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Wire ends have no own visit and start at visitSchema.
		case EditmodelPackage.WIRE_END_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// visitAttribute is reached only from this case.
		case EditmodelPackage.ATTRIBUTE_EDIT_MODEL: {
			Object result = visitAttribute((AttributeEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Each diagram kind from here to the use case diagram has its own visit before
		// visitSchema. A visitor that treats all diagrams alike must override each of these, or
		// visitSchema, which most other models reach too.
		case EditmodelPackage.COLLABORATION_DIAGRAM_EDIT_MODEL: {
			Object result = visitCollaborationDiagram((CollaborationDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.DEPLOYMENT_DIAGRAM_EDIT_MODEL: {
			Object result = visitDeploymentDiagram((DeploymentDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.STATE_DIAGRAM_EDIT_MODEL: {
			Object result = visitStateDiagram((StateDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// The class diagram visit is reached only by class diagrams, not by the other diagram
		// kinds.
		case EditmodelPackage.CLASS_DIAGRAM_EDIT_MODEL: {
			Object result = visitClassDiagram((ClassDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.PROFILE_DIAGRAM_EDIT_MODEL: {
			Object result = visitProfileDiagram((ProfileDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.COMPONENT_DIAGRAM_EDIT_MODEL: {
			Object result = visitComponentDiagram((ComponentDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.OBJECT_DIAGRAM_EDIT_MODEL: {
			Object result = visitObjectDiagram((ObjectDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.ACTIVITY_DIAGRAM_EDIT_MODEL: {
			Object result = visitActivityDiagram((ActivityDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.SEQUENCE_DIAGRAM_EDIT_MODEL: {
			Object result = visitSequenceDiagram((SequenceDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.USE_CASE_DIAGRAM_EDIT_MODEL: {
			Object result = visitUseCaseDiagram((UseCaseDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Chain: visitClass, visitClassifier, visitSchema, visitGraphical, visitEObject. Example:
		// visitClassifier returning "K" answers for classes, classifiers, interfaces, primitive
		// types, enumerations, use case items, use case actors, use cases and systems, unless
		// their own visit answers first.
		case EditmodelPackage.CLASS_EDIT_MODEL: {
			Object result = visitClass((ClassEditModel) instance);
			if (result == null)
				result = visitClassifier((ClassifierEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// For a plain classifier, the first hook is visitClassifier.
		case EditmodelPackage.CLASSIFIER_EDIT_MODEL: {
			Object result = visitClassifier((ClassifierEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Groups skip visitSchema and go straight from visitGroup to visitGraphical.
		case EditmodelPackage.GROUP_EDIT_MODEL: {
			Object result = visitGroup((GroupEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Tree groups share visitGroup with groups, so no visit tells the two apart.
		case EditmodelPackage.TREE_GROUP_EDIT_MODEL: {
			Object result = visitGroup((GroupEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Plain compartments skip visitSchema; only frame compartments, which have their own case,
		// pass through it.
		case EditmodelPackage.COMPARTMENT_EDIT_MODEL: {
			Object result = visitCompartment((CompartmentEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// visitDependency is reached only from this case.
		case EditmodelPackage.DEPENDENCY_EDIT_MODEL: {
			Object result = visitDependency((DependencyEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// A plain diagram model has no own visit and starts at visitSchema, while every diagram
		// kind above has its own first.
		case EditmodelPackage.DIAGRAM_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Only plain generalizations reach visitGeneralization. Use case generalizations and
		// component generalizations have their own visits and never fall into this one.
		case EditmodelPackage.GENERALIZATION_EDIT_MODEL: {
			Object result = visitGeneralization((GeneralizationEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// A plain graphical model gets the shortest non-default chain: visitGraphical, then
		// visitEObject.
		case EditmodelPackage.GRAPHICAL_EDIT_MODEL: {
			Object result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// visitIndication is reached only here, and null passes on to visitSchema.
		case EditmodelPackage.INDICATION_EDIT_MODEL: {
			Object result = visitIndication((IndicationEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Interfaces fall to visitClassifier. Component interfaces and interface providers have
		// their own cases and never reach visitInterface.
		case EditmodelPackage.INTERFACE_EDIT_MODEL: {
			Object result = visitInterface((InterfaceEditModel) instance);
			if (result == null)
				result = visitClassifier((ClassifierEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Chain: visitLabel, visitLabelObject, visitGraphical, visitEObject. Message labels and
		// wire labels share the last three steps.
		case EditmodelPackage.LABEL_EDIT_MODEL: {
			Object result = visitLabel((LabelEditModel) instance);
			if (result == null)
				result = visitLabelObject((LabelObjectEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Members have no own visit. Methods and attributes do not pass through any common member
		// visit either; all of them meet at visitSchema.
		case EditmodelPackage.MEMBER_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// visitMethod is reached only from this case.
		case EditmodelPackage.METHOD_EDIT_MODEL: {
			Object result = visitMethod((MethodEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Modules have no own visit and start at visitSchema.
		case EditmodelPackage.MODULE_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Notepads skip visitSchema: the chain is visitNotepad, visitGraphical, visitEObject.
		case EditmodelPackage.NOTEPAD_EDIT_MODEL: {
			Object result = visitNotepad((NotepadEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// visitPackage is reached only from this case.
		case EditmodelPackage.PACKAGE_EDIT_MODEL: {
			Object result = visitPackage((PackageEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Chain: visitPrimitiveType, visitClassifier, visitSchema, visitGraphical, visitEObject.
		case EditmodelPackage.PRIMITIVE_TYPE_EDIT_MODEL: {
			Object result = visitPrimitiveType((PrimitiveTypeEditModel) instance);
			if (result == null)
				result = visitClassifier((ClassifierEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// A plain schema model starts at visitSchema.
		case EditmodelPackage.SCHEMA_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Plain wires have no own visit and start at visitSchema.
		case EditmodelPackage.WIRE_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Wire labels follow the label chain: visitWireLabel, visitLabel, visitLabelObject,
		// visitGraphical.
		case EditmodelPackage.WIRE_LABEL_EDIT_MODEL: {
			Object result = visitWireLabel((WireLabelEditModel) instance);
			if (result == null)
				result = visitLabel((LabelEditModel) instance);
			if (result == null)
				result = visitLabelObject((LabelObjectEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// This is the longest chain, six visits: visitEnumeration, visitPrimitiveType,
		// visitClassifier, visitSchema, visitGraphical, visitEObject. Example: if only
		// visitPrimitiveType returns "P", an enumeration answers "P" after one null from
		// visitEnumeration.
		case EditmodelPackage.ENUMERATION_EDIT_MODEL: {
			Object result = visitEnumeration((EnumerationEditModel) instance);
			if (result == null)
				result = visitPrimitiveType((PrimitiveTypeEditModel) instance);
			if (result == null)
				result = visitClassifier((ClassifierEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Enumeration literals do not go through visitEnumeration; after their own visit they fall
		// to visitSchema.
		case EditmodelPackage.ENUMERATION_LITERAL_EDIT_MODEL: {
			Object result = visitEnumerationLiteral((EnumerationLiteralEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Return arrows never reach visitSequenceMessage; after visitReturnArrow the chain goes to
		// visitSchema.
		case EditmodelPackage.RETURN_ARROW_EDIT_MODEL: {
			Object result = visitReturnArrow((ReturnArrowEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Chain: visitSelfSequenceMessage, visitSequenceMessage, visitSchema, visitGraphical,
		// visitEObject.
		case EditmodelPackage.SELF_SEQUENCE_MESSAGE_EDIT_MODEL: {
			Object result = visitSelfSequenceMessage((SelfSequenceMessageEditModel) instance);
			if (result == null)
				result = visitSequenceMessage((SequenceMessageEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Use case items have no own visit; the first hook is visitClassifier.
		case EditmodelPackage.USE_CASE_ITEM_EDIT_MODEL: {
			Object result = visitClassifier((ClassifierEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Use case actors go through visitClassifier and never reach visitActor.
		case EditmodelPackage.USE_CASE_ACTOR_EDIT_MODEL: {
			Object result = visitUseCaseActor((UseCaseActorEditModel) instance);
			if (result == null)
				result = visitClassifier((ClassifierEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Chain: visitUseCase, visitClassifier, visitSchema, visitGraphical, visitEObject.
		case EditmodelPackage.USE_CASE_EDIT_MODEL: {
			Object result = visitUseCase((UseCaseEditModel) instance);
			if (result == null)
				result = visitClassifier((ClassifierEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Systems are classifiers to this dispatcher too: visitSystem is followed by
		// visitClassifier.
		case EditmodelPackage.SYSTEM_EDIT_MODEL: {
			Object result = visitSystem((SystemEditModel) instance);
			if (result == null)
				result = visitClassifier((ClassifierEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// A plain use case wire starts at visitUseCaseWire.
		case EditmodelPackage.USE_CASE_WIRE_EDIT_MODEL: {
			Object result = visitUseCaseWire((UseCaseWireEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// From here through includes, each wire kind tries its own visit, then visitUseCaseWire,
		// then the schema chain.
		case EditmodelPackage.USE_CASE_ASSOCIATION_EDIT_MODEL: {
			Object result = visitUseCaseAssociation((UseCaseAssociationEditModel) instance);
			if (result == null)
				result = visitUseCaseWire((UseCaseWireEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.USE_CASE_GENERALIZATION_EDIT_MODEL: {
			Object result = visitUseCaseGeneralization((UseCaseGeneralizationEditModel) instance);
			if (result == null)
				result = visitUseCaseWire((UseCaseWireEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.EXTENDS_EDIT_MODEL: {
			Object result = visitExtends((ExtendsEditModel) instance);
			if (result == null)
				result = visitUseCaseWire((UseCaseWireEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.INCLUDES_EDIT_MODEL: {
			Object result = visitIncludes((IncludesEditModel) instance);
			if (result == null)
				result = visitUseCaseWire((UseCaseWireEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Use case ends do not reach visitUseCaseWire; after their own visit they fall to
		// visitSchema.
		case EditmodelPackage.USE_CASE_END_EDIT_MODEL: {
			Object result = visitUseCaseEnd((UseCaseEndEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// State items have no own visit and start at visitSchema.
		case EditmodelPackage.STATE_ITEM_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// State threads skip visitSchema, so the chain is only visitGraphical, then visitEObject.
		case EditmodelPackage.STATE_THREAD_EDIT_MODEL: {
			Object result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// visitStart is reached only from this case.
		case EditmodelPackage.START_EDIT_MODEL: {
			Object result = visitStart((StartEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Activity items have no own visit and start at visitSchema.
		case EditmodelPackage.ACTIVITY_ITEM_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// From here through the table case, each case follows the same pattern: its own visit,
		// then visitSchema, visitGraphical and visitEObject.
		case EditmodelPackage.PARTITION_EDIT_MODEL: {
			Object result = visitPartition((PartitionEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.ACTIVITY_EDIT_MODEL: {
			Object result = visitActivity((ActivityEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.DECISION_EDIT_MODEL: {
			Object result = visitDecision((DecisionEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.SIGNAL_IN_EDIT_MODEL: {
			Object result = visitSignalIn((SignalInEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.SIGNAL_OUT_EDIT_MODEL: {
			Object result = visitSignalOut((SignalOutEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.ACTIVITY_INSTANCE_EDIT_MODEL: {
			Object result = visitActivityInstance((ActivityInstanceEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.END_EDIT_MODEL: {
			Object result = visitEnd((EndEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// States and history models each have their own visit; neither falls into the other.
		case EditmodelPackage.STATE_EDIT_MODEL: {
			Object result = visitState((StateEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.HISTORY_EDIT_MODEL: {
			Object result = visitHistory((HistoryEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.FORK_JOIN_EDIT_MODEL: {
			Object result = visitForkJoin((ForkJoinEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.TRANSITION_EDIT_MODEL: {
			Object result = visitTransition((TransitionEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.OBJECT_FLOW_EDIT_MODEL: {
			Object result = visitObjectFlow((ObjectFlowEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.STATE_END_EDIT_MODEL: {
			Object result = visitStateEnd((StateEndEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.OBJECT_END_EDIT_MODEL: {
			Object result = visitObjectEnd((ObjectEndEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.FLOW_EDIT_MODEL: {
			Object result = visitFlow((FlowEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.OBJECT_ASSOCIATION_EDIT_MODEL: {
			Object result = visitObjectAssociation((ObjectAssociationEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.OBJECT_INSTANCE_EDIT_MODEL: {
			Object result = visitObjectInstance((ObjectInstanceEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.COMPONENT_GENERALIZATION_EDIT_MODEL: {
			Object result = visitComponentGeneralization((ComponentGeneralizationEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.COMPONENT_REALIZE_EDIT_MODEL: {
			Object result = visitComponentRealize((ComponentRealizeEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Components, artifacts and nodes each have a separate visit; none of them passes through
		// visitClassifier.
		case EditmodelPackage.COMPONENT_EDIT_MODEL: {
			Object result = visitComponent((ComponentEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.ARTIFACT_EDIT_MODEL: {
			Object result = visitArtifact((ArtifactEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.NODE_EDIT_MODEL: {
			Object result = visitNode((NodeEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.NODE_ASSOCIATION_EDIT_MODEL: {
			Object result = visitNodeAssociation((NodeAssociationEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.COMPONENT_INTERFACE_EDIT_MODEL: {
			Object result = visitComponentInterface((ComponentInterfaceEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.COMPONENT_END_EDIT_MODEL: {
			Object result = visitComponentEnd((ComponentEndEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.DATABASE_DIAGRAM_EDIT_MODEL: {
			Object result = visitDatabaseDiagram((DatabaseDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.TABLE_EDIT_MODEL: {
			Object result = visitTable((TableEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Aggregates and columns have no own visit and start at visitSchema.
		case EditmodelPackage.AGGREGATE_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.COLUMN_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Indexes have their own visit; their index columns, further down, do not.
		case EditmodelPackage.INDEX_EDIT_MODEL: {
			Object result = visitIndex((IndexEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.PRIMARY_KEY_EDIT_MODEL: {
			Object result = visitPrimaryKey((PrimaryKeyEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.FOREIGN_KEY_EDIT_MODEL: {
			Object result = visitForeignKey((ForeignKeyEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// From here through the database association case, the database models have no own visit,
		// so visitSchema is their first hook.
		case EditmodelPackage.PRIMARY_KEY_COLUMN_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.FOREIGN_KEY_COLUMN_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.DATABASE_END_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.INDEX_COLUMN_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.DATABASE_ASSOCIATION_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Hyper links have no own visit. They start at visitLabelObject and skip both visitLabel
		// and visitSchema.
		case EditmodelPackage.HYPER_LINK_EDIT_MODEL: {
			Object result = visitLabelObject((LabelObjectEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Chain: visitResourceLink, visitLabelObject, visitGraphical, visitEObject.
		case EditmodelPackage.RESOURCE_LINK_EDIT_MODEL: {
			Object result = visitResourceLink((ResourceLinkEditModel) instance);
			if (result == null)
				result = visitLabelObject((LabelObjectEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Plain label objects start at visitLabelObject.
		case EditmodelPackage.LABEL_OBJECT_EDIT_MODEL: {
			Object result = visitLabelObject((LabelObjectEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// visitRobustnessDiagram is reached only from this case.
		case EditmodelPackage.ROBUSTNESS_DIAGRAM_EDIT_MODEL: {
			Object result = visitRobustnessDiagram((RobustnessDiagramEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Interface wires have no own visit and start at visitSchema.
		case EditmodelPackage.INTERFACE_WIRE_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Interface providers, required interfaces and interface connections each have a separate
		// visit before visitSchema.
		case EditmodelPackage.INTERFACE_PROVIDER_EDIT_MODEL: {
			Object result = visitInterfaceProvider((InterfaceProviderEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.REQUIRED_INTERFACE_EDIT_MODEL: {
			Object result = visitRequiredInterface((RequiredInterfaceEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		case EditmodelPackage.INTERFACE_CONNECTION_EDIT_MODEL: {
			Object result = visitInterfaceConnection((InterfaceConnectionEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// visitLostFound is reached only from this case.
		case EditmodelPackage.LOST_FOUND_EDIT_MODEL: {
			Object result = visitLostFound((LostFoundEditModel) instance);
			if (result == null)
				result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// Sequence assistants have no own visit and start at visitSchema.
		case EditmodelPackage.SEQUENCE_ASSISTANT_EDIT_MODEL: {
			Object result = visitSchema((SchemaEditModel) instance);
			if (result == null)
				result = visitGraphical((GraphicalEditModel) instance);
			if (result == null)
				result = visitEObject(instance);
			return result;
		}
		// This branch covers package classes with no case above, for example the diagram
		// dependency preference class. For these, only visitEObject is called, not visitGraphical
		// or visitSchema.
		default:
			return visitEObject(instance);
		}
	}

	/**
	 * The default visit, reached when every more specific visit returned null.
	 */
	public Object visitEObject(EObject instance) {
		// Overriding this gives a fallback for every model that no more specific visit answered,
		// and for objects of classes with no case.
		return null;
	}

	/**
	 * Reached from the abstract activation, activation, sub activation, recursive activation and
	 * statement activation cases; if it returns null, visitGraphical follows.
	 */
	public Object visitAbstractActivation(AbstractActivationEditModel editModel) {
		return null;
	}

	/**
	 * Reached only from the activation case; if it returns null, visitAbstractActivation follows.
	 */
	public Object visitActivation(ActivationEditModel editModel) {
		return null;
	}

	public Object visitActivity(ActivityEditModel editModel) {
		return null;
	}

	public Object visitActivityDiagram(ActivityDiagramEditModel editModel) {
		return null;
	}

	public Object visitActivityInstance(ActivityInstanceEditModel editModel) {
		return null;
	}

	/**
	 * Reached only from the sequence actor case; if it returns null, visitSequenceItem follows.
	 */
	public Object visitActor(ActorEditModel editModel) {
		return null;
	}

	public Object visitArtifact(ArtifactEditModel editModel) {
		return null;
	}

	/**
	 * Reached only from the association case; association ends do not call it.
	 */
	public Object visitAssociation(AssociationEditModel editModel) {
		return null;
	}

	public Object visitAssociationEnd(AssociationEndEditModel editModel) {
		return null;
	}

	public Object visitAttribute(AttributeEditModel editModel) {
		return null;
	}

	/**
	 * Reached only from the class case; if it returns null, visitClassifier follows.
	 */
	public Object visitClass(ClassEditModel editModel) {
		return null;
	}

	public Object visitClassDiagram(ClassDiagramEditModel editModel) {
		return null;
	}

	/**
	 * Reached from nine cases: class, classifier, interface, primitive type, enumeration, use case
	 * item, use case actor, use case and system. If it returns null, visitSchema follows.
	 */
	public Object visitClassifier(ClassifierEditModel editModel) {
		return null;
	}

	public Object visitCollaborationEnd(CollaborationEndEditModel editModel) {
		return null;
	}

	public Object visitCollaborationActor(CollaborationActorEditModel editModel) {
		return null;
	}

	public Object visitCollaborationDiagram(CollaborationDiagramEditModel editModel) {
		return null;
	}

	public Object visitCollaborationInstance(CollaborationInstanceEditModel editModel) {
		return null;
	}

	public Object visitCollaborationMessage(CollaborationMessageEditModel editModel) {
		return null;
	}

	/**
	 * Reached only from the plain compartment case; frame compartments never get here.
	 */
	public Object visitCompartment(CompartmentEditModel editModel) {
		return null;
	}

	public Object visitComponent(ComponentEditModel editModel) {
		return null;
	}

	public Object visitComponentDiagram(ComponentDiagramEditModel editModel) {
		return null;
	}

	public Object visitComponentEnd(ComponentEndEditModel editModel) {
		return null;
	}

	public Object visitComponentGeneralization(ComponentGeneralizationEditModel editModel) {
		return null;
	}

	public Object visitComponentInterface(ComponentInterfaceEditModel editModel) {
		return null;
	}

	public Object visitComponentRealize(ComponentRealizeEditModel editModel) {
		return null;
	}

	public Object visitDatabaseDiagram(DatabaseDiagramEditModel editModel) {
		return null;
	}

	public Object visitDecision(DecisionEditModel editModel) {
		return null;
	}

	public Object visitDependency(DependencyEditModel editModel) {
		return null;
	}

	public Object visitDeploymentDiagram(DeploymentDiagramEditModel editModel) {
		return null;
	}

	public Object visitEnd(EndEditModel editModel) {
		return null;
	}

	/**
	 * If it returns null, visitPrimitiveType follows, so enumerations are also treated as
	 * primitive types here.
	 */
	public Object visitEnumeration(EnumerationEditModel editModel) {
		return null;
	}

	public Object visitEnumerationLiteral(EnumerationLiteralEditModel editModel) {
		return null;
	}

	public Object visitExtends(ExtendsEditModel editModel) {
		return null;
	}

	public Object visitFlow(FlowEditModel editModel) {
		return null;
	}

	public Object visitForeignKey(ForeignKeyEditModel editModel) {
		return null;
	}

	public Object visitForkJoin(ForkJoinEditModel editModel) {
		return null;
	}

	public Object visitFrame(FrameEditModel editModel) {
		return null;
	}

	public Object visitFrameCompartment(FrameCompartmentEditModel editModel) {
		return null;
	}

	/**
	 * Reached only from the plain generalization case.
	 */
	public Object visitGeneralization(GeneralizationEditModel editModel) {
		return null;
	}

	/**
	 * Reached from every case except the default, and the last hook before visitEObject.
	 */
	public Object visitGraphical(GraphicalEditModel editModel) {
		return null;
	}

	/**
	 * Reached from the group and tree group cases.
	 */
	public Object visitGroup(GroupEditModel editModel) {
		return null;
	}

	public Object visitHistory(HistoryEditModel editModel) {
		return null;
	}

	public Object visitIncludes(IncludesEditModel editModel) {
		return null;
	}

	public Object visitIndex(IndexEditModel editModel) {
		return null;
	}

	public Object visitIndication(IndicationEditModel editModel) {
		return null;
	}

	/**
	 * Reached only from the instance case; collaboration, object and activity instances have their
	 * own visits.
	 */
	public Object visitInstance(InstanceEditModel editModel) {
		return null;
	}

	/**
	 * If it returns null, visitClassifier follows.
	 */
	public Object visitInterface(InterfaceEditModel editModel) {
		return null;
	}

	public Object visitInterfaceConnection(InterfaceConnectionEditModel editModel) {
		return null;
	}

	public Object visitInterfaceProvider(InterfaceProviderEditModel editModel) {
		return null;
	}

	/**
	 * Reached from the label, message label and wire label cases; if it returns null,
	 * visitLabelObject follows.
	 */
	public Object visitLabel(LabelEditModel editModel) {
		return null;
	}

	/**
	 * Reached from the label, message label, wire label, hyper link, resource link and label
	 * object cases; if it returns null, visitGraphical follows.
	 */
	public Object visitLabelObject(LabelObjectEditModel editModel) {
		return null;
	}

	public Object visitLostFound(LostFoundEditModel editModel) {
		return null;
	}

	/**
	 * If it returns null, visitLabel follows.
	 */
	public Object visitMessageLabel(MessageLabelEditModel editModel) {
		return null;
	}

	public Object visitMethod(MethodEditModel editModel) {
		return null;
	}

	public Object visitNode(NodeEditModel editModel) {
		return null;
	}

	public Object visitNodeAssociation(NodeAssociationEditModel editModel) {
		return null;
	}

	public Object visitNotepad(NotepadEditModel editModel) {
		return null;
	}

	public Object visitObjectAssociation(ObjectAssociationEditModel editModel) {
		return null;
	}

	public Object visitObjectDiagram(ObjectDiagramEditModel editModel) {
		return null;
	}

	public Object visitObjectEnd(ObjectEndEditModel editModel) {
		return null;
	}

	public Object visitObjectFlow(ObjectFlowEditModel editModel) {
		return null;
	}

	public Object visitObjectInstance(ObjectInstanceEditModel editModel) {
		return null;
	}

	public Object visitPackage(PackageEditModel editModel) {
		return null;
	}

	public Object visitPartition(PartitionEditModel editModel) {
		return null;
	}

	public Object visitPrimaryKey(PrimaryKeyEditModel editModel) {
		return null;
	}

	/**
	 * Reached from the primitive type and enumeration cases; if it returns null, visitClassifier
	 * follows.
	 */
	public Object visitPrimitiveType(PrimitiveTypeEditModel editModel) {
		return null;
	}

	public Object visitProfileDiagram(ProfileDiagramEditModel editModel) {
		return null;
	}

	public Object visitQualifierAttribute(QualifierAttributeEditModel editModel) {
		return null;
	}

	public Object visitRequiredInterface(RequiredInterfaceEditModel editModel) {
		return null;
	}

	public Object visitResourceLink(ResourceLinkEditModel editModel) {
		return null;
	}

	public Object visitReturnArrow(ReturnArrowEditModel editModel) {
		return null;
	}

	public Object visitRobustnessDiagram(RobustnessDiagramEditModel editModel) {
		return null;
	}

	/**
	 * Reached by most cases. The exceptions are the activation family, labels, label objects and
	 * links, groups, compartments, notepads, state threads, the plain graphical case and the
	 * default.
	 */
	public Object visitSchema(SchemaEditModel editModel) {
		return null;
	}

	/**
	 * If it returns null, visitSequenceMessage follows.
	 */
	public Object visitSelfSequenceMessage(SelfSequenceMessageEditModel editModel) {
		return null;
	}

	public Object visitSequenceDiagram(SequenceDiagramEditModel editModel) {
		return null;
	}

	public Object visitSequenceEnd(SequenceEndEditModel editModel) {
		return null;
	}

	/**
	 * Reached from the instance, sequence actor and plain sequence item cases.
	 */
	public Object visitSequenceItem(SequenceItemEditModel editModel) {
		return null;
	}

	/**
	 * Reached from the sequence message and self sequence message cases; return arrows do not call
	 * it.
	 */
	public Object visitSequenceMessage(SequenceMessageEditModel editModel) {
		return null;
	}

	/**
	 * If it returns null, visitAbstractActivation follows, not visitStatementWire.
	 */
	public Object visitStatementActivation(StatementActivationEditModel editModel) {
		return null;
	}

	public Object visitStatementWire(StatementWireEditModel editModel) {
		return null;
	}

	public Object visitSignalIn(SignalInEditModel editModel) {
		return null;
	}

	public Object visitSignalOut(SignalOutEditModel editModel) {
		return null;
	}

	public Object visitStart(StartEditModel editModel) {
		return null;
	}

	public Object visitState(StateEditModel editModel) {
		return null;
	}

	public Object visitStateDiagram(StateDiagramEditModel editModel) {
		return null;
	}

	public Object visitStateEnd(StateEndEditModel editModel) {
		return null;
	}

	public Object visitTable(TableEditModel editModel) {
		return null;
	}

	public Object visitTransition(TransitionEditModel editModel) {
		return null;
	}

	/**
	 * If it returns null, visitClassifier follows.
	 */
	public Object visitSystem(SystemEditModel editModel) {
		return null;
	}

	public Object visitUseCase(UseCaseEditModel editModel) {
		return null;
	}

	public Object visitUseCaseEnd(UseCaseEndEditModel editModel) {
		return null;
	}

	/**
	 * If it returns null, visitClassifier follows; visitActor is never tried for these models.
	 */
	public Object visitUseCaseActor(UseCaseActorEditModel editModel) {
		return null;
	}

	/**
	 * If it returns null, visitUseCaseWire follows.
	 */
	public Object visitUseCaseAssociation(UseCaseAssociationEditModel editModel) {
		return null;
	}

	public Object visitUseCaseDiagram(UseCaseDiagramEditModel editModel) {
		return null;
	}

	public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel editModel) {
		return null;
	}

	/**
	 * Reached from five cases: use case wire, use case association, use case generalization,
	 * extends and includes.
	 */
	public Object visitUseCaseWire(UseCaseWireEditModel editModel) {
		return null;
	}

	/**
	 * If it returns null, visitLabel follows, then visitLabelObject.
	 */
	public Object visitWireLabel(WireLabelEditModel editModel) {
		return null;
	}
}
