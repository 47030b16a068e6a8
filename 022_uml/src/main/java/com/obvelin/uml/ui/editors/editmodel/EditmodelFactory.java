package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.diagram.EditmodelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * @see com.obvelin.uml.ui.editors.editmodel.EditmodelPackage
 * @generated
 */
public interface EditmodelFactory extends EFactory {

	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public static final EditmodelFactory defaultFactory = EditmodelFactoryImpl.getInstance();

	/**
	 * Returns a new object of class '<em>Association</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Association</em>'.
	 * @generated
	 */
	AssociationEditModel createAssociationEditModel();

	/**
	 * Returns a new object of class '<em>Collaboration Message</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Collaboration Message</em>'.
	 * @generated
	 */
	CollaborationMessageEditModel createCollaborationMessageEditModel();

	/**
	 * Returns a new object of class '<em>Collaboration Actor</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Collaboration Actor</em>'.
	 * @generated
	 */
	CollaborationActorEditModel createCollaborationActorEditModel();

	/**
	 * Returns a new object of class '<em>Collaboration Instance</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Collaboration Instance</em>'.
	 * @generated
	 */
	CollaborationInstanceEditModel createCollaborationInstanceEditModel();

	/**
	 * Returns a new object of class '<em>Sequence Message</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Sequence Message</em>'.
	 * @generated
	 */
	SequenceMessageEditModel createSequenceMessageEditModel();

	/**
	 * Returns a new object of class '<em>Activation</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Activation</em>'.
	 * @generated
	 */
	ActivationEditModel createActivationEditModel();

	/**
	 * Returns a new object of class '<em>Sub Activation</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Sub Activation</em>'.
	 * @generated
	 */
	SubActivationEditModel createSubActivationEditModel();

	/**
	 * Returns a new object of class '<em>Recursive Activation</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Recursive Activation</em>'.
	 * @generated
	 */
	RecursiveActivationEditModel createRecursiveActivationEditModel();

	/**
	 * Returns a new object of class '<em>Statement Wire</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Statement Wire</em>'.
	 * @generated
	 */
	StatementWireEditModel createStatementWireEditModel();

	/**
	 * Returns a new object of class '<em>Statement Activation</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Statement Activation</em>'.
	 * @generated
	 */
	StatementActivationEditModel createStatementActivationEditModel();

	/**
	 * Returns a new object of class '<em>Instance</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Instance</em>'.
	 * @generated
	 */
	InstanceEditModel createInstanceEditModel();

	/**
	 * Returns a new object of class '<em>Actor</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Actor</em>'.
	 * @generated
	 */
	ActorEditModel createActorEditModel();

	/**
	 * Returns a new object of class '<em>Sequence End</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Sequence End</em>'.
	 * @generated
	 */
	SequenceEndEditModel createSequenceEndEditModel();

	/**
	 * Returns a new object of class '<em>Message Label</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Message Label</em>'.
	 * @generated
	 */
	MessageLabelEditModel createMessageLabelEditModel();

	/**
	 * Returns a new object of class '<em>Association End</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Association End</em>'.
	 * @generated
	 */
	AssociationEndEditModel createAssociationEndEditModel();

	/**
	 * Returns a new object of class '<em>Qualifier Attribute</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Qualifier Attribute</em>'.
	 * @generated
	 */
	QualifierAttributeEditModel createQualifierAttributeEditModel();

	/**
	 * Returns a new object of class '<em>Attribute</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Attribute</em>'.
	 * @generated
	 */
	AttributeEditModel createAttributeEditModel();

	/**
	 * Returns a new object of class '<em>Collaboration Diagram</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Collaboration Diagram</em>'.
	 * @generated
	 */
	CollaborationDiagramEditModel createCollaborationDiagramEditModel();

	/**
	 * Returns a new object of class '<em>Deployment Diagram</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Deployment Diagram</em>'.
	 * @generated
	 */
	DeploymentDiagramEditModel createDeploymentDiagramEditModel();

	/**
	 * Returns a new object of class '<em>State Diagram</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>State Diagram</em>'.
	 * @generated
	 */
	StateDiagramEditModel createStateDiagramEditModel();

	/**
	 * Returns a new object of class '<em>Class Diagram</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Class Diagram</em>'.
	 * @generated
	 */
	ClassDiagramEditModel createClassDiagramEditModel();

	/**
	 * Returns a new object of class '<em>Profile Diagram</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Profile Diagram</em>'.
	 * @generated
	 */
	ProfileDiagramEditModel createProfileDiagramEditModel();

	/**
	 * Returns a new object of class '<em>Component Diagram</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Component Diagram</em>'.
	 * @generated
	 */
	ComponentDiagramEditModel createComponentDiagramEditModel();

	/**
	 * Returns a new object of class '<em>Object Diagram</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Object Diagram</em>'.
	 * @generated
	 */
	ObjectDiagramEditModel createObjectDiagramEditModel();

	/**
	 * Returns a new object of class '<em>Activity Diagram</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Activity Diagram</em>'.
	 * @generated
	 */
	ActivityDiagramEditModel createActivityDiagramEditModel();

	/**
	 * Returns a new object of class '<em>Sequence Diagram</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Sequence Diagram</em>'.
	 * @generated
	 */
	SequenceDiagramEditModel createSequenceDiagramEditModel();

	/**
	 * Returns a new object of class '<em>Use Case Diagram</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Use Case Diagram</em>'.
	 * @generated
	 */
	UseCaseDiagramEditModel createUseCaseDiagramEditModel();

	/**
	 * Returns a new object of class '<em>Class</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Class</em>'.
	 * @generated
	 */
	ClassEditModel createClassEditModel();

	/**
	 * Returns a new object of class '<em>Group</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Group</em>'.
	 * @generated
	 */
	GroupEditModel createGroupEditModel();

	/**
	 * Returns a new object of class '<em>Tree Group</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Tree Group</em>'.
	 * @generated
	 */
	TreeGroupEditModel createTreeGroupEditModel();

	/**
	 * Returns a new object of class '<em>Compartment</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Compartment</em>'.
	 * @generated
	 */
	CompartmentEditModel createCompartmentEditModel();

	/**
	 * Returns a new object of class '<em>Dependency</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Dependency</em>'.
	 * @generated
	 */
	DependencyEditModel createDependencyEditModel();

	/**
	 * Returns a new object of class '<em>Generalization</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Generalization</em>'.
	 * @generated
	 */
	GeneralizationEditModel createGeneralizationEditModel();

	/**
	 * Returns a new object of class '<em>Indication</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Indication</em>'.
	 * @generated
	 */
	IndicationEditModel createIndicationEditModel();

	/**
	 * Returns a new object of class '<em>Interface</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Interface</em>'.
	 * @generated
	 */
	InterfaceEditModel createInterfaceEditModel();

	/**
	 * Returns a new object of class '<em>Label</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Label</em>'.
	 * @generated
	 */
	LabelEditModel createLabelEditModel();

	/**
	 * Returns a new object of class '<em>Method</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Method</em>'.
	 * @generated
	 */
	MethodEditModel createMethodEditModel();

	/**
	 * Returns a new object of class '<em>Notepad</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Notepad</em>'.
	 * @generated
	 */
	NotepadEditModel createNotepadEditModel();

	/**
	 * Returns a new object of class '<em>Package</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Package</em>'.
	 * @generated
	 */
	PackageEditModel createPackageEditModel();

	/**
	 * Returns a new object of class '<em>Primitive Type</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Primitive Type</em>'.
	 * @generated
	 */
	PrimitiveTypeEditModel createPrimitiveTypeEditModel();

	/**
	 * Returns a new object of class '<em>Wire Bendpoint</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Wire Bendpoint</em>'.
	 * @generated
	 */
	WireBendpoint createWireBendpoint();

	/**
	 * Returns a new object of class '<em>Wire</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Wire</em>'.
	 * @generated
	 */
	WireEditModel createWireEditModel();

	/**
	 * Returns a new object of class '<em>Wire Label</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Wire Label</em>'.
	 * @generated
	 */
	WireLabelEditModel createWireLabelEditModel();

	/**
	 * Returns a new object of class '<em>Enumeration</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Enumeration</em>'.
	 * @generated
	 */
	EnumerationEditModel createEnumerationEditModel();

	/**
	 * Returns a new object of class '<em>Enumeration Literal</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Enumeration Literal</em>'.
	 * @generated
	 */
	EnumerationLiteralEditModel createEnumerationLiteralEditModel();

	/**
	 * Returns a new object of class '<em>Return Arrow</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Return Arrow</em>'.
	 * @generated
	 */
	ReturnArrowEditModel createReturnArrowEditModel();

	/**
	 * Returns a new object of class '<em>Self Sequence Message</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Self Sequence Message</em>'.
	 * @generated
	 */
	SelfSequenceMessageEditModel createSelfSequenceMessageEditModel();

	/**
	 * Returns a new object of class '<em>Use Case Actor</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Use Case Actor</em>'.
	 * @generated
	 */
	UseCaseActorEditModel createUseCaseActorEditModel();

	/**
	 * Returns a new object of class '<em>Use Case</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Use Case</em>'.
	 * @generated
	 */
	UseCaseEditModel createUseCaseEditModel();

	/**
	 * Returns a new object of class '<em>System</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>System</em>'.
	 * @generated
	 */
	SystemEditModel createSystemEditModel();

	/**
	 * Returns a new object of class '<em>Use Case Association</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Use Case Association</em>'.
	 * @generated
	 */
	UseCaseAssociationEditModel createUseCaseAssociationEditModel();

	/**
	 * Returns a new object of class '<em>Use Case Generalization</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Use Case Generalization</em>'.
	 * @generated
	 */
	UseCaseGeneralizationEditModel createUseCaseGeneralizationEditModel();

	/**
	 * Returns a new object of class '<em>Extends</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Extends</em>'.
	 * @generated
	 */
	ExtendsEditModel createExtendsEditModel();

	/**
	 * Returns a new object of class '<em>Includes</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Includes</em>'.
	 * @generated
	 */
	IncludesEditModel createIncludesEditModel();

	/**
	 * Returns a new object of class '<em>Use Case End</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Use Case End</em>'.
	 * @generated
	 */
	UseCaseEndEditModel createUseCaseEndEditModel();

	/**
	 * Returns a new object of class '<em>State Thread</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>State Thread</em>'.
	 * @generated
	 */
	StateThreadEditModel createStateThreadEditModel();

	/**
	 * Returns a new object of class '<em>Start</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Start</em>'.
	 * @generated
	 */
	StartEditModel createStartEditModel();

	/**
	 * Returns a new object of class '<em>Partition</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Partition</em>'.
	 * @generated
	 */
	PartitionEditModel createPartitionEditModel();

	/**
	 * Returns a new object of class '<em>Activity</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Activity</em>'.
	 * @generated
	 */
	ActivityEditModel createActivityEditModel();

	/**
	 * Returns a new object of class '<em>Decision</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Decision</em>'.
	 * @generated
	 */
	DecisionEditModel createDecisionEditModel();

	/**
	 * Returns a new object of class '<em>Signal In</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Signal In</em>'.
	 * @generated
	 */
	SignalInEditModel createSignalInEditModel();

	/**
	 * Returns a new object of class '<em>Signal Out</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Signal Out</em>'.
	 * @generated
	 */
	SignalOutEditModel createSignalOutEditModel();

	/**
	 * Returns a new object of class '<em>Activity Instance</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Activity Instance</em>'.
	 * @generated
	 */
	ActivityInstanceEditModel createActivityInstanceEditModel();

	/**
	 * Returns a new object of class '<em>End</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>End</em>'.
	 * @generated
	 */
	EndEditModel createEndEditModel();

	/**
	 * Returns a new object of class '<em>State</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>State</em>'.
	 * @generated
	 */
	StateEditModel createStateEditModel();

	/**
	 * Returns a new object of class '<em>History</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>History</em>'.
	 * @generated
	 */
	HistoryEditModel createHistoryEditModel();

	/**
	 * Returns a new object of class '<em>Fork Join</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Fork Join</em>'.
	 * @generated
	 */
	ForkJoinEditModel createForkJoinEditModel();

	/**
	 * Returns a new object of class '<em>Transition</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Transition</em>'.
	 * @generated
	 */
	TransitionEditModel createTransitionEditModel();

	/**
	 * Returns a new object of class '<em>Object Flow</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Object Flow</em>'.
	 * @generated
	 */
	ObjectFlowEditModel createObjectFlowEditModel();

	/**
	 * Returns a new object of class '<em>State End</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>State End</em>'.
	 * @generated
	 */
	StateEndEditModel createStateEndEditModel();

	/**
	 * Returns a new object of class '<em>Object End</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Object End</em>'.
	 * @generated
	 */
	ObjectEndEditModel createObjectEndEditModel();

	/**
	 * Returns a new object of class '<em>Flow</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Flow</em>'.
	 * @generated
	 */
	FlowEditModel createFlowEditModel();

	/**
	 * Returns a new object of class '<em>Object Association</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Object Association</em>'.
	 * @generated
	 */
	ObjectAssociationEditModel createObjectAssociationEditModel();

	/**
	 * Returns a new object of class '<em>Object Instance</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Object Instance</em>'.
	 * @generated
	 */
	ObjectInstanceEditModel createObjectInstanceEditModel();

	/**
	 * Returns a new object of class '<em>Component Generalization</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Component Generalization</em>'.
	 * @generated
	 */
	ComponentGeneralizationEditModel createComponentGeneralizationEditModel();

	/**
	 * Returns a new object of class '<em>Component Realize</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Component Realize</em>'.
	 * @generated
	 */
	ComponentRealizeEditModel createComponentRealizeEditModel();

	/**
	 * Returns a new object of class '<em>Component</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Component</em>'.
	 * @generated
	 */
	ComponentEditModel createComponentEditModel();

	/**
	 * Returns a new object of class '<em>Artifact</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Artifact</em>'.
	 * @generated
	 */
	ArtifactEditModel createArtifactEditModel();

	/**
	 * Returns a new object of class '<em>Node</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Node</em>'.
	 * @generated
	 */
	NodeEditModel createNodeEditModel();

	/**
	 * Returns a new object of class '<em>Node Association</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Node Association</em>'.
	 * @generated
	 */
	NodeAssociationEditModel createNodeAssociationEditModel();

	/**
	 * Returns a new object of class '<em>Component Interface</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Component Interface</em>'.
	 * @generated
	 */
	ComponentInterfaceEditModel createComponentInterfaceEditModel();

	/**
	 * Returns a new object of class '<em>Component End</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Component End</em>'.
	 * @generated
	 */
	ComponentEndEditModel createComponentEndEditModel();

	/**
	 * Returns a new object of class '<em>UML Class Diagram Preference</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>UML Class Diagram Preference</em>'.
	 * @generated
	 */
	UMLClassDiagramPreference createUMLClassDiagramPreference();

	/**
	 * Returns a new object of class '<em>EMF Class Diagram Preference</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>EMF Class Diagram Preference</em>'.
	 * @generated
	 */
	EMFClassDiagramPreference createEMFClassDiagramPreference();

	/**
	 * Returns a new object of class '<em>EMF Class Diagram Classifier Preference</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>EMF Class Diagram Classifier Preference</em>'.
	 * @generated
	 */
	EMFClassDiagramClassifierPreference createEMFClassDiagramClassifierPreference();

	/**
	 * Returns a new object of class '<em>UML Class Diagram Classifier Preference</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>UML Class Diagram Classifier Preference</em>'.
	 * @generated
	 */
	UMLClassDiagramClassifierPreference createUMLClassDiagramClassifierPreference();

	/**
	 * Returns a new object of class '<em>UML Class Diagram Package Preference</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>UML Class Diagram Package Preference</em>'.
	 * @generated
	 */
	UMLClassDiagramPackagePreference createUMLClassDiagramPackagePreference();

	/**
	 * Returns a new object of class '<em>EMF Class Diagram Package Preference</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>EMF Class Diagram Package Preference</em>'.
	 * @generated
	 */
	EMFClassDiagramPackagePreference createEMFClassDiagramPackagePreference();

	/**
	 * Returns a new object of class '<em>Collaboration End</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Collaboration End</em>'.
	 * @generated
	 */
	CollaborationEndEditModel createCollaborationEndEditModel();

	/**
	 * Returns a new object of class '<em>Diagram Wire Preference</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Diagram Wire Preference</em>'.
	 * @generated
	 */
	DiagramWirePreference createDiagramWirePreference();

	/**
	 * Returns a new object of class '<em>Diagram Generalization Preference</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Diagram Generalization Preference</em>'.
	 * @generated
	 */
	DiagramGeneralizationPreference createDiagramGeneralizationPreference();

	/**
	 * Returns a new object of class '<em>Diagram Dependency Preference</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Diagram Dependency Preference</em>'.
	 * @generated
	 */
	DiagramDependencyPreference createDiagramDependencyPreference();

	/**
	 * Returns a new object of class '<em>Diagram Association Preference</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Diagram Association Preference</em>'.
	 * @generated
	 */
	DiagramAssociationPreference createDiagramAssociationPreference();

	/**
	 * Returns a new object of class '<em>Database Diagram</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Database Diagram</em>'.
	 * @generated
	 */
	DatabaseDiagramEditModel createDatabaseDiagramEditModel();

	/**
	 * Returns a new object of class '<em>Table</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Table</em>'.
	 * @generated
	 */
	TableEditModel createTableEditModel();

	/**
	 * Returns a new object of class '<em>Aggregate</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Aggregate</em>'.
	 * @generated
	 */
	AggregateEditModel createAggregateEditModel();

	/**
	 * Returns a new object of class '<em>Column</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Column</em>'.
	 * @generated
	 */
	ColumnEditModel createColumnEditModel();

	/**
	 * Returns a new object of class '<em>Index</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Index</em>'.
	 * @generated
	 */
	IndexEditModel createIndexEditModel();

	/**
	 * Returns a new object of class '<em>Primary Key</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Primary Key</em>'.
	 * @generated
	 */
	PrimaryKeyEditModel createPrimaryKeyEditModel();

	/**
	 * Returns a new object of class '<em>Foreign Key</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Foreign Key</em>'.
	 * @generated
	 */
	ForeignKeyEditModel createForeignKeyEditModel();

	/**
	 * Returns a new object of class '<em>Primary Key Column</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Primary Key Column</em>'.
	 * @generated
	 */
	PrimaryKeyColumnEditModel createPrimaryKeyColumnEditModel();

	/**
	 * Returns a new object of class '<em>Foreign Key Column</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Foreign Key Column</em>'.
	 * @generated
	 */
	ForeignKeyColumnEditModel createForeignKeyColumnEditModel();

	/**
	 * Returns a new object of class '<em>Index Column</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Index Column</em>'.
	 * @generated
	 */
	IndexColumnEditModel createIndexColumnEditModel();

	/**
	 * Returns a new object of class '<em>Database Association</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Database Association</em>'.
	 * @generated
	 */
	DatabaseAssociationEditModel createDatabaseAssociationEditModel();

	/**
	 * Returns a new object of class '<em>Hyper Link</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Hyper Link</em>'.
	 * @generated
	 */
	HyperLinkEditModel createHyperLinkEditModel();

	/**
	 * Returns a new object of class '<em>Resource Link</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Resource Link</em>'.
	 * @generated
	 */
	ResourceLinkEditModel createResourceLinkEditModel();

	/**
	 * Returns a new object of class '<em>Label Object</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Label Object</em>'.
	 * @generated
	 */
	LabelObjectEditModel createLabelObjectEditModel();

	/**
	 * Returns a new object of class '<em>Robustness Diagram</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Robustness Diagram</em>'.
	 * @generated
	 */
	RobustnessDiagramEditModel createRobustnessDiagramEditModel();

	/**
	 * Returns a new object of class '<em>Interface Provider</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Interface Provider</em>'.
	 * @generated
	 */
	InterfaceProviderEditModel createInterfaceProviderEditModel();

	/**
	 * Returns a new object of class '<em>Required Interface</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Required Interface</em>'.
	 * @generated
	 */
	RequiredInterfaceEditModel createRequiredInterfaceEditModel();

	/**
	 * Returns a new object of class '<em>Interface Connection</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Interface Connection</em>'.
	 * @generated
	 */
	InterfaceConnectionEditModel createInterfaceConnectionEditModel();

	/**
	 * Returns a new object of class '<em>Lost Found</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Lost Found</em>'.
	 * @generated
	 */
	LostFoundEditModel createLostFoundEditModel();

	/**
	 * Returns a new object of class '<em>Sequence Assistant</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Sequence Assistant</em>'.
	 * @generated
	 */
	SequenceAssistantEditModel createSequenceAssistantEditModel();

	/**
	 * Returns a new object of class '<em>Sequence Diagram Preference</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Sequence Diagram Preference</em>'.
	 * @generated
	 */
	SequenceDiagramPreference createSequenceDiagramPreference();

	/**
	 * Returns a new object of class '<em>Database Diagram Preference</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Database Diagram Preference</em>'.
	 * @generated
	 */
	DatabaseDiagramPreference createDatabaseDiagramPreference();

	/**
	 * Returns a new object of class '<em>Frame</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Frame</em>'.
	 * @generated
	 */
	FrameEditModel createFrameEditModel();

	/**
	 * Returns a new object of class '<em>Frame Compartment</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Frame Compartment</em>'.
	 * @generated
	 */
	FrameCompartmentEditModel createFrameCompartmentEditModel();

	/**
	 * Returns a new object of class '<em>Database End</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Database End</em>'.
	 * @generated
	 */
	DatabaseEndEditModel createDatabaseEndEditModel();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	EditmodelPackage getEditmodelPackage();

} // EditmodelFactory
