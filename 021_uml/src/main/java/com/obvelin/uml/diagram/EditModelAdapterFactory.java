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
        // modelPackage is static and shared by every instance of this factory. It is assigned only
        // while it is still null, so the first construction fills it for all later instances. A
        // value already stored in the public field is kept, not replaced with eINSTANCE.
        if (modelPackage == null) {
            modelPackage = EditmodelPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * @return whether this factory is applicable for the type of the object.
     */
    public boolean isFactoryForType(Object object) {
        // Identity test: the cached package object itself is accepted as a type key, so callers
        // can pass modelPackage as the type argument of adapt.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // The package is matched by reference, not by name or namespace URI. An object whose
            // EClass belongs to another EPackage instance is rejected even if that package looks
            // the same. So is an object of a nested subpackage, because getEPackage returns the
            // package that directly owns the class.
            if (((EObject) object).eClass().getEPackage() != modelPackage) {
                return false;
            }
            return true;
        }
        // A type key that is neither the cached package nor an EObject gets false here. This
        // includes a Java Class object or a String, so a composed factory that selects by such
        // keys will not pick this one.
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     */
    public ModelVisitor modelSwitch = new ModelVisitor() {
        // Every case in this visitor ignores its argument and calls a no-argument create method.
        // The adapter therefore cannot depend on the visited object's state. To change the adapter
        // for one type, a subclass overrides the matching create method rather than this switch.
        // To add a model type, both a case here and a create method are needed.
        @Override
        public Object visit(AssociationEditModel object) {
            return createAssociationAdapter();
        }

        @Override
        public Object visit(AbstractMessageEditModel object) {
            // AbstractMessageEditModel, CollaborationMessageEditModel, SequenceMessageEditModel
            // and SelfSequenceMessageEditModel each call a separate create method. An adapter
            // given for one message type does not carry over to the others.
            return createAbstractMessageAdapter();
        }

        @Override
        public Object visit(CollaborationMessageEditModel object) {
            return createCollaborationMessageAdapter();
        }

        @Override
        public Object visit(CollaborationItemEditModel object) {
            return createCollaborationItemAdapter();
        }

        @Override
        public Object visit(CollaborationActorEditModel object) {
            return createCollaborationActorAdapter();
        }

        @Override
        public Object visit(CollaborationObjectEditModel object) {
            return createCollaborationObjectAdapter();
        }

        @Override
        public Object visit(CollaborationInstanceEditModel object) {
            return createCollaborationInstanceAdapter();
        }

        @Override
        public Object visit(CollaborationEndEditModel object) {
            return createCollaborationEndAdapter();
        }

        @Override
        public Object visit(SequenceMessageEditModel object) {
            return createSequenceMessageAdapter();
        }

        @Override
        public Object visit(AbstractActivationEditModel object) {
            // AbstractActivationEditModel, ActivationEditModel, SubActivationEditModel,
            // RecursiveActivationEditModel and StatementActivationEditModel each have their own
            // create method. Overriding one leaves the other activation cases returning null.
            return createAbstractActivationAdapter();
        }

        @Override
        public Object visit(FrameEditModel object) {
            // FrameEditModel and FrameCompartmentEditModel call createFrameAdapter and
            // createFrameCompartmentAdapter. Both methods are listed near the end, away from the
            // sequence types.
            return createFrameAdapter();
        }

        @Override
        public Object visit(FrameCompartmentEditModel object) {
            return createFrameCompartmentAdapter();
        }

        @Override
        public Object visit(ActivationEditModel object) {
            return createActivationAdapter();
        }

        @Override
        public Object visit(SubActivationEditModel object) {
            return createSubActivationAdapter();
        }

        @Override
        public Object visit(RecursiveActivationEditModel object) {
            return createRecursiveActivationAdapter();
        }

        @Override
        public Object visit(StatementWireEditModel object) {
            return createStatementWireAdapter();
        }

        @Override
        public Object visit(StatementActivationEditModel object) {
            return createStatementActivationAdapter();
        }

        @Override
        public Object visit(InstanceEditModel object) {
            return createInstanceAdapter();
        }

        @Override
        public Object visit(ActorEditModel object) {
            return createActorAdapter();
        }

        @Override
        public Object visit(SequenceItemEditModel object) {
            return createSequenceItemAdapter();
        }

        @Override
        public Object visit(SequenceEndEditModel object) {
            return createSequenceEndAdapter();
        }

        @Override
        public Object visit(MessageLabelEditModel object) {
            return createMessageLabelAdapter();
        }

        @Override
        public Object visit(AssociationEndEditModel object) {
            // AssociationEndEditModel, WireEndEditModel and QualifierAttributeEditModel have
            // separate cases. An adapter given to one of them is not shared with the others.
            return createAssociationEndAdapter();
        }

        @Override
        public Object visit(QualifierAttributeEditModel object) {
            return createQualifierAttributeAdapter();
        }

        @Override
        public Object visit(WireEndEditModel object) {
            return createWireEndAdapter();
        }

        @Override
        public Object visit(AttributeEditModel object) {
            return createAttributeAdapter();
        }

        @Override
        public Object visit(CollaborationDiagramEditModel object) {
            return createCollaborationDiagramAdapter();
        }

        @Override
        public Object visit(DeploymentDiagramEditModel object) {
            return createDeploymentDiagramAdapter();
        }

        @Override
        public Object visit(StateDiagramEditModel object) {
            return createStateDiagramAdapter();
        }

        @Override
        public Object visit(ClassDiagramEditModel object) {
            // ClassDiagramEditModel maps to createClassDiagramAdapter, and ClassDiagramPreference
            // maps to createClassDiagramPreferenceAdapter. The two method names differ only by the
            // Preference suffix.
            return createClassDiagramAdapter();
        }

        @Override
        public Object visit(ProfileDiagramEditModel object) {
            return createProfileDiagramAdapter();
        }

        @Override
        public Object visit(ComponentDiagramEditModel object) {
            return createComponentDiagramAdapter();
        }

        @Override
        public Object visit(ObjectDiagramEditModel object) {
            return createObjectDiagramAdapter();
        }

        @Override
        public Object visit(ActivityDiagramEditModel object) {
            return createActivityDiagramAdapter();
        }

        @Override
        public Object visit(SequenceDiagramEditModel object) {
            // SequenceDiagramEditModel maps to createSequenceDiagramAdapter, and
            // SequenceDiagramPreference maps to createSequenceDiagramPreferenceAdapter. Overriding
            // one does not cover the other.
            return createSequenceDiagramAdapter();
        }

        @Override
        public Object visit(UseCaseDiagramEditModel object) {
            return createUseCaseDiagramAdapter();
        }

        @Override
        public Object visit(ClassEditModel object) {
            // ClassEditModel and ClassifierEditModel call different create methods. An override of
            // createClassifierAdapter alone does not cover cases that dispatch to
            // createClassAdapter.
            return createClassAdapter();
        }

        @Override
        public Object visit(ClassifierEditModel object) {
            return createClassifierAdapter();
        }

        @Override
        public Object visit(GroupEditModel object) {
            return createGroupAdapter();
        }

        @Override
        public Object visit(TreeGroupEditModel object) {
            return createTreeGroupAdapter();
        }

        @Override
        public Object visit(CompartmentEditModel object) {
            // CompartmentEditModel and FrameCompartmentEditModel use different create methods, so
            // overriding createCompartmentAdapter does not cover frame compartments.
            return createCompartmentAdapter();
        }

        @Override
        public Object visit(DependencyEditModel object) {
            return createDependencyAdapter();
        }

        // createDiagramAdapter serves DiagramEditModel only. Each specific diagram type (class,
        // sequence, state and the rest) calls its own create method.
        @Override
        public Object visit(DiagramEditModel object) {
            return createDiagramAdapter();
        }

        @Override
        public Object visit(GeneralizationEditModel object) {
            return createGeneralizationAdapter();
        }

        @Override
        public Object visit(GraphicalEditModel object) {
            // createGraphicalAdapter serves only the GraphicalEditModel case. Other cases do not
            // fall back to it.
            return createGraphicalAdapter();
        }

        @Override
        public Object visit(IndicationEditModel object) {
            return createIndicationAdapter();
        }

        @Override
        public Object visit(InterfaceEditModel object) {
            return createInterfaceAdapter();
        }

        @Override
        public Object visit(LabelEditModel object) {
            return createLabelAdapter();
        }

        @Override
        public Object visit(MemberEditModel object) {
            return createMemberAdapter();
        }

        @Override
        public Object visit(MethodEditModel object) {
            return createMethodAdapter();
        }

        @Override
        public Object visit(ModuleEditModel object) {
            return createModuleAdapter();
        }

        @Override
        public Object visit(NotepadEditModel object) {
            return createNotepadAdapter();
        }

        @Override
        public Object visit(PackageEditModel object) {
            return createPackageAdapter();
        }

        @Override
        public Object visit(PrimitiveTypeEditModel object) {
            return createPrimitiveTypeAdapter();
        }

        @Override
        public Object visit(SchemaEditModel object) {
            return createSchemaAdapter();
        }

        // The parameter type lacks the EditModel suffix, but the naming pattern still holds:
        // WireBendpoint maps to createWireBendpointAdapter.
        @Override
        public Object visit(WireBendpoint object) {
            return createWireBendpointAdapter();
        }

        @Override
        public Object visit(WireEditModel object) {
            // createWireAdapter serves WireEditModel only. Use case wires, statement wires and
            // interface wires each call their own create method.
            return createWireAdapter();
        }

        @Override
        public Object visit(WireLabelEditModel object) {
            return createWireLabelAdapter();
        }

        @Override
        public Object visit(EnumerationEditModel object) {
            return createEnumerationAdapter();
        }

        @Override
        public Object visit(EnumerationLiteralEditModel object) {
            return createEnumerationLiteralAdapter();
        }

        @Override
        public Object visit(ReturnArrowEditModel object) {
            return createReturnArrowAdapter();
        }

        @Override
        public Object visit(SelfSequenceMessageEditModel object) {
            // The Javadoc label of createSelfSequenceMessageAdapter reads Self Message, but the
            // method name keeps the full SelfSequenceMessage form.
            return createSelfSequenceMessageAdapter();
        }

        @Override
        public Object visit(UseCaseItemEditModel object) {
            return createUseCaseItemAdapter();
        }

        @Override
        public Object visit(UseCaseActorEditModel object) {
            return createUseCaseActorAdapter();
        }

        @Override
        public Object visit(UseCaseEditModel object) {
            return createUseCaseAdapter();
        }

        @Override
        public Object visit(SystemEditModel object) {
            return createSystemAdapter();
        }

        @Override
        public Object visit(UseCaseWireEditModel object) {
            return createUseCaseWireAdapter();
        }

        @Override
        public Object visit(UseCaseAssociationEditModel object) {
            return createUseCaseAssociationAdapter();
        }

        @Override
        public Object visit(UseCaseGeneralizationEditModel object) {
            return createUseCaseGeneralizationAdapter();
        }

        @Override
        public Object visit(ExtendsEditModel object) {
            return createExtendsAdapter();
        }

        @Override
        public Object visit(IncludesEditModel object) {
            return createIncludesAdapter();
        }

        @Override
        public Object visit(UseCaseEndEditModel object) {
            return createUseCaseEndAdapter();
        }

        @Override
        public Object visit(StateItemEditModel object) {
            return createStateItemAdapter();
        }

        @Override
        public Object visit(StateThreadEditModel object) {
            return createStateThreadAdapter();
        }

        @Override
        public Object visit(StartEditModel object) {
            return createStartAdapter();
        }

        @Override
        public Object visit(ActivityItemEditModel object) {
            return createActivityItemAdapter();
        }

        @Override
        public Object visit(PartitionEditModel object) {
            return createPartitionAdapter();
        }

        @Override
        public Object visit(ActivityEditModel object) {
            return createActivityAdapter();
        }

        @Override
        public Object visit(DecisionEditModel object) {
            return createDecisionAdapter();
        }

        @Override
        public Object visit(SignalInEditModel object) {
            return createSignalInAdapter();
        }

        @Override
        public Object visit(SignalOutEditModel object) {
            return createSignalOutAdapter();
        }

        @Override
        public Object visit(ActivityInstanceEditModel object) {
            return createActivityInstanceAdapter();
        }

        @Override
        public Object visit(EndEditModel object) {
            // createEndAdapter serves only EndEditModel. Each prefixed end type (sequence,
            // association, wire, use case, state, object, component, collaboration, database)
            // calls its own create method, so overriding this one does not reach them.
            return createEndAdapter();
        }

        @Override
        public Object visit(StateEditModel object) {
            return createStateAdapter();
        }

        @Override
        public Object visit(HistoryEditModel object) {
            return createHistoryAdapter();
        }

        @Override
        public Object visit(ForkJoinEditModel object) {
            return createForkJoinAdapter();
        }

        @Override
        public Object visit(TransitionEditModel object) {
            return createTransitionAdapter();
        }

        @Override
        public Object visit(ObjectFlowEditModel object) {
            return createObjectFlowAdapter();
        }

        @Override
        public Object visit(StateEndEditModel object) {
            return createStateEndAdapter();
        }

        @Override
        public Object visit(ObjectEndEditModel object) {
            return createObjectEndAdapter();
        }

        @Override
        public Object visit(FlowEditModel object) {
            return createFlowAdapter();
        }

        @Override
        public Object visit(ObjectAssociationEditModel object) {
            // ObjectAssociationEditModel, NodeAssociationEditModel, UseCaseAssociationEditModel
            // and DatabaseAssociationEditModel each use their own create method. None of them
            // falls back to createAssociationAdapter.
            return createObjectAssociationAdapter();
        }

        @Override
        public Object visit(ObjectInstanceEditModel object) {
            return createObjectInstanceAdapter();
        }

        @Override
        public Object visit(ComponentGeneralizationEditModel object) {
            // ComponentGeneralizationEditModel and UseCaseGeneralizationEditModel do not go
            // through createGeneralizationAdapter. Each has its own method.
            return createComponentGeneralizationAdapter();
        }

        @Override
        public Object visit(ComponentRealizeEditModel object) {
            return createComponentRealizeAdapter();
        }

        @Override
        public Object visit(ComponentEditModel object) {
            return createComponentAdapter();
        }

        @Override
        public Object visit(ArtifactEditModel object) {
            return createArtifactAdapter();
        }

        @Override
        public Object visit(NodeEditModel object) {
            return createNodeAdapter();
        }

        @Override
        public Object visit(NodeAssociationEditModel object) {
            return createNodeAssociationAdapter();
        }

        @Override
        public Object visit(ComponentInterfaceEditModel object) {
            // ComponentInterfaceEditModel maps to createComponentInterfaceAdapter, not
            // createInterfaceAdapter. RequiredInterfaceEditModel and InterfaceProviderEditModel
            // likewise have their own methods.
            return createComponentInterfaceAdapter();
        }

        @Override
        public Object visit(ComponentEndEditModel object) {
            return createComponentEndAdapter();
        }

        // Preference cases keep the Preference suffix in the create method name. EditModel cases
        // drop the EditModel suffix. So DiagramPreference maps to createDiagramPreferenceAdapter,
        // while DiagramEditModel maps to createDiagramAdapter.
        @Override
        public Object visit(DiagramPreference object) {
            return createDiagramPreferenceAdapter();
        }

        @Override
        public Object visit(ClassDiagramPreference object) {
            return createClassDiagramPreferenceAdapter();
        }

        @Override
        public Object visit(UMLClassDiagramPreference object) {
            return createUMLClassDiagramPreferenceAdapter();
        }

        @Override
        public Object visit(EMFClassDiagramPreference object) {
            return createEMFClassDiagramPreferenceAdapter();
        }

        @Override
        public Object visit(Preference object) {
            // createPreferenceAdapter serves only the Preference type itself. The UML, EMF,
            // classifier, package, element, wire, generalization, dependency, association,
            // sequence and database preference types each use their own method.
            return createPreferenceAdapter();
        }

        @Override
        public Object visit(DiagramElementPreference object) {
            return createDiagramElementPreferenceAdapter();
        }

        @Override
        public Object visit(ClassDiagramElementPreference object) {
            return createClassDiagramElementPreferenceAdapter();
        }

        @Override
        public Object visit(ClassDiagramClassifierPreference object) {
            return createClassDiagramClassifierPreferenceAdapter();
        }

        @Override
        public Object visit(
                EMFClassDiagramClassifierPreference object) {
            return createEMFClassDiagramClassifierPreferenceAdapter();
        }

        @Override
        public Object visit(
                UMLClassDiagramClassifierPreference object) {
            return createUMLClassDiagramClassifierPreferenceAdapter();
        }

        @Override
        public Object visit(ClassDiagramPackagePreference object) {
            return createClassDiagramPackagePreferenceAdapter();
        }

        @Override
        public Object visit(
                UMLClassDiagramPackagePreference object) {
            return createUMLClassDiagramPackagePreferenceAdapter();
        }

        @Override
        public Object visit(
                EMFClassDiagramPackagePreference object) {
            return createEMFClassDiagramPackagePreferenceAdapter();
        }

        @Override
        public Object visit(DiagramWirePreference object) {
            return createDiagramWirePreferenceAdapter();
        }

        @Override
        public Object visit(DiagramGeneralizationPreference object) {
            return createDiagramGeneralizationPreferenceAdapter();
        }

        @Override
        public Object visit(DiagramDependencyPreference object) {
            return createDiagramDependencyPreferenceAdapter();
        }

        @Override
        public Object visit(DiagramAssociationPreference object) {
            return createDiagramAssociationPreferenceAdapter();
        }

        @Override
        public Object visit(DatabaseDiagramEditModel object) {
            // DatabaseDiagramEditModel maps to createDatabaseDiagramAdapter.
            // DatabaseDiagramPreference has its own case and maps to
            // createDatabaseDiagramPreferenceAdapter.
            return createDatabaseDiagramAdapter();
        }

        @Override
        public Object visit(TableEditModel object) {
            return createTableAdapter();
        }

        @Override
        public Object visit(AggregateEditModel object) {
            return createAggregateAdapter();
        }

        @Override
        public Object visit(ColumnEditModel object) {
            return createColumnAdapter();
        }

        @Override
        public Object visit(IndexEditModel object) {
            return createIndexAdapter();
        }

        @Override
        public Object visit(PrimaryKeyEditModel object) {
            return createPrimaryKeyAdapter();
        }

        @Override
        public Object visit(ForeignKeyEditModel object) {
            return createForeignKeyAdapter();
        }

        @Override
        public Object visit(PrimaryKeyColumnEditModel object) {
            return createPrimaryKeyColumnAdapter();
        }

        @Override
        public Object visit(ForeignKeyColumnEditModel object) {
            return createForeignKeyColumnAdapter();
        }

        @Override
        public Object visit(DatabaseEndEditModel object) {
            // DatabaseEndEditModel maps to createDatabaseEndAdapter. That method is listed among
            // the frame methods near the end, not with the other database methods.
            return createDatabaseEndAdapter();
        }

        @Override
        public Object visit(IndexColumnEditModel object) {
            return createIndexColumnAdapter();
        }

        @Override
        public Object visit(DatabaseAssociationEditModel object) {
            return createDatabaseAssociationAdapter();
        }

        @Override
        public Object visit(HyperLinkEditModel object) {
            return createHyperLinkAdapter();
        }

        @Override
        public Object visit(ResourceLinkEditModel object) {
            return createResourceLinkAdapter();
        }

        @Override
        public Object visit(LabelObjectEditModel object) {
            return createLabelObjectAdapter();
        }

        // ActiveObject also lacks the EditModel suffix. It maps to createActiveObjectAdapter.
        @Override
        public Object visit(ActiveObject object) {
            return createActiveObjectAdapter();
        }

        @Override
        public Object visit(RobustnessDiagramEditModel object) {
            return createRobustnessDiagramAdapter();
        }

        @Override
        public Object visit(InterfaceWireEditModel object) {
            return createInterfaceWireAdapter();
        }

        @Override
        public Object visit(InterfaceProviderEditModel object) {
            return createInterfaceProviderAdapter();
        }

        @Override
        public Object visit(RequiredInterfaceEditModel object) {
            return createRequiredInterfaceAdapter();
        }

        @Override
        public Object visit(InterfaceConnectionEditModel object) {
            return createInterfaceConnectionAdapter();
        }

        @Override
        public Object visit(LostFoundEditModel object) {
            return createLostFoundAdapter();
        }

        @Override
        public Object visit(SequenceAssistantEditModel object) {
            return createSequenceAssistantAdapter();
        }

        @Override
        public Object visit(SequenceDiagramPreference object) {
            return createSequenceDiagramPreferenceAdapter();
        }

        @Override
        public Object visit(DatabaseDiagramPreference object) {
            return createDatabaseDiagramPreferenceAdapter();
        }

        // Reached for an object that no typed case above handles. Its result comes from
        // createDefaultAdapter, which also returns null unless overridden.
        @Override
        public Object defaultCase(EObject object) {
            return createDefaultAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>.
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     */
    public Adapter createAdapter(Notifier target) {
        // The target must be an EObject. Any other Notifier makes this cast throw
        // ClassCastException before the switch runs. The field modelSwitch is read on every call,
        // so a new visitor assigned to that public field changes the result of every later call.
        // The Adapter cast lets null through, and every create method here returns null by
        // default, so with no overrides this method returns null for every target. With EMF's
        // AdapterFactoryImpl a null adapter is not added to the target's eAdapters list, so each
        // later adapt call for that target reaches this method again.
        return (Adapter) modelSwitch.doSwitch((EObject) target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AssociationEditModel <em>Association</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.AssociationEditModel
     */
    public Adapter createAssociationAdapter() {
        // Returning a non-null Adapter from an override is what makes createAdapter yield an
        // adapter for this type. Returning null leaves objects of this type without one.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AbstractMessageEditModel <em>Abstract Message</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.AbstractMessageEditModel
     */
    public Adapter createAbstractMessageAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel <em>Message</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel
     */
    public Adapter createCollaborationMessageAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationItemEditModel <em>Item</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.CollaborationItemEditModel
     */
    public Adapter createCollaborationItemAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel <em>Actor</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel
     */
    public Adapter createCollaborationActorAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationObjectEditModel <em>Object</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.CollaborationObjectEditModel
     */
    public Adapter createCollaborationObjectAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel <em>Instance</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel
     */
    public Adapter createCollaborationInstanceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel <em>Message</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel
     */
    public Adapter createSequenceMessageAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel <em>Graphical</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel
     */
    public Adapter createGraphicalAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SchemaEditModel <em>Schema</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SchemaEditModel
     */
    public Adapter createSchemaAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.WireEditModel <em>Wire</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel
     */
    public Adapter createWireAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel <em>Abstract Activation</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel
     */
    public Adapter createAbstractActivationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActivationEditModel <em>Activation</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ActivationEditModel
     */
    public Adapter createActivationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel <em>Sub Activation</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel
     */
    public Adapter createSubActivationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.RecursiveActivationEditModel <em>Recursive Activation</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.RecursiveActivationEditModel
     */
    public Adapter createRecursiveActivationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel <em>Statement Wire</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel
     */
    public Adapter createStatementWireAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel <em>Statement Activation</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel
     */
    public Adapter createStatementActivationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel <em>Item</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel
     */
    public Adapter createSequenceItemAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel <em>End</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel
     */
    public Adapter createSequenceEndAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel <em>Message Label</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel
     */
    public Adapter createMessageLabelAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.InstanceEditModel <em>Instance</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.InstanceEditModel
     */
    public Adapter createInstanceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActorEditModel <em>Actor</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ActorEditModel
     */
    public Adapter createActorAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel <em>End</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel
     */
    public Adapter createAssociationEndAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel <em>Qualifier Attribute</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel
     */
    public Adapter createQualifierAttributeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.WireEndEditModel <em>Wire End</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.WireEndEditModel
     */
    public Adapter createWireEndAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AttributeEditModel <em>Attribute</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.AttributeEditModel
     */
    public Adapter createAttributeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel <em>Collaboration Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel
     */
    public Adapter createCollaborationDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel <em>Deployment Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel
     */
    public Adapter createDeploymentDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel <em>State Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel
     */
    public Adapter createStateDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.MemberEditModel <em>Member</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.MemberEditModel
     */
    public Adapter createMemberAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel <em>Class Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel
     */
    public Adapter createClassDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel <em>Profile Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel
     */
    public Adapter createProfileDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel <em>Component Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel
     */
    public Adapter createComponentDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel <em>Object Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel
     */
    public Adapter createObjectDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel <em>Activity Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel
     */
    public Adapter createActivityDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ModuleEditModel <em>Module</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ModuleEditModel
     */
    public Adapter createModuleAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramEditModel <em>Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DiagramEditModel
     */
    public Adapter createDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel <em>Sequence Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel
     */
    public Adapter createSequenceDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel <em>Use Case Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel
     */
    public Adapter createUseCaseDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassEditModel <em>Class</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ClassEditModel
     */
    public Adapter createClassAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel <em>Classifier</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel
     */
    public Adapter createClassifierAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.GroupEditModel <em>Group</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.GroupEditModel
     */
    public Adapter createGroupAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel <em>Tree Group</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel
     */
    public Adapter createTreeGroupAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel <em>Compartment</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel
     */
    public Adapter createCompartmentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DependencyEditModel <em>Dependency</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DependencyEditModel
     */
    public Adapter createDependencyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel <em>Generalization</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel
     */
    public Adapter createGeneralizationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.IndicationEditModel <em>Indication</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.IndicationEditModel
     */
    public Adapter createIndicationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel <em>Interface</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel
     */
    public Adapter createInterfaceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.LabelEditModel <em>Label</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.LabelEditModel
     */
    public Adapter createLabelAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.MethodEditModel <em>Method</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.MethodEditModel
     */
    public Adapter createMethodAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.NotepadEditModel <em>Notepad</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.NotepadEditModel
     */
    public Adapter createNotepadAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.PackageEditModel <em>Package</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.PackageEditModel
     */
    public Adapter createPackageAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel <em>Primitive Type</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel
     */
    public Adapter createPrimitiveTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.WireBendpoint <em>Wire Bendpoint</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.WireBendpoint
     */
    public Adapter createWireBendpointAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel <em>Wire Label</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel
     */
    public Adapter createWireLabelAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel <em>Enumeration</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel
     */
    public Adapter createEnumerationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel <em>Enumeration Literal</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel
     */
    public Adapter createEnumerationLiteralAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel <em>Return Arrow</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel
     */
    public Adapter createReturnArrowAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel <em>Self Message</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel
     */
    public Adapter createSelfSequenceMessageAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseItemEditModel <em>Item</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.UseCaseItemEditModel
     */
    public Adapter createUseCaseItemAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel <em>Actor</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel
     */
    public Adapter createUseCaseActorAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel <em>Use Case</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel
     */
    public Adapter createUseCaseAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SystemEditModel <em>System</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SystemEditModel
     */
    public Adapter createSystemAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel <em>Use Case Wire</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel
     */
    public Adapter createUseCaseWireAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel <em>Association</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel
     */
    public Adapter createUseCaseAssociationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel <em>Generalization</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel
     */
    public Adapter createUseCaseGeneralizationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel <em>Extends</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel
     */
    public Adapter createExtendsAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.IncludesEditModel <em>Includes</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.IncludesEditModel
     */
    public Adapter createIncludesAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel <em>End</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel
     */
    public Adapter createUseCaseEndAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StateItemEditModel <em>Item</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.StateItemEditModel
     */
    public Adapter createStateItemAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StateThreadEditModel <em>Thread</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.StateThreadEditModel
     */
    public Adapter createStateThreadAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StartEditModel <em>Start</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.StartEditModel
     */
    public Adapter createStartAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActivityItemEditModel <em>Item</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ActivityItemEditModel
     */
    public Adapter createActivityItemAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.PartitionEditModel <em>Partition</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.PartitionEditModel
     */
    public Adapter createPartitionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActivityEditModel <em>Activity</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ActivityEditModel
     */
    public Adapter createActivityAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DecisionEditModel <em>Decision</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DecisionEditModel
     */
    public Adapter createDecisionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SignalInEditModel <em>Signal In</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SignalInEditModel
     */
    public Adapter createSignalInAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel <em>Signal Out</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel
     */
    public Adapter createSignalOutAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel <em>Instance</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel
     */
    public Adapter createActivityInstanceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EndEditModel <em>End</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.EndEditModel
     */
    public Adapter createEndAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StateEditModel <em>State</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.StateEditModel
     */
    public Adapter createStateAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.HistoryEditModel <em>History</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.HistoryEditModel
     */
    public Adapter createHistoryAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel <em>Fork Join</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel
     */
    public Adapter createForkJoinAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.TransitionEditModel <em>Transition</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.TransitionEditModel
     */
    public Adapter createTransitionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel <em>Object Flow</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel
     */
    public Adapter createObjectFlowAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.StateEndEditModel <em>End</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.StateEndEditModel
     */
    public Adapter createStateEndAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ObjectEndEditModel <em>End</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ObjectEndEditModel
     */
    public Adapter createObjectEndAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.FlowEditModel <em>Flow</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.FlowEditModel
     */
    public Adapter createFlowAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel <em>Object Association</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel
     */
    public Adapter createObjectAssociationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel <em>Instance</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel
     */
    public Adapter createObjectInstanceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel <em>Generalization</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ComponentGeneralizationEditModel
     */
    public Adapter createComponentGeneralizationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel <em>Realize</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel
     */
    public Adapter createComponentRealizeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentEditModel <em>Component</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ComponentEditModel
     */
    public Adapter createComponentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel <em>Artifact</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel
     */
    public Adapter createArtifactAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.NodeEditModel <em>Node</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.NodeEditModel
     */
    public Adapter createNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel <em>Association</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel
     */
    public Adapter createNodeAssociationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel <em>Interface</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel
     */
    public Adapter createComponentInterfaceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel <em>End</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel
     */
    public Adapter createComponentEndAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel <em>End</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel
     */
    public Adapter createCollaborationEndAdapter() {
        // Several create methods share the same Javadoc label, for example End, Item, Message,
        // Instance, Actor, Association, Generalization and Interface. The method name, not the
        // label, tells which model class it serves. This method is listed apart from its visit
        // case.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramPreference <em>Diagram Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DiagramPreference
     */
    public Adapter createDiagramPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference <em>Class Diagram Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference
     */
    public Adapter createClassDiagramPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference <em>UML Class Diagram Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference
     */
    public Adapter createUMLClassDiagramPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPreference <em>EMF Class Diagram Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPreference
     */
    public Adapter createEMFClassDiagramPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.Preference <em>Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.Preference
     */
    public Adapter createPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramElementPreference <em>Diagram Element Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DiagramElementPreference
     */
    public Adapter createDiagramElementPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramElementPreference <em>Class Diagram Element Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ClassDiagramElementPreference
     */
    public Adapter createClassDiagramElementPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference <em>Class Diagram Classifier Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference
     */
    public Adapter createClassDiagramClassifierPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference <em>EMF Class Diagram Classifier Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference
     */
    public Adapter createEMFClassDiagramClassifierPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference <em>UML Class Diagram Classifier Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference
     */
    public Adapter createUMLClassDiagramClassifierPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference <em>Class Diagram Package Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference
     */
    public Adapter createClassDiagramPackagePreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPackagePreference <em>UML Class Diagram Package Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPackagePreference
     */
    public Adapter createUMLClassDiagramPackagePreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference <em>EMF Class Diagram Package Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference
     */
    public Adapter createEMFClassDiagramPackagePreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramWirePreference <em>Diagram Wire Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DiagramWirePreference
     */
    public Adapter createDiagramWirePreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramGeneralizationPreference <em>Diagram Generalization Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DiagramGeneralizationPreference
     */
    public Adapter createDiagramGeneralizationPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramDependencyPreference <em>Diagram Dependency Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DiagramDependencyPreference
     */
    public Adapter createDiagramDependencyPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DiagramAssociationPreference <em>Diagram Association Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DiagramAssociationPreference
     */
    public Adapter createDiagramAssociationPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel <em>Database Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel
     */
    public Adapter createDatabaseDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.TableEditModel <em>Table</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.TableEditModel
     */
    public Adapter createTableAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.AggregateEditModel <em>Aggregate</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.AggregateEditModel
     */
    public Adapter createAggregateAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ColumnEditModel <em>Column</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ColumnEditModel
     */
    public Adapter createColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.IndexEditModel <em>Index</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.IndexEditModel
     */
    public Adapter createIndexAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel <em>Primary Key</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel
     */
    public Adapter createPrimaryKeyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel <em>Foreign Key</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel
     */
    public Adapter createForeignKeyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel <em>Primary Key Column</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel
     */
    public Adapter createPrimaryKeyColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel <em>Foreign Key Column</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel
     */
    public Adapter createForeignKeyColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel <em>Index Column</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel
     */
    public Adapter createIndexColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel <em>Association</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel
     */
    public Adapter createDatabaseAssociationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel <em>Hyper Link</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel
     */
    public Adapter createHyperLinkAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel <em>Resource Link</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel
     */
    public Adapter createResourceLinkAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel <em>Label Object</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel
     */
    public Adapter createLabelObjectAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActiveObject <em>Active Object</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.ActiveObject
     */
    public Adapter createActiveObjectAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel <em>Robustness Diagram</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel
     */
    public Adapter createRobustnessDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.InterfaceWireEditModel <em>Interface Wire</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.InterfaceWireEditModel
     */
    public Adapter createInterfaceWireAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel <em>Interface Provider</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel
     */
    public Adapter createInterfaceProviderAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel <em>Required Interface</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel
     */
    public Adapter createRequiredInterfaceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel <em>Interface Connection</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel
     */
    public Adapter createInterfaceConnectionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel <em>Lost Found</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel
     */
    public Adapter createLostFoundAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceAssistantEditModel <em>Sequence Assistant</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SequenceAssistantEditModel
     */
    public Adapter createSequenceAssistantAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference <em>Sequence Diagram Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference
     */
    public Adapter createSequenceDiagramPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramPreference <em>Database Diagram Preference</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramPreference
     */
    public Adapter createDatabaseDiagramPreferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.FrameEditModel <em>Frame</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.FrameEditModel
     */
    public Adapter createFrameAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel <em>Frame Compartment</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel
     */
    public Adapter createFrameCompartmentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.DatabaseEndEditModel <em>Database End</em>}'.
     * This default implementation returns null.
     * @return the new adapter.
     * @see com.obvelin.uml.ui.editors.editmodel.DatabaseEndEditModel
     */
    public Adapter createDatabaseEndAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * This default implementation returns null.
     * @return the new adapter.
     */
    public Adapter createDefaultAdapter() {
        // Overriding this method gives one fallback adapter for every object that the switch does
        // not send to a typed create method. It does not affect types that have their own case.
        return null;
    }

} //EditModelAdapterFactory
