package com.obvelin.uml.diagram;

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
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A dispatcher for the edit models of EditmodelPackage. Each visit method returns null by
 * default, in which case the visit method of the next more general type is tried, ending with
 * visitEObject. Classes of other packages are dispatched as their first supertype.
 */
public class EditModelDispatcher {

	/**
	 * Dispatches to the visit method that best describes the instance.
	 */
	public Object dispatch(EObject instance) {
		return dispatch(instance.eClass(), instance);
	}

	public Object dispatch(EClass eClass, EObject instance) {
		if (eClass.eContainer() == EditmodelPackage.eINSTANCE) {
			return dispatch(eClass.getClassifierID(), instance);
		}
		List eList = eClass.getESuperTypes();
		if (eList.isEmpty()) return visitEObject(instance);
		return dispatch((EClass) eList.get(0), instance);
	}

	public Object dispatch(int classifierID, EObject instance) {
		switch (classifierID) {
			case EditmodelPackage.ASSOCIATION_EDIT_MODEL: {
				AssociationEditModel model = (AssociationEditModel) instance;
				Object result = visitAssociation(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ABSTRACT_MESSAGE_EDIT_MODEL: {
				AbstractMessageEditModel model = (AbstractMessageEditModel) instance;
				Object result = visitAbstractMessage(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COLLABORATION_MESSAGE_EDIT_MODEL: {
				CollaborationMessageEditModel model = (CollaborationMessageEditModel) instance;
				Object result = visitCollaborationMessage(model);
				if (result == null) result = visitAbstractMessage(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COLLABORATION_ITEM_EDIT_MODEL: {
				CollaborationItemEditModel model = (CollaborationItemEditModel) instance;
				Object result = visitCollaborationItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COLLABORATION_ACTOR_EDIT_MODEL: {
				CollaborationActorEditModel model = (CollaborationActorEditModel) instance;
				Object result = visitCollaborationActor(model);
				if (result == null) result = visitCollaborationItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COLLABORATION_OBJECT_EDIT_MODEL: {
				CollaborationObjectEditModel model = (CollaborationObjectEditModel) instance;
				Object result = visitCollaborationObject(model);
				if (result == null) result = visitCollaborationItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COLLABORATION_INSTANCE_EDIT_MODEL: {
				CollaborationInstanceEditModel model = (CollaborationInstanceEditModel) instance;
				Object result = visitCollaborationInstance(model);
				if (result == null) result = visitCollaborationObject(model);
				if (result == null) result = visitCollaborationItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COLLABORATION_END_EDIT_MODEL: {
				CollaborationEndEditModel model = (CollaborationEndEditModel) instance;
				Object result = visitCollaborationEnd(model);
				if (result == null) result = visitWireEnd(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SEQUENCE_MESSAGE_EDIT_MODEL: {
				SequenceMessageEditModel model = (SequenceMessageEditModel) instance;
				Object result = visitSequenceMessage(model);
				if (result == null) result = visitAbstractMessage(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ABSTRACT_ACTIVATION_EDIT_MODEL: {
				AbstractActivationEditModel model = (AbstractActivationEditModel) instance;
				Object result = visitAbstractActivation(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.FRAME_EDIT_MODEL: {
				FrameEditModel model = (FrameEditModel) instance;
				Object result = visitFrame(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.FRAME_COMPARTMENT_EDIT_MODEL: {
				FrameCompartmentEditModel model = (FrameCompartmentEditModel) instance;
				Object result = visitFrameCompartment(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ACTIVATION_EDIT_MODEL: {
				ActivationEditModel model = (ActivationEditModel) instance;
				Object result = visitActivation(model);
				if (result == null) result = visitAbstractActivation(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SUB_ACTIVATION_EDIT_MODEL: {
				SubActivationEditModel model = (SubActivationEditModel) instance;
				Object result = visitSubActivation(model);
				if (result == null) result = visitAbstractActivation(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.RECURSIVE_ACTIVATION_EDIT_MODEL: {
				RecursiveActivationEditModel model = (RecursiveActivationEditModel) instance;
				Object result = visitRecursiveActivation(model);
				if (result == null) result = visitSubActivation(model);
				if (result == null) result = visitAbstractActivation(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.STATEMENT_WIRE_EDIT_MODEL: {
				StatementWireEditModel model = (StatementWireEditModel) instance;
				Object result = visitStatementWire(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.STATEMENT_ACTIVATION_EDIT_MODEL: {
				StatementActivationEditModel model = (StatementActivationEditModel) instance;
				Object result = visitStatementActivation(model);
				if (result == null) result = visitSubActivation(model);
				if (result == null) result = visitAbstractActivation(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.INSTANCE_EDIT_MODEL: {
				InstanceEditModel model = (InstanceEditModel) instance;
				Object result = visitInstance(model);
				if (result == null) result = visitSequenceItem(model);
				if (result == null) result = visitSequenceAssistant(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ACTOR_EDIT_MODEL: {
				ActorEditModel model = (ActorEditModel) instance;
				Object result = visitActor(model);
				if (result == null) result = visitSequenceItem(model);
				if (result == null) result = visitSequenceAssistant(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SEQUENCE_ITEM_EDIT_MODEL: {
				SequenceItemEditModel model = (SequenceItemEditModel) instance;
				Object result = visitSequenceItem(model);
				if (result == null) result = visitSequenceAssistant(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SEQUENCE_END_EDIT_MODEL: {
				SequenceEndEditModel model = (SequenceEndEditModel) instance;
				Object result = visitSequenceEnd(model);
				if (result == null) result = visitWireEnd(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.MESSAGE_LABEL_EDIT_MODEL: {
				MessageLabelEditModel model = (MessageLabelEditModel) instance;
				Object result = visitMessageLabel(model);
				if (result == null) result = visitLabel(model);
				if (result == null) result = visitLabelObject(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ASSOCIATION_END_EDIT_MODEL: {
				AssociationEndEditModel model = (AssociationEndEditModel) instance;
				Object result = visitAssociationEnd(model);
				if (result == null) result = visitWireEnd(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.QUALIFIER_ATTRIBUTE_EDIT_MODEL: {
				QualifierAttributeEditModel model = (QualifierAttributeEditModel) instance;
				Object result = visitQualifierAttribute(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.WIRE_END_EDIT_MODEL: {
				WireEndEditModel model = (WireEndEditModel) instance;
				Object result = visitWireEnd(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ATTRIBUTE_EDIT_MODEL: {
				AttributeEditModel model = (AttributeEditModel) instance;
				Object result = visitAttribute(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COLLABORATION_DIAGRAM_EDIT_MODEL: {
				CollaborationDiagramEditModel model = (CollaborationDiagramEditModel) instance;
				Object result = visitCollaborationDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DEPLOYMENT_DIAGRAM_EDIT_MODEL: {
				DeploymentDiagramEditModel model = (DeploymentDiagramEditModel) instance;
				Object result = visitDeploymentDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.STATE_DIAGRAM_EDIT_MODEL: {
				StateDiagramEditModel model = (StateDiagramEditModel) instance;
				Object result = visitStateDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.CLASS_DIAGRAM_EDIT_MODEL: {
				ClassDiagramEditModel model = (ClassDiagramEditModel) instance;
				Object result = visitClassDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.PROFILE_DIAGRAM_EDIT_MODEL: {
				ProfileDiagramEditModel model = (ProfileDiagramEditModel) instance;
				Object result = visitProfileDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COMPONENT_DIAGRAM_EDIT_MODEL: {
				ComponentDiagramEditModel model = (ComponentDiagramEditModel) instance;
				Object result = visitComponentDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.OBJECT_DIAGRAM_EDIT_MODEL: {
				ObjectDiagramEditModel model = (ObjectDiagramEditModel) instance;
				Object result = visitObjectDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ACTIVITY_DIAGRAM_EDIT_MODEL: {
				ActivityDiagramEditModel model = (ActivityDiagramEditModel) instance;
				Object result = visitActivityDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SEQUENCE_DIAGRAM_EDIT_MODEL: {
				SequenceDiagramEditModel model = (SequenceDiagramEditModel) instance;
				Object result = visitSequenceDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.USE_CASE_DIAGRAM_EDIT_MODEL: {
				UseCaseDiagramEditModel model = (UseCaseDiagramEditModel) instance;
				Object result = visitUseCaseDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.CLASS_EDIT_MODEL: {
				ClassEditModel model = (ClassEditModel) instance;
				Object result = visitClass(model);
				if (result == null) result = visitClassifier(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.CLASSIFIER_EDIT_MODEL: {
				ClassifierEditModel model = (ClassifierEditModel) instance;
				Object result = visitClassifier(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.GROUP_EDIT_MODEL: {
				GroupEditModel model = (GroupEditModel) instance;
				Object result = visitGroup(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.TREE_GROUP_EDIT_MODEL: {
				TreeGroupEditModel model = (TreeGroupEditModel) instance;
				Object result = visitTreeGroup(model);
				if (result == null) result = visitGroup(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COMPARTMENT_EDIT_MODEL: {
				CompartmentEditModel model = (CompartmentEditModel) instance;
				Object result = visitCompartment(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DEPENDENCY_EDIT_MODEL: {
				DependencyEditModel model = (DependencyEditModel) instance;
				Object result = visitDependency(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DIAGRAM_EDIT_MODEL: {
				DiagramEditModel model = (DiagramEditModel) instance;
				Object result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.GENERALIZATION_EDIT_MODEL: {
				GeneralizationEditModel model = (GeneralizationEditModel) instance;
				Object result = visitGeneralization(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.GRAPHICAL_EDIT_MODEL: {
				GraphicalEditModel model = (GraphicalEditModel) instance;
				Object result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.INDICATION_EDIT_MODEL: {
				IndicationEditModel model = (IndicationEditModel) instance;
				Object result = visitIndication(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.INTERFACE_EDIT_MODEL: {
				InterfaceEditModel model = (InterfaceEditModel) instance;
				Object result = visitInterface(model);
				if (result == null) result = visitClassifier(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.LABEL_EDIT_MODEL: {
				LabelEditModel model = (LabelEditModel) instance;
				Object result = visitLabel(model);
				if (result == null) result = visitLabelObject(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.MEMBER_EDIT_MODEL: {
				MemberEditModel model = (MemberEditModel) instance;
				Object result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.METHOD_EDIT_MODEL: {
				MethodEditModel model = (MethodEditModel) instance;
				Object result = visitMethod(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.MODULE_EDIT_MODEL: {
				ModuleEditModel model = (ModuleEditModel) instance;
				Object result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.NOTEPAD_EDIT_MODEL: {
				NotepadEditModel model = (NotepadEditModel) instance;
				Object result = visitNotepad(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.PACKAGE_EDIT_MODEL: {
				PackageEditModel model = (PackageEditModel) instance;
				Object result = visitPackage(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.PRIMITIVE_TYPE_EDIT_MODEL: {
				PrimitiveTypeEditModel model = (PrimitiveTypeEditModel) instance;
				Object result = visitPrimitiveType(model);
				if (result == null) result = visitClassifier(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SCHEMA_EDIT_MODEL: {
				SchemaEditModel model = (SchemaEditModel) instance;
				Object result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.WIRE_BENDPOINT: {
				WireBendpoint model = (WireBendpoint) instance;
				Object result = visitWireBendpoint(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.WIRE_EDIT_MODEL: {
				WireEditModel model = (WireEditModel) instance;
				Object result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.WIRE_LABEL_EDIT_MODEL: {
				WireLabelEditModel model = (WireLabelEditModel) instance;
				Object result = visitWireLabel(model);
				if (result == null) result = visitLabel(model);
				if (result == null) result = visitLabelObject(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ENUMERATION_EDIT_MODEL: {
				EnumerationEditModel model = (EnumerationEditModel) instance;
				Object result = visitEnumeration(model);
				if (result == null) result = visitPrimitiveType(model);
				if (result == null) result = visitClassifier(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ENUMERATION_LITERAL_EDIT_MODEL: {
				EnumerationLiteralEditModel model = (EnumerationLiteralEditModel) instance;
				Object result = visitEnumerationLiteral(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.RETURN_ARROW_EDIT_MODEL: {
				ReturnArrowEditModel model = (ReturnArrowEditModel) instance;
				Object result = visitReturnArrow(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SELF_SEQUENCE_MESSAGE_EDIT_MODEL: {
				SelfSequenceMessageEditModel model = (SelfSequenceMessageEditModel) instance;
				Object result = visitSelfSequenceMessage(model);
				if (result == null) result = visitSequenceMessage(model);
				if (result == null) result = visitAbstractMessage(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.USE_CASE_ITEM_EDIT_MODEL: {
				UseCaseItemEditModel model = (UseCaseItemEditModel) instance;
				Object result = visitUseCaseItem(model);
				if (result == null) result = visitClassifier(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.USE_CASE_ACTOR_EDIT_MODEL: {
				UseCaseActorEditModel model = (UseCaseActorEditModel) instance;
				Object result = visitUseCaseActor(model);
				if (result == null) result = visitUseCaseItem(model);
				if (result == null) result = visitClassifier(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.USE_CASE_EDIT_MODEL: {
				UseCaseEditModel model = (UseCaseEditModel) instance;
				Object result = visitUseCase(model);
				if (result == null) result = visitUseCaseItem(model);
				if (result == null) result = visitClassifier(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SYSTEM_EDIT_MODEL: {
				SystemEditModel model = (SystemEditModel) instance;
				Object result = visitSystem(model);
				if (result == null) result = visitUseCaseItem(model);
				if (result == null) result = visitClassifier(model);
				if (result == null) result = visitMember(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.USE_CASE_WIRE_EDIT_MODEL: {
				UseCaseWireEditModel model = (UseCaseWireEditModel) instance;
				Object result = visitUseCaseWire(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.USE_CASE_ASSOCIATION_EDIT_MODEL: {
				UseCaseAssociationEditModel model = (UseCaseAssociationEditModel) instance;
				Object result = visitUseCaseAssociation(model);
				if (result == null) result = visitUseCaseWire(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.USE_CASE_GENERALIZATION_EDIT_MODEL: {
				UseCaseGeneralizationEditModel model = (UseCaseGeneralizationEditModel) instance;
				Object result = visitUseCaseGeneralization(model);
				if (result == null) result = visitUseCaseWire(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.EXTENDS_EDIT_MODEL: {
				ExtendsEditModel model = (ExtendsEditModel) instance;
				Object result = visitExtends(model);
				if (result == null) result = visitUseCaseWire(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.INCLUDES_EDIT_MODEL: {
				IncludesEditModel model = (IncludesEditModel) instance;
				Object result = visitIncludes(model);
				if (result == null) result = visitUseCaseWire(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.USE_CASE_END_EDIT_MODEL: {
				UseCaseEndEditModel model = (UseCaseEndEditModel) instance;
				Object result = visitUseCaseEnd(model);
				if (result == null) result = visitWireEnd(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.STATE_ITEM_EDIT_MODEL: {
				StateItemEditModel model = (StateItemEditModel) instance;
				Object result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.STATE_THREAD_EDIT_MODEL: {
				StateThreadEditModel model = (StateThreadEditModel) instance;
				Object result = visitStateThread(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.START_EDIT_MODEL: {
				StartEditModel model = (StartEditModel) instance;
				Object result = visitStart(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ACTIVITY_ITEM_EDIT_MODEL: {
				ActivityItemEditModel model = (ActivityItemEditModel) instance;
				Object result = visitActivityItem(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.PARTITION_EDIT_MODEL: {
				PartitionEditModel model = (PartitionEditModel) instance;
				Object result = visitPartition(model);
				if (result == null) result = visitActivityItem(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ACTIVITY_EDIT_MODEL: {
				ActivityEditModel model = (ActivityEditModel) instance;
				Object result = visitActivity(model);
				if (result == null) result = visitActivityItem(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DECISION_EDIT_MODEL: {
				DecisionEditModel model = (DecisionEditModel) instance;
				Object result = visitDecision(model);
				if (result == null) result = visitActivityItem(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SIGNAL_IN_EDIT_MODEL: {
				SignalInEditModel model = (SignalInEditModel) instance;
				Object result = visitSignalIn(model);
				if (result == null) result = visitActivityItem(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SIGNAL_OUT_EDIT_MODEL: {
				SignalOutEditModel model = (SignalOutEditModel) instance;
				Object result = visitSignalOut(model);
				if (result == null) result = visitActivityItem(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ACTIVITY_INSTANCE_EDIT_MODEL: {
				ActivityInstanceEditModel model = (ActivityInstanceEditModel) instance;
				Object result = visitActivityInstance(model);
				if (result == null) result = visitActivityItem(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.END_EDIT_MODEL: {
				EndEditModel model = (EndEditModel) instance;
				Object result = visitEnd(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.STATE_EDIT_MODEL: {
				StateEditModel model = (StateEditModel) instance;
				Object result = visitState(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.HISTORY_EDIT_MODEL: {
				HistoryEditModel model = (HistoryEditModel) instance;
				Object result = visitHistory(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.FORK_JOIN_EDIT_MODEL: {
				ForkJoinEditModel model = (ForkJoinEditModel) instance;
				Object result = visitForkJoin(model);
				if (result == null) result = visitStateItem(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.TRANSITION_EDIT_MODEL: {
				TransitionEditModel model = (TransitionEditModel) instance;
				Object result = visitTransition(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.OBJECT_FLOW_EDIT_MODEL: {
				ObjectFlowEditModel model = (ObjectFlowEditModel) instance;
				Object result = visitObjectFlow(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.STATE_END_EDIT_MODEL: {
				StateEndEditModel model = (StateEndEditModel) instance;
				Object result = visitStateEnd(model);
				if (result == null) result = visitWireEnd(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.OBJECT_END_EDIT_MODEL: {
				ObjectEndEditModel model = (ObjectEndEditModel) instance;
				Object result = visitObjectEnd(model);
				if (result == null) result = visitWireEnd(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.FLOW_EDIT_MODEL: {
				FlowEditModel model = (FlowEditModel) instance;
				Object result = visitFlow(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.OBJECT_ASSOCIATION_EDIT_MODEL: {
				ObjectAssociationEditModel model = (ObjectAssociationEditModel) instance;
				Object result = visitObjectAssociation(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.OBJECT_INSTANCE_EDIT_MODEL: {
				ObjectInstanceEditModel model = (ObjectInstanceEditModel) instance;
				Object result = visitObjectInstance(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COMPONENT_GENERALIZATION_EDIT_MODEL: {
				ComponentGeneralizationEditModel model = (ComponentGeneralizationEditModel) instance;
				Object result = visitComponentGeneralization(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COMPONENT_REALIZE_EDIT_MODEL: {
				ComponentRealizeEditModel model = (ComponentRealizeEditModel) instance;
				Object result = visitComponentRealize(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COMPONENT_EDIT_MODEL: {
				ComponentEditModel model = (ComponentEditModel) instance;
				Object result = visitComponent(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ARTIFACT_EDIT_MODEL: {
				ArtifactEditModel model = (ArtifactEditModel) instance;
				Object result = visitArtifact(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.NODE_EDIT_MODEL: {
				NodeEditModel model = (NodeEditModel) instance;
				Object result = visitNode(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.NODE_ASSOCIATION_EDIT_MODEL: {
				NodeAssociationEditModel model = (NodeAssociationEditModel) instance;
				Object result = visitNodeAssociation(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COMPONENT_INTERFACE_EDIT_MODEL: {
				ComponentInterfaceEditModel model = (ComponentInterfaceEditModel) instance;
				Object result = visitComponentInterface(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COMPONENT_END_EDIT_MODEL: {
				ComponentEndEditModel model = (ComponentEndEditModel) instance;
				Object result = visitComponentEnd(model);
				if (result == null) result = visitWireEnd(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DIAGRAM_PREFERENCE: {
				DiagramPreference model = (DiagramPreference) instance;
				Object result = visitDiagramPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.CLASS_DIAGRAM_PREFERENCE: {
				ClassDiagramPreference model = (ClassDiagramPreference) instance;
				Object result = visitClassDiagramPreference(model);
				if (result == null) result = visitDiagramPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.UMLCLASS_DIAGRAM_PREFERENCE: {
				UMLClassDiagramPreference model = (UMLClassDiagramPreference) instance;
				Object result = visitUMLClassDiagramPreference(model);
				if (result == null) result = visitClassDiagramPreference(model);
				if (result == null) result = visitDiagramPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.EMFCLASS_DIAGRAM_PREFERENCE: {
				EMFClassDiagramPreference model = (EMFClassDiagramPreference) instance;
				Object result = visitEMFClassDiagramPreference(model);
				if (result == null) result = visitClassDiagramPreference(model);
				if (result == null) result = visitDiagramPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.PREFERENCE: {
				Preference model = (Preference) instance;
				Object result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DIAGRAM_ELEMENT_PREFERENCE: {
				DiagramElementPreference model = (DiagramElementPreference) instance;
				Object result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.CLASS_DIAGRAM_ELEMENT_PREFERENCE: {
				ClassDiagramElementPreference model = (ClassDiagramElementPreference) instance;
				Object result = visitClassDiagramElementPreference(model);
				if (result == null) result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.CLASS_DIAGRAM_CLASSIFIER_PREFERENCE: {
				ClassDiagramClassifierPreference model = (ClassDiagramClassifierPreference) instance;
				Object result = visitClassDiagramClassifierPreference(model);
				if (result == null) result = visitClassDiagramElementPreference(model);
				if (result == null) result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.EMFCLASS_DIAGRAM_CLASSIFIER_PREFERENCE: {
				EMFClassDiagramClassifierPreference model = (EMFClassDiagramClassifierPreference) instance;
				Object result = visitEMFClassDiagramClassifierPreference(model);
				if (result == null) result = visitClassDiagramClassifierPreference(model);
				if (result == null) result = visitClassDiagramElementPreference(model);
				if (result == null) result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.UMLCLASS_DIAGRAM_CLASSIFIER_PREFERENCE: {
				UMLClassDiagramClassifierPreference model = (UMLClassDiagramClassifierPreference) instance;
				Object result = visitUMLClassDiagramClassifierPreference(model);
				if (result == null) result = visitClassDiagramClassifierPreference(model);
				if (result == null) result = visitClassDiagramElementPreference(model);
				if (result == null) result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.CLASS_DIAGRAM_PACKAGE_PREFERENCE: {
				ClassDiagramPackagePreference model = (ClassDiagramPackagePreference) instance;
				Object result = visitClassDiagramPackagePreference(model);
				if (result == null) result = visitClassDiagramElementPreference(model);
				if (result == null) result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.UMLCLASS_DIAGRAM_PACKAGE_PREFERENCE: {
				UMLClassDiagramPackagePreference model = (UMLClassDiagramPackagePreference) instance;
				Object result = visitUMLClassDiagramPackagePreference(model);
				if (result == null) result = visitClassDiagramPackagePreference(model);
				if (result == null) result = visitClassDiagramElementPreference(model);
				if (result == null) result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.EMFCLASS_DIAGRAM_PACKAGE_PREFERENCE: {
				EMFClassDiagramPackagePreference model = (EMFClassDiagramPackagePreference) instance;
				Object result = visitEMFClassDiagramPackagePreference(model);
				if (result == null) result = visitClassDiagramPackagePreference(model);
				if (result == null) result = visitClassDiagramElementPreference(model);
				if (result == null) result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DIAGRAM_WIRE_PREFERENCE: {
				DiagramWirePreference model = (DiagramWirePreference) instance;
				Object result = visitDiagramWirePreference(model);
				if (result == null) result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DIAGRAM_GENERALIZATION_PREFERENCE: {
				DiagramGeneralizationPreference model = (DiagramGeneralizationPreference) instance;
				Object result = visitDiagramGeneralizationPreference(model);
				if (result == null) result = visitDiagramWirePreference(model);
				if (result == null) result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DIAGRAM_DEPENDENCY_PREFERENCE: {
				DiagramDependencyPreference model = (DiagramDependencyPreference) instance;
				Object result = visitDiagramDependencyPreference(model);
				if (result == null) result = visitDiagramWirePreference(model);
				if (result == null) result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DIAGRAM_ASSOCIATION_PREFERENCE: {
				DiagramAssociationPreference model = (DiagramAssociationPreference) instance;
				Object result = visitDiagramAssociationPreference(model);
				if (result == null) result = visitDiagramWirePreference(model);
				if (result == null) result = visitDiagramElementPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DATABASE_DIAGRAM_EDIT_MODEL: {
				DatabaseDiagramEditModel model = (DatabaseDiagramEditModel) instance;
				Object result = visitDatabaseDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.TABLE_EDIT_MODEL: {
				TableEditModel model = (TableEditModel) instance;
				Object result = visitTable(model);
				if (result == null) result = visitAggregate(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.AGGREGATE_EDIT_MODEL: {
				AggregateEditModel model = (AggregateEditModel) instance;
				Object result = visitAggregate(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.COLUMN_EDIT_MODEL: {
				ColumnEditModel model = (ColumnEditModel) instance;
				Object result = visitColumn(model);
				if (result == null) result = visitAggregate(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.INDEX_EDIT_MODEL: {
				IndexEditModel model = (IndexEditModel) instance;
				Object result = visitIndex(model);
				if (result == null) result = visitAggregate(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.PRIMARY_KEY_EDIT_MODEL: {
				PrimaryKeyEditModel model = (PrimaryKeyEditModel) instance;
				Object result = visitPrimaryKey(model);
				if (result == null) result = visitAggregate(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.FOREIGN_KEY_EDIT_MODEL: {
				ForeignKeyEditModel model = (ForeignKeyEditModel) instance;
				Object result = visitForeignKey(model);
				if (result == null) result = visitAggregate(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.PRIMARY_KEY_COLUMN_EDIT_MODEL: {
				PrimaryKeyColumnEditModel model = (PrimaryKeyColumnEditModel) instance;
				Object result = visitPrimaryKeyColumn(model);
				if (result == null) result = visitAggregate(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.FOREIGN_KEY_COLUMN_EDIT_MODEL: {
				ForeignKeyColumnEditModel model = (ForeignKeyColumnEditModel) instance;
				Object result = visitForeignKeyColumn(model);
				if (result == null) result = visitAggregate(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DATABASE_END_EDIT_MODEL: {
				DatabaseEndEditModel model = (DatabaseEndEditModel) instance;
				Object result = visitDatabaseEnd(model);
				if (result == null) result = visitWireEnd(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.INDEX_COLUMN_EDIT_MODEL: {
				IndexColumnEditModel model = (IndexColumnEditModel) instance;
				Object result = visitIndexColumn(model);
				if (result == null) result = visitAggregate(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DATABASE_ASSOCIATION_EDIT_MODEL: {
				DatabaseAssociationEditModel model = (DatabaseAssociationEditModel) instance;
				Object result = visitDatabaseAssociation(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.HYPER_LINK_EDIT_MODEL: {
				HyperLinkEditModel model = (HyperLinkEditModel) instance;
				Object result = visitHyperLink(model);
				if (result == null) result = visitLabelObject(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.RESOURCE_LINK_EDIT_MODEL: {
				ResourceLinkEditModel model = (ResourceLinkEditModel) instance;
				Object result = visitResourceLink(model);
				if (result == null) result = visitHyperLink(model);
				if (result == null) result = visitLabelObject(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.LABEL_OBJECT_EDIT_MODEL: {
				LabelObjectEditModel model = (LabelObjectEditModel) instance;
				Object result = visitLabelObject(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ACTIVE_OBJECT: {
				ActiveObject model = (ActiveObject) instance;
				Object result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.ROBUSTNESS_DIAGRAM_EDIT_MODEL: {
				RobustnessDiagramEditModel model = (RobustnessDiagramEditModel) instance;
				Object result = visitRobustnessDiagram(model);
				if (result == null) result = visitDiagram(model);
				if (result == null) result = visitModule(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.INTERFACE_WIRE_EDIT_MODEL: {
				InterfaceWireEditModel model = (InterfaceWireEditModel) instance;
				Object result = visitInterfaceWire(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.INTERFACE_PROVIDER_EDIT_MODEL: {
				InterfaceProviderEditModel model = (InterfaceProviderEditModel) instance;
				Object result = visitInterfaceProvider(model);
				if (result == null) result = visitInterfaceWire(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.REQUIRED_INTERFACE_EDIT_MODEL: {
				RequiredInterfaceEditModel model = (RequiredInterfaceEditModel) instance;
				Object result = visitRequiredInterface(model);
				if (result == null) result = visitInterfaceWire(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.INTERFACE_CONNECTION_EDIT_MODEL: {
				InterfaceConnectionEditModel model = (InterfaceConnectionEditModel) instance;
				Object result = visitInterfaceConnection(model);
				if (result == null) result = visitInterfaceWire(model);
				if (result == null) result = visitWire(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.LOST_FOUND_EDIT_MODEL: {
				LostFoundEditModel model = (LostFoundEditModel) instance;
				Object result = visitLostFound(model);
				if (result == null) result = visitSequenceAssistant(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SEQUENCE_ASSISTANT_EDIT_MODEL: {
				SequenceAssistantEditModel model = (SequenceAssistantEditModel) instance;
				Object result = visitSequenceAssistant(model);
				if (result == null) result = visitSchema(model);
				if (result == null) result = visitGraphical(model);
				if (result == null) result = visitActiveObject(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.SEQUENCE_DIAGRAM_PREFERENCE: {
				SequenceDiagramPreference model = (SequenceDiagramPreference) instance;
				Object result = visitSequenceDiagramPreference(model);
				if (result == null) result = visitDiagramPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			case EditmodelPackage.DATABASE_DIAGRAM_PREFERENCE: {
				DatabaseDiagramPreference model = (DatabaseDiagramPreference) instance;
				Object result = visitDatabaseDiagramPreference(model);
				if (result == null) result = visitDiagramPreference(model);
				if (result == null) result = visitPreference(model);
				if (result == null) result = visitEObject(instance);
				return result;
			}
			default: return visitEObject(instance);
		}
	}

	public Object visitAssociation(AssociationEditModel object) {
		return null;
	}

	public Object visitAbstractMessage(AbstractMessageEditModel object) {
		return null;
	}

	public Object visitCollaborationMessage(CollaborationMessageEditModel object) {
		return null;
	}

	public Object visitCollaborationItem(CollaborationItemEditModel object) {
		return null;
	}

	public Object visitCollaborationActor(CollaborationActorEditModel object) {
		return null;
	}

	public Object visitCollaborationObject(CollaborationObjectEditModel object) {
		return null;
	}

	public Object visitCollaborationInstance(CollaborationInstanceEditModel object) {
		return null;
	}

	public Object visitCollaborationEnd(CollaborationEndEditModel object) {
		return null;
	}

	public Object visitSequenceMessage(SequenceMessageEditModel object) {
		return null;
	}

	public Object visitAbstractActivation(AbstractActivationEditModel object) {
		return null;
	}

	public Object visitFrame(FrameEditModel object) {
		return null;
	}

	public Object visitFrameCompartment(FrameCompartmentEditModel object) {
		return null;
	}

	public Object visitActivation(ActivationEditModel object) {
		return null;
	}

	public Object visitSubActivation(SubActivationEditModel object) {
		return null;
	}

	public Object visitRecursiveActivation(RecursiveActivationEditModel object) {
		return null;
	}

	public Object visitStatementWire(StatementWireEditModel object) {
		return null;
	}

	public Object visitStatementActivation(StatementActivationEditModel object) {
		return null;
	}

	public Object visitInstance(InstanceEditModel object) {
		return null;
	}

	public Object visitActor(ActorEditModel object) {
		return null;
	}

	public Object visitSequenceItem(SequenceItemEditModel object) {
		return null;
	}

	public Object visitSequenceEnd(SequenceEndEditModel object) {
		return null;
	}

	public Object visitMessageLabel(MessageLabelEditModel object) {
		return null;
	}

	public Object visitAssociationEnd(AssociationEndEditModel object) {
		return null;
	}

	public Object visitQualifierAttribute(QualifierAttributeEditModel object) {
		return null;
	}

	public Object visitWireEnd(WireEndEditModel object) {
		return null;
	}

	public Object visitAttribute(AttributeEditModel object) {
		return null;
	}

	public Object visitCollaborationDiagram(CollaborationDiagramEditModel object) {
		return null;
	}

	public Object visitDeploymentDiagram(DeploymentDiagramEditModel object) {
		return null;
	}

	public Object visitStateDiagram(StateDiagramEditModel object) {
		return null;
	}

	public Object visitClassDiagram(ClassDiagramEditModel object) {
		return null;
	}

	public Object visitProfileDiagram(ProfileDiagramEditModel object) {
		return null;
	}

	public Object visitComponentDiagram(ComponentDiagramEditModel object) {
		return null;
	}

	public Object visitObjectDiagram(ObjectDiagramEditModel object) {
		return null;
	}

	public Object visitActivityDiagram(ActivityDiagramEditModel object) {
		return null;
	}

	public Object visitSequenceDiagram(SequenceDiagramEditModel object) {
		return null;
	}

	public Object visitUseCaseDiagram(UseCaseDiagramEditModel object) {
		return null;
	}

	public Object visitClass(ClassEditModel object) {
		return null;
	}

	public Object visitClassifier(ClassifierEditModel object) {
		return null;
	}

	public Object visitGroup(GroupEditModel object) {
		return null;
	}

	public Object visitTreeGroup(TreeGroupEditModel object) {
		return null;
	}

	public Object visitCompartment(CompartmentEditModel object) {
		return null;
	}

	public Object visitDependency(DependencyEditModel object) {
		return null;
	}

	public Object visitDiagram(DiagramEditModel object) {
		return null;
	}

	public Object visitGeneralization(GeneralizationEditModel object) {
		return null;
	}

	public Object visitGraphical(GraphicalEditModel object) {
		return null;
	}

	public Object visitIndication(IndicationEditModel object) {
		return null;
	}

	public Object visitInterface(InterfaceEditModel object) {
		return null;
	}

	public Object visitLabel(LabelEditModel object) {
		return null;
	}

	public Object visitMember(MemberEditModel object) {
		return null;
	}

	public Object visitMethod(MethodEditModel object) {
		return null;
	}

	public Object visitModule(ModuleEditModel object) {
		return null;
	}

	public Object visitNotepad(NotepadEditModel object) {
		return null;
	}

	public Object visitPackage(PackageEditModel object) {
		return null;
	}

	public Object visitPrimitiveType(PrimitiveTypeEditModel object) {
		return null;
	}

	public Object visitSchema(SchemaEditModel object) {
		return null;
	}

	public Object visitWireBendpoint(WireBendpoint object) {
		return null;
	}

	public Object visitWire(WireEditModel object) {
		return null;
	}

	public Object visitWireLabel(WireLabelEditModel object) {
		return null;
	}

	public Object visitEnumeration(EnumerationEditModel object) {
		return null;
	}

	public Object visitEnumerationLiteral(EnumerationLiteralEditModel object) {
		return null;
	}

	public Object visitReturnArrow(ReturnArrowEditModel object) {
		return null;
	}

	public Object visitSelfSequenceMessage(SelfSequenceMessageEditModel object) {
		return null;
	}

	public Object visitUseCaseItem(UseCaseItemEditModel object) {
		return null;
	}

	public Object visitUseCaseActor(UseCaseActorEditModel object) {
		return null;
	}

	public Object visitUseCase(UseCaseEditModel object) {
		return null;
	}

	public Object visitSystem(SystemEditModel object) {
		return null;
	}

	public Object visitUseCaseWire(UseCaseWireEditModel object) {
		return null;
	}

	public Object visitUseCaseAssociation(UseCaseAssociationEditModel object) {
		return null;
	}

	public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel object) {
		return null;
	}

	public Object visitExtends(ExtendsEditModel object) {
		return null;
	}

	public Object visitIncludes(IncludesEditModel object) {
		return null;
	}

	public Object visitUseCaseEnd(UseCaseEndEditModel object) {
		return null;
	}

	public Object visitStateItem(StateItemEditModel object) {
		return null;
	}

	public Object visitStateThread(StateThreadEditModel object) {
		return null;
	}

	public Object visitStart(StartEditModel object) {
		return null;
	}

	public Object visitActivityItem(ActivityItemEditModel object) {
		return null;
	}

	public Object visitPartition(PartitionEditModel object) {
		return null;
	}

	public Object visitActivity(ActivityEditModel object) {
		return null;
	}

	public Object visitDecision(DecisionEditModel object) {
		return null;
	}

	public Object visitSignalIn(SignalInEditModel object) {
		return null;
	}

	public Object visitSignalOut(SignalOutEditModel object) {
		return null;
	}

	public Object visitActivityInstance(ActivityInstanceEditModel object) {
		return null;
	}

	public Object visitEnd(EndEditModel object) {
		return null;
	}

	public Object visitState(StateEditModel object) {
		return null;
	}

	public Object visitHistory(HistoryEditModel object) {
		return null;
	}

	public Object visitForkJoin(ForkJoinEditModel object) {
		return null;
	}

	public Object visitTransition(TransitionEditModel object) {
		return null;
	}

	public Object visitObjectFlow(ObjectFlowEditModel object) {
		return null;
	}

	public Object visitStateEnd(StateEndEditModel object) {
		return null;
	}

	public Object visitObjectEnd(ObjectEndEditModel object) {
		return null;
	}

	public Object visitFlow(FlowEditModel object) {
		return null;
	}

	public Object visitObjectAssociation(ObjectAssociationEditModel object) {
		return null;
	}

	public Object visitObjectInstance(ObjectInstanceEditModel object) {
		return null;
	}

	public Object visitComponentGeneralization(ComponentGeneralizationEditModel object) {
		return null;
	}

	public Object visitComponentRealize(ComponentRealizeEditModel object) {
		return null;
	}

	public Object visitComponent(ComponentEditModel object) {
		return null;
	}

	public Object visitArtifact(ArtifactEditModel object) {
		return null;
	}

	public Object visitNode(NodeEditModel object) {
		return null;
	}

	public Object visitNodeAssociation(NodeAssociationEditModel object) {
		return null;
	}

	public Object visitComponentInterface(ComponentInterfaceEditModel object) {
		return null;
	}

	public Object visitComponentEnd(ComponentEndEditModel object) {
		return null;
	}

	public Object visitDiagramPreference(DiagramPreference object) {
		return null;
	}

	public Object visitClassDiagramPreference(ClassDiagramPreference object) {
		return null;
	}

	public Object visitUMLClassDiagramPreference(UMLClassDiagramPreference object) {
		return null;
	}

	public Object visitEMFClassDiagramPreference(EMFClassDiagramPreference object) {
		return null;
	}

	public Object visitPreference(Preference object) {
		return null;
	}

	public Object visitDiagramElementPreference(DiagramElementPreference object) {
		return null;
	}

	public Object visitClassDiagramElementPreference(ClassDiagramElementPreference object) {
		return null;
	}

	public Object visitClassDiagramClassifierPreference(ClassDiagramClassifierPreference object) {
		return null;
	}

	public Object visitEMFClassDiagramClassifierPreference(EMFClassDiagramClassifierPreference object) {
		return null;
	}

	public Object visitUMLClassDiagramClassifierPreference(UMLClassDiagramClassifierPreference object) {
		return null;
	}

	public Object visitClassDiagramPackagePreference(ClassDiagramPackagePreference object) {
		return null;
	}

	public Object visitUMLClassDiagramPackagePreference(UMLClassDiagramPackagePreference object) {
		return null;
	}

	public Object visitEMFClassDiagramPackagePreference(EMFClassDiagramPackagePreference object) {
		return null;
	}

	public Object visitDiagramWirePreference(DiagramWirePreference object) {
		return null;
	}

	public Object visitDiagramGeneralizationPreference(DiagramGeneralizationPreference object) {
		return null;
	}

	public Object visitDiagramDependencyPreference(DiagramDependencyPreference object) {
		return null;
	}

	public Object visitDiagramAssociationPreference(DiagramAssociationPreference object) {
		return null;
	}

	public Object visitDatabaseDiagram(DatabaseDiagramEditModel object) {
		return null;
	}

	public Object visitTable(TableEditModel object) {
		return null;
	}

	public Object visitAggregate(AggregateEditModel object) {
		return null;
	}

	public Object visitColumn(ColumnEditModel object) {
		return null;
	}

	public Object visitIndex(IndexEditModel object) {
		return null;
	}

	public Object visitPrimaryKey(PrimaryKeyEditModel object) {
		return null;
	}

	public Object visitForeignKey(ForeignKeyEditModel object) {
		return null;
	}

	public Object visitPrimaryKeyColumn(PrimaryKeyColumnEditModel object) {
		return null;
	}

	public Object visitForeignKeyColumn(ForeignKeyColumnEditModel object) {
		return null;
	}

	public Object visitDatabaseEnd(DatabaseEndEditModel object) {
		return null;
	}

	public Object visitIndexColumn(IndexColumnEditModel object) {
		return null;
	}

	public Object visitDatabaseAssociation(DatabaseAssociationEditModel object) {
		return null;
	}

	public Object visitHyperLink(HyperLinkEditModel object) {
		return null;
	}

	public Object visitResourceLink(ResourceLinkEditModel object) {
		return null;
	}

	public Object visitLabelObject(LabelObjectEditModel object) {
		return null;
	}

	public Object visitActiveObject(ActiveObject object) {
		return null;
	}

	public Object visitRobustnessDiagram(RobustnessDiagramEditModel object) {
		return null;
	}

	public Object visitInterfaceWire(InterfaceWireEditModel object) {
		return null;
	}

	public Object visitInterfaceProvider(InterfaceProviderEditModel object) {
		return null;
	}

	public Object visitRequiredInterface(RequiredInterfaceEditModel object) {
		return null;
	}

	public Object visitInterfaceConnection(InterfaceConnectionEditModel object) {
		return null;
	}

	public Object visitLostFound(LostFoundEditModel object) {
		return null;
	}

	public Object visitSequenceAssistant(SequenceAssistantEditModel object) {
		return null;
	}

	public Object visitSequenceDiagramPreference(SequenceDiagramPreference object) {
		return null;
	}

	public Object visitDatabaseDiagramPreference(DatabaseDiagramPreference object) {
		return null;
	}

	public Object visitEObject(EObject object) {
		return null;
	}
}
