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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.obvelin.uml.ui.editors.editmodel.EditmodelPackage
 */
public class EditModelAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	public static EditmodelPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public EditModelAdapterFactory() {
		// The field is static, so one package reference serves every factory instance. Only the
		// first construction assigns it, and later instances keep whatever value is already there,
		// including one set from outside through the public field.
		if (modelPackage == null) {
			// isFactoryForType compares against this reference by identity, so it must be the same
			// instance the model objects report from eClass().getEPackage().
			modelPackage = EditmodelPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object is matched by identity, and this test must come first: an EPackage's
		// own EClass belongs to the Ecore package, so the test below would reject it.
		if (object == modelPackage) {
			return true;
		}
		// A null argument fails the instanceof test and ends in false.
		if (object instanceof EObject) {
			// Only objects whose EClass is declared directly in this package are accepted. An
			// object of a class from any other package, including a subclass defined elsewhere,
			// falls through to false.
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
		}
	}
		// Anything else, such as a plain Java object or a type key passed in place of a model
		// object, is not handled by this factory.
		return false;

	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	public EditModelDispatcher adapterSwitch = new EditModelDispatcher() {

		// The switch is built per factory instance as an anonymous class bound to this factory, so
		// a subclass override of any createXXX method changes what the matching visit returns.
		@Override
		public Object visitAssociation(AssociationEditModel object) {
			// The argument is unused; the result comes from createAssociationAdapter, null unless
			// overridden.
			return createAssociationAdapter();
		}

		@Override
		public Object visitAbstractMessage(AbstractMessageEditModel object) {
			// The argument is unused; the result comes from createAbstractMessageAdapter, null
			// unless overridden.
			return createAbstractMessageAdapter();
		}

		@Override
		public Object visitCollaborationMessage(CollaborationMessageEditModel object) {
			// The argument is unused; the result comes from createCollaborationMessageAdapter,
			// null unless overridden.
			return createCollaborationMessageAdapter();
		}

		@Override
		public Object visitCollaborationItem(CollaborationItemEditModel object) {
			// The argument is unused; the result comes from createCollaborationItemAdapter, null
			// unless overridden.
			return createCollaborationItemAdapter();
		}

		@Override
		public Object visitCollaborationActor(CollaborationActorEditModel object) {
			// The argument is unused; the result comes from createCollaborationActorAdapter, null
			// unless overridden.
			return createCollaborationActorAdapter();
		}

		@Override
		public Object visitCollaborationObject(CollaborationObjectEditModel object) {
			// The argument is unused; the result comes from createCollaborationObjectAdapter, null
			// unless overridden.
			return createCollaborationObjectAdapter();
		}

		@Override
		public Object visitCollaborationInstance(CollaborationInstanceEditModel object) {
			// The argument is unused; the result comes from createCollaborationInstanceAdapter,
			// null unless overridden.
			return createCollaborationInstanceAdapter();
		}

		@Override
		public Object visitCollaborationEnd(CollaborationEndEditModel object) {
			// The argument is unused; the result comes from createCollaborationEndAdapter, null
			// unless overridden.
			return createCollaborationEndAdapter();
		}

		@Override
		public Object visitSequenceMessage(SequenceMessageEditModel object) {
			// The argument is unused; the result comes from createSequenceMessageAdapter, null
			// unless overridden.
			return createSequenceMessageAdapter();
		}

		@Override
		public Object visitAbstractActivation(AbstractActivationEditModel object) {
			// The argument is unused; the result comes from createAbstractActivationAdapter, null
			// unless overridden.
			return createAbstractActivationAdapter();
		}

		@Override
		public Object visitFrame(FrameEditModel object) {
			// The argument is unused; the result comes from createFrameAdapter, null unless
			// overridden.
			return createFrameAdapter();
		}

		@Override
		public Object visitFrameCompartment(FrameCompartmentEditModel object) {
			// The argument is unused; the result comes from createFrameCompartmentAdapter, null
			// unless overridden.
			return createFrameCompartmentAdapter();
		}

		@Override
		public Object visitActivation(ActivationEditModel object) {
			// The argument is unused; the result comes from createActivationAdapter, null unless
			// overridden.
			return createActivationAdapter();
		}

		@Override
		public Object visitSubActivation(SubActivationEditModel object) {
			// The argument is unused; the result comes from createSubActivationAdapter, null
			// unless overridden.
			return createSubActivationAdapter();
		}

		@Override
		public Object visitRecursiveActivation(RecursiveActivationEditModel object) {
			// The argument is unused; the result comes from createRecursiveActivationAdapter, null
			// unless overridden.
			return createRecursiveActivationAdapter();
		}

		@Override
		public Object visitStatementWire(StatementWireEditModel object) {
			// The argument is unused; the result comes from createStatementWireAdapter, null
			// unless overridden.
			return createStatementWireAdapter();
		}

		@Override
		public Object visitStatementActivation(StatementActivationEditModel object) {
			// The argument is unused; the result comes from createStatementActivationAdapter, null
			// unless overridden.
			return createStatementActivationAdapter();
		}

		@Override
		public Object visitInstance(InstanceEditModel object) {
			// The argument is unused; the result comes from createInstanceAdapter, null unless
			// overridden.
			return createInstanceAdapter();
		}

		@Override
		public Object visitActor(ActorEditModel object) {
			// The argument is unused; the result comes from createActorAdapter, null unless
			// overridden.
			return createActorAdapter();
		}

		@Override
		public Object visitSequenceItem(SequenceItemEditModel object) {
			// The argument is unused; the result comes from createSequenceItemAdapter, null unless
			// overridden.
			return createSequenceItemAdapter();
		}

		@Override
		public Object visitSequenceEnd(SequenceEndEditModel object) {
			// The argument is unused; the result comes from createSequenceEndAdapter, null unless
			// overridden.
			return createSequenceEndAdapter();
		}

		@Override
		public Object visitMessageLabel(MessageLabelEditModel object) {
			// The argument is unused; the result comes from createMessageLabelAdapter, null unless
			// overridden.
			return createMessageLabelAdapter();
		}

		@Override
		public Object visitAssociationEnd(AssociationEndEditModel object) {
			// The argument is unused; the result comes from createAssociationEndAdapter, null
			// unless overridden.
			return createAssociationEndAdapter();
		}

		@Override
		public Object visitQualifierAttribute(QualifierAttributeEditModel object) {
			// The argument is unused; the result comes from createQualifierAttributeAdapter, null
			// unless overridden.
			return createQualifierAttributeAdapter();
		}

		@Override
		public Object visitWireEnd(WireEndEditModel object) {
			// The argument is unused; the result comes from createWireEndAdapter, null unless
			// overridden.
			return createWireEndAdapter();
		}

		@Override
		public Object visitAttribute(AttributeEditModel object) {
			// The argument is unused; the result comes from createAttributeAdapter, null unless
			// overridden.
			return createAttributeAdapter();
		}

		@Override
		public Object visitCollaborationDiagram(CollaborationDiagramEditModel object) {
			// The argument is unused; the result comes from createCollaborationDiagramAdapter,
			// null unless overridden.
			return createCollaborationDiagramAdapter();
		}

		@Override
		public Object visitDeploymentDiagram(DeploymentDiagramEditModel object) {
			// The argument is unused; the result comes from createDeploymentDiagramAdapter, null
			// unless overridden.
			return createDeploymentDiagramAdapter();
		}

		@Override
		public Object visitStateDiagram(StateDiagramEditModel object) {
			// The argument is unused; the result comes from createStateDiagramAdapter, null unless
			// overridden.
			return createStateDiagramAdapter();
		}

		@Override
		public Object visitClassDiagram(ClassDiagramEditModel object) {
			// The argument is unused; the result comes from createClassDiagramAdapter, null unless
			// overridden.
			return createClassDiagramAdapter();
		}

		@Override
		public Object visitProfileDiagram(ProfileDiagramEditModel object) {
			// The argument is unused; the result comes from createProfileDiagramAdapter, null
			// unless overridden.
			return createProfileDiagramAdapter();
		}

		@Override
		public Object visitComponentDiagram(ComponentDiagramEditModel object) {
			// The argument is unused; the result comes from createComponentDiagramAdapter, null
			// unless overridden.
			return createComponentDiagramAdapter();
		}

		@Override
		public Object visitObjectDiagram(ObjectDiagramEditModel object) {
			// The argument is unused; the result comes from createObjectDiagramAdapter, null
			// unless overridden.
			return createObjectDiagramAdapter();
		}

		@Override
		public Object visitActivityDiagram(ActivityDiagramEditModel object) {
			// The argument is unused; the result comes from createActivityDiagramAdapter, null
			// unless overridden.
			return createActivityDiagramAdapter();
		}

		@Override
		public Object visitSequenceDiagram(SequenceDiagramEditModel object) {
			// The argument is unused; the result comes from createSequenceDiagramAdapter, null
			// unless overridden.
			return createSequenceDiagramAdapter();
		}

		@Override
		public Object visitUseCaseDiagram(UseCaseDiagramEditModel object) {
			// The argument is unused; the result comes from createUseCaseDiagramAdapter, null
			// unless overridden.
			return createUseCaseDiagramAdapter();
		}

		@Override
		public Object visitClass(ClassEditModel object) {
			// The argument is unused; the result comes from createClassAdapter, null unless
			// overridden.
			return createClassAdapter();
		}

		@Override
		public Object visitClassifier(ClassifierEditModel object) {
			// The argument is unused; the result comes from createClassifierAdapter, null unless
			// overridden.
			return createClassifierAdapter();
		}

		@Override
		public Object visitGroup(GroupEditModel object) {
			// The argument is unused; the result comes from createGroupAdapter, null unless
			// overridden.
			return createGroupAdapter();
		}

		@Override
		public Object visitTreeGroup(TreeGroupEditModel object) {
			// The argument is unused; the result comes from createTreeGroupAdapter, null unless
			// overridden.
			return createTreeGroupAdapter();
		}

		@Override
		public Object visitCompartment(CompartmentEditModel object) {
			// The argument is unused; the result comes from createCompartmentAdapter, null unless
			// overridden.
			return createCompartmentAdapter();
		}

		@Override
		public Object visitDependency(DependencyEditModel object) {
			// The argument is unused; the result comes from createDependencyAdapter, null unless
			// overridden.
			return createDependencyAdapter();
		}

		@Override
		public Object visitDiagram(DiagramEditModel object) {
			// The argument is unused; the result comes from createDiagramAdapter, null unless
			// overridden.
			return createDiagramAdapter();
		}

		@Override
		public Object visitGeneralization(GeneralizationEditModel object) {
			// The argument is unused; the result comes from createGeneralizationAdapter, null
			// unless overridden.
			return createGeneralizationAdapter();
		}

		@Override
		public Object visitGraphical(GraphicalEditModel object) {
			// The argument is unused; the result comes from createGraphicalAdapter, null unless
			// overridden.
			return createGraphicalAdapter();
		}

		@Override
		public Object visitIndication(IndicationEditModel object) {
			// The argument is unused; the result comes from createIndicationAdapter, null unless
			// overridden.
			return createIndicationAdapter();
		}

		@Override
		public Object visitInterface(InterfaceEditModel object) {
			// The argument is unused; the result comes from createInterfaceAdapter, null unless
			// overridden.
			return createInterfaceAdapter();
		}

		@Override
		public Object visitLabel(LabelEditModel object) {
			// The argument is unused; the result comes from createLabelAdapter, null unless
			// overridden.
			return createLabelAdapter();
		}

		@Override
		public Object visitMember(MemberEditModel object) {
			// The argument is unused; the result comes from createMemberAdapter, null unless
			// overridden.
			return createMemberAdapter();
		}

		@Override
		public Object visitMethod(MethodEditModel object) {
			// The argument is unused; the result comes from createMethodAdapter, null unless
			// overridden.
			return createMethodAdapter();
		}

		@Override
		public Object visitModule(ModuleEditModel object) {
			// The argument is unused; the result comes from createModuleAdapter, null unless
			// overridden.
			return createModuleAdapter();
		}

		@Override
		public Object visitNotepad(NotepadEditModel object) {
			// The argument is unused; the result comes from createNotepadAdapter, null unless
			// overridden.
			return createNotepadAdapter();
		}

		@Override
		public Object visitPackage(PackageEditModel object) {
			// The argument is unused; the result comes from createPackageAdapter, null unless
			// overridden.
			return createPackageAdapter();
		}

		@Override
		public Object visitPrimitiveType(PrimitiveTypeEditModel object) {
			// The argument is unused; the result comes from createPrimitiveTypeAdapter, null
			// unless overridden.
			return createPrimitiveTypeAdapter();
		}

		@Override
		public Object visitSchema(SchemaEditModel object) {
			// The argument is unused; the result comes from createSchemaAdapter, null unless
			// overridden.
			return createSchemaAdapter();
		}

		@Override
		public Object visitWireBendpoint(WireBendpoint object) {
			// The argument is unused; the result comes from createWireBendpointAdapter, null
			// unless overridden.
			return createWireBendpointAdapter();
		}

		@Override
		public Object visitWire(WireEditModel object) {
			// The argument is unused; the result comes from createWireAdapter, null unless
			// overridden.
			return createWireAdapter();
		}

		@Override
		public Object visitWireLabel(WireLabelEditModel object) {
			// The argument is unused; the result comes from createWireLabelAdapter, null unless
			// overridden.
			return createWireLabelAdapter();
		}

		@Override
		public Object visitEnumeration(EnumerationEditModel object) {
			// The argument is unused; the result comes from createEnumerationAdapter, null unless
			// overridden.
			return createEnumerationAdapter();
		}

		@Override
		public Object visitEnumerationLiteral(EnumerationLiteralEditModel object) {
			// The argument is unused; the result comes from createEnumerationLiteralAdapter, null
			// unless overridden.
			return createEnumerationLiteralAdapter();
		}

		@Override
		public Object visitReturnArrow(ReturnArrowEditModel object) {
			// The argument is unused; the result comes from createReturnArrowAdapter, null unless
			// overridden.
			return createReturnArrowAdapter();
		}

		@Override
		public Object visitSelfSequenceMessage(SelfSequenceMessageEditModel object) {
			// The argument is unused; the result comes from createSelfSequenceMessageAdapter, null
			// unless overridden.
			return createSelfSequenceMessageAdapter();
		}

		@Override
		public Object visitUseCaseItem(UseCaseItemEditModel object) {
			// The argument is unused; the result comes from createUseCaseItemAdapter, null unless
			// overridden.
			return createUseCaseItemAdapter();
		}

		@Override
		public Object visitUseCaseActor(UseCaseActorEditModel object) {
			// The argument is unused; the result comes from createUseCaseActorAdapter, null unless
			// overridden.
			return createUseCaseActorAdapter();
		}

		@Override
		public Object visitUseCase(UseCaseEditModel object) {
			// The argument is unused; the result comes from createUseCaseAdapter, null unless
			// overridden.
			return createUseCaseAdapter();
		}

		@Override
		public Object visitSystem(SystemEditModel object) {
			// The argument is unused; the result comes from createSystemAdapter, null unless
			// overridden.
			return createSystemAdapter();
		}

		@Override
		public Object visitUseCaseWire(UseCaseWireEditModel object) {
			// The argument is unused; the result comes from createUseCaseWireAdapter, null unless
			// overridden.
			return createUseCaseWireAdapter();
		}

		@Override
		public Object visitUseCaseAssociation(UseCaseAssociationEditModel object) {
			// The argument is unused; the result comes from createUseCaseAssociationAdapter, null
			// unless overridden.
			return createUseCaseAssociationAdapter();
		}

		@Override
		public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel object) {
			// The argument is unused; the result comes from createUseCaseGeneralizationAdapter,
			// null unless overridden.
			return createUseCaseGeneralizationAdapter();
		}

		@Override
		public Object visitExtends(ExtendsEditModel object) {
			// The argument is unused; the result comes from createExtendsAdapter, null unless
			// overridden.
			return createExtendsAdapter();
		}

		@Override
		public Object visitIncludes(IncludesEditModel object) {
			// The argument is unused; the result comes from createIncludesAdapter, null unless
			// overridden.
			return createIncludesAdapter();
		}

		@Override
		public Object visitUseCaseEnd(UseCaseEndEditModel object) {
			// The argument is unused; the result comes from createUseCaseEndAdapter, null unless
			// overridden.
			return createUseCaseEndAdapter();
		}

		@Override
		public Object visitStateItem(StateItemEditModel object) {
			// The argument is unused; the result comes from createStateItemAdapter, null unless
			// overridden.
			return createStateItemAdapter();
		}

		@Override
		public Object visitStateThread(StateThreadEditModel object) {
			// The argument is unused; the result comes from createStateThreadAdapter, null unless
			// overridden.
			return createStateThreadAdapter();
		}

		@Override
		public Object visitStart(StartEditModel object) {
			// The argument is unused; the result comes from createStartAdapter, null unless
			// overridden.
			return createStartAdapter();
		}

		@Override
		public Object visitActivityItem(ActivityItemEditModel object) {
			// The argument is unused; the result comes from createActivityItemAdapter, null unless
			// overridden.
			return createActivityItemAdapter();
		}

		@Override
		public Object visitPartition(PartitionEditModel object) {
			// The argument is unused; the result comes from createPartitionAdapter, null unless
			// overridden.
			return createPartitionAdapter();
		}

		@Override
		public Object visitActivity(ActivityEditModel object) {
			// The argument is unused; the result comes from createActivityAdapter, null unless
			// overridden.
			return createActivityAdapter();
		}

		@Override
		public Object visitDecision(DecisionEditModel object) {
			// The argument is unused; the result comes from createDecisionAdapter, null unless
			// overridden.
			return createDecisionAdapter();
		}

		@Override
		public Object visitSignalIn(SignalInEditModel object) {
			// The argument is unused; the result comes from createSignalInAdapter, null unless
			// overridden.
			return createSignalInAdapter();
		}

		@Override
		public Object visitSignalOut(SignalOutEditModel object) {
			// The argument is unused; the result comes from createSignalOutAdapter, null unless
			// overridden.
			return createSignalOutAdapter();
		}

		@Override
		public Object visitActivityInstance(ActivityInstanceEditModel object) {
			// The argument is unused; the result comes from createActivityInstanceAdapter, null
			// unless overridden.
			return createActivityInstanceAdapter();
		}

		@Override
		public Object visitEnd(EndEditModel object) {
			// The argument is unused; the result comes from createEndAdapter, null unless
			// overridden.
			return createEndAdapter();
		}

		@Override
		public Object visitState(StateEditModel object) {
			// The argument is unused; the result comes from createStateAdapter, null unless
			// overridden.
			return createStateAdapter();
		}

		@Override
		public Object visitHistory(HistoryEditModel object) {
			// The argument is unused; the result comes from createHistoryAdapter, null unless
			// overridden.
			return createHistoryAdapter();
		}

		@Override
		public Object visitForkJoin(ForkJoinEditModel object) {
			// The argument is unused; the result comes from createForkJoinAdapter, null unless
			// overridden.
			return createForkJoinAdapter();
		}

		@Override
		public Object visitTransition(TransitionEditModel object) {
			// The argument is unused; the result comes from createTransitionAdapter, null unless
			// overridden.
			return createTransitionAdapter();
		}

		@Override
		public Object visitObjectFlow(ObjectFlowEditModel object) {
			// The argument is unused; the result comes from createObjectFlowAdapter, null unless
			// overridden.
			return createObjectFlowAdapter();
		}

		@Override
		public Object visitStateEnd(StateEndEditModel object) {
			// The argument is unused; the result comes from createStateEndAdapter, null unless
			// overridden.
			return createStateEndAdapter();
		}

		@Override
		public Object visitObjectEnd(ObjectEndEditModel object) {
			// The argument is unused; the result comes from createObjectEndAdapter, null unless
			// overridden.
			return createObjectEndAdapter();
		}

		@Override
		public Object visitFlow(FlowEditModel object) {
			// The argument is unused; the result comes from createFlowAdapter, null unless
			// overridden.
			return createFlowAdapter();
		}

		@Override
		public Object visitObjectAssociation(ObjectAssociationEditModel object) {
			// The argument is unused; the result comes from createObjectAssociationAdapter, null
			// unless overridden.
			return createObjectAssociationAdapter();
		}

		@Override
		public Object visitObjectInstance(ObjectInstanceEditModel object) {
			// The argument is unused; the result comes from createObjectInstanceAdapter, null
			// unless overridden.
			return createObjectInstanceAdapter();
		}

		@Override
		public Object visitComponentGeneralization(ComponentGeneralizationEditModel object) {
			// The argument is unused; the result comes from createComponentGeneralizationAdapter,
			// null unless overridden.
			return createComponentGeneralizationAdapter();
		}

		@Override
		public Object visitComponentRealize(ComponentRealizeEditModel object) {
			// The argument is unused; the result comes from createComponentRealizeAdapter, null
			// unless overridden.
			return createComponentRealizeAdapter();
		}

		@Override
		public Object visitComponent(ComponentEditModel object) {
			// The argument is unused; the result comes from createComponentAdapter, null unless
			// overridden.
			return createComponentAdapter();
		}

		@Override
		public Object visitArtifact(ArtifactEditModel object) {
			// The argument is unused; the result comes from createArtifactAdapter, null unless
			// overridden.
			return createArtifactAdapter();
		}

		@Override
		public Object visitNode(NodeEditModel object) {
			// The argument is unused; the result comes from createNodeAdapter, null unless
			// overridden.
			return createNodeAdapter();
		}

		@Override
		public Object visitNodeAssociation(NodeAssociationEditModel object) {
			// The argument is unused; the result comes from createNodeAssociationAdapter, null
			// unless overridden.
			return createNodeAssociationAdapter();
		}

		@Override
		public Object visitComponentInterface(ComponentInterfaceEditModel object) {
			// The argument is unused; the result comes from createComponentInterfaceAdapter, null
			// unless overridden.
			return createComponentInterfaceAdapter();
		}

		@Override
		public Object visitComponentEnd(ComponentEndEditModel object) {
			// The argument is unused; the result comes from createComponentEndAdapter, null unless
			// overridden.
			return createComponentEndAdapter();
		}

		@Override
		public Object visitDiagramPreference(DiagramPreference object) {
			// The argument is unused; the result comes from createDiagramPreferenceAdapter, null
			// unless overridden.
			return createDiagramPreferenceAdapter();
		}

		@Override
		public Object visitClassDiagramPreference(ClassDiagramPreference object) {
			// The argument is unused; the result comes from createClassDiagramPreferenceAdapter,
			// null unless overridden.
			return createClassDiagramPreferenceAdapter();
		}

		@Override
		public Object visitUMLClassDiagramPreference(UMLClassDiagramPreference object) {
			// The argument is unused; the result comes from
			// createUMLClassDiagramPreferenceAdapter, null unless overridden.
			return createUMLClassDiagramPreferenceAdapter();
		}

		@Override
		public Object visitEMFClassDiagramPreference(EMFClassDiagramPreference object) {
			// The argument is unused; the result comes from
			// createEMFClassDiagramPreferenceAdapter, null unless overridden.
			return createEMFClassDiagramPreferenceAdapter();
		}

		@Override
		public Object visitPreference(Preference object) {
			// The argument is unused; the result comes from createPreferenceAdapter, null unless
			// overridden.
			return createPreferenceAdapter();
		}

		@Override
		public Object visitDiagramElementPreference(DiagramElementPreference object) {
			// The argument is unused; the result comes from createDiagramElementPreferenceAdapter,
			// null unless overridden.
			return createDiagramElementPreferenceAdapter();
		}

		@Override
		public Object visitClassDiagramElementPreference(ClassDiagramElementPreference object) {
			// The argument is unused; the result comes from
			// createClassDiagramElementPreferenceAdapter, null unless overridden.
			return createClassDiagramElementPreferenceAdapter();
		}

		@Override
		public Object visitClassDiagramClassifierPreference(ClassDiagramClassifierPreference object) {
			// The argument is unused; the result comes from
			// createClassDiagramClassifierPreferenceAdapter, null unless overridden.
			return createClassDiagramClassifierPreferenceAdapter();
		}

		@Override
		public Object visitEMFClassDiagramClassifierPreference(EMFClassDiagramClassifierPreference object) {
			// The argument is unused; the result comes from
			// createEMFClassDiagramClassifierPreferenceAdapter, null unless overridden.
			return createEMFClassDiagramClassifierPreferenceAdapter();
		}

		@Override
		public Object visitUMLClassDiagramClassifierPreference(UMLClassDiagramClassifierPreference object) {
			// The argument is unused; the result comes from
			// createUMLClassDiagramClassifierPreferenceAdapter, null unless overridden.
			return createUMLClassDiagramClassifierPreferenceAdapter();
		}

		@Override
		public Object visitClassDiagramPackagePreference(ClassDiagramPackagePreference object) {
			// The argument is unused; the result comes from
			// createClassDiagramPackagePreferenceAdapter, null unless overridden.
			return createClassDiagramPackagePreferenceAdapter();
		}

		@Override
		public Object visitUMLClassDiagramPackagePreference(UMLClassDiagramPackagePreference object) {
			// The argument is unused; the result comes from
			// createUMLClassDiagramPackagePreferenceAdapter, null unless overridden.
			return createUMLClassDiagramPackagePreferenceAdapter();
		}

		@Override
		public Object visitEMFClassDiagramPackagePreference(EMFClassDiagramPackagePreference object) {
			// The argument is unused; the result comes from
			// createEMFClassDiagramPackagePreferenceAdapter, null unless overridden.
			return createEMFClassDiagramPackagePreferenceAdapter();
		}

		@Override
		public Object visitDiagramWirePreference(DiagramWirePreference object) {
			// The argument is unused; the result comes from createDiagramWirePreferenceAdapter,
			// null unless overridden.
			return createDiagramWirePreferenceAdapter();
		}

		@Override
		public Object visitDiagramGeneralizationPreference(DiagramGeneralizationPreference object) {
			// The argument is unused; the result comes from
			// createDiagramGeneralizationPreferenceAdapter, null unless overridden.
			return createDiagramGeneralizationPreferenceAdapter();
		}

		@Override
		public Object visitDiagramDependencyPreference(DiagramDependencyPreference object) {
			// The argument is unused; the result comes from
			// createDiagramDependencyPreferenceAdapter, null unless overridden.
			return createDiagramDependencyPreferenceAdapter();
		}

		@Override
		public Object visitDiagramAssociationPreference(DiagramAssociationPreference object) {
			// The argument is unused; the result comes from
			// createDiagramAssociationPreferenceAdapter, null unless overridden.
			return createDiagramAssociationPreferenceAdapter();
		}

		@Override
		public Object visitDatabaseDiagram(DatabaseDiagramEditModel object) {
			// The argument is unused; the result comes from createDatabaseDiagramAdapter, null
			// unless overridden.
			return createDatabaseDiagramAdapter();
		}

		@Override
		public Object visitTable(TableEditModel object) {
			// The argument is unused; the result comes from createTableAdapter, null unless
			// overridden.
			return createTableAdapter();
		}

		@Override
		public Object visitAggregate(AggregateEditModel object) {
			// The argument is unused; the result comes from createAggregateAdapter, null unless
			// overridden.
			return createAggregateAdapter();
		}

		@Override
		public Object visitColumn(ColumnEditModel object) {
			// The argument is unused; the result comes from createColumnAdapter, null unless
			// overridden.
			return createColumnAdapter();
		}

		@Override
		public Object visitIndex(IndexEditModel object) {
			// The argument is unused; the result comes from createIndexAdapter, null unless
			// overridden.
			return createIndexAdapter();
		}

		@Override
		public Object visitPrimaryKey(PrimaryKeyEditModel object) {
			// The argument is unused; the result comes from createPrimaryKeyAdapter, null unless
			// overridden.
			return createPrimaryKeyAdapter();
		}

		@Override
		public Object visitForeignKey(ForeignKeyEditModel object) {
			// The argument is unused; the result comes from createForeignKeyAdapter, null unless
			// overridden.
			return createForeignKeyAdapter();
		}

		@Override
		public Object visitPrimaryKeyColumn(PrimaryKeyColumnEditModel object) {
			// The argument is unused; the result comes from createPrimaryKeyColumnAdapter, null
			// unless overridden.
			return createPrimaryKeyColumnAdapter();
		}

		@Override
		public Object visitForeignKeyColumn(ForeignKeyColumnEditModel object) {
			// The argument is unused; the result comes from createForeignKeyColumnAdapter, null
			// unless overridden.
			return createForeignKeyColumnAdapter();
		}

		@Override
		public Object visitDatabaseEnd(DatabaseEndEditModel object) {
			// The argument is unused; the result comes from createDatabaseEndAdapter, null unless
			// overridden.
			return createDatabaseEndAdapter();
		}

		@Override
		public Object visitIndexColumn(IndexColumnEditModel object) {
			// The argument is unused; the result comes from createIndexColumnAdapter, null unless
			// overridden.
			return createIndexColumnAdapter();
		}

		@Override
		public Object visitDatabaseAssociation(DatabaseAssociationEditModel object) {
			// The argument is unused; the result comes from createDatabaseAssociationAdapter, null
			// unless overridden.
			return createDatabaseAssociationAdapter();
		}

		@Override
		public Object visitHyperLink(HyperLinkEditModel object) {
			// The argument is unused; the result comes from createHyperLinkAdapter, null unless
			// overridden.
			return createHyperLinkAdapter();
		}

		@Override
		public Object visitResourceLink(ResourceLinkEditModel object) {
			// The argument is unused; the result comes from createResourceLinkAdapter, null unless
			// overridden.
			return createResourceLinkAdapter();
		}

		@Override
		public Object visitLabelObject(LabelObjectEditModel object) {
			// The argument is unused; the result comes from createLabelObjectAdapter, null unless
			// overridden.
			return createLabelObjectAdapter();
		}

		@Override
		public Object visitActiveObject(ActiveObject object) {
			// The argument is unused; the result comes from createActiveObjectAdapter, null unless
			// overridden.
			return createActiveObjectAdapter();
		}

		@Override
		public Object visitRobustnessDiagram(RobustnessDiagramEditModel object) {
			// The argument is unused; the result comes from createRobustnessDiagramAdapter, null
			// unless overridden.
			return createRobustnessDiagramAdapter();
		}

		@Override
		public Object visitInterfaceWire(InterfaceWireEditModel object) {
			// The argument is unused; the result comes from createInterfaceWireAdapter, null
			// unless overridden.
			return createInterfaceWireAdapter();
		}

		@Override
		public Object visitInterfaceProvider(InterfaceProviderEditModel object) {
			// The argument is unused; the result comes from createInterfaceProviderAdapter, null
			// unless overridden.
			return createInterfaceProviderAdapter();
		}

		@Override
		public Object visitRequiredInterface(RequiredInterfaceEditModel object) {
			// The argument is unused; the result comes from createRequiredInterfaceAdapter, null
			// unless overridden.
			return createRequiredInterfaceAdapter();
		}

		@Override
		public Object visitInterfaceConnection(InterfaceConnectionEditModel object) {
			// The argument is unused; the result comes from createInterfaceConnectionAdapter, null
			// unless overridden.
			return createInterfaceConnectionAdapter();
		}

		@Override
		public Object visitLostFound(LostFoundEditModel object) {
			// The argument is unused; the result comes from createLostFoundAdapter, null unless
			// overridden.
			return createLostFoundAdapter();
		}

		@Override
		public Object visitSequenceAssistant(SequenceAssistantEditModel object) {
			// The argument is unused; the result comes from createSequenceAssistantAdapter, null
			// unless overridden.
			return createSequenceAssistantAdapter();
		}

		@Override
		public Object visitSequenceDiagramPreference(SequenceDiagramPreference object) {
			// The argument is unused; the result comes from
			// createSequenceDiagramPreferenceAdapter, null unless overridden.
			return createSequenceDiagramPreferenceAdapter();
		}

		@Override
		public Object visitDatabaseDiagramPreference(DatabaseDiagramPreference object) {
			// The argument is unused; the result comes from
			// createDatabaseDiagramPreferenceAdapter, null unless overridden.
			return createDatabaseDiagramPreferenceAdapter();
		}

		@Override
		public Object visitEObject(EObject object) {
			// The result comes from createDefaultAdapter, which returns null, so objects routed
			// here get no adapter unless a subclass overrides it.
			return createDefaultAdapter();
		}

	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject: a Resource or ResourceSet, which is a Notifier but not an
		// EObject, fails this cast with ClassCastException. Every visit method returns a createXXX
		// result, so the Adapter cast holds, and null passes through. AdapterFactoryImpl attaches
		// only a non-null result to the target.
		return (Adapter) adapterSwitch.dispatch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AssociationEditModel <em>Association</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.AssociationEditModel
	 */
	public Adapter createAssociationAdapter() {
		// This is reached through visitAssociation; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AbstractMessageEditModel <em>Abstract Message</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.AbstractMessageEditModel
	 */
	public Adapter createAbstractMessageAdapter() {
		// This is reached through visitAbstractMessage; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel <em>Collaboration Message</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel
	 */
	public Adapter createCollaborationMessageAdapter() {
		// This is reached through visitCollaborationMessage; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationItemEditModel <em>Collaboration Item</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.CollaborationItemEditModel
	 */
	public Adapter createCollaborationItemAdapter() {
		// This is reached through visitCollaborationItem; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel <em>Collaboration Actor</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel
	 */
	public Adapter createCollaborationActorAdapter() {
		// This is reached through visitCollaborationActor; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationObjectEditModel <em>Collaboration Object</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.CollaborationObjectEditModel
	 */
	public Adapter createCollaborationObjectAdapter() {
		// This is reached through visitCollaborationObject; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel <em>Collaboration Instance</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel
	 */
	public Adapter createCollaborationInstanceAdapter() {
		// This is reached through visitCollaborationInstance; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel <em>Sequence Message</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel
	 */
	public Adapter createSequenceMessageAdapter() {
		// This is reached through visitSequenceMessage; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel <em>Graphical</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel
	 */
	public Adapter createGraphicalAdapter() {
		// This is reached through visitGraphical; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SchemaEditModel <em>Schema</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SchemaEditModel
	 */
	public Adapter createSchemaAdapter() {
		// This is reached through visitSchema; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.WireEditModel <em>Wire</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel
	 */
	public Adapter createWireAdapter() {
		// This is reached through visitWire; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel <em>Abstract Activation</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel
	 */
	public Adapter createAbstractActivationAdapter() {
		// This is reached through visitAbstractActivation; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActivationEditModel <em>Activation</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ActivationEditModel
	 */
	public Adapter createActivationAdapter() {
		// This is reached through visitActivation; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel <em>Sub Activation</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel
	 */
	public Adapter createSubActivationAdapter() {
		// This is reached through visitSubActivation; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.RecursiveActivationEditModel <em>Recursive Activation</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.RecursiveActivationEditModel
	 */
	public Adapter createRecursiveActivationAdapter() {
		// This is reached through visitRecursiveActivation; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel <em>Statement Wire</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel
	 */
	public Adapter createStatementWireAdapter() {
		// This is reached through visitStatementWire; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel <em>Statement Activation</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel
	 */
	public Adapter createStatementActivationAdapter() {
		// This is reached through visitStatementActivation; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel <em>Sequence Item</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel
	 */
	public Adapter createSequenceItemAdapter() {
		// This is reached through visitSequenceItem; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel <em>Sequence End</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel
	 */
	public Adapter createSequenceEndAdapter() {
		// This is reached through visitSequenceEnd; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel <em>Message Label</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel
	 */
	public Adapter createMessageLabelAdapter() {
		// This is reached through visitMessageLabel; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.InstanceEditModel <em>Instance</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.InstanceEditModel
	 */
	public Adapter createInstanceAdapter() {
		// This is reached through visitInstance; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActorEditModel <em>Actor</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ActorEditModel
	 */
	public Adapter createActorAdapter() {
		// This is reached through visitActor; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel <em>Association End</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel
	 */
	public Adapter createAssociationEndAdapter() {
		// This is reached through visitAssociationEnd; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel <em>Qualifier Attribute</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel
	 */
	public Adapter createQualifierAttributeAdapter() {
		// This is reached through visitQualifierAttribute; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.WireEndEditModel <em>Wire End</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEndEditModel
	 */
	public Adapter createWireEndAdapter() {
		// This is reached through visitWireEnd; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AttributeEditModel <em>Attribute</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.AttributeEditModel
	 */
	public Adapter createAttributeAdapter() {
		// This is reached through visitAttribute; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel <em>Collaboration Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel
	 */
	public Adapter createCollaborationDiagramAdapter() {
		// This is reached through visitCollaborationDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel <em>Deployment Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel
	 */
	public Adapter createDeploymentDiagramAdapter() {
		// This is reached through visitDeploymentDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel <em>State Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel
	 */
	public Adapter createStateDiagramAdapter() {
		// This is reached through visitStateDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.MemberEditModel <em>Member</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.MemberEditModel
	 */
	public Adapter createMemberAdapter() {
		// This is reached through visitMember; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel <em>Class Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel
	 */
	public Adapter createClassDiagramAdapter() {
		// This is reached through visitClassDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel <em>Profile Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel
	 */
	public Adapter createProfileDiagramAdapter() {
		// This is reached through visitProfileDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel <em>Component Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel
	 */
	public Adapter createComponentDiagramAdapter() {
		// This is reached through visitComponentDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel <em>Object Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel
	 */
	public Adapter createObjectDiagramAdapter() {
		// This is reached through visitObjectDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel <em>Activity Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel
	 */
	public Adapter createActivityDiagramAdapter() {
		// This is reached through visitActivityDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ModuleEditModel <em>Module</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ModuleEditModel
	 */
	public Adapter createModuleAdapter() {
		// This is reached through visitModule; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramEditModel <em>Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DiagramEditModel
	 */
	public Adapter createDiagramAdapter() {
		// This is reached through visitDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel <em>Sequence Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel
	 */
	public Adapter createSequenceDiagramAdapter() {
		// This is reached through visitSequenceDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel <em>Use Case Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel
	 */
	public Adapter createUseCaseDiagramAdapter() {
		// This is reached through visitUseCaseDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassEditModel <em>Class</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ClassEditModel
	 */
	public Adapter createClassAdapter() {
		// This is reached through visitClass; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel <em>Classifier</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel
	 */
	public Adapter createClassifierAdapter() {
		// This is reached through visitClassifier; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.GroupEditModel <em>Group</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.GroupEditModel
	 */
	public Adapter createGroupAdapter() {
		// This is reached through visitGroup; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel <em>Tree Group</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel
	 */
	public Adapter createTreeGroupAdapter() {
		// This is reached through visitTreeGroup; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel <em>Compartment</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel
	 */
	public Adapter createCompartmentAdapter() {
		// This is reached through visitCompartment; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DependencyEditModel <em>Dependency</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DependencyEditModel
	 */
	public Adapter createDependencyAdapter() {
		// This is reached through visitDependency; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel <em>Generalization</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel
	 */
	public Adapter createGeneralizationAdapter() {
		// This is reached through visitGeneralization; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.IndicationEditModel <em>Indication</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.IndicationEditModel
	 */
	public Adapter createIndicationAdapter() {
		// This is reached through visitIndication; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel <em>Interface</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel
	 */
	public Adapter createInterfaceAdapter() {
		// This is reached through visitInterface; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.LabelEditModel <em>Label</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.LabelEditModel
	 */
	public Adapter createLabelAdapter() {
		// This is reached through visitLabel; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.MethodEditModel <em>Method</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.MethodEditModel
	 */
	public Adapter createMethodAdapter() {
		// This is reached through visitMethod; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.NotepadEditModel <em>Notepad</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.NotepadEditModel
	 */
	public Adapter createNotepadAdapter() {
		// This is reached through visitNotepad; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.PackageEditModel <em>Package</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.PackageEditModel
	 */
	public Adapter createPackageAdapter() {
		// This is reached through visitPackage; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel <em>Primitive Type</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel
	 */
	public Adapter createPrimitiveTypeAdapter() {
		// This is reached through visitPrimitiveType; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.WireBendpoint <em>Wire Bendpoint</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.WireBendpoint
	 */
	public Adapter createWireBendpointAdapter() {
		// This is reached through visitWireBendpoint; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel <em>Wire Label</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel
	 */
	public Adapter createWireLabelAdapter() {
		// This is reached through visitWireLabel; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel <em>Enumeration</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel
	 */
	public Adapter createEnumerationAdapter() {
		// This is reached through visitEnumeration; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel <em>Enumeration Literal</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel
	 */
	public Adapter createEnumerationLiteralAdapter() {
		// This is reached through visitEnumerationLiteral; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel <em>Return Arrow</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel
	 */
	public Adapter createReturnArrowAdapter() {
		// This is reached through visitReturnArrow; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel <em>Self Sequence Message</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel
	 */
	public Adapter createSelfSequenceMessageAdapter() {
		// This is reached through visitSelfSequenceMessage; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseItemEditModel <em>Use Case Item</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.UseCaseItemEditModel
	 */
	public Adapter createUseCaseItemAdapter() {
		// This is reached through visitUseCaseItem; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel <em>Use Case Actor</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel
	 */
	public Adapter createUseCaseActorAdapter() {
		// This is reached through visitUseCaseActor; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel <em>Use Case</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel
	 */
	public Adapter createUseCaseAdapter() {
		// This is reached through visitUseCase; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SystemEditModel <em>System</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SystemEditModel
	 */
	public Adapter createSystemAdapter() {
		// This is reached through visitSystem; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel <em>Use Case Wire</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel
	 */
	public Adapter createUseCaseWireAdapter() {
		// This is reached through visitUseCaseWire; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel <em>Use Case Association</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel
	 */
	public Adapter createUseCaseAssociationAdapter() {
		// This is reached through visitUseCaseAssociation; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel <em>Use Case Generalization</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel
	 */
	public Adapter createUseCaseGeneralizationAdapter() {
		// This is reached through visitUseCaseGeneralization; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel <em>Extends</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel
	 */
	public Adapter createExtendsAdapter() {
		// This is reached through visitExtends; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.IncludesEditModel <em>Includes</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.IncludesEditModel
	 */
	public Adapter createIncludesAdapter() {
		// This is reached through visitIncludes; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel <em>Use Case End</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel
	 */
	public Adapter createUseCaseEndAdapter() {
		// This is reached through visitUseCaseEnd; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StateItemEditModel <em>State Item</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.StateItemEditModel
	 */
	public Adapter createStateItemAdapter() {
		// This is reached through visitStateItem; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StateThreadEditModel <em>State Thread</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.StateThreadEditModel
	 */
	public Adapter createStateThreadAdapter() {
		// This is reached through visitStateThread; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StartEditModel <em>Start</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.StartEditModel
	 */
	public Adapter createStartAdapter() {
		// This is reached through visitStart; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActivityItemEditModel <em>Activity Item</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ActivityItemEditModel
	 */
	public Adapter createActivityItemAdapter() {
		// This is reached through visitActivityItem; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.PartitionEditModel <em>Partition</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.PartitionEditModel
	 */
	public Adapter createPartitionAdapter() {
		// This is reached through visitPartition; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActivityEditModel <em>Activity</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ActivityEditModel
	 */
	public Adapter createActivityAdapter() {
		// This is reached through visitActivity; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DecisionEditModel <em>Decision</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DecisionEditModel
	 */
	public Adapter createDecisionAdapter() {
		// This is reached through visitDecision; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SignalInEditModel <em>Signal In</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SignalInEditModel
	 */
	public Adapter createSignalInAdapter() {
		// This is reached through visitSignalIn; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel <em>Signal Out</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel
	 */
	public Adapter createSignalOutAdapter() {
		// This is reached through visitSignalOut; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel <em>Activity Instance</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel
	 */
	public Adapter createActivityInstanceAdapter() {
		// This is reached through visitActivityInstance; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EndEditModel <em>End</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.EndEditModel
	 */
	public Adapter createEndAdapter() {
		// This is reached through visitEnd; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StateEditModel <em>State</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.StateEditModel
	 */
	public Adapter createStateAdapter() {
		// This is reached through visitState; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.HistoryEditModel <em>History</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.HistoryEditModel
	 */
	public Adapter createHistoryAdapter() {
		// This is reached through visitHistory; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel <em>Fork Join</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel
	 */
	public Adapter createForkJoinAdapter() {
		// This is reached through visitForkJoin; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.TransitionEditModel <em>Transition</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.TransitionEditModel
	 */
	public Adapter createTransitionAdapter() {
		// This is reached through visitTransition; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel <em>Object Flow</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel
	 */
	public Adapter createObjectFlowAdapter() {
		// This is reached through visitObjectFlow; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StateEndEditModel <em>State End</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.StateEndEditModel
	 */
	public Adapter createStateEndAdapter() {
		// This is reached through visitStateEnd; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ObjectEndEditModel <em>Object End</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ObjectEndEditModel
	 */
	public Adapter createObjectEndAdapter() {
		// This is reached through visitObjectEnd; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.FlowEditModel <em>Flow</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.FlowEditModel
	 */
	public Adapter createFlowAdapter() {
		// This is reached through visitFlow; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel <em>Object Association</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel
	 */
	public Adapter createObjectAssociationAdapter() {
		// This is reached through visitObjectAssociation; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel <em>Object Instance</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel
	 */
	public Adapter createObjectInstanceAdapter() {
		// This is reached through visitObjectInstance; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel <em>Component Generalization</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel
	 */
	public Adapter createComponentGeneralizationAdapter() {
		// This is reached through visitComponentGeneralization; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel <em>Component Realize</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel
	 */
	public Adapter createComponentRealizeAdapter() {
		// This is reached through visitComponentRealize; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentEditModel <em>Component</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ComponentEditModel
	 */
	public Adapter createComponentAdapter() {
		// This is reached through visitComponent; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel <em>Artifact</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel
	 */
	public Adapter createArtifactAdapter() {
		// This is reached through visitArtifact; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.NodeEditModel <em>Node</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.NodeEditModel
	 */
	public Adapter createNodeAdapter() {
		// This is reached through visitNode; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel <em>Node Association</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel
	 */
	public Adapter createNodeAssociationAdapter() {
		// This is reached through visitNodeAssociation; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel <em>Component Interface</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel
	 */
	public Adapter createComponentInterfaceAdapter() {
		// This is reached through visitComponentInterface; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel <em>Component End</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel
	 */
	public Adapter createComponentEndAdapter() {
		// This is reached through visitComponentEnd; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel <em>Collaboration End</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel
	 */
	public Adapter createCollaborationEndAdapter() {
		// This is reached through visitCollaborationEnd; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramPreference <em>Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DiagramPreference
	 */
	public Adapter createDiagramPreferenceAdapter() {
		// This is reached through visitDiagramPreference; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference <em>Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference
	 */
	public Adapter createClassDiagramPreferenceAdapter() {
		// This is reached through visitClassDiagramPreference; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference <em>UML Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference
	 */
	public Adapter createUMLClassDiagramPreferenceAdapter() {
		// This is reached through visitUMLClassDiagramPreference; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPreference <em>EMF Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPreference
	 */
	public Adapter createEMFClassDiagramPreferenceAdapter() {
		// This is reached through visitEMFClassDiagramPreference; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.Preference <em>Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.Preference
	 */
	public Adapter createPreferenceAdapter() {
		// This is reached through visitPreference; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramElementPreference <em>Element Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DiagramElementPreference
	 */
	public Adapter createDiagramElementPreferenceAdapter() {
		// This is reached through visitDiagramElementPreference; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramElementPreference <em>Element Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ClassDiagramElementPreference
	 */
	public Adapter createClassDiagramElementPreferenceAdapter() {
		// This is reached through visitClassDiagramElementPreference; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference <em>Classifier Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference
	 */
	public Adapter createClassDiagramClassifierPreferenceAdapter() {
		// This is reached through visitClassDiagramClassifierPreference; null means no adapter
		// gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference <em>Classifier Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference
	 */
	public Adapter createEMFClassDiagramClassifierPreferenceAdapter() {
		// This is reached through visitEMFClassDiagramClassifierPreference; null means no adapter
		// gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference <em>Classifier Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference
	 */
	public Adapter createUMLClassDiagramClassifierPreferenceAdapter() {
		// This is reached through visitUMLClassDiagramClassifierPreference; null means no adapter
		// gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference <em>Package Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference
	 */
	public Adapter createClassDiagramPackagePreferenceAdapter() {
		// This is reached through visitClassDiagramPackagePreference; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPackagePreference <em>Package Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPackagePreference
	 */
	public Adapter createUMLClassDiagramPackagePreferenceAdapter() {
		// This is reached through visitUMLClassDiagramPackagePreference; null means no adapter
		// gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference <em>Package Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference
	 */
	public Adapter createEMFClassDiagramPackagePreferenceAdapter() {
		// This is reached through visitEMFClassDiagramPackagePreference; null means no adapter
		// gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramWirePreference <em>Wire Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DiagramWirePreference
	 */
	public Adapter createDiagramWirePreferenceAdapter() {
		// This is reached through visitDiagramWirePreference; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramGeneralizationPreference <em>Generalization Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DiagramGeneralizationPreference
	 */
	public Adapter createDiagramGeneralizationPreferenceAdapter() {
		// This is reached through visitDiagramGeneralizationPreference; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramDependencyPreference <em>Dependency Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DiagramDependencyPreference
	 */
	public Adapter createDiagramDependencyPreferenceAdapter() {
		// This is reached through visitDiagramDependencyPreference; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramAssociationPreference <em>Association Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DiagramAssociationPreference
	 */
	public Adapter createDiagramAssociationPreferenceAdapter() {
		// This is reached through visitDiagramAssociationPreference; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel <em>Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel
	 */
	public Adapter createDatabaseDiagramAdapter() {
		// This is reached through visitDatabaseDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.TableEditModel <em>Table</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.TableEditModel
	 */
	public Adapter createTableAdapter() {
		// This is reached through visitTable; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AggregateEditModel <em>Aggregate</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.AggregateEditModel
	 */
	public Adapter createAggregateAdapter() {
		// This is reached through visitAggregate; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ColumnEditModel <em>Column</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ColumnEditModel
	 */
	public Adapter createColumnAdapter() {
		// This is reached through visitColumn; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.IndexEditModel <em>Index</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.IndexEditModel
	 */
	public Adapter createIndexAdapter() {
		// This is reached through visitIndex; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel <em>Primary Key</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel
	 */
	public Adapter createPrimaryKeyAdapter() {
		// This is reached through visitPrimaryKey; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel <em>Foreign Key</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel
	 */
	public Adapter createForeignKeyAdapter() {
		// This is reached through visitForeignKey; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel <em>Primary Key Column</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel
	 */
	public Adapter createPrimaryKeyColumnAdapter() {
		// This is reached through visitPrimaryKeyColumn; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel <em>Foreign Key Column</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel
	 */
	public Adapter createForeignKeyColumnAdapter() {
		// This is reached through visitForeignKeyColumn; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DatabaseEndEditModel <em>Database End</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DatabaseEndEditModel
	 */
	public Adapter createDatabaseEndAdapter() {
		// This is reached through visitDatabaseEnd; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel <em>Index Column</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel
	 */
	public Adapter createIndexColumnAdapter() {
		// This is reached through visitIndexColumn; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel <em>Database Association</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel
	 */
	public Adapter createDatabaseAssociationAdapter() {
		// This is reached through visitDatabaseAssociation; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel <em>Hyper Link</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel
	 */
	public Adapter createHyperLinkAdapter() {
		// This is reached through visitHyperLink; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel <em>Resource Link</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel
	 */
	public Adapter createResourceLinkAdapter() {
		// This is reached through visitResourceLink; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel <em>Label Object</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel
	 */
	public Adapter createLabelObjectAdapter() {
		// This is reached through visitLabelObject; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActiveObject <em>Active Object</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ActiveObject
	 */
	public Adapter createActiveObjectAdapter() {
		// This is reached through visitActiveObject; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel <em>Robustness Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel
	 */
	public Adapter createRobustnessDiagramAdapter() {
		// This is reached through visitRobustnessDiagram; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.InterfaceWireEditModel <em>Interface Wire</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.InterfaceWireEditModel
	 */
	public Adapter createInterfaceWireAdapter() {
		// This is reached through visitInterfaceWire; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel <em>Interface Provider</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel
	 */
	public Adapter createInterfaceProviderAdapter() {
		// This is reached through visitInterfaceProvider; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel <em>Required Interface</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel
	 */
	public Adapter createRequiredInterfaceAdapter() {
		// This is reached through visitRequiredInterface; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel <em>Interface Connection</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel
	 */
	public Adapter createInterfaceConnectionAdapter() {
		// This is reached through visitInterfaceConnection; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel <em>Lost Found</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel
	 */
	public Adapter createLostFoundAdapter() {
		// This is reached through visitLostFound; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceAssistantEditModel <em>Assistant</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SequenceAssistantEditModel
	 */
	public Adapter createSequenceAssistantAdapter() {
		// This is reached through visitSequenceAssistant; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference <em>Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference
	 */
	public Adapter createSequenceDiagramPreferenceAdapter() {
		// This is reached through visitSequenceDiagramPreference; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramPreference <em>Preference</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramPreference
	 */
	public Adapter createDatabaseDiagramPreferenceAdapter() {
		// This is reached through visitDatabaseDiagramPreference; null means no adapter gets
		// attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.FrameEditModel <em>Frame</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.FrameEditModel
	 */
	public Adapter createFrameAdapter() {
		// This is reached through visitFrame; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel <em>Frame Compartment</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel
	 */
	public Adapter createFrameCompartmentAdapter() {
		// This is reached through visitFrameCompartment; null means no adapter gets attached.
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createDefaultAdapter() {
		// This is reached only through visitEObject in the switch. Null means objects routed there
		// are left without an adapter.
		return null;
	}

}
