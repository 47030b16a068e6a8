package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.utils.Properties;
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
import com.obvelin.uml.ui.editors.editmodel.AggregationType;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationType;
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
import com.obvelin.uml.ui.editors.editmodel.ColumnType;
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
import com.obvelin.uml.ui.editors.editmodel.Direction;
import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.FontInfo;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameType;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InheritanceOrientation;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.Location;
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
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateThreadEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;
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
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.swt.graphics.RGB;

/**
 * <!-- begin-user-doc --> An implementation of the edit model <b>Package</b>. The classifier
 * ids follow EditmodelFactoryImpl's switch, and each class lists its own features in the order
 * of the feature ids that the implementation classes answer in eGet and eSet. <!-- end-user-doc -->
 * @generated
 */
public class EditmodelPackageImpl extends EPackageImpl implements EditmodelPackage {
	private EClass associationEditModelEClass = null;

	private EClass abstractMessageEditModelEClass = null;

	private EClass collaborationMessageEditModelEClass = null;

	private EClass collaborationItemEditModelEClass = null;

	private EClass collaborationActorEditModelEClass = null;

	private EClass collaborationObjectEditModelEClass = null;

	private EClass collaborationInstanceEditModelEClass = null;

	private EClass collaborationEndEditModelEClass = null;

	private EClass sequenceMessageEditModelEClass = null;

	private EClass abstractActivationEditModelEClass = null;

	private EClass frameEditModelEClass = null;

	private EClass frameCompartmentEditModelEClass = null;

	private EClass activationEditModelEClass = null;

	private EClass subActivationEditModelEClass = null;

	private EClass recursiveActivationEditModelEClass = null;

	private EClass statementWireEditModelEClass = null;

	private EClass statementActivationEditModelEClass = null;

	private EClass instanceEditModelEClass = null;

	private EClass actorEditModelEClass = null;

	private EClass sequenceItemEditModelEClass = null;

	private EClass sequenceEndEditModelEClass = null;

	private EClass messageLabelEditModelEClass = null;

	private EClass associationEndEditModelEClass = null;

	private EClass qualifierAttributeEditModelEClass = null;

	private EClass wireEndEditModelEClass = null;

	private EClass attributeEditModelEClass = null;

	private EClass collaborationDiagramEditModelEClass = null;

	private EClass deploymentDiagramEditModelEClass = null;

	private EClass stateDiagramEditModelEClass = null;

	private EClass classDiagramEditModelEClass = null;

	private EClass profileDiagramEditModelEClass = null;

	private EClass componentDiagramEditModelEClass = null;

	private EClass objectDiagramEditModelEClass = null;

	private EClass activityDiagramEditModelEClass = null;

	private EClass sequenceDiagramEditModelEClass = null;

	private EClass useCaseDiagramEditModelEClass = null;

	private EClass classEditModelEClass = null;

	private EClass classifierEditModelEClass = null;

	private EClass groupEditModelEClass = null;

	private EClass treeGroupEditModelEClass = null;

	private EClass compartmentEditModelEClass = null;

	private EClass dependencyEditModelEClass = null;

	private EClass diagramEditModelEClass = null;

	private EClass generalizationEditModelEClass = null;

	private EClass graphicalEditModelEClass = null;

	private EClass indicationEditModelEClass = null;

	private EClass interfaceEditModelEClass = null;

	private EClass labelEditModelEClass = null;

	private EClass memberEditModelEClass = null;

	private EClass methodEditModelEClass = null;

	private EClass moduleEditModelEClass = null;

	private EClass notepadEditModelEClass = null;

	private EClass packageEditModelEClass = null;

	private EClass primitiveTypeEditModelEClass = null;

	private EClass schemaEditModelEClass = null;

	private EClass wireBendpointEClass = null;

	private EClass wireEditModelEClass = null;

	private EClass wireLabelEditModelEClass = null;

	private EClass enumerationEditModelEClass = null;

	private EClass enumerationLiteralEditModelEClass = null;

	private EClass returnArrowEditModelEClass = null;

	private EClass selfSequenceMessageEditModelEClass = null;

	private EClass useCaseItemEditModelEClass = null;

	private EClass useCaseActorEditModelEClass = null;

	private EClass useCaseEditModelEClass = null;

	private EClass systemEditModelEClass = null;

	private EClass useCaseWireEditModelEClass = null;

	private EClass useCaseAssociationEditModelEClass = null;

	private EClass useCaseGeneralizationEditModelEClass = null;

	private EClass extendsEditModelEClass = null;

	private EClass includesEditModelEClass = null;

	private EClass useCaseEndEditModelEClass = null;

	private EClass stateItemEditModelEClass = null;

	private EClass stateThreadEditModelEClass = null;

	private EClass startEditModelEClass = null;

	private EClass activityItemEditModelEClass = null;

	private EClass partitionEditModelEClass = null;

	private EClass activityEditModelEClass = null;

	private EClass decisionEditModelEClass = null;

	private EClass signalInEditModelEClass = null;

	private EClass signalOutEditModelEClass = null;

	private EClass activityInstanceEditModelEClass = null;

	private EClass endEditModelEClass = null;

	private EClass stateEditModelEClass = null;

	private EClass historyEditModelEClass = null;

	private EClass forkJoinEditModelEClass = null;

	private EClass transitionEditModelEClass = null;

	private EClass objectFlowEditModelEClass = null;

	private EClass stateEndEditModelEClass = null;

	private EClass objectEndEditModelEClass = null;

	private EClass flowEditModelEClass = null;

	private EClass objectAssociationEditModelEClass = null;

	private EClass objectInstanceEditModelEClass = null;

	private EClass componentGeneralizationEditModelEClass = null;

	private EClass componentRealizeEditModelEClass = null;

	private EClass componentEditModelEClass = null;

	private EClass artifactEditModelEClass = null;

	private EClass nodeEditModelEClass = null;

	private EClass nodeAssociationEditModelEClass = null;

	private EClass componentInterfaceEditModelEClass = null;

	private EClass componentEndEditModelEClass = null;

	private EClass diagramPreferenceEClass = null;

	private EClass classDiagramPreferenceEClass = null;

	private EClass uMLClassDiagramPreferenceEClass = null;

	private EClass eMFClassDiagramPreferenceEClass = null;

	private EClass preferenceEClass = null;

	private EClass diagramElementPreferenceEClass = null;

	private EClass classDiagramElementPreferenceEClass = null;

	private EClass classDiagramClassifierPreferenceEClass = null;

	private EClass eMFClassDiagramClassifierPreferenceEClass = null;

	private EClass uMLClassDiagramClassifierPreferenceEClass = null;

	private EClass classDiagramPackagePreferenceEClass = null;

	private EClass uMLClassDiagramPackagePreferenceEClass = null;

	private EClass eMFClassDiagramPackagePreferenceEClass = null;

	private EClass diagramWirePreferenceEClass = null;

	private EClass diagramGeneralizationPreferenceEClass = null;

	private EClass diagramDependencyPreferenceEClass = null;

	private EClass diagramAssociationPreferenceEClass = null;

	private EClass databaseDiagramEditModelEClass = null;

	private EClass tableEditModelEClass = null;

	private EClass aggregateEditModelEClass = null;

	private EClass columnEditModelEClass = null;

	private EClass indexEditModelEClass = null;

	private EClass primaryKeyEditModelEClass = null;

	private EClass foreignKeyEditModelEClass = null;

	private EClass primaryKeyColumnEditModelEClass = null;

	private EClass foreignKeyColumnEditModelEClass = null;

	private EClass databaseEndEditModelEClass = null;

	private EClass indexColumnEditModelEClass = null;

	private EClass databaseAssociationEditModelEClass = null;

	private EClass hyperLinkEditModelEClass = null;

	private EClass resourceLinkEditModelEClass = null;

	private EClass labelObjectEditModelEClass = null;

	private EClass activeObjectEClass = null;

	private EClass robustnessDiagramEditModelEClass = null;

	private EClass interfaceWireEditModelEClass = null;

	private EClass interfaceProviderEditModelEClass = null;

	private EClass requiredInterfaceEditModelEClass = null;

	private EClass interfaceConnectionEditModelEClass = null;

	private EClass lostFoundEditModelEClass = null;

	private EClass sequenceAssistantEditModelEClass = null;

	private EClass sequenceDiagramPreferenceEClass = null;

	private EClass databaseDiagramPreferenceEClass = null;

	private EEnum frameTypeEEnum = null;

	private EEnum aggregationTypeEEnum = null;

	private EEnum anchorTypeEEnum = null;

	private EEnum labelAnchorTypeEEnum = null;

	private EEnum routerTypeEEnum = null;

	private EEnum editModelStateEEnum = null;

	private EEnum showScopeEEnum = null;

	private EEnum statementTypeEEnum = null;

	private EEnum synchronizationTypeEEnum = null;

	private EEnum inheritanceOrientationEEnum = null;

	private EEnum associationTypeEEnum = null;

	private EEnum wireShowOptionEEnum = null;

	private EEnum directionEEnum = null;

	private EEnum columnTypeEEnum = null;

	private EEnum locationEEnum = null;

	private EEnum interfaceKindEEnum = null;

	private EDataType projectEDataType = null;

	private EDataType stringSetEDataType = null;

	private EDataType multiplicityEDataType = null;

	private EDataType fontInfoEDataType = null;

	private EDataType javaObjectEDataType = null;

	private EDataType pointEDataType = null;

	private EDataType rGBEDataType = null;

	private EDataType dimensionEDataType = null;

	private EDataType figureEDataType = null;

	private EDataType customValueEDataType = null;

	private EDataType mapEDataType = null;

	private EDataType listEDataType = null;

	private EDataType propertiesEDataType = null;

	/**
	 * Creates the package, registered under {@link EditmodelPackage#eNS_URI}. Use {@link #init()}.
	 * @generated
	 */
	private EditmodelPackageImpl() {
		super(eNS_URI, EditmodelFactory.defaultFactory);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the <b>Package</b> for this model, and for the packages
	 * it depends on. All packages create their meta objects before any of them initializes,
	 * since they refer to each other's.
	 * @generated
	 */
	public static EditmodelPackage init() {
		if (isInited) return (EditmodelPackage)EPackage.Registry.INSTANCE.getEPackage(EditmodelPackage.eNS_URI);

		// Obtain or create and register package
		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof EditmodelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new EditmodelPackageImpl());

		isInited = true;

		// Obtain or create and register interdependencies
		BoardPackageImpl theBoardPackage = (BoardPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(BoardPackage.eNS_URI) instanceof BoardPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(BoardPackage.eNS_URI) : BoardPackage.eINSTANCE);
		OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(OptionsPackage.eNS_URI) instanceof OptionsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(OptionsPackage.eNS_URI) : OptionsPackage.eINSTANCE);

		// Create package meta-data objects
		theEditmodelPackage.createPackageContents();
		theBoardPackage.createPackageContents();
		theOptionsPackage.createPackageContents();

		// Initialize created meta-data
		theEditmodelPackage.initializePackageContents();
		theBoardPackage.initializePackageContents();
		theOptionsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theEditmodelPackage.freeze();

		return theEditmodelPackage;
	}

	/**
	 * @generated
	 */
	public EClass getAssociationEditModel() {
		return associationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getAbstractMessageEditModel() {
		return abstractMessageEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getCollaborationMessageEditModel() {
		return collaborationMessageEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getCollaborationItemEditModel() {
		return collaborationItemEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getCollaborationActorEditModel() {
		return collaborationActorEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getCollaborationObjectEditModel() {
		return collaborationObjectEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getCollaborationInstanceEditModel() {
		return collaborationInstanceEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getCollaborationEndEditModel() {
		return collaborationEndEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSequenceMessageEditModel() {
		return sequenceMessageEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getAbstractActivationEditModel() {
		return abstractActivationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getFrameEditModel() {
		return frameEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getFrameCompartmentEditModel() {
		return frameCompartmentEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getActivationEditModel() {
		return activationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSubActivationEditModel() {
		return subActivationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getRecursiveActivationEditModel() {
		return recursiveActivationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getStatementWireEditModel() {
		return statementWireEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getStatementActivationEditModel() {
		return statementActivationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getInstanceEditModel() {
		return instanceEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getActorEditModel() {
		return actorEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSequenceItemEditModel() {
		return sequenceItemEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSequenceEndEditModel() {
		return sequenceEndEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getMessageLabelEditModel() {
		return messageLabelEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getAssociationEndEditModel() {
		return associationEndEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getQualifierAttributeEditModel() {
		return qualifierAttributeEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getWireEndEditModel() {
		return wireEndEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getAttributeEditModel() {
		return attributeEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getCollaborationDiagramEditModel() {
		return collaborationDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDeploymentDiagramEditModel() {
		return deploymentDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getStateDiagramEditModel() {
		return stateDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getClassDiagramEditModel() {
		return classDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getProfileDiagramEditModel() {
		return profileDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getComponentDiagramEditModel() {
		return componentDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getObjectDiagramEditModel() {
		return objectDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getActivityDiagramEditModel() {
		return activityDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSequenceDiagramEditModel() {
		return sequenceDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getUseCaseDiagramEditModel() {
		return useCaseDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getClassEditModel() {
		return classEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getClassifierEditModel() {
		return classifierEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getGroupEditModel() {
		return groupEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getTreeGroupEditModel() {
		return treeGroupEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getCompartmentEditModel() {
		return compartmentEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDependencyEditModel() {
		return dependencyEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDiagramEditModel() {
		return diagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getGeneralizationEditModel() {
		return generalizationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getGraphicalEditModel() {
		return graphicalEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIndicationEditModel() {
		return indicationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getInterfaceEditModel() {
		return interfaceEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getLabelEditModel() {
		return labelEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getMemberEditModel() {
		return memberEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getMethodEditModel() {
		return methodEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getModuleEditModel() {
		return moduleEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getNotepadEditModel() {
		return notepadEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getPackageEditModel() {
		return packageEditModelEClass;
	}

	/**
	 * A package's content is the child list every graphical model holds (insertChild adds to it).
	 */
	public EReference getPackageEditModelFeature() {
		return (EReference) graphicalEditModelEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDependencyEditModelFeature() {
		return (EReference) dependencyEditModelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getPrimitiveTypeEditModel() {
		return primitiveTypeEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSchemaEditModel() {
		return schemaEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getWireBendpoint() {
		return wireBendpointEClass;
	}

	/**
	 * @generated
	 */
	public EClass getWireEditModel() {
		return wireEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getWireLabelEditModel() {
		return wireLabelEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getEnumerationEditModel() {
		return enumerationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getEnumerationLiteralEditModel() {
		return enumerationLiteralEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getReturnArrowEditModel() {
		return returnArrowEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSelfSequenceMessageEditModel() {
		return selfSequenceMessageEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getUseCaseItemEditModel() {
		return useCaseItemEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getUseCaseActorEditModel() {
		return useCaseActorEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getUseCaseEditModel() {
		return useCaseEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSystemEditModel() {
		return systemEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getUseCaseWireEditModel() {
		return useCaseWireEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getUseCaseAssociationEditModel() {
		return useCaseAssociationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getUseCaseGeneralizationEditModel() {
		return useCaseGeneralizationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getExtendsEditModel() {
		return extendsEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIncludesEditModel() {
		return includesEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getUseCaseEndEditModel() {
		return useCaseEndEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getStateItemEditModel() {
		return stateItemEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getStateThreadEditModel() {
		return stateThreadEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getStartEditModel() {
		return startEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getActivityItemEditModel() {
		return activityItemEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getPartitionEditModel() {
		return partitionEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getActivityEditModel() {
		return activityEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDecisionEditModel() {
		return decisionEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSignalInEditModel() {
		return signalInEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSignalOutEditModel() {
		return signalOutEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getActivityInstanceEditModel() {
		return activityInstanceEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getEndEditModel() {
		return endEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getStateEditModel() {
		return stateEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getHistoryEditModel() {
		return historyEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getForkJoinEditModel() {
		return forkJoinEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getTransitionEditModel() {
		return transitionEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getObjectFlowEditModel() {
		return objectFlowEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getStateEndEditModel() {
		return stateEndEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getObjectEndEditModel() {
		return objectEndEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getFlowEditModel() {
		return flowEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getObjectAssociationEditModel() {
		return objectAssociationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getObjectInstanceEditModel() {
		return objectInstanceEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getComponentGeneralizationEditModel() {
		return componentGeneralizationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getComponentRealizeEditModel() {
		return componentRealizeEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getComponentEditModel() {
		return componentEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getArtifactEditModel() {
		return artifactEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getNodeEditModel() {
		return nodeEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getNodeAssociationEditModel() {
		return nodeAssociationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getComponentInterfaceEditModel() {
		return componentInterfaceEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getComponentEndEditModel() {
		return componentEndEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDiagramPreference() {
		return diagramPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getClassDiagramPreference() {
		return classDiagramPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getUMLClassDiagramPreference() {
		return uMLClassDiagramPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getEMFClassDiagramPreference() {
		return eMFClassDiagramPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getPreference() {
		return preferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDiagramElementPreference() {
		return diagramElementPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getClassDiagramElementPreference() {
		return classDiagramElementPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getClassDiagramClassifierPreference() {
		return classDiagramClassifierPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getEMFClassDiagramClassifierPreference() {
		return eMFClassDiagramClassifierPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getUMLClassDiagramClassifierPreference() {
		return uMLClassDiagramClassifierPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getClassDiagramPackagePreference() {
		return classDiagramPackagePreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getUMLClassDiagramPackagePreference() {
		return uMLClassDiagramPackagePreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getEMFClassDiagramPackagePreference() {
		return eMFClassDiagramPackagePreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDiagramWirePreference() {
		return diagramWirePreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDiagramGeneralizationPreference() {
		return diagramGeneralizationPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDiagramDependencyPreference() {
		return diagramDependencyPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDiagramAssociationPreference() {
		return diagramAssociationPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDatabaseDiagramEditModel() {
		return databaseDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getTableEditModel() {
		return tableEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getAggregateEditModel() {
		return aggregateEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getColumnEditModel() {
		return columnEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIndexEditModel() {
		return indexEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getPrimaryKeyEditModel() {
		return primaryKeyEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getForeignKeyEditModel() {
		return foreignKeyEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getPrimaryKeyColumnEditModel() {
		return primaryKeyColumnEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getForeignKeyColumnEditModel() {
		return foreignKeyColumnEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDatabaseEndEditModel() {
		return databaseEndEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getIndexColumnEditModel() {
		return indexColumnEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDatabaseAssociationEditModel() {
		return databaseAssociationEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getHyperLinkEditModel() {
		return hyperLinkEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getResourceLinkEditModel() {
		return resourceLinkEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getLabelObjectEditModel() {
		return labelObjectEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getActiveObject() {
		return activeObjectEClass;
	}

	/**
	 * @generated
	 */
	public EClass getRobustnessDiagramEditModel() {
		return robustnessDiagramEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getInterfaceWireEditModel() {
		return interfaceWireEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getInterfaceProviderEditModel() {
		return interfaceProviderEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getRequiredInterfaceEditModel() {
		return requiredInterfaceEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getInterfaceConnectionEditModel() {
		return interfaceConnectionEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getLostFoundEditModel() {
		return lostFoundEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSequenceAssistantEditModel() {
		return sequenceAssistantEditModelEClass;
	}

	/**
	 * @generated
	 */
	public EClass getSequenceDiagramPreference() {
		return sequenceDiagramPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EClass getDatabaseDiagramPreference() {
		return databaseDiagramPreferenceEClass;
	}

	/**
	 * @generated
	 */
	public EEnum getFrameType() {
		return frameTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getAggregationType() {
		return aggregationTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getAnchorType() {
		return anchorTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getLabelAnchorType() {
		return labelAnchorTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getRouterType() {
		return routerTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getEditModelState() {
		return editModelStateEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getShowScope() {
		return showScopeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getStatementType() {
		return statementTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getSynchronizationType() {
		return synchronizationTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getInheritanceOrientation() {
		return inheritanceOrientationEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getAssociationType() {
		return associationTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getWireShowOption() {
		return wireShowOptionEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getDirection() {
		return directionEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getColumnType() {
		return columnTypeEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getLocation() {
		return locationEEnum;
	}

	/**
	 * @generated
	 */
	public EEnum getInterfaceKind() {
		return interfaceKindEEnum;
	}

	/**
	 * @generated
	 */
	public EDataType getProject() {
		return projectEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getStringSet() {
		return stringSetEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getMultiplicity() {
		return multiplicityEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getFontInfo() {
		return fontInfoEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getJavaObject() {
		return javaObjectEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getPoint() {
		return pointEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getRGB() {
		return rGBEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getDimension() {
		return dimensionEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getFigure() {
		return figureEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getCustomValue() {
		return customValueEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getMap() {
		return mapEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getList() {
		return listEDataType;
	}

	/**
	 * @generated
	 */
	public EDataType getProperties() {
		return propertiesEDataType;
	}

	/**
	 * @generated
	 */
	public EditmodelFactory getEditmodelFactory() {
		return (EditmodelFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no affect on
	 * any invocation but its first.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		associationEditModelEClass = createEClass(ASSOCIATION_EDIT_MODEL);
		createEReference(associationEditModelEClass, 42);
		abstractMessageEditModelEClass = createEClass(ABSTRACT_MESSAGE_EDIT_MODEL);
		createEAttribute(abstractMessageEditModelEClass, 42);
		createEAttribute(abstractMessageEditModelEClass, 43);
		createEAttribute(abstractMessageEditModelEClass, 44);
		collaborationMessageEditModelEClass = createEClass(COLLABORATION_MESSAGE_EDIT_MODEL);
		createEAttribute(collaborationMessageEditModelEClass, 45);
		createEAttribute(collaborationMessageEditModelEClass, 46);
		createEAttribute(collaborationMessageEditModelEClass, 47);
		createEAttribute(collaborationMessageEditModelEClass, 48);
		collaborationItemEditModelEClass = createEClass(COLLABORATION_ITEM_EDIT_MODEL);
		createEAttribute(collaborationItemEditModelEClass, 31);
		collaborationActorEditModelEClass = createEClass(COLLABORATION_ACTOR_EDIT_MODEL);
		collaborationObjectEditModelEClass = createEClass(COLLABORATION_OBJECT_EDIT_MODEL);
		createEAttribute(collaborationObjectEditModelEClass, 32);
		collaborationInstanceEditModelEClass = createEClass(COLLABORATION_INSTANCE_EDIT_MODEL);
		createEAttribute(collaborationInstanceEditModelEClass, 33);
		createEAttribute(collaborationInstanceEditModelEClass, 34);
		createEAttribute(collaborationInstanceEditModelEClass, 35);
		collaborationEndEditModelEClass = createEClass(COLLABORATION_END_EDIT_MODEL);
		sequenceMessageEditModelEClass = createEClass(SEQUENCE_MESSAGE_EDIT_MODEL);
		createEReference(sequenceMessageEditModelEClass, 45);
		createEReference(sequenceMessageEditModelEClass, 46);
		createEAttribute(sequenceMessageEditModelEClass, 47);
		createEAttribute(sequenceMessageEditModelEClass, 48);
		createEAttribute(sequenceMessageEditModelEClass, 49);
		createEAttribute(sequenceMessageEditModelEClass, 50);
		createEAttribute(sequenceMessageEditModelEClass, 51);
		abstractActivationEditModelEClass = createEClass(ABSTRACT_ACTIVATION_EDIT_MODEL);
		createEReference(abstractActivationEditModelEClass, 24);
		createEReference(abstractActivationEditModelEClass, 25);
		createEAttribute(abstractActivationEditModelEClass, 26);
		frameEditModelEClass = createEClass(FRAME_EDIT_MODEL);
		createEAttribute(frameEditModelEClass, 31);
		createEAttribute(frameEditModelEClass, 32);
		frameCompartmentEditModelEClass = createEClass(FRAME_COMPARTMENT_EDIT_MODEL);
		createEAttribute(frameCompartmentEditModelEClass, 31);
		activationEditModelEClass = createEClass(ACTIVATION_EDIT_MODEL);
		subActivationEditModelEClass = createEClass(SUB_ACTIVATION_EDIT_MODEL);
		createEReference(subActivationEditModelEClass, 27);
		createEAttribute(subActivationEditModelEClass, 28);
		recursiveActivationEditModelEClass = createEClass(RECURSIVE_ACTIVATION_EDIT_MODEL);
		statementWireEditModelEClass = createEClass(STATEMENT_WIRE_EDIT_MODEL);
		createEAttribute(statementWireEditModelEClass, 42);
		createEAttribute(statementWireEditModelEClass, 43);
		statementActivationEditModelEClass = createEClass(STATEMENT_ACTIVATION_EDIT_MODEL);
		createEReference(statementActivationEditModelEClass, 29);
		instanceEditModelEClass = createEClass(INSTANCE_EDIT_MODEL);
		createEReference(instanceEditModelEClass, 32);
		createEReference(instanceEditModelEClass, 33);
		createEAttribute(instanceEditModelEClass, 34);
		createEAttribute(instanceEditModelEClass, 35);
		actorEditModelEClass = createEClass(ACTOR_EDIT_MODEL);
		sequenceItemEditModelEClass = createEClass(SEQUENCE_ITEM_EDIT_MODEL);
		createEAttribute(sequenceItemEditModelEClass, 31);
		sequenceEndEditModelEClass = createEClass(SEQUENCE_END_EDIT_MODEL);
		createEReference(sequenceEndEditModelEClass, 33);
		createEReference(sequenceEndEditModelEClass, 34);
		createEReference(sequenceEndEditModelEClass, 35);
		createEReference(sequenceEndEditModelEClass, 36);
		messageLabelEditModelEClass = createEClass(MESSAGE_LABEL_EDIT_MODEL);
		createEAttribute(messageLabelEditModelEClass, 28);
		associationEndEditModelEClass = createEClass(ASSOCIATION_END_EDIT_MODEL);
		createEReference(associationEndEditModelEClass, 33);
		createEReference(associationEndEditModelEClass, 34);
		createEReference(associationEndEditModelEClass, 35);
		createEAttribute(associationEndEditModelEClass, 36);
		createEAttribute(associationEndEditModelEClass, 37);
		createEAttribute(associationEndEditModelEClass, 38);
		createEAttribute(associationEndEditModelEClass, 39);
		createEAttribute(associationEndEditModelEClass, 40);
		createEAttribute(associationEndEditModelEClass, 41);
		createEAttribute(associationEndEditModelEClass, 42);
		qualifierAttributeEditModelEClass = createEClass(QUALIFIER_ATTRIBUTE_EDIT_MODEL);
		createEAttribute(qualifierAttributeEditModelEClass, 31);
		wireEndEditModelEClass = createEClass(WIRE_END_EDIT_MODEL);
		createEAttribute(wireEndEditModelEClass, 31);
		createEAttribute(wireEndEditModelEClass, 32);
		attributeEditModelEClass = createEClass(ATTRIBUTE_EDIT_MODEL);
		createEAttribute(attributeEditModelEClass, 32);
		collaborationDiagramEditModelEClass = createEClass(COLLABORATION_DIAGRAM_EDIT_MODEL);
		deploymentDiagramEditModelEClass = createEClass(DEPLOYMENT_DIAGRAM_EDIT_MODEL);
		stateDiagramEditModelEClass = createEClass(STATE_DIAGRAM_EDIT_MODEL);
		classDiagramEditModelEClass = createEClass(CLASS_DIAGRAM_EDIT_MODEL);
		createEReference(classDiagramEditModelEClass, 44);
		profileDiagramEditModelEClass = createEClass(PROFILE_DIAGRAM_EDIT_MODEL);
		componentDiagramEditModelEClass = createEClass(COMPONENT_DIAGRAM_EDIT_MODEL);
		objectDiagramEditModelEClass = createEClass(OBJECT_DIAGRAM_EDIT_MODEL);
		activityDiagramEditModelEClass = createEClass(ACTIVITY_DIAGRAM_EDIT_MODEL);
		sequenceDiagramEditModelEClass = createEClass(SEQUENCE_DIAGRAM_EDIT_MODEL);
		createEReference(sequenceDiagramEditModelEClass, 44);
		useCaseDiagramEditModelEClass = createEClass(USE_CASE_DIAGRAM_EDIT_MODEL);
		classEditModelEClass = createEClass(CLASS_EDIT_MODEL);
		classifierEditModelEClass = createEClass(CLASSIFIER_EDIT_MODEL);
		createEReference(classifierEditModelEClass, 32);
		createEAttribute(classifierEditModelEClass, 33);
		createEAttribute(classifierEditModelEClass, 34);
		createEAttribute(classifierEditModelEClass, 35);
		createEAttribute(classifierEditModelEClass, 36);
		createEAttribute(classifierEditModelEClass, 37);
		groupEditModelEClass = createEClass(GROUP_EDIT_MODEL);
		treeGroupEditModelEClass = createEClass(TREE_GROUP_EDIT_MODEL);
		compartmentEditModelEClass = createEClass(COMPARTMENT_EDIT_MODEL);
		dependencyEditModelEClass = createEClass(DEPENDENCY_EDIT_MODEL);
		createEReference(dependencyEditModelEClass, 42);
		diagramEditModelEClass = createEClass(DIAGRAM_EDIT_MODEL);
		createEReference(diagramEditModelEClass, 31);
		createEReference(diagramEditModelEClass, 32);
		createEReference(diagramEditModelEClass, 33);
		createEAttribute(diagramEditModelEClass, 34);
		createEAttribute(diagramEditModelEClass, 35);
		createEAttribute(diagramEditModelEClass, 36);
		createEAttribute(diagramEditModelEClass, 37);
		createEAttribute(diagramEditModelEClass, 38);
		createEAttribute(diagramEditModelEClass, 39);
		createEAttribute(diagramEditModelEClass, 40);
		createEAttribute(diagramEditModelEClass, 41);
		createEReference(diagramEditModelEClass, 42);
		createEAttribute(diagramEditModelEClass, 43);
		generalizationEditModelEClass = createEClass(GENERALIZATION_EDIT_MODEL);
		createEReference(generalizationEditModelEClass, 42);
		graphicalEditModelEClass = createEClass(GRAPHICAL_EDIT_MODEL);
		createEReference(graphicalEditModelEClass, 0);
		createEReference(graphicalEditModelEClass, 1);
		createEReference(graphicalEditModelEClass, 2);
		createEReference(graphicalEditModelEClass, 3);
		createEReference(graphicalEditModelEClass, 4);
		createEReference(graphicalEditModelEClass, 5);
		createEAttribute(graphicalEditModelEClass, 6);
		createEAttribute(graphicalEditModelEClass, 7);
		createEAttribute(graphicalEditModelEClass, 8);
		createEAttribute(graphicalEditModelEClass, 9);
		createEAttribute(graphicalEditModelEClass, 10);
		createEAttribute(graphicalEditModelEClass, 11);
		createEAttribute(graphicalEditModelEClass, 12);
		createEAttribute(graphicalEditModelEClass, 13);
		createEAttribute(graphicalEditModelEClass, 14);
		createEAttribute(graphicalEditModelEClass, 15);
		createEAttribute(graphicalEditModelEClass, 16);
		createEAttribute(graphicalEditModelEClass, 17);
		createEAttribute(graphicalEditModelEClass, 18);
		createEAttribute(graphicalEditModelEClass, 19);
		createEAttribute(graphicalEditModelEClass, 20);
		createEReference(graphicalEditModelEClass, 21);
		createEReference(graphicalEditModelEClass, 22);
		createEAttribute(graphicalEditModelEClass, 23);
		indicationEditModelEClass = createEClass(INDICATION_EDIT_MODEL);
		interfaceEditModelEClass = createEClass(INTERFACE_EDIT_MODEL);
		createEAttribute(interfaceEditModelEClass, 38);
		createEAttribute(interfaceEditModelEClass, 39);
		createEAttribute(interfaceEditModelEClass, 40);
		labelEditModelEClass = createEClass(LABEL_EDIT_MODEL);
		createEAttribute(labelEditModelEClass, 24);
		createEAttribute(labelEditModelEClass, 25);
		createEAttribute(labelEditModelEClass, 26);
		createEAttribute(labelEditModelEClass, 27);
		memberEditModelEClass = createEClass(MEMBER_EDIT_MODEL);
		createEAttribute(memberEditModelEClass, 31);
		methodEditModelEClass = createEClass(METHOD_EDIT_MODEL);
		createEAttribute(methodEditModelEClass, 32);
		createEAttribute(methodEditModelEClass, 33);
		createEAttribute(methodEditModelEClass, 34);
		createEAttribute(methodEditModelEClass, 35);
		moduleEditModelEClass = createEClass(MODULE_EDIT_MODEL);
		notepadEditModelEClass = createEClass(NOTEPAD_EDIT_MODEL);
		createEAttribute(notepadEditModelEClass, 24);
		packageEditModelEClass = createEClass(PACKAGE_EDIT_MODEL);
		createEReference(packageEditModelEClass, 31);
		createEAttribute(packageEditModelEClass, 32);
		createEAttribute(packageEditModelEClass, 33);
		createEAttribute(packageEditModelEClass, 34);
		primitiveTypeEditModelEClass = createEClass(PRIMITIVE_TYPE_EDIT_MODEL);
		schemaEditModelEClass = createEClass(SCHEMA_EDIT_MODEL);
		createEReference(schemaEditModelEClass, 24);
		createEAttribute(schemaEditModelEClass, 25);
		createEAttribute(schemaEditModelEClass, 26);
		createEAttribute(schemaEditModelEClass, 27);
		createEAttribute(schemaEditModelEClass, 28);
		createEAttribute(schemaEditModelEClass, 29);
		createEAttribute(schemaEditModelEClass, 30);
		wireBendpointEClass = createEClass(WIRE_BENDPOINT);
		createEAttribute(wireBendpointEClass, 0);
		createEAttribute(wireBendpointEClass, 1);
		createEAttribute(wireBendpointEClass, 2);
		createEAttribute(wireBendpointEClass, 3);
		wireEditModelEClass = createEClass(WIRE_EDIT_MODEL);
		createEReference(wireEditModelEClass, 31);
		createEReference(wireEditModelEClass, 32);
		createEReference(wireEditModelEClass, 33);
		createEReference(wireEditModelEClass, 34);
		createEReference(wireEditModelEClass, 35);
		createEReference(wireEditModelEClass, 36);
		createEAttribute(wireEditModelEClass, 37);
		createEAttribute(wireEditModelEClass, 38);
		createEAttribute(wireEditModelEClass, 39);
		createEReference(wireEditModelEClass, 40);
		createEReference(wireEditModelEClass, 41);
		wireLabelEditModelEClass = createEClass(WIRE_LABEL_EDIT_MODEL);
		enumerationEditModelEClass = createEClass(ENUMERATION_EDIT_MODEL);
		enumerationLiteralEditModelEClass = createEClass(ENUMERATION_LITERAL_EDIT_MODEL);
		returnArrowEditModelEClass = createEClass(RETURN_ARROW_EDIT_MODEL);
		selfSequenceMessageEditModelEClass = createEClass(SELF_SEQUENCE_MESSAGE_EDIT_MODEL);
		useCaseItemEditModelEClass = createEClass(USE_CASE_ITEM_EDIT_MODEL);
		createEAttribute(useCaseItemEditModelEClass, 38);
		useCaseActorEditModelEClass = createEClass(USE_CASE_ACTOR_EDIT_MODEL);
		useCaseEditModelEClass = createEClass(USE_CASE_EDIT_MODEL);
		createEAttribute(useCaseEditModelEClass, 39);
		createEAttribute(useCaseEditModelEClass, 40);
		createEAttribute(useCaseEditModelEClass, 41);
		createEAttribute(useCaseEditModelEClass, 42);
		createEAttribute(useCaseEditModelEClass, 43);
		createEAttribute(useCaseEditModelEClass, 44);
		createEAttribute(useCaseEditModelEClass, 45);
		systemEditModelEClass = createEClass(SYSTEM_EDIT_MODEL);
		useCaseWireEditModelEClass = createEClass(USE_CASE_WIRE_EDIT_MODEL);
		useCaseAssociationEditModelEClass = createEClass(USE_CASE_ASSOCIATION_EDIT_MODEL);
		useCaseGeneralizationEditModelEClass = createEClass(USE_CASE_GENERALIZATION_EDIT_MODEL);
		extendsEditModelEClass = createEClass(EXTENDS_EDIT_MODEL);
		createEAttribute(extendsEditModelEClass, 42);
		includesEditModelEClass = createEClass(INCLUDES_EDIT_MODEL);
		useCaseEndEditModelEClass = createEClass(USE_CASE_END_EDIT_MODEL);
		stateItemEditModelEClass = createEClass(STATE_ITEM_EDIT_MODEL);
		createEAttribute(stateItemEditModelEClass, 31);
		stateThreadEditModelEClass = createEClass(STATE_THREAD_EDIT_MODEL);
		startEditModelEClass = createEClass(START_EDIT_MODEL);
		activityItemEditModelEClass = createEClass(ACTIVITY_ITEM_EDIT_MODEL);
		partitionEditModelEClass = createEClass(PARTITION_EDIT_MODEL);
		activityEditModelEClass = createEClass(ACTIVITY_EDIT_MODEL);
		decisionEditModelEClass = createEClass(DECISION_EDIT_MODEL);
		signalInEditModelEClass = createEClass(SIGNAL_IN_EDIT_MODEL);
		signalOutEditModelEClass = createEClass(SIGNAL_OUT_EDIT_MODEL);
		activityInstanceEditModelEClass = createEClass(ACTIVITY_INSTANCE_EDIT_MODEL);
		createEAttribute(activityInstanceEditModelEClass, 32);
		createEAttribute(activityInstanceEditModelEClass, 33);
		createEAttribute(activityInstanceEditModelEClass, 34);
		endEditModelEClass = createEClass(END_EDIT_MODEL);
		stateEditModelEClass = createEClass(STATE_EDIT_MODEL);
		createEAttribute(stateEditModelEClass, 32);
		createEAttribute(stateEditModelEClass, 33);
		createEAttribute(stateEditModelEClass, 34);
		historyEditModelEClass = createEClass(HISTORY_EDIT_MODEL);
		createEAttribute(historyEditModelEClass, 32);
		forkJoinEditModelEClass = createEClass(FORK_JOIN_EDIT_MODEL);
		createEAttribute(forkJoinEditModelEClass, 32);
		createEAttribute(forkJoinEditModelEClass, 33);
		transitionEditModelEClass = createEClass(TRANSITION_EDIT_MODEL);
		createEAttribute(transitionEditModelEClass, 42);
		createEAttribute(transitionEditModelEClass, 43);
		createEAttribute(transitionEditModelEClass, 44);
		createEAttribute(transitionEditModelEClass, 45);
		objectFlowEditModelEClass = createEClass(OBJECT_FLOW_EDIT_MODEL);
		createEAttribute(objectFlowEditModelEClass, 42);
		stateEndEditModelEClass = createEClass(STATE_END_EDIT_MODEL);
		objectEndEditModelEClass = createEClass(OBJECT_END_EDIT_MODEL);
		flowEditModelEClass = createEClass(FLOW_EDIT_MODEL);
		createEAttribute(flowEditModelEClass, 42);
		objectAssociationEditModelEClass = createEClass(OBJECT_ASSOCIATION_EDIT_MODEL);
		createEAttribute(objectAssociationEditModelEClass, 42);
		createEAttribute(objectAssociationEditModelEClass, 43);
		objectInstanceEditModelEClass = createEClass(OBJECT_INSTANCE_EDIT_MODEL);
		createEAttribute(objectInstanceEditModelEClass, 31);
		createEAttribute(objectInstanceEditModelEClass, 32);
		createEAttribute(objectInstanceEditModelEClass, 33);
		createEAttribute(objectInstanceEditModelEClass, 34);
		createEAttribute(objectInstanceEditModelEClass, 35);
		componentGeneralizationEditModelEClass = createEClass(COMPONENT_GENERALIZATION_EDIT_MODEL);
		componentRealizeEditModelEClass = createEClass(COMPONENT_REALIZE_EDIT_MODEL);
		componentEditModelEClass = createEClass(COMPONENT_EDIT_MODEL);
		createEAttribute(componentEditModelEClass, 31);
		createEAttribute(componentEditModelEClass, 32);
		artifactEditModelEClass = createEClass(ARTIFACT_EDIT_MODEL);
		createEAttribute(artifactEditModelEClass, 31);
		createEAttribute(artifactEditModelEClass, 32);
		nodeEditModelEClass = createEClass(NODE_EDIT_MODEL);
		createEAttribute(nodeEditModelEClass, 31);
		createEAttribute(nodeEditModelEClass, 32);
		createEAttribute(nodeEditModelEClass, 33);
		createEAttribute(nodeEditModelEClass, 34);
		nodeAssociationEditModelEClass = createEClass(NODE_ASSOCIATION_EDIT_MODEL);
		createEAttribute(nodeAssociationEditModelEClass, 42);
		createEAttribute(nodeAssociationEditModelEClass, 43);
		createEAttribute(nodeAssociationEditModelEClass, 44);
		createEAttribute(nodeAssociationEditModelEClass, 45);
		createEAttribute(nodeAssociationEditModelEClass, 46);
		createEAttribute(nodeAssociationEditModelEClass, 47);
		createEAttribute(nodeAssociationEditModelEClass, 48);
		componentInterfaceEditModelEClass = createEClass(COMPONENT_INTERFACE_EDIT_MODEL);
		createEAttribute(componentInterfaceEditModelEClass, 31);
		createEAttribute(componentInterfaceEditModelEClass, 32);
		componentEndEditModelEClass = createEClass(COMPONENT_END_EDIT_MODEL);
		createEReference(componentEndEditModelEClass, 33);
		createEReference(componentEndEditModelEClass, 34);
		diagramPreferenceEClass = createEClass(DIAGRAM_PREFERENCE);
		createEAttribute(diagramPreferenceEClass, 0);
		createEAttribute(diagramPreferenceEClass, 1);
		classDiagramPreferenceEClass = createEClass(CLASS_DIAGRAM_PREFERENCE);
		createEAttribute(classDiagramPreferenceEClass, 2);
		createEAttribute(classDiagramPreferenceEClass, 3);
		createEAttribute(classDiagramPreferenceEClass, 4);
		createEAttribute(classDiagramPreferenceEClass, 5);
		createEAttribute(classDiagramPreferenceEClass, 6);
		createEAttribute(classDiagramPreferenceEClass, 7);
		createEAttribute(classDiagramPreferenceEClass, 8);
		createEAttribute(classDiagramPreferenceEClass, 9);
		createEAttribute(classDiagramPreferenceEClass, 10);
		createEAttribute(classDiagramPreferenceEClass, 11);
		createEAttribute(classDiagramPreferenceEClass, 12);
		createEAttribute(classDiagramPreferenceEClass, 13);
		createEAttribute(classDiagramPreferenceEClass, 14);
		createEAttribute(classDiagramPreferenceEClass, 15);
		uMLClassDiagramPreferenceEClass = createEClass(UMLCLASS_DIAGRAM_PREFERENCE);
		createEAttribute(uMLClassDiagramPreferenceEClass, 16);
		createEAttribute(uMLClassDiagramPreferenceEClass, 17);
		createEAttribute(uMLClassDiagramPreferenceEClass, 18);
		createEAttribute(uMLClassDiagramPreferenceEClass, 19);
		createEAttribute(uMLClassDiagramPreferenceEClass, 20);
		createEAttribute(uMLClassDiagramPreferenceEClass, 21);
		createEAttribute(uMLClassDiagramPreferenceEClass, 22);
		createEAttribute(uMLClassDiagramPreferenceEClass, 23);
		createEAttribute(uMLClassDiagramPreferenceEClass, 24);
		createEAttribute(uMLClassDiagramPreferenceEClass, 25);
		createEAttribute(uMLClassDiagramPreferenceEClass, 26);
		createEAttribute(uMLClassDiagramPreferenceEClass, 27);
		createEAttribute(uMLClassDiagramPreferenceEClass, 28);
		createEAttribute(uMLClassDiagramPreferenceEClass, 29);
		createEAttribute(uMLClassDiagramPreferenceEClass, 30);
		createEAttribute(uMLClassDiagramPreferenceEClass, 31);
		createEAttribute(uMLClassDiagramPreferenceEClass, 32);
		createEAttribute(uMLClassDiagramPreferenceEClass, 33);
		createEAttribute(uMLClassDiagramPreferenceEClass, 34);
		createEAttribute(uMLClassDiagramPreferenceEClass, 35);
		createEAttribute(uMLClassDiagramPreferenceEClass, 36);
		createEAttribute(uMLClassDiagramPreferenceEClass, 37);
		createEAttribute(uMLClassDiagramPreferenceEClass, 38);
		createEAttribute(uMLClassDiagramPreferenceEClass, 39);
		createEAttribute(uMLClassDiagramPreferenceEClass, 40);
		createEAttribute(uMLClassDiagramPreferenceEClass, 41);
		eMFClassDiagramPreferenceEClass = createEClass(EMFCLASS_DIAGRAM_PREFERENCE);
		preferenceEClass = createEClass(PREFERENCE);
		diagramElementPreferenceEClass = createEClass(DIAGRAM_ELEMENT_PREFERENCE);
		createEAttribute(diagramElementPreferenceEClass, 0);
		classDiagramElementPreferenceEClass = createEClass(CLASS_DIAGRAM_ELEMENT_PREFERENCE);
		classDiagramClassifierPreferenceEClass = createEClass(CLASS_DIAGRAM_CLASSIFIER_PREFERENCE);
		createEAttribute(classDiagramClassifierPreferenceEClass, 1);
		createEAttribute(classDiagramClassifierPreferenceEClass, 2);
		createEAttribute(classDiagramClassifierPreferenceEClass, 3);
		createEAttribute(classDiagramClassifierPreferenceEClass, 4);
		createEAttribute(classDiagramClassifierPreferenceEClass, 5);
		createEAttribute(classDiagramClassifierPreferenceEClass, 6);
		createEAttribute(classDiagramClassifierPreferenceEClass, 7);
		createEAttribute(classDiagramClassifierPreferenceEClass, 8);
		eMFClassDiagramClassifierPreferenceEClass = createEClass(EMFCLASS_DIAGRAM_CLASSIFIER_PREFERENCE);
		uMLClassDiagramClassifierPreferenceEClass = createEClass(UMLCLASS_DIAGRAM_CLASSIFIER_PREFERENCE);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 9);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 10);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 11);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 12);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 13);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 14);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 15);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 16);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 17);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 18);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 19);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 20);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 21);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 22);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 23);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 24);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 25);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 26);
		createEAttribute(uMLClassDiagramClassifierPreferenceEClass, 27);
		classDiagramPackagePreferenceEClass = createEClass(CLASS_DIAGRAM_PACKAGE_PREFERENCE);
		createEAttribute(classDiagramPackagePreferenceEClass, 1);
		uMLClassDiagramPackagePreferenceEClass = createEClass(UMLCLASS_DIAGRAM_PACKAGE_PREFERENCE);
		eMFClassDiagramPackagePreferenceEClass = createEClass(EMFCLASS_DIAGRAM_PACKAGE_PREFERENCE);
		diagramWirePreferenceEClass = createEClass(DIAGRAM_WIRE_PREFERENCE);
		createEAttribute(diagramWirePreferenceEClass, 1);
		createEAttribute(diagramWirePreferenceEClass, 2);
		diagramGeneralizationPreferenceEClass = createEClass(DIAGRAM_GENERALIZATION_PREFERENCE);
		diagramDependencyPreferenceEClass = createEClass(DIAGRAM_DEPENDENCY_PREFERENCE);
		diagramAssociationPreferenceEClass = createEClass(DIAGRAM_ASSOCIATION_PREFERENCE);
		databaseDiagramEditModelEClass = createEClass(DATABASE_DIAGRAM_EDIT_MODEL);
		createEAttribute(databaseDiagramEditModelEClass, 44);
		createEAttribute(databaseDiagramEditModelEClass, 45);
		createEAttribute(databaseDiagramEditModelEClass, 46);
		createEAttribute(databaseDiagramEditModelEClass, 47);
		createEAttribute(databaseDiagramEditModelEClass, 48);
		createEAttribute(databaseDiagramEditModelEClass, 49);
		createEAttribute(databaseDiagramEditModelEClass, 50);
		createEAttribute(databaseDiagramEditModelEClass, 51);
		createEReference(databaseDiagramEditModelEClass, 52);
		tableEditModelEClass = createEClass(TABLE_EDIT_MODEL);
		createEAttribute(tableEditModelEClass, 31);
		createEAttribute(tableEditModelEClass, 32);
		createEAttribute(tableEditModelEClass, 33);
		createEAttribute(tableEditModelEClass, 34);
		createEAttribute(tableEditModelEClass, 35);
		createEAttribute(tableEditModelEClass, 36);
		createEAttribute(tableEditModelEClass, 37);
		createEAttribute(tableEditModelEClass, 38);
		aggregateEditModelEClass = createEClass(AGGREGATE_EDIT_MODEL);
		columnEditModelEClass = createEClass(COLUMN_EDIT_MODEL);
		createEAttribute(columnEditModelEClass, 31);
		createEAttribute(columnEditModelEClass, 32);
		createEAttribute(columnEditModelEClass, 33);
		createEAttribute(columnEditModelEClass, 34);
		createEAttribute(columnEditModelEClass, 35);
		indexEditModelEClass = createEClass(INDEX_EDIT_MODEL);
		createEAttribute(indexEditModelEClass, 31);
		createEAttribute(indexEditModelEClass, 32);
		primaryKeyEditModelEClass = createEClass(PRIMARY_KEY_EDIT_MODEL);
		createEAttribute(primaryKeyEditModelEClass, 31);
		foreignKeyEditModelEClass = createEClass(FOREIGN_KEY_EDIT_MODEL);
		createEAttribute(foreignKeyEditModelEClass, 31);
		primaryKeyColumnEditModelEClass = createEClass(PRIMARY_KEY_COLUMN_EDIT_MODEL);
		createEAttribute(primaryKeyColumnEditModelEClass, 31);
		foreignKeyColumnEditModelEClass = createEClass(FOREIGN_KEY_COLUMN_EDIT_MODEL);
		createEAttribute(foreignKeyColumnEditModelEClass, 31);
		databaseEndEditModelEClass = createEClass(DATABASE_END_EDIT_MODEL);
		createEReference(databaseEndEditModelEClass, 33);
		indexColumnEditModelEClass = createEClass(INDEX_COLUMN_EDIT_MODEL);
		createEAttribute(indexColumnEditModelEClass, 31);
		createEAttribute(indexColumnEditModelEClass, 32);
		databaseAssociationEditModelEClass = createEClass(DATABASE_ASSOCIATION_EDIT_MODEL);
		hyperLinkEditModelEClass = createEClass(HYPER_LINK_EDIT_MODEL);
		createEAttribute(hyperLinkEditModelEClass, 24);
		createEAttribute(hyperLinkEditModelEClass, 25);
		createEAttribute(hyperLinkEditModelEClass, 26);
		resourceLinkEditModelEClass = createEClass(RESOURCE_LINK_EDIT_MODEL);
		labelObjectEditModelEClass = createEClass(LABEL_OBJECT_EDIT_MODEL);
		activeObjectEClass = createEClass(ACTIVE_OBJECT);
		robustnessDiagramEditModelEClass = createEClass(ROBUSTNESS_DIAGRAM_EDIT_MODEL);
		interfaceWireEditModelEClass = createEClass(INTERFACE_WIRE_EDIT_MODEL);
		interfaceProviderEditModelEClass = createEClass(INTERFACE_PROVIDER_EDIT_MODEL);
		requiredInterfaceEditModelEClass = createEClass(REQUIRED_INTERFACE_EDIT_MODEL);
		interfaceConnectionEditModelEClass = createEClass(INTERFACE_CONNECTION_EDIT_MODEL);
		lostFoundEditModelEClass = createEClass(LOST_FOUND_EDIT_MODEL);
		sequenceAssistantEditModelEClass = createEClass(SEQUENCE_ASSISTANT_EDIT_MODEL);
		sequenceDiagramPreferenceEClass = createEClass(SEQUENCE_DIAGRAM_PREFERENCE);
		createEAttribute(sequenceDiagramPreferenceEClass, 2);
		createEAttribute(sequenceDiagramPreferenceEClass, 3);
		createEAttribute(sequenceDiagramPreferenceEClass, 4);
		createEAttribute(sequenceDiagramPreferenceEClass, 5);
		databaseDiagramPreferenceEClass = createEClass(DATABASE_DIAGRAM_PREFERENCE);
		frameTypeEEnum = createEEnum(FRAME_TYPE);
		aggregationTypeEEnum = createEEnum(AGGREGATION_TYPE);
		anchorTypeEEnum = createEEnum(ANCHOR_TYPE);
		labelAnchorTypeEEnum = createEEnum(LABEL_ANCHOR_TYPE);
		routerTypeEEnum = createEEnum(ROUTER_TYPE);
		editModelStateEEnum = createEEnum(EDIT_MODEL_STATE);
		showScopeEEnum = createEEnum(SHOW_SCOPE);
		statementTypeEEnum = createEEnum(STATEMENT_TYPE);
		synchronizationTypeEEnum = createEEnum(SYNCHRONIZATION_TYPE);
		inheritanceOrientationEEnum = createEEnum(INHERITANCE_ORIENTATION);
		associationTypeEEnum = createEEnum(ASSOCIATION_TYPE);
		wireShowOptionEEnum = createEEnum(WIRE_SHOW_OPTION);
		directionEEnum = createEEnum(DIRECTION);
		columnTypeEEnum = createEEnum(COLUMN_TYPE);
		locationEEnum = createEEnum(LOCATION);
		interfaceKindEEnum = createEEnum(INTERFACE_KIND);
		projectEDataType = createEDataType(PROJECT);
		stringSetEDataType = createEDataType(STRING_SET);
		multiplicityEDataType = createEDataType(MULTIPLICITY);
		fontInfoEDataType = createEDataType(FONT_INFO);
		javaObjectEDataType = createEDataType(JAVA_OBJECT);
		pointEDataType = createEDataType(POINT);
		rGBEDataType = createEDataType(RGB);
		dimensionEDataType = createEDataType(DIMENSION);
		figureEDataType = createEDataType(FIGURE);
		customValueEDataType = createEDataType(CUSTOM_VALUE);
		mapEDataType = createEDataType(MAP);
		listEDataType = createEDataType(LIST);
		propertiesEDataType = createEDataType(PROPERTIES);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model. This method is guarded to
	 * have no affect on any invocation but its first.
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		BoardPackage theBoardPackage = (BoardPackage)EPackage.Registry.INSTANCE.getEPackage(BoardPackage.eNS_URI);
		OptionsPackage theOptionsPackage = (OptionsPackage)EPackage.Registry.INSTANCE.getEPackage(OptionsPackage.eNS_URI);

		// Add supertypes to classes
		associationEditModelEClass.getESuperTypes().add(getWireEditModel());
		abstractMessageEditModelEClass.getESuperTypes().add(getWireEditModel());
		collaborationMessageEditModelEClass.getESuperTypes().add(getAbstractMessageEditModel());
		collaborationItemEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		collaborationActorEditModelEClass.getESuperTypes().add(getCollaborationItemEditModel());
		collaborationObjectEditModelEClass.getESuperTypes().add(getCollaborationItemEditModel());
		collaborationInstanceEditModelEClass.getESuperTypes().add(getCollaborationObjectEditModel());
		collaborationEndEditModelEClass.getESuperTypes().add(getWireEndEditModel());
		sequenceMessageEditModelEClass.getESuperTypes().add(getAbstractMessageEditModel());
		abstractActivationEditModelEClass.getESuperTypes().add(getGraphicalEditModel());
		frameEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		frameCompartmentEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		activationEditModelEClass.getESuperTypes().add(getAbstractActivationEditModel());
		subActivationEditModelEClass.getESuperTypes().add(getAbstractActivationEditModel());
		recursiveActivationEditModelEClass.getESuperTypes().add(getSubActivationEditModel());
		statementWireEditModelEClass.getESuperTypes().add(getWireEditModel());
		statementActivationEditModelEClass.getESuperTypes().add(getSubActivationEditModel());
		instanceEditModelEClass.getESuperTypes().add(getSequenceItemEditModel());
		actorEditModelEClass.getESuperTypes().add(getSequenceItemEditModel());
		sequenceItemEditModelEClass.getESuperTypes().add(getSequenceAssistantEditModel());
		sequenceEndEditModelEClass.getESuperTypes().add(getWireEndEditModel());
		messageLabelEditModelEClass.getESuperTypes().add(getLabelEditModel());
		associationEndEditModelEClass.getESuperTypes().add(getWireEndEditModel());
		qualifierAttributeEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		wireEndEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		attributeEditModelEClass.getESuperTypes().add(getMemberEditModel());
		collaborationDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		deploymentDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		stateDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		classDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		profileDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		componentDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		objectDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		activityDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		sequenceDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		useCaseDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		classEditModelEClass.getESuperTypes().add(getClassifierEditModel());
		classifierEditModelEClass.getESuperTypes().add(getMemberEditModel());
		groupEditModelEClass.getESuperTypes().add(getGraphicalEditModel());
		treeGroupEditModelEClass.getESuperTypes().add(getGroupEditModel());
		compartmentEditModelEClass.getESuperTypes().add(getGraphicalEditModel());
		dependencyEditModelEClass.getESuperTypes().add(getWireEditModel());
		diagramEditModelEClass.getESuperTypes().add(getModuleEditModel());
		generalizationEditModelEClass.getESuperTypes().add(getWireEditModel());
		graphicalEditModelEClass.getESuperTypes().add(getActiveObject());
		indicationEditModelEClass.getESuperTypes().add(getWireEditModel());
		interfaceEditModelEClass.getESuperTypes().add(getClassifierEditModel());
		labelEditModelEClass.getESuperTypes().add(getLabelObjectEditModel());
		memberEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		methodEditModelEClass.getESuperTypes().add(getMemberEditModel());
		moduleEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		notepadEditModelEClass.getESuperTypes().add(getGraphicalEditModel());
		packageEditModelEClass.getESuperTypes().add(getModuleEditModel());
		primitiveTypeEditModelEClass.getESuperTypes().add(getClassifierEditModel());
		schemaEditModelEClass.getESuperTypes().add(getGraphicalEditModel());
		wireEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		wireLabelEditModelEClass.getESuperTypes().add(getLabelEditModel());
		enumerationEditModelEClass.getESuperTypes().add(getPrimitiveTypeEditModel());
		enumerationLiteralEditModelEClass.getESuperTypes().add(getMemberEditModel());
		returnArrowEditModelEClass.getESuperTypes().add(getWireEditModel());
		selfSequenceMessageEditModelEClass.getESuperTypes().add(getSequenceMessageEditModel());
		useCaseItemEditModelEClass.getESuperTypes().add(getClassifierEditModel());
		useCaseActorEditModelEClass.getESuperTypes().add(getUseCaseItemEditModel());
		useCaseEditModelEClass.getESuperTypes().add(getUseCaseItemEditModel());
		systemEditModelEClass.getESuperTypes().add(getUseCaseItemEditModel());
		useCaseWireEditModelEClass.getESuperTypes().add(getWireEditModel());
		useCaseAssociationEditModelEClass.getESuperTypes().add(getUseCaseWireEditModel());
		useCaseGeneralizationEditModelEClass.getESuperTypes().add(getUseCaseWireEditModel());
		extendsEditModelEClass.getESuperTypes().add(getUseCaseWireEditModel());
		includesEditModelEClass.getESuperTypes().add(getUseCaseWireEditModel());
		useCaseEndEditModelEClass.getESuperTypes().add(getWireEndEditModel());
		stateItemEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		stateThreadEditModelEClass.getESuperTypes().add(getGraphicalEditModel());
		startEditModelEClass.getESuperTypes().add(getStateItemEditModel());
		activityItemEditModelEClass.getESuperTypes().add(getStateItemEditModel());
		partitionEditModelEClass.getESuperTypes().add(getActivityItemEditModel());
		activityEditModelEClass.getESuperTypes().add(getActivityItemEditModel());
		decisionEditModelEClass.getESuperTypes().add(getActivityItemEditModel());
		signalInEditModelEClass.getESuperTypes().add(getActivityItemEditModel());
		signalOutEditModelEClass.getESuperTypes().add(getActivityItemEditModel());
		activityInstanceEditModelEClass.getESuperTypes().add(getActivityItemEditModel());
		endEditModelEClass.getESuperTypes().add(getStateItemEditModel());
		stateEditModelEClass.getESuperTypes().add(getStateItemEditModel());
		historyEditModelEClass.getESuperTypes().add(getStateItemEditModel());
		forkJoinEditModelEClass.getESuperTypes().add(getStateItemEditModel());
		transitionEditModelEClass.getESuperTypes().add(getWireEditModel());
		objectFlowEditModelEClass.getESuperTypes().add(getWireEditModel());
		stateEndEditModelEClass.getESuperTypes().add(getWireEndEditModel());
		objectEndEditModelEClass.getESuperTypes().add(getWireEndEditModel());
		flowEditModelEClass.getESuperTypes().add(getWireEditModel());
		objectAssociationEditModelEClass.getESuperTypes().add(getWireEditModel());
		objectInstanceEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		componentGeneralizationEditModelEClass.getESuperTypes().add(getWireEditModel());
		componentRealizeEditModelEClass.getESuperTypes().add(getWireEditModel());
		componentEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		artifactEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		nodeEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		nodeAssociationEditModelEClass.getESuperTypes().add(getWireEditModel());
		componentInterfaceEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		componentEndEditModelEClass.getESuperTypes().add(getWireEndEditModel());
		diagramPreferenceEClass.getESuperTypes().add(getPreference());
		classDiagramPreferenceEClass.getESuperTypes().add(getDiagramPreference());
		uMLClassDiagramPreferenceEClass.getESuperTypes().add(getClassDiagramPreference());
		eMFClassDiagramPreferenceEClass.getESuperTypes().add(getClassDiagramPreference());
		diagramElementPreferenceEClass.getESuperTypes().add(getPreference());
		classDiagramElementPreferenceEClass.getESuperTypes().add(getDiagramElementPreference());
		classDiagramClassifierPreferenceEClass.getESuperTypes().add(getClassDiagramElementPreference());
		eMFClassDiagramClassifierPreferenceEClass.getESuperTypes().add(getClassDiagramClassifierPreference());
		uMLClassDiagramClassifierPreferenceEClass.getESuperTypes().add(getClassDiagramClassifierPreference());
		classDiagramPackagePreferenceEClass.getESuperTypes().add(getClassDiagramElementPreference());
		uMLClassDiagramPackagePreferenceEClass.getESuperTypes().add(getClassDiagramPackagePreference());
		eMFClassDiagramPackagePreferenceEClass.getESuperTypes().add(getClassDiagramPackagePreference());
		diagramWirePreferenceEClass.getESuperTypes().add(getDiagramElementPreference());
		diagramGeneralizationPreferenceEClass.getESuperTypes().add(getDiagramWirePreference());
		diagramDependencyPreferenceEClass.getESuperTypes().add(getDiagramWirePreference());
		diagramAssociationPreferenceEClass.getESuperTypes().add(getDiagramWirePreference());
		databaseDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		tableEditModelEClass.getESuperTypes().add(getAggregateEditModel());
		aggregateEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		columnEditModelEClass.getESuperTypes().add(getAggregateEditModel());
		indexEditModelEClass.getESuperTypes().add(getAggregateEditModel());
		primaryKeyEditModelEClass.getESuperTypes().add(getAggregateEditModel());
		foreignKeyEditModelEClass.getESuperTypes().add(getAggregateEditModel());
		primaryKeyColumnEditModelEClass.getESuperTypes().add(getAggregateEditModel());
		foreignKeyColumnEditModelEClass.getESuperTypes().add(getAggregateEditModel());
		databaseEndEditModelEClass.getESuperTypes().add(getWireEndEditModel());
		indexColumnEditModelEClass.getESuperTypes().add(getAggregateEditModel());
		databaseAssociationEditModelEClass.getESuperTypes().add(getWireEditModel());
		hyperLinkEditModelEClass.getESuperTypes().add(getLabelObjectEditModel());
		resourceLinkEditModelEClass.getESuperTypes().add(getHyperLinkEditModel());
		labelObjectEditModelEClass.getESuperTypes().add(getGraphicalEditModel());
		robustnessDiagramEditModelEClass.getESuperTypes().add(getDiagramEditModel());
		interfaceWireEditModelEClass.getESuperTypes().add(getWireEditModel());
		interfaceProviderEditModelEClass.getESuperTypes().add(getInterfaceWireEditModel());
		requiredInterfaceEditModelEClass.getESuperTypes().add(getInterfaceWireEditModel());
		interfaceConnectionEditModelEClass.getESuperTypes().add(getInterfaceWireEditModel());
		lostFoundEditModelEClass.getESuperTypes().add(getSequenceAssistantEditModel());
		sequenceAssistantEditModelEClass.getESuperTypes().add(getSchemaEditModel());
		sequenceDiagramPreferenceEClass.getESuperTypes().add(getDiagramPreference());
		databaseDiagramPreferenceEClass.getESuperTypes().add(getDiagramPreference());

		// Initialize classes and features

		initEClass(associationEditModelEClass, AssociationEditModel.class, "AssociationEditModel", false, false, true);
		initEReference((EReference) associationEditModelEClass.getEStructuralFeatures().get(0), getDiagramAssociationPreference(), null, "preference", null, 0, 1, AssociationEditModel.class, false, false, true, true, false, false, true, false, true);

		initEClass(abstractMessageEditModelEClass, AbstractMessageEditModel.class, "AbstractMessageEditModel", true, false, true);
		initEAttribute((EAttribute) abstractMessageEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "signature", null, 0, 1, AbstractMessageEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) abstractMessageEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "arguments", null, 0, 1, AbstractMessageEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) abstractMessageEditModelEClass.getEStructuralFeatures().get(2), getSynchronizationType(), "synchronization", null, 0, 1, AbstractMessageEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(collaborationMessageEditModelEClass, CollaborationMessageEditModel.class, "CollaborationMessageEditModel", false, false, true);
		initEAttribute((EAttribute) collaborationMessageEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "signature2", null, 0, 1, CollaborationMessageEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) collaborationMessageEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "guard", null, 0, 1, CollaborationMessageEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) collaborationMessageEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "arguments2", null, 0, 1, CollaborationMessageEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) collaborationMessageEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEString(), "returnValue", null, 0, 1, CollaborationMessageEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(collaborationItemEditModelEClass, CollaborationItemEditModel.class, "CollaborationItemEditModel", true, false, true);
		initEAttribute((EAttribute) collaborationItemEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "itemName", null, 0, 1, CollaborationItemEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(collaborationActorEditModelEClass, CollaborationActorEditModel.class, "CollaborationActorEditModel", false, false, true);

		initEClass(collaborationObjectEditModelEClass, CollaborationObjectEditModel.class, "CollaborationObjectEditModel", true, false, true);
		initEAttribute((EAttribute) collaborationObjectEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "classifierName", null, 0, 1, CollaborationObjectEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(collaborationInstanceEditModelEClass, CollaborationInstanceEditModel.class, "CollaborationInstanceEditModel", false, false, true);
		initEAttribute((EAttribute) collaborationInstanceEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "active", null, 0, 1, CollaborationInstanceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) collaborationInstanceEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "singleton", null, 0, 1, CollaborationInstanceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) collaborationInstanceEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "instanceName", null, 0, 1, CollaborationInstanceEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(collaborationEndEditModelEClass, CollaborationEndEditModel.class, "CollaborationEndEditModel", false, false, true);

		initEClass(sequenceMessageEditModelEClass, SequenceMessageEditModel.class, "SequenceMessageEditModel", false, false, true);
		initEReference((EReference) sequenceMessageEditModelEClass.getEStructuralFeatures().get(0), getReturnArrowEditModel(), null, "returnArrow", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) sequenceMessageEditModelEClass.getEStructuralFeatures().get(1), getFrameCompartmentEditModel(), null, "frame", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, true, false, true, false, true);
		initEAttribute((EAttribute) sequenceMessageEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEBoolean(), "asynchronous", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) sequenceMessageEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEBoolean(), "create", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) sequenceMessageEditModelEClass.getEStructuralFeatures().get(4), ecorePackage.getEBoolean(), "destroy", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) sequenceMessageEditModelEClass.getEStructuralFeatures().get(5), ecorePackage.getEBoolean(), "lost", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) sequenceMessageEditModelEClass.getEStructuralFeatures().get(6), getStatementType(), "statementType", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(abstractActivationEditModelEClass, AbstractActivationEditModel.class, "AbstractActivationEditModel", true, false, true);
		initEReference((EReference) abstractActivationEditModelEClass.getEStructuralFeatures().get(0), getSequenceItemEditModel(), null, "sequenceItem", null, 0, 1, AbstractActivationEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) abstractActivationEditModelEClass.getEStructuralFeatures().get(1), getSubActivationEditModel(), null, "nestedActivations", null, 0, -1, AbstractActivationEditModel.class, false, false, true, false, true, false, true, false, true);
		initEAttribute((EAttribute) abstractActivationEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEInt(), "depth", null, 0, 1, AbstractActivationEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(frameEditModelEClass, FrameEditModel.class, "FrameEditModel", false, false, true);
		initEAttribute((EAttribute) frameEditModelEClass.getEStructuralFeatures().get(0), getFrameType(), "frameType", null, 0, 1, FrameEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) frameEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "collapsed", null, 0, 1, FrameEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(frameCompartmentEditModelEClass, FrameCompartmentEditModel.class, "FrameCompartmentEditModel", false, false, true);
		initEAttribute((EAttribute) frameCompartmentEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "name", null, 0, 1, FrameCompartmentEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(activationEditModelEClass, ActivationEditModel.class, "ActivationEditModel", false, false, true);

		initEClass(subActivationEditModelEClass, SubActivationEditModel.class, "SubActivationEditModel", false, false, true);
		initEReference((EReference) subActivationEditModelEClass.getEStructuralFeatures().get(0), getAbstractActivationEditModel(), null, "activationModel", null, 0, 1, SubActivationEditModel.class, false, false, true, false, true, false, true, false, true);
		initEAttribute((EAttribute) subActivationEditModelEClass.getEStructuralFeatures().get(1), getPoint(), "relativeLocation", null, 0, 1, SubActivationEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(recursiveActivationEditModelEClass, RecursiveActivationEditModel.class, "RecursiveActivationEditModel", false, false, true);

		initEClass(statementWireEditModelEClass, StatementWireEditModel.class, "StatementWireEditModel", false, false, true);
		initEAttribute((EAttribute) statementWireEditModelEClass.getEStructuralFeatures().get(0), getStatementType(), "statementType", null, 0, 1, StatementWireEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) statementWireEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "condition", null, 0, 1, StatementWireEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(statementActivationEditModelEClass, StatementActivationEditModel.class, "StatementActivationEditModel", false, false, true);
		initEReference((EReference) statementActivationEditModelEClass.getEStructuralFeatures().get(0), getStatementWireEditModel(), null, "wire", null, 0, 1, StatementActivationEditModel.class, false, false, true, false, true, false, true, false, true);

		initEClass(instanceEditModelEClass, InstanceEditModel.class, "InstanceEditModel", false, false, true);
		initEReference((EReference) instanceEditModelEClass.getEStructuralFeatures().get(0), getActivationEditModel(), null, "startActivation", null, 0, 1, InstanceEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) instanceEditModelEClass.getEStructuralFeatures().get(1), getActivationEditModel(), null, "endActivation", null, 0, 1, InstanceEditModel.class, false, false, true, false, true, false, true, false, true);
		initEAttribute((EAttribute) instanceEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEBoolean(), "destroyed", null, 0, 1, InstanceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) instanceEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEBoolean(), "active", null, 0, 1, InstanceEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(actorEditModelEClass, ActorEditModel.class, "ActorEditModel", false, false, true);

		initEClass(sequenceItemEditModelEClass, SequenceItemEditModel.class, "SequenceItemEditModel", true, false, true);
		initEAttribute((EAttribute) sequenceItemEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "title", null, 0, 1, SequenceItemEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(sequenceEndEditModelEClass, SequenceEndEditModel.class, "SequenceEndEditModel", false, false, true);
		initEReference((EReference) sequenceEndEditModelEClass.getEStructuralFeatures().get(0), getMessageLabelEditModel(), null, "messageLabel", null, 0, 1, SequenceEndEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) sequenceEndEditModelEClass.getEStructuralFeatures().get(1), getLabelEditModel(), null, "lowerLabel", null, 0, 1, SequenceEndEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) sequenceEndEditModelEClass.getEStructuralFeatures().get(2), getLabelEditModel(), null, "upperLabel", null, 0, 1, SequenceEndEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) sequenceEndEditModelEClass.getEStructuralFeatures().get(3), getMessageLabelEditModel(), null, "guardLabel", null, 0, 1, SequenceEndEditModel.class, false, false, true, false, true, false, true, false, true);

		initEClass(messageLabelEditModelEClass, MessageLabelEditModel.class, "MessageLabelEditModel", false, false, true);
		initEAttribute((EAttribute) messageLabelEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "labelValue", null, 0, 1, MessageLabelEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(associationEndEditModelEClass, AssociationEndEditModel.class, "AssociationEndEditModel", false, false, true);
		initEReference((EReference) associationEndEditModelEClass.getEStructuralFeatures().get(0), getLabelEditModel(), null, "multiplicityLabel", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) associationEndEditModelEClass.getEStructuralFeatures().get(1), getLabelEditModel(), null, "nameLabel", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) associationEndEditModelEClass.getEStructuralFeatures().get(2), getLabelEditModel(), null, "orderingLabel", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, true, false, true, false, true);
		initEAttribute((EAttribute) associationEndEditModelEClass.getEStructuralFeatures().get(3), getAggregationType(), "aggregation", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) associationEndEditModelEClass.getEStructuralFeatures().get(4), ecorePackage.getEInt(), "lowerBound", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) associationEndEditModelEClass.getEStructuralFeatures().get(5), ecorePackage.getEBoolean(), "unique", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) associationEndEditModelEClass.getEStructuralFeatures().get(6), ecorePackage.getEInt(), "upperBound", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) associationEndEditModelEClass.getEStructuralFeatures().get(7), ecorePackage.getEInt(), "orderIndex", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) associationEndEditModelEClass.getEStructuralFeatures().get(8), getMultiplicity(), "multiplicity", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) associationEndEditModelEClass.getEStructuralFeatures().get(9), ecorePackage.getEInt(), "size", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(qualifierAttributeEditModelEClass, QualifierAttributeEditModel.class, "QualifierAttributeEditModel", false, false, true);
		initEAttribute((EAttribute) qualifierAttributeEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEInt(), "index", null, 0, 1, QualifierAttributeEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(wireEndEditModelEClass, WireEndEditModel.class, "WireEndEditModel", true, false, true);
		initEAttribute((EAttribute) wireEndEditModelEClass.getEStructuralFeatures().get(0), getAnchorType(), "anchorType", null, 0, 1, WireEndEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) wireEndEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "visible", null, 0, 1, WireEndEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(attributeEditModelEClass, AttributeEditModel.class, "AttributeEditModel", false, false, true);
		initEAttribute((EAttribute) attributeEditModelEClass.getEStructuralFeatures().get(0), getMultiplicity(), "multiplicity", null, 0, 1, AttributeEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(collaborationDiagramEditModelEClass, CollaborationDiagramEditModel.class, "CollaborationDiagramEditModel", false, false, true);

		initEClass(deploymentDiagramEditModelEClass, DeploymentDiagramEditModel.class, "DeploymentDiagramEditModel", false, false, true);

		initEClass(stateDiagramEditModelEClass, StateDiagramEditModel.class, "StateDiagramEditModel", false, false, true);

		initEClass(classDiagramEditModelEClass, ClassDiagramEditModel.class, "ClassDiagramEditModel", false, false, true);
		initEReference((EReference) classDiagramEditModelEClass.getEStructuralFeatures().get(0), getClassDiagramPreference(), null, "preference", null, 0, 1, ClassDiagramEditModel.class, false, false, true, true, false, false, true, false, true);

		initEClass(profileDiagramEditModelEClass, ProfileDiagramEditModel.class, "ProfileDiagramEditModel", false, false, true);

		initEClass(componentDiagramEditModelEClass, ComponentDiagramEditModel.class, "ComponentDiagramEditModel", false, false, true);

		initEClass(objectDiagramEditModelEClass, ObjectDiagramEditModel.class, "ObjectDiagramEditModel", false, false, true);

		initEClass(activityDiagramEditModelEClass, ActivityDiagramEditModel.class, "ActivityDiagramEditModel", false, false, true);

		initEClass(sequenceDiagramEditModelEClass, SequenceDiagramEditModel.class, "SequenceDiagramEditModel", false, false, true);
		initEReference((EReference) sequenceDiagramEditModelEClass.getEStructuralFeatures().get(0), getSequenceDiagramPreference(), null, "preference", null, 0, 1, SequenceDiagramEditModel.class, false, false, true, true, false, false, true, false, true);

		initEClass(useCaseDiagramEditModelEClass, UseCaseDiagramEditModel.class, "UseCaseDiagramEditModel", false, false, true);

		initEClass(classEditModelEClass, ClassEditModel.class, "ClassEditModel", false, false, true);

		initEClass(classifierEditModelEClass, ClassifierEditModel.class, "ClassifierEditModel", true, false, true);
		initEReference((EReference) classifierEditModelEClass.getEStructuralFeatures().get(0), getClassDiagramClassifierPreference(), null, "preference", null, 0, 1, ClassifierEditModel.class, false, false, true, true, false, false, true, false, true);
		initEAttribute((EAttribute) classifierEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEInt(), "spacing", null, 0, 1, ClassifierEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classifierEditModelEClass.getEStructuralFeatures().get(2), getFontInfo(), "fontInfo", null, 0, 1, ClassifierEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classifierEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEString(), "stereotype", null, 0, 1, ClassifierEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classifierEditModelEClass.getEStructuralFeatures().get(4), ecorePackage.getEBoolean(), "locked", null, 0, 1, ClassifierEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classifierEditModelEClass.getEStructuralFeatures().get(5), getStringSet(), "expandedNodes", null, 0, 1, ClassifierEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(groupEditModelEClass, GroupEditModel.class, "GroupEditModel", false, false, true);

		initEClass(treeGroupEditModelEClass, TreeGroupEditModel.class, "TreeGroupEditModel", false, false, true);

		initEClass(compartmentEditModelEClass, CompartmentEditModel.class, "CompartmentEditModel", false, false, true);

		initEClass(dependencyEditModelEClass, DependencyEditModel.class, "DependencyEditModel", false, false, true);
		initEReference((EReference) dependencyEditModelEClass.getEStructuralFeatures().get(0), getDiagramDependencyPreference(), null, "preference", null, 0, 1, DependencyEditModel.class, false, false, true, true, false, false, true, false, true);

		initEClass(diagramEditModelEClass, DiagramEditModel.class, "DiagramEditModel", true, false, true);
		initEReference((EReference) diagramEditModelEClass.getEStructuralFeatures().get(0), getLabelObjectEditModel(), null, "label", null, 0, 1, DiagramEditModel.class, false, false, true, true, false, false, true, false, true);
		initEReference((EReference) diagramEditModelEClass.getEStructuralFeatures().get(1), theOptionsPackage.getDiagramOptionsEClass(), null, "options", null, 0, 1, DiagramEditModel.class, false, false, true, true, false, false, true, false, true);
		initEReference((EReference) diagramEditModelEClass.getEStructuralFeatures().get(2), theBoardPackage.getBoardClass(), null, "board", null, 0, 1, DiagramEditModel.class, false, false, true, true, false, false, true, false, true);
		initEAttribute((EAttribute) diagramEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEString(), "description", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) diagramEditModelEClass.getEStructuralFeatures().get(4), ecorePackage.getEBoolean(), "gridVisible", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) diagramEditModelEClass.getEStructuralFeatures().get(5), ecorePackage.getEInt(), "zoomLevel", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) diagramEditModelEClass.getEStructuralFeatures().get(6), ecorePackage.getEDouble(), "zoomFactor", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) diagramEditModelEClass.getEStructuralFeatures().get(7), ecorePackage.getEInt(), "gridSize", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) diagramEditModelEClass.getEStructuralFeatures().get(8), ecorePackage.getEInt(), "marginX", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) diagramEditModelEClass.getEStructuralFeatures().get(9), ecorePackage.getEInt(), "marginY", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) diagramEditModelEClass.getEStructuralFeatures().get(10), ecorePackage.getEString(), "layoutName", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEReference((EReference) diagramEditModelEClass.getEStructuralFeatures().get(11), ecorePackage.getEStringToStringMapEntry(), null, "properties", null, 0, -1, DiagramEditModel.class, false, false, true, true, false, false, true, false, true);
		initEAttribute((EAttribute) diagramEditModelEClass.getEStructuralFeatures().get(12), getStringSet(), "selectedElements", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(generalizationEditModelEClass, GeneralizationEditModel.class, "GeneralizationEditModel", false, false, true);
		initEReference((EReference) generalizationEditModelEClass.getEStructuralFeatures().get(0), getDiagramGeneralizationPreference(), null, "preference", null, 0, 1, GeneralizationEditModel.class, false, false, true, true, false, false, true, false, true);

		initEClass(graphicalEditModelEClass, GraphicalEditModel.class, "GraphicalEditModel", true, false, true);
		initEReference((EReference) graphicalEditModelEClass.getEStructuralFeatures().get(0), getGraphicalEditModel(), (EReference) graphicalEditModelEClass.getEStructuralFeatures().get(1), "parent", null, 0, 1, GraphicalEditModel.class, true, false, true, false, false, false, true, false, true);
		initEReference((EReference) graphicalEditModelEClass.getEStructuralFeatures().get(1), getGraphicalEditModel(), (EReference) graphicalEditModelEClass.getEStructuralFeatures().get(0), "sourceWires", null, 0, -1, GraphicalEditModel.class, false, false, true, true, false, false, true, false, true);
		initEReference((EReference) graphicalEditModelEClass.getEStructuralFeatures().get(2), getWireEditModel(), null, "inWires", null, 0, -1, GraphicalEditModel.class, false, false, true, true, false, false, true, false, true);
		initEReference((EReference) graphicalEditModelEClass.getEStructuralFeatures().get(3), getWireEditModel(), null, "outWires", null, 0, -1, GraphicalEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) graphicalEditModelEClass.getEStructuralFeatures().get(4), theBoardPackage.getGuideClass(), null, "horizontalGuideRaw", null, 0, 1, GraphicalEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) graphicalEditModelEClass.getEStructuralFeatures().get(5), theBoardPackage.getGuideClass(), null, "verticalGuideRaw", null, 0, 1, GraphicalEditModel.class, false, false, true, false, true, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(6), ecorePackage.getEString(), "displayName", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(7), getRGB(), "foreground", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(8), getRGB(), "background", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(9), getPoint(), "location", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(10), getDimension(), "size", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(11), getFontInfo(), "fontInfo", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(12), ecorePackage.getELong(), "timestamp", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(13), ecorePackage.getEBoolean(), "locked", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(14), ecorePackage.getEString(), "label", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(15), ecorePackage.getEString(), "text", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(16), getProperties(), "style", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(17), getProperties(), "layoutData", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(18), getEditModelState(), "state", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(19), getCustomValue(), "renderer", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(20), ecorePackage.getEString(), "description", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
		initEReference((EReference) graphicalEditModelEClass.getEStructuralFeatures().get(21), getWireEditModel(), null, "targetWires", null, 0, -1, GraphicalEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) graphicalEditModelEClass.getEStructuralFeatures().get(22), getGraphicalEditModel(), null, "referenceRaw", null, 0, 1, GraphicalEditModel.class, false, false, true, false, true, false, true, false, true);
		initEAttribute((EAttribute) graphicalEditModelEClass.getEStructuralFeatures().get(23), ecorePackage.getEBoolean(), "dirty", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(indicationEditModelEClass, IndicationEditModel.class, "IndicationEditModel", false, false, true);

		initEClass(interfaceEditModelEClass, InterfaceEditModel.class, "InterfaceEditModel", false, false, true);
		initEAttribute((EAttribute) interfaceEditModelEClass.getEStructuralFeatures().get(0), getInterfaceKind(), "kind", null, 0, 1, InterfaceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) interfaceEditModelEClass.getEStructuralFeatures().get(1), getInheritanceOrientation(), "iconOrientation", null, 0, 1, InterfaceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) interfaceEditModelEClass.getEStructuralFeatures().get(2), getLocation(), "iconLabelLocation", null, 0, 1, InterfaceEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(labelEditModelEClass, LabelEditModel.class, "LabelEditModel", false, false, true);
		initEAttribute((EAttribute) labelEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "autoSize", null, 0, 1, LabelEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) labelEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEDouble(), "offsetX", null, 0, 1, LabelEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) labelEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEDouble(), "offsetY", null, 0, 1, LabelEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) labelEditModelEClass.getEStructuralFeatures().get(3), getLabelAnchorType(), "anchorType", null, 0, 1, LabelEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(memberEditModelEClass, MemberEditModel.class, "MemberEditModel", true, false, true);
		initEAttribute((EAttribute) memberEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEInt(), "order", null, 0, 1, MemberEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(methodEditModelEClass, MethodEditModel.class, "MethodEditModel", false, false, true);
		initEAttribute((EAttribute) methodEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "abstract", null, 0, 1, MethodEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) methodEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "final", null, 0, 1, MethodEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) methodEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEBoolean(), "static", null, 0, 1, MethodEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) methodEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEBoolean(), "synchronized", null, 0, 1, MethodEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(moduleEditModelEClass, ModuleEditModel.class, "ModuleEditModel", true, false, true);

		initEClass(notepadEditModelEClass, NotepadEditModel.class, "NotepadEditModel", false, false, true);
		initEAttribute((EAttribute) notepadEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "text2", null, 0, 1, NotepadEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(packageEditModelEClass, PackageEditModel.class, "PackageEditModel", false, false, true);
		initEReference((EReference) packageEditModelEClass.getEStructuralFeatures().get(0), getClassDiagramPackagePreference(), null, "preference", null, 0, 1, PackageEditModel.class, false, false, true, true, false, false, true, false, true);
		initEAttribute((EAttribute) packageEditModelEClass.getEStructuralFeatures().get(1), getDimension(), "bodyRatio", null, 0, 1, PackageEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) packageEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEFloat(), "scale", null, 0, 1, PackageEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) packageEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEBoolean(), "collapsed", null, 0, 1, PackageEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(primitiveTypeEditModelEClass, PrimitiveTypeEditModel.class, "PrimitiveTypeEditModel", false, false, true);

		initEClass(schemaEditModelEClass, SchemaEditModel.class, "SchemaEditModel", true, false, true);
		initEReference((EReference) schemaEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEObject(), null, "modelObject", null, 0, 1, SchemaEditModel.class, false, false, true, false, true, false, true, false, true);
		initEAttribute((EAttribute) schemaEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "qualifiedName", null, 0, 1, SchemaEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) schemaEditModelEClass.getEStructuralFeatures().get(2), getProject(), "project", null, 0, 1, SchemaEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) schemaEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEString(), "path", null, 0, 1, SchemaEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) schemaEditModelEClass.getEStructuralFeatures().get(4), ecorePackage.getEBoolean(), "readOnly", null, 0, 1, SchemaEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) schemaEditModelEClass.getEStructuralFeatures().get(5), ecorePackage.getEJavaObject(), "controller", null, 0, 1, SchemaEditModel.class, true, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) schemaEditModelEClass.getEStructuralFeatures().get(6), ecorePackage.getEJavaObject(), "layout", null, 0, 1, SchemaEditModel.class, true, false, true, false, false, true, false, true);

		initEClass(wireBendpointEClass, WireBendpoint.class, "WireBendpoint", false, false, true);
		initEAttribute((EAttribute) wireBendpointEClass.getEStructuralFeatures().get(0), getPoint(), "location", null, 0, 1, WireBendpoint.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) wireBendpointEClass.getEStructuralFeatures().get(1), getDimension(), "startSize", null, 0, 1, WireBendpoint.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) wireBendpointEClass.getEStructuralFeatures().get(2), getDimension(), "endSize", null, 0, 1, WireBendpoint.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) wireBendpointEClass.getEStructuralFeatures().get(3), ecorePackage.getEFloat(), "ratio", null, 0, 1, WireBendpoint.class, false, false, true, false, false, true, false, true);

		initEClass(wireEditModelEClass, WireEditModel.class, "WireEditModel", false, false, true);
		initEReference((EReference) wireEditModelEClass.getEStructuralFeatures().get(0), getGraphicalEditModel(), null, "sourceModel", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) wireEditModelEClass.getEStructuralFeatures().get(1), getGraphicalEditModel(), null, "targetModel", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) wireEditModelEClass.getEStructuralFeatures().get(2), getWireEndEditModel(), null, "targetEnd", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) wireEditModelEClass.getEStructuralFeatures().get(3), getLabelEditModel(), null, "wireLabel", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) wireEditModelEClass.getEStructuralFeatures().get(4), getWireBendpoint(), null, "bendpoints", null, 0, -1, WireEditModel.class, false, false, true, true, false, false, true, false, true);
		initEReference((EReference) wireEditModelEClass.getEStructuralFeatures().get(5), getWireEndEditModel(), null, "sourceEnd", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);
		initEAttribute((EAttribute) wireEditModelEClass.getEStructuralFeatures().get(6), getRouterType(), "routerType", null, 0, 1, WireEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) wireEditModelEClass.getEStructuralFeatures().get(7), getAnchorType(), "anchorType", null, 0, 1, WireEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) wireEditModelEClass.getEStructuralFeatures().get(8), ecorePackage.getEBoolean(), "primary", null, 0, 1, WireEditModel.class, false, false, true, false, false, true, false, true);
		initEReference((EReference) wireEditModelEClass.getEStructuralFeatures().get(9), getWireEditModel(), null, "sourceWire", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) wireEditModelEClass.getEStructuralFeatures().get(10), getWireEditModel(), null, "targetWire", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);

		initEClass(wireLabelEditModelEClass, WireLabelEditModel.class, "WireLabelEditModel", false, false, true);

		initEClass(enumerationEditModelEClass, EnumerationEditModel.class, "EnumerationEditModel", false, false, true);

		initEClass(enumerationLiteralEditModelEClass, EnumerationLiteralEditModel.class, "EnumerationLiteralEditModel", false, false, true);

		initEClass(returnArrowEditModelEClass, ReturnArrowEditModel.class, "ReturnArrowEditModel", false, false, true);

		initEClass(selfSequenceMessageEditModelEClass, SelfSequenceMessageEditModel.class, "SelfSequenceMessageEditModel", false, false, true);

		initEClass(useCaseItemEditModelEClass, UseCaseItemEditModel.class, "UseCaseItemEditModel", true, false, true);
		initEAttribute((EAttribute) useCaseItemEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "stereotype2", null, 0, 1, UseCaseItemEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(useCaseActorEditModelEClass, UseCaseActorEditModel.class, "UseCaseActorEditModel", false, false, true);

		initEClass(useCaseEditModelEClass, UseCaseEditModel.class, "UseCaseEditModel", false, false, true);
		initEAttribute((EAttribute) useCaseEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "visible", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) useCaseEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "precondition", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) useCaseEditModelEClass.getEStructuralFeatures().get(2), getList(), "extensionPoints", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) useCaseEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEString(), "postcondition", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) useCaseEditModelEClass.getEStructuralFeatures().get(4), ecorePackage.getEString(), "specification", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) useCaseEditModelEClass.getEStructuralFeatures().get(5), ecorePackage.getEString(), "author", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) useCaseEditModelEClass.getEStructuralFeatures().get(6), ecorePackage.getEString(), "version", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(systemEditModelEClass, SystemEditModel.class, "SystemEditModel", false, false, true);

		initEClass(useCaseWireEditModelEClass, UseCaseWireEditModel.class, "UseCaseWireEditModel", true, false, true);

		initEClass(useCaseAssociationEditModelEClass, UseCaseAssociationEditModel.class, "UseCaseAssociationEditModel", false, false, true);

		initEClass(useCaseGeneralizationEditModelEClass, UseCaseGeneralizationEditModel.class, "UseCaseGeneralizationEditModel", false, false, true);

		initEClass(extendsEditModelEClass, ExtendsEditModel.class, "ExtendsEditModel", false, false, true);
		initEAttribute((EAttribute) extendsEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "condition", null, 0, 1, ExtendsEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(includesEditModelEClass, IncludesEditModel.class, "IncludesEditModel", false, false, true);

		initEClass(useCaseEndEditModelEClass, UseCaseEndEditModel.class, "UseCaseEndEditModel", false, false, true);

		initEClass(stateItemEditModelEClass, StateItemEditModel.class, "StateItemEditModel", true, false, true);
		initEAttribute((EAttribute) stateItemEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "actionName", null, 0, 1, StateItemEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(stateThreadEditModelEClass, StateThreadEditModel.class, "StateThreadEditModel", false, false, true);

		initEClass(startEditModelEClass, StartEditModel.class, "StartEditModel", false, false, true);

		initEClass(activityItemEditModelEClass, ActivityItemEditModel.class, "ActivityItemEditModel", true, false, true);

		initEClass(partitionEditModelEClass, PartitionEditModel.class, "PartitionEditModel", false, false, true);

		initEClass(activityEditModelEClass, ActivityEditModel.class, "ActivityEditModel", false, false, true);

		initEClass(decisionEditModelEClass, DecisionEditModel.class, "DecisionEditModel", false, false, true);

		initEClass(signalInEditModelEClass, SignalInEditModel.class, "SignalInEditModel", false, false, true);

		initEClass(signalOutEditModelEClass, SignalOutEditModel.class, "SignalOutEditModel", false, false, true);

		initEClass(activityInstanceEditModelEClass, ActivityInstanceEditModel.class, "ActivityInstanceEditModel", false, false, true);
		initEAttribute((EAttribute) activityInstanceEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "active", null, 0, 1, ActivityInstanceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) activityInstanceEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "enabled", null, 0, 1, ActivityInstanceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) activityInstanceEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "stateDescription", null, 0, 1, ActivityInstanceEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(endEditModelEClass, EndEditModel.class, "EndEditModel", false, false, true);

		initEClass(stateEditModelEClass, StateEditModel.class, "StateEditModel", false, false, true);
		initEAttribute((EAttribute) stateEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "composite", null, 0, 1, StateEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) stateEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEInt(), "level", null, 0, 1, StateEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) stateEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "activity", null, 0, 1, StateEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(historyEditModelEClass, HistoryEditModel.class, "HistoryEditModel", false, false, true);
		initEAttribute((EAttribute) historyEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "undo", null, 0, 1, HistoryEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(forkJoinEditModelEClass, ForkJoinEditModel.class, "ForkJoinEditModel", false, false, true);
		initEAttribute((EAttribute) forkJoinEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "condition", null, 0, 1, ForkJoinEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) forkJoinEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "vertical", null, 0, 1, ForkJoinEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(transitionEditModelEClass, TransitionEditModel.class, "TransitionEditModel", false, false, true);
		initEAttribute((EAttribute) transitionEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "event", null, 0, 1, TransitionEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) transitionEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "guard", null, 0, 1, TransitionEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) transitionEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "action", null, 0, 1, TransitionEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) transitionEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEString(), "trigger", null, 0, 1, TransitionEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(objectFlowEditModelEClass, ObjectFlowEditModel.class, "ObjectFlowEditModel", false, false, true);
		initEAttribute((EAttribute) objectFlowEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEInt(), "weight", null, 0, 1, ObjectFlowEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(stateEndEditModelEClass, StateEndEditModel.class, "StateEndEditModel", false, false, true);

		initEClass(objectEndEditModelEClass, ObjectEndEditModel.class, "ObjectEndEditModel", false, false, true);

		initEClass(flowEditModelEClass, FlowEditModel.class, "FlowEditModel", false, false, true);
		initEAttribute((EAttribute) flowEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "labelValue", null, 0, 1, FlowEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(objectAssociationEditModelEClass, ObjectAssociationEditModel.class, "ObjectAssociationEditModel", false, false, true);
		initEAttribute((EAttribute) objectAssociationEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "roleName", null, 0, 1, ObjectAssociationEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) objectAssociationEditModelEClass.getEStructuralFeatures().get(1), getAssociationType(), "associationType", null, 0, 1, ObjectAssociationEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(objectInstanceEditModelEClass, ObjectInstanceEditModel.class, "ObjectInstanceEditModel", false, false, true);
		initEAttribute((EAttribute) objectInstanceEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "instanceName", null, 0, 1, ObjectInstanceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) objectInstanceEditModelEClass.getEStructuralFeatures().get(1), getMap(), "attributeValues", null, 0, 1, ObjectInstanceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) objectInstanceEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEBoolean(), "multiValued", null, 0, 1, ObjectInstanceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) objectInstanceEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEBoolean(), "template", null, 0, 1, ObjectInstanceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) objectInstanceEditModelEClass.getEStructuralFeatures().get(4), ecorePackage.getEString(), "stereotype", null, 0, 1, ObjectInstanceEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(componentGeneralizationEditModelEClass, ComponentGeneralizationEditModel.class, "ComponentGeneralizationEditModel", false, false, true);

		initEClass(componentRealizeEditModelEClass, ComponentRealizeEditModel.class, "ComponentRealizeEditModel", false, false, true);

		initEClass(componentEditModelEClass, ComponentEditModel.class, "ComponentEditModel", false, false, true);
		initEAttribute((EAttribute) componentEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "componentName", null, 0, 1, ComponentEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) componentEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "stereotypeValue", null, 0, 1, ComponentEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(artifactEditModelEClass, ArtifactEditModel.class, "ArtifactEditModel", false, false, true);
		initEAttribute((EAttribute) artifactEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "fileName", null, 0, 1, ArtifactEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) artifactEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "path2", null, 0, 1, ArtifactEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(nodeEditModelEClass, NodeEditModel.class, "NodeEditModel", false, false, true);
		initEAttribute((EAttribute) nodeEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "name", null, 0, 1, NodeEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) nodeEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "stereotype", null, 0, 1, NodeEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) nodeEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEBoolean(), "visible", null, 0, 1, NodeEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) nodeEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEJavaObject(), "feature", null, 0, 1, NodeEditModel.class, true, false, true, false, false, true, false, true);

		initEClass(nodeAssociationEditModelEClass, NodeAssociationEditModel.class, "NodeAssociationEditModel", false, false, true);
		initEAttribute((EAttribute) nodeAssociationEditModelEClass.getEStructuralFeatures().get(0), getAssociationType(), "associationType", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) nodeAssociationEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "sourceRole", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) nodeAssociationEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "targetRole", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) nodeAssociationEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEString(), "sourceMultiplicity", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) nodeAssociationEditModelEClass.getEStructuralFeatures().get(4), ecorePackage.getEString(), "targetMultiplicity", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) nodeAssociationEditModelEClass.getEStructuralFeatures().get(5), ecorePackage.getEBoolean(), "navigable", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) nodeAssociationEditModelEClass.getEStructuralFeatures().get(6), ecorePackage.getEString(), "label7", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(componentInterfaceEditModelEClass, ComponentInterfaceEditModel.class, "ComponentInterfaceEditModel", false, false, true);
		initEAttribute((EAttribute) componentInterfaceEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "provided", null, 0, 1, ComponentInterfaceEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) componentInterfaceEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEString(), "iconPath", null, 0, 1, ComponentInterfaceEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(componentEndEditModelEClass, ComponentEndEditModel.class, "ComponentEndEditModel", false, false, true);
		initEReference((EReference) componentEndEditModelEClass.getEStructuralFeatures().get(0), getLabelEditModel(), null, "startLabel", null, 0, 1, ComponentEndEditModel.class, false, false, true, false, true, false, true, false, true);
		initEReference((EReference) componentEndEditModelEClass.getEStructuralFeatures().get(1), getLabelEditModel(), null, "endLabel", null, 0, 1, ComponentEndEditModel.class, false, false, true, false, true, false, true, false, true);

		initEClass(diagramPreferenceEClass, DiagramPreference.class, "DiagramPreference", true, false, true);
		initEAttribute((EAttribute) diagramPreferenceEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "showGrid", null, 0, 1, DiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) diagramPreferenceEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "snapToGrid", null, 0, 1, DiagramPreference.class, false, false, true, false, false, true, false, true);

		initEClass(classDiagramPreferenceEClass, ClassDiagramPreference.class, "ClassDiagramPreference", true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "showStereotypes", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "showVisibility", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(2), ecorePackage.getEBoolean(), "showOperations", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(3), ecorePackage.getEBoolean(), "showAttributes", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(4), ecorePackage.getEString(), "fontName", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(5), ecorePackage.getEString(), "fontColor", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(6), ecorePackage.getEBoolean(), "showPackageName", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(7), ecorePackage.getEBoolean(), "showQualifiedName", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(8), ecorePackage.getEBoolean(), "showStereotypeIcons", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(9), ecorePackage.getEBoolean(), "showIcons", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(10), ecorePackage.getEString(), "lineStyle", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(11), ecorePackage.getEBoolean(), "showSuperclass", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(12), ecorePackage.getEBoolean(), "showInterfaces", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramPreferenceEClass.getEStructuralFeatures().get(13), ecorePackage.getEBoolean(), "showRelations", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);

		initEClass(uMLClassDiagramPreferenceEClass, UMLClassDiagramPreference.class, "UMLClassDiagramPreference", false, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "innerClassSorter", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "showPrivateAttributes", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(2), ecorePackage.getEBoolean(), "showProtectedAttributes", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(3), ecorePackage.getEBoolean(), "showPublicAttributes", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(4), ecorePackage.getEBoolean(), "showPackageAttributes", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(5), ecorePackage.getEBoolean(), "showStaticAttributes", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(6), ecorePackage.getEBoolean(), "showProtectedMethods", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(7), ecorePackage.getEBoolean(), "showPublicMethods", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(8), ecorePackage.getEBoolean(), "showPackageMethods", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(9), ecorePackage.getEBoolean(), "showPrivateMethods", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(10), ecorePackage.getEBoolean(), "showStaticMethods", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(11), ecorePackage.getEBoolean(), "showProtectedInnerClasses", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(12), ecorePackage.getEBoolean(), "showPublicInnerClasses", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(13), ecorePackage.getEBoolean(), "showPackageInnerClasses", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(14), ecorePackage.getEBoolean(), "showPrivateInnerClasses", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(15), ecorePackage.getEBoolean(), "showStaticInnerClasses", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(16), ecorePackage.getEInt(), "packageIndication", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(17), ecorePackage.getEBoolean(), "computeAssociations", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(18), ecorePackage.getEBoolean(), "computeInheritances", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(19), ecorePackage.getEBoolean(), "computeDependencies", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(20), ecorePackage.getEBoolean(), "dependencyClassDetection", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(21), ecorePackage.getEBoolean(), "dependencyPackageDetection", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(22), ecorePackage.getEBoolean(), "dependencyPackageSynchronization", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(23), ecorePackage.getEBoolean(), "modelPerspective", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(24), ecorePackage.getEBoolean(), "showAttributeProperty", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramPreferenceEClass.getEStructuralFeatures().get(25), ecorePackage.getEBoolean(), "showAssociationMember", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);

		initEClass(eMFClassDiagramPreferenceEClass, EMFClassDiagramPreference.class, "EMFClassDiagramPreference", false, false, true);

		initEClass(preferenceEClass, Preference.class, "Preference", true, false, true);

		initEClass(diagramElementPreferenceEClass, DiagramElementPreference.class, "DiagramElementPreference", true, false, true);
		initEAttribute((EAttribute) diagramElementPreferenceEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "visible", null, 0, 1, DiagramElementPreference.class, false, false, true, false, false, true, false, true);

		initEClass(classDiagramElementPreferenceEClass, ClassDiagramElementPreference.class, "ClassDiagramElementPreference", true, false, true);

		initEClass(classDiagramClassifierPreferenceEClass, ClassDiagramClassifierPreference.class, "ClassDiagramClassifierPreference", true, false, true);
		initEAttribute((EAttribute) classDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "showAttributes", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "showOperations", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(2), ecorePackage.getEBoolean(), "showStereotypes", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(3), ecorePackage.getEBoolean(), "showNames", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(4), ecorePackage.getEString(), "attributeFilter", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(5), ecorePackage.getEString(), "operationFilter", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(6), ecorePackage.getEBoolean(), "showTaggedValues", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) classDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(7), ecorePackage.getEString(), "nameFilter", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);

		initEClass(eMFClassDiagramClassifierPreferenceEClass, EMFClassDiagramClassifierPreference.class, "EMFClassDiagramClassifierPreference", false, false, true);

		initEClass(uMLClassDiagramClassifierPreferenceEClass, UMLClassDiagramClassifierPreference.class, "UMLClassDiagramClassifierPreference", false, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "nameFormat", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "showVisibility", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(2), ecorePackage.getEBoolean(), "showStereotype", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(3), ecorePackage.getEBoolean(), "showAttributes3", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(4), ecorePackage.getEBoolean(), "showOperations3", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(5), ecorePackage.getEBoolean(), "showKeys", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(6), ecorePackage.getEBoolean(), "showNames2", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(7), ecorePackage.getEBoolean(), "showSignature", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(8), ecorePackage.getEBoolean(), "showMultiplicity", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(9), ecorePackage.getEBoolean(), "showDefaults", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(10), ecorePackage.getEBoolean(), "showTags", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(11), ecorePackage.getEBoolean(), "showNotes", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(12), ecorePackage.getEBoolean(), "showInherited", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(13), ecorePackage.getEBoolean(), "showPackage", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(14), ecorePackage.getEBoolean(), "showCompartments", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(15), ecorePackage.getEBoolean(), "showDocumentation", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(16), ecorePackage.getEInt(), "textAlignment", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(17), ecorePackage.getEBoolean(), "autoSize", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) uMLClassDiagramClassifierPreferenceEClass.getEStructuralFeatures().get(18), ecorePackage.getEBoolean(), "editable", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);

		initEClass(classDiagramPackagePreferenceEClass, ClassDiagramPackagePreference.class, "ClassDiagramPackagePreference", true, false, true);
		initEAttribute((EAttribute) classDiagramPackagePreferenceEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "showNested", null, 0, 1, ClassDiagramPackagePreference.class, false, false, true, false, false, true, false, true);

		initEClass(uMLClassDiagramPackagePreferenceEClass, UMLClassDiagramPackagePreference.class, "UMLClassDiagramPackagePreference", false, false, true);

		initEClass(eMFClassDiagramPackagePreferenceEClass, EMFClassDiagramPackagePreference.class, "EMFClassDiagramPackagePreference", false, false, true);

		initEClass(diagramWirePreferenceEClass, DiagramWirePreference.class, "DiagramWirePreference", false, false, true);
		initEAttribute((EAttribute) diagramWirePreferenceEClass.getEStructuralFeatures().get(0), getAnchorType(), "anchorType", null, 0, 1, DiagramWirePreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) diagramWirePreferenceEClass.getEStructuralFeatures().get(1), getRouterType(), "routerType", null, 0, 1, DiagramWirePreference.class, false, false, true, false, false, true, false, true);

		initEClass(diagramGeneralizationPreferenceEClass, DiagramGeneralizationPreference.class, "DiagramGeneralizationPreference", false, false, true);

		initEClass(diagramDependencyPreferenceEClass, DiagramDependencyPreference.class, "DiagramDependencyPreference", false, false, true);

		initEClass(diagramAssociationPreferenceEClass, DiagramAssociationPreference.class, "DiagramAssociationPreference", false, false, true);

		initEClass(databaseDiagramEditModelEClass, DatabaseDiagramEditModel.class, "DatabaseDiagramEditModel", false, false, true);
		initEAttribute((EAttribute) databaseDiagramEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBooleanObject(), "showColumns", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) databaseDiagramEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEBooleanObject(), "showIndexes", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) databaseDiagramEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEBooleanObject(), "showKeys", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) databaseDiagramEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEBooleanObject(), "showTypes", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) databaseDiagramEditModelEClass.getEStructuralFeatures().get(4), ecorePackage.getEBooleanObject(), "showNullable", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) databaseDiagramEditModelEClass.getEStructuralFeatures().get(5), ecorePackage.getEBooleanObject(), "showDefaults", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) databaseDiagramEditModelEClass.getEStructuralFeatures().get(6), ecorePackage.getEBooleanObject(), "showComments", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) databaseDiagramEditModelEClass.getEStructuralFeatures().get(7), ecorePackage.getEBooleanObject(), "showTriggers", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
		initEReference((EReference) databaseDiagramEditModelEClass.getEStructuralFeatures().get(8), getDatabaseDiagramPreference(), null, "preference", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, true, false, false, true, false, true);

		initEClass(tableEditModelEClass, TableEditModel.class, "TableEditModel", false, false, true);
		initEAttribute((EAttribute) tableEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBooleanObject(), "showAttributes", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) tableEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEBooleanObject(), "showOperations", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) tableEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEBooleanObject(), "showVisibility", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) tableEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEBooleanObject(), "showStereotypes", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) tableEditModelEClass.getEStructuralFeatures().get(4), ecorePackage.getEBooleanObject(), "showSignatures", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) tableEditModelEClass.getEStructuralFeatures().get(5), ecorePackage.getEBooleanObject(), "showNames", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) tableEditModelEClass.getEStructuralFeatures().get(6), ecorePackage.getEBooleanObject(), "showTags", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) tableEditModelEClass.getEStructuralFeatures().get(7), ecorePackage.getEBooleanObject(), "showDefaults", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(aggregateEditModelEClass, AggregateEditModel.class, "AggregateEditModel", false, false, true);

		initEClass(columnEditModelEClass, ColumnEditModel.class, "ColumnEditModel", false, false, true);
		initEAttribute((EAttribute) columnEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "unique", null, 0, 1, ColumnEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) columnEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "indexed", null, 0, 1, ColumnEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) columnEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "indexName", null, 0, 1, ColumnEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) columnEditModelEClass.getEStructuralFeatures().get(3), ecorePackage.getEString(), "foreignKey", null, 0, 1, ColumnEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) columnEditModelEClass.getEStructuralFeatures().get(4), ecorePackage.getEString(), "reference", null, 0, 1, ColumnEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(indexEditModelEClass, IndexEditModel.class, "IndexEditModel", false, false, true);
		initEAttribute((EAttribute) indexEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBooleanObject(), "unique", null, 0, 1, IndexEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) indexEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "clustered", null, 0, 1, IndexEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(primaryKeyEditModelEClass, PrimaryKeyEditModel.class, "PrimaryKeyEditModel", false, false, true);
		initEAttribute((EAttribute) primaryKeyEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEJavaObject(), "feature", null, 0, 1, PrimaryKeyEditModel.class, true, false, true, false, false, true, false, true);

		initEClass(foreignKeyEditModelEClass, ForeignKeyEditModel.class, "ForeignKeyEditModel", false, false, true);
		initEAttribute((EAttribute) foreignKeyEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEBooleanObject(), "enforced", null, 0, 1, ForeignKeyEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(primaryKeyColumnEditModelEClass, PrimaryKeyColumnEditModel.class, "PrimaryKeyColumnEditModel", false, false, true);
		initEAttribute((EAttribute) primaryKeyColumnEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEInt(), "position", null, 0, 1, PrimaryKeyColumnEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(foreignKeyColumnEditModelEClass, ForeignKeyColumnEditModel.class, "ForeignKeyColumnEditModel", false, false, true);
		initEAttribute((EAttribute) foreignKeyColumnEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEInt(), "position", null, 0, 1, ForeignKeyColumnEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(databaseEndEditModelEClass, DatabaseEndEditModel.class, "DatabaseEndEditModel", false, false, true);
		initEReference((EReference) databaseEndEditModelEClass.getEStructuralFeatures().get(0), getLabelEditModel(), null, "endLabel", null, 0, 1, DatabaseEndEditModel.class, false, false, true, false, true, false, true, false, true);

		initEClass(indexColumnEditModelEClass, IndexColumnEditModel.class, "IndexColumnEditModel", false, false, true);
		initEAttribute((EAttribute) indexColumnEditModelEClass.getEStructuralFeatures().get(0), getDirection(), "direction", null, 0, 1, IndexColumnEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) indexColumnEditModelEClass.getEStructuralFeatures().get(1), ecorePackage.getEInt(), "position", null, 0, 1, IndexColumnEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(databaseAssociationEditModelEClass, DatabaseAssociationEditModel.class, "DatabaseAssociationEditModel", false, false, true);

		initEClass(hyperLinkEditModelEClass, HyperLinkEditModel.class, "HyperLinkEditModel", false, false, true);
		initEAttribute((EAttribute) hyperLinkEditModelEClass.getEStructuralFeatures().get(0), ecorePackage.getEString(), "url", null, 0, 1, HyperLinkEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) hyperLinkEditModelEClass.getEStructuralFeatures().get(1), getLocation(), "target", null, 0, 1, HyperLinkEditModel.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) hyperLinkEditModelEClass.getEStructuralFeatures().get(2), ecorePackage.getEString(), "anchor", null, 0, 1, HyperLinkEditModel.class, false, false, true, false, false, true, false, true);

		initEClass(resourceLinkEditModelEClass, ResourceLinkEditModel.class, "ResourceLinkEditModel", false, false, true);

		initEClass(labelObjectEditModelEClass, LabelObjectEditModel.class, "LabelObjectEditModel", false, false, true);

		initEClass(activeObjectEClass, ActiveObject.class, "ActiveObject", true, false, true);

		initEClass(robustnessDiagramEditModelEClass, RobustnessDiagramEditModel.class, "RobustnessDiagramEditModel", false, false, true);

		initEClass(interfaceWireEditModelEClass, InterfaceWireEditModel.class, "InterfaceWireEditModel", true, false, true);

		initEClass(interfaceProviderEditModelEClass, InterfaceProviderEditModel.class, "InterfaceProviderEditModel", false, false, true);

		initEClass(requiredInterfaceEditModelEClass, RequiredInterfaceEditModel.class, "RequiredInterfaceEditModel", false, false, true);

		initEClass(interfaceConnectionEditModelEClass, InterfaceConnectionEditModel.class, "InterfaceConnectionEditModel", false, false, true);

		initEClass(lostFoundEditModelEClass, LostFoundEditModel.class, "LostFoundEditModel", false, false, true);

		initEClass(sequenceAssistantEditModelEClass, SequenceAssistantEditModel.class, "SequenceAssistantEditModel", false, false, true);

		initEClass(sequenceDiagramPreferenceEClass, SequenceDiagramPreference.class, "SequenceDiagramPreference", false, false, true);
		initEAttribute((EAttribute) sequenceDiagramPreferenceEClass.getEStructuralFeatures().get(0), ecorePackage.getEBoolean(), "showNumbers", null, 0, 1, SequenceDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) sequenceDiagramPreferenceEClass.getEStructuralFeatures().get(1), ecorePackage.getEBoolean(), "showReturnMessages", null, 0, 1, SequenceDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) sequenceDiagramPreferenceEClass.getEStructuralFeatures().get(2), ecorePackage.getEBoolean(), "showDestructions", null, 0, 1, SequenceDiagramPreference.class, false, false, true, false, false, true, false, true);
		initEAttribute((EAttribute) sequenceDiagramPreferenceEClass.getEStructuralFeatures().get(3), ecorePackage.getEBoolean(), "showFrames", null, 0, 1, SequenceDiagramPreference.class, false, false, true, false, false, true, false, true);

		initEClass(databaseDiagramPreferenceEClass, DatabaseDiagramPreference.class, "DatabaseDiagramPreference", false, false, true);

		initEEnum(frameTypeEEnum, FrameType.class, "FrameType");
		addEEnumLiteral(frameTypeEEnum, FrameType.ALT);
		addEEnumLiteral(frameTypeEEnum, FrameType.LOOP);
		addEEnumLiteral(frameTypeEEnum, FrameType.OPT);
		addEEnumLiteral(frameTypeEEnum, FrameType.PAR);
		addEEnumLiteral(frameTypeEEnum, FrameType.REGION);
		initEEnum(aggregationTypeEEnum, AggregationType.class, "AggregationType");
		addEEnumLiteral(aggregationTypeEEnum, AggregationType.NONE);
		addEEnumLiteral(aggregationTypeEEnum, AggregationType.AGGREGATION);
		addEEnumLiteral(aggregationTypeEEnum, AggregationType.COMPOSITION);
		initEEnum(anchorTypeEEnum, AnchorType.class, "AnchorType");
		addEEnumLiteral(anchorTypeEEnum, AnchorType.AUTOMATIC_LITERAL);
		addEEnumLiteral(anchorTypeEEnum, AnchorType.FIXED_AT_EDGE_LITERAL);
		addEEnumLiteral(anchorTypeEEnum, AnchorType.CHOP_BOX_LITERAL);
		initEEnum(labelAnchorTypeEEnum, LabelAnchorType.class, "LabelAnchorType");
		addEEnumLiteral(labelAnchorTypeEEnum, LabelAnchorType.ALL);
		addEEnumLiteral(labelAnchorTypeEEnum, LabelAnchorType.FIRST_PART);
		addEEnumLiteral(labelAnchorTypeEEnum, LabelAnchorType.MIDDLE_PART);
		addEEnumLiteral(labelAnchorTypeEEnum, LabelAnchorType.LAST_PART);
		initEEnum(routerTypeEEnum, RouterType.class, "RouterType");
		addEEnumLiteral(routerTypeEEnum, RouterType.DEFAULT_LITERAL);
		addEEnumLiteral(routerTypeEEnum, RouterType.MANUAL_LITERAL);
		addEEnumLiteral(routerTypeEEnum, RouterType.MANHATTAN_LITERAL);
		addEEnumLiteral(routerTypeEEnum, RouterType.GENERALIZATION_MANHATTAN_LITERAL);
		initEEnum(editModelStateEEnum, EditModelState.class, "EditModelState");
		addEEnumLiteral(editModelStateEEnum, EditModelState.CREATING);
		addEEnumLiteral(editModelStateEEnum, EditModelState.CREATED);
		addEEnumLiteral(editModelStateEEnum, EditModelState.ACTIVATING);
		addEEnumLiteral(editModelStateEEnum, EditModelState.ACTIVATED);
		initEEnum(showScopeEEnum, ShowScope.class, "ShowScope");
		addEEnumLiteral(showScopeEEnum, ShowScope.inPackage);
		addEEnumLiteral(showScopeEEnum, ShowScope.all);
		addEEnumLiteral(showScopeEEnum, ShowScope.inDiagram);
		addEEnumLiteral(showScopeEEnum, ShowScope.inProject);
		initEEnum(statementTypeEEnum, StatementType.class, "StatementType");
		addEEnumLiteral(statementTypeEEnum, StatementType.none);
		addEEnumLiteral(statementTypeEEnum, StatementType.ifStatement);
		addEEnumLiteral(statementTypeEEnum, StatementType.elseStatement);
		addEEnumLiteral(statementTypeEEnum, StatementType.forStatement);
		addEEnumLiteral(statementTypeEEnum, StatementType.whileStatement);
		addEEnumLiteral(statementTypeEEnum, StatementType.doWhileStatement);
		addEEnumLiteral(statementTypeEEnum, StatementType.switchStatement);
		addEEnumLiteral(statementTypeEEnum, StatementType.caseStatement);
		addEEnumLiteral(statementTypeEEnum, StatementType.defaultCaseStatement);
		initEEnum(synchronizationTypeEEnum, SynchronizationType.class, "SynchronizationType");
		addEEnumLiteral(synchronizationTypeEEnum, SynchronizationType.synchronous);
		addEEnumLiteral(synchronizationTypeEEnum, SynchronizationType.asynchronous);
		initEEnum(inheritanceOrientationEEnum, InheritanceOrientation.class, "InheritanceOrientation");
		addEEnumLiteral(inheritanceOrientationEEnum, InheritanceOrientation.TOP_DOWN);
		addEEnumLiteral(inheritanceOrientationEEnum, InheritanceOrientation.LEFT_RIGHT);
		addEEnumLiteral(inheritanceOrientationEEnum, InheritanceOrientation.DOWN_TOP);
		addEEnumLiteral(inheritanceOrientationEEnum, InheritanceOrientation.RIGHT_LEFT);
		initEEnum(associationTypeEEnum, AssociationType.class, "AssociationType");
		addEEnumLiteral(associationTypeEEnum, AssociationType.ASSOCIATION);
		addEEnumLiteral(associationTypeEEnum, AssociationType.AGGREGATION);
		addEEnumLiteral(associationTypeEEnum, AssociationType.COMPOSITION);
		initEEnum(wireShowOptionEEnum, WireShowOption.class, "WireShowOption");
		addEEnumLiteral(wireShowOptionEEnum, WireShowOption.none);
		addEEnumLiteral(wireShowOptionEEnum, WireShowOption.inheritance);
		addEEnumLiteral(wireShowOptionEEnum, WireShowOption.association);
		addEEnumLiteral(wireShowOptionEEnum, WireShowOption.dependance);
		addEEnumLiteral(wireShowOptionEEnum, WireShowOption.indication);
		addEEnumLiteral(wireShowOptionEEnum, WireShowOption.all);
		initEEnum(directionEEnum, Direction.class, "Direction");
		addEEnumLiteral(directionEEnum, Direction.ASCENDING);
		addEEnumLiteral(directionEEnum, Direction.DESCENDING);
		initEEnum(columnTypeEEnum, ColumnType.class, "ColumnType");
		initEEnum(locationEEnum, Location.class, "Location");
		addEEnumLiteral(locationEEnum, Location.TOP);
		addEEnumLiteral(locationEEnum, Location.BOTTOM);
		addEEnumLiteral(locationEEnum, Location.LEFT);
		addEEnumLiteral(locationEEnum, Location.RIGHT);
		addEEnumLiteral(locationEEnum, Location.CENTER);
		initEEnum(interfaceKindEEnum, InterfaceKind.class, "InterfaceKind");
		addEEnumLiteral(interfaceKindEEnum, InterfaceKind.CLASSIFIER);
		addEEnumLiteral(interfaceKindEEnum, InterfaceKind.PROVIDER);
		addEEnumLiteral(interfaceKindEEnum, InterfaceKind.REQUIRED);
		addEEnumLiteral(interfaceKindEEnum, InterfaceKind.CONNECTION);
		addEEnumLiteral(interfaceKindEEnum, InterfaceKind.ORPHAN);

		initEDataType(projectEDataType, IProject.class, "Project", false, false);
		initEDataType(stringSetEDataType, HashSet.class, "StringSet", true, false);
		initEDataType(multiplicityEDataType, Multiplicity.class, "Multiplicity", false, false);
		initEDataType(fontInfoEDataType, FontInfo.class, "FontInfo", true, false);
		initEDataType(javaObjectEDataType, Object.class, "JavaObject", false, false);
		initEDataType(pointEDataType, Point.class, "Point", true, false);
		initEDataType(rGBEDataType, RGB.class, "RGB", true, false);
		initEDataType(dimensionEDataType, Dimension.class, "Dimension", true, false);
		initEDataType(figureEDataType, IFigure.class, "Figure", false, false);
		initEDataType(customValueEDataType, BaseComparator.class, "CustomValue", true, false);
		initEDataType(mapEDataType, HashMap.class, "Map", true, false);
		initEDataType(listEDataType, ArrayList.class, "List", true, false);
		initEDataType(propertiesEDataType, Properties.class, "Properties", true, false);

		// Create resource
		createResource(eNS_URI);
	}
}
