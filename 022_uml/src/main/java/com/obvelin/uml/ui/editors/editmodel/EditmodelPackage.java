package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.diagram.EditmodelPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the edit model. It contains accessors for the
 * meta objects to represent each class, each enum and each data type. <!-- end-user-doc -->
 * @see com.obvelin.uml.ui.editors.editmodel.EditmodelFactory
 * @generated
 */
public interface EditmodelPackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "editmodel"; //$NON-NLS-1$

	/**
	 * The package namespace URI. The other edit-model packages look this package up in the
	 * registry under it.
	 * @generated
	 */
	String eNS_URI = "editmodel.xmi"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "editmodel"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	EditmodelPackage eINSTANCE = EditmodelPackageImpl.init();

	/**
	 * The meta object ids of the classes, enums and data types; the factory switches on them.
	 * @generated
	 */
	int ASSOCIATION_EDIT_MODEL = 0;
	int ABSTRACT_MESSAGE_EDIT_MODEL = 1;
	int COLLABORATION_MESSAGE_EDIT_MODEL = 2;
	int COLLABORATION_ITEM_EDIT_MODEL = 3;
	int COLLABORATION_ACTOR_EDIT_MODEL = 4;
	int COLLABORATION_OBJECT_EDIT_MODEL = 5;
	int COLLABORATION_INSTANCE_EDIT_MODEL = 6;
	int COLLABORATION_END_EDIT_MODEL = 7;
	int SEQUENCE_MESSAGE_EDIT_MODEL = 8;
	int ABSTRACT_ACTIVATION_EDIT_MODEL = 9;
	int FRAME_EDIT_MODEL = 10;
	int FRAME_COMPARTMENT_EDIT_MODEL = 11;
	int ACTIVATION_EDIT_MODEL = 12;
	int SUB_ACTIVATION_EDIT_MODEL = 13;
	int RECURSIVE_ACTIVATION_EDIT_MODEL = 14;
	int STATEMENT_WIRE_EDIT_MODEL = 15;
	int STATEMENT_ACTIVATION_EDIT_MODEL = 16;
	int INSTANCE_EDIT_MODEL = 17;
	int ACTOR_EDIT_MODEL = 18;
	int SEQUENCE_ITEM_EDIT_MODEL = 19;
	int SEQUENCE_END_EDIT_MODEL = 20;
	int MESSAGE_LABEL_EDIT_MODEL = 21;
	int ASSOCIATION_END_EDIT_MODEL = 22;
	int QUALIFIER_ATTRIBUTE_EDIT_MODEL = 23;
	int WIRE_END_EDIT_MODEL = 24;
	int ATTRIBUTE_EDIT_MODEL = 25;
	int COLLABORATION_DIAGRAM_EDIT_MODEL = 26;
	int DEPLOYMENT_DIAGRAM_EDIT_MODEL = 27;
	int STATE_DIAGRAM_EDIT_MODEL = 28;
	int CLASS_DIAGRAM_EDIT_MODEL = 29;
	int PROFILE_DIAGRAM_EDIT_MODEL = 30;
	int COMPONENT_DIAGRAM_EDIT_MODEL = 31;
	int OBJECT_DIAGRAM_EDIT_MODEL = 32;
	int ACTIVITY_DIAGRAM_EDIT_MODEL = 33;
	int SEQUENCE_DIAGRAM_EDIT_MODEL = 34;
	int USE_CASE_DIAGRAM_EDIT_MODEL = 35;
	int CLASS_EDIT_MODEL = 36;
	int CLASSIFIER_EDIT_MODEL = 37;
	int GROUP_EDIT_MODEL = 38;
	int TREE_GROUP_EDIT_MODEL = 39;
	int COMPARTMENT_EDIT_MODEL = 40;
	int DEPENDENCY_EDIT_MODEL = 41;
	int DIAGRAM_EDIT_MODEL = 42;
	int GENERALIZATION_EDIT_MODEL = 43;
	int GRAPHICAL_EDIT_MODEL = 44;
	int INDICATION_EDIT_MODEL = 45;
	int INTERFACE_EDIT_MODEL = 46;
	int LABEL_EDIT_MODEL = 47;
	int MEMBER_EDIT_MODEL = 48;
	int METHOD_EDIT_MODEL = 49;
	int MODULE_EDIT_MODEL = 50;
	int NOTEPAD_EDIT_MODEL = 51;
	int PACKAGE_EDIT_MODEL = 52;
	int PRIMITIVE_TYPE_EDIT_MODEL = 53;
	int SCHEMA_EDIT_MODEL = 54;
	int WIRE_BENDPOINT = 55;
	int WIRE_EDIT_MODEL = 56;
	int WIRE_LABEL_EDIT_MODEL = 57;
	int ENUMERATION_EDIT_MODEL = 58;
	int ENUMERATION_LITERAL_EDIT_MODEL = 59;
	int RETURN_ARROW_EDIT_MODEL = 60;
	int SELF_SEQUENCE_MESSAGE_EDIT_MODEL = 61;
	int USE_CASE_ITEM_EDIT_MODEL = 62;
	int USE_CASE_ACTOR_EDIT_MODEL = 63;
	int USE_CASE_EDIT_MODEL = 64;
	int SYSTEM_EDIT_MODEL = 65;
	int USE_CASE_WIRE_EDIT_MODEL = 66;
	int USE_CASE_ASSOCIATION_EDIT_MODEL = 67;
	int USE_CASE_GENERALIZATION_EDIT_MODEL = 68;
	int EXTENDS_EDIT_MODEL = 69;
	int INCLUDES_EDIT_MODEL = 70;
	int USE_CASE_END_EDIT_MODEL = 71;
	int STATE_ITEM_EDIT_MODEL = 72;
	int STATE_THREAD_EDIT_MODEL = 73;
	int START_EDIT_MODEL = 74;
	int ACTIVITY_ITEM_EDIT_MODEL = 75;
	int PARTITION_EDIT_MODEL = 76;
	int ACTIVITY_EDIT_MODEL = 77;
	int DECISION_EDIT_MODEL = 78;
	int SIGNAL_IN_EDIT_MODEL = 79;
	int SIGNAL_OUT_EDIT_MODEL = 80;
	int ACTIVITY_INSTANCE_EDIT_MODEL = 81;
	int END_EDIT_MODEL = 82;
	int STATE_EDIT_MODEL = 83;
	int HISTORY_EDIT_MODEL = 84;
	int FORK_JOIN_EDIT_MODEL = 85;
	int TRANSITION_EDIT_MODEL = 86;
	int OBJECT_FLOW_EDIT_MODEL = 87;
	int STATE_END_EDIT_MODEL = 88;
	int OBJECT_END_EDIT_MODEL = 89;
	int FLOW_EDIT_MODEL = 90;
	int OBJECT_ASSOCIATION_EDIT_MODEL = 91;
	int OBJECT_INSTANCE_EDIT_MODEL = 92;
	int COMPONENT_GENERALIZATION_EDIT_MODEL = 93;
	int COMPONENT_REALIZE_EDIT_MODEL = 94;
	int COMPONENT_EDIT_MODEL = 95;
	int ARTIFACT_EDIT_MODEL = 96;
	int NODE_EDIT_MODEL = 97;
	int NODE_ASSOCIATION_EDIT_MODEL = 98;
	int COMPONENT_INTERFACE_EDIT_MODEL = 99;
	int COMPONENT_END_EDIT_MODEL = 100;
	int DIAGRAM_PREFERENCE = 101;
	int CLASS_DIAGRAM_PREFERENCE = 102;
	int UMLCLASS_DIAGRAM_PREFERENCE = 103;
	int EMFCLASS_DIAGRAM_PREFERENCE = 104;
	int PREFERENCE = 105;
	int DIAGRAM_ELEMENT_PREFERENCE = 106;
	int CLASS_DIAGRAM_ELEMENT_PREFERENCE = 107;
	int CLASS_DIAGRAM_CLASSIFIER_PREFERENCE = 108;
	int EMFCLASS_DIAGRAM_CLASSIFIER_PREFERENCE = 109;
	int UMLCLASS_DIAGRAM_CLASSIFIER_PREFERENCE = 110;
	int CLASS_DIAGRAM_PACKAGE_PREFERENCE = 111;
	int UMLCLASS_DIAGRAM_PACKAGE_PREFERENCE = 112;
	int EMFCLASS_DIAGRAM_PACKAGE_PREFERENCE = 113;
	int DIAGRAM_WIRE_PREFERENCE = 114;
	int DIAGRAM_GENERALIZATION_PREFERENCE = 115;
	int DIAGRAM_DEPENDENCY_PREFERENCE = 116;
	int DIAGRAM_ASSOCIATION_PREFERENCE = 117;
	int DATABASE_DIAGRAM_EDIT_MODEL = 118;
	int TABLE_EDIT_MODEL = 119;
	int AGGREGATE_EDIT_MODEL = 120;
	int COLUMN_EDIT_MODEL = 121;
	int INDEX_EDIT_MODEL = 122;
	int PRIMARY_KEY_EDIT_MODEL = 123;
	int FOREIGN_KEY_EDIT_MODEL = 124;
	int PRIMARY_KEY_COLUMN_EDIT_MODEL = 125;
	int FOREIGN_KEY_COLUMN_EDIT_MODEL = 126;
	int DATABASE_END_EDIT_MODEL = 127;
	int INDEX_COLUMN_EDIT_MODEL = 128;
	int DATABASE_ASSOCIATION_EDIT_MODEL = 129;
	int HYPER_LINK_EDIT_MODEL = 130;
	int RESOURCE_LINK_EDIT_MODEL = 131;
	int LABEL_OBJECT_EDIT_MODEL = 132;
	int ACTIVE_OBJECT = 133;
	int ROBUSTNESS_DIAGRAM_EDIT_MODEL = 134;
	int INTERFACE_WIRE_EDIT_MODEL = 135;
	int INTERFACE_PROVIDER_EDIT_MODEL = 136;
	int REQUIRED_INTERFACE_EDIT_MODEL = 137;
	int INTERFACE_CONNECTION_EDIT_MODEL = 138;
	int LOST_FOUND_EDIT_MODEL = 139;
	int SEQUENCE_ASSISTANT_EDIT_MODEL = 140;
	int SEQUENCE_DIAGRAM_PREFERENCE = 141;
	int DATABASE_DIAGRAM_PREFERENCE = 142;
	int FRAME_TYPE = 143;
	int AGGREGATION_TYPE = 144;
	int ANCHOR_TYPE = 145;
	int LABEL_ANCHOR_TYPE = 146;
	int ROUTER_TYPE = 147;
	int EDIT_MODEL_STATE = 148;
	int SHOW_SCOPE = 149;
	int STATEMENT_TYPE = 150;
	int SYNCHRONIZATION_TYPE = 151;
	int INHERITANCE_ORIENTATION = 152;
	int ASSOCIATION_TYPE = 153;
	int WIRE_SHOW_OPTION = 154;
	int DIRECTION = 155;
	int COLUMN_TYPE = 156;
	int LOCATION = 157;
	int INTERFACE_KIND = 158;
	int PROJECT = 159;
	int STRING_SET = 160;
	int MULTIPLICITY = 161;
	int FONT_INFO = 162;
	int JAVA_OBJECT = 163;
	int POINT = 164;
	int RGB = 165;
	int DIMENSION = 166;
	int FIGURE = 167;
	int CUSTOM_VALUE = 168;
	int MAP = 169;
	int LIST = 170;
	int PROPERTIES = 171;

	/**
	 * Returns the meta object for class '<em>Association Edit Model</em>'.
	 * @generated
	 */
	EClass getAssociationEditModel();

	/**
	 * Returns the meta object for class '<em>Abstract Message Edit Model</em>'.
	 * @generated
	 */
	EClass getAbstractMessageEditModel();

	/**
	 * Returns the meta object for class '<em>Collaboration Message Edit Model</em>'.
	 * @generated
	 */
	EClass getCollaborationMessageEditModel();

	/**
	 * Returns the meta object for class '<em>Collaboration Item Edit Model</em>'.
	 * @generated
	 */
	EClass getCollaborationItemEditModel();

	/**
	 * Returns the meta object for class '<em>Collaboration Actor Edit Model</em>'.
	 * @generated
	 */
	EClass getCollaborationActorEditModel();

	/**
	 * Returns the meta object for class '<em>Collaboration Object Edit Model</em>'.
	 * @generated
	 */
	EClass getCollaborationObjectEditModel();

	/**
	 * Returns the meta object for class '<em>Collaboration Instance Edit Model</em>'.
	 * @generated
	 */
	EClass getCollaborationInstanceEditModel();

	/**
	 * Returns the meta object for class '<em>Collaboration End Edit Model</em>'.
	 * @generated
	 */
	EClass getCollaborationEndEditModel();

	/**
	 * Returns the meta object for class '<em>Sequence Message Edit Model</em>'.
	 * @generated
	 */
	EClass getSequenceMessageEditModel();

	/**
	 * Returns the meta object for class '<em>Abstract Activation Edit Model</em>'.
	 * @generated
	 */
	EClass getAbstractActivationEditModel();

	/**
	 * Returns the meta object for class '<em>Frame Edit Model</em>'.
	 * @generated
	 */
	EClass getFrameEditModel();

	/**
	 * Returns the meta object for class '<em>Frame Compartment Edit Model</em>'.
	 * @generated
	 */
	EClass getFrameCompartmentEditModel();

	/**
	 * Returns the meta object for class '<em>Activation Edit Model</em>'.
	 * @generated
	 */
	EClass getActivationEditModel();

	/**
	 * Returns the meta object for class '<em>Sub Activation Edit Model</em>'.
	 * @generated
	 */
	EClass getSubActivationEditModel();

	/**
	 * Returns the meta object for class '<em>Recursive Activation Edit Model</em>'.
	 * @generated
	 */
	EClass getRecursiveActivationEditModel();

	/**
	 * Returns the meta object for class '<em>Statement Wire Edit Model</em>'.
	 * @generated
	 */
	EClass getStatementWireEditModel();

	/**
	 * Returns the meta object for class '<em>Statement Activation Edit Model</em>'.
	 * @generated
	 */
	EClass getStatementActivationEditModel();

	/**
	 * Returns the meta object for class '<em>Instance Edit Model</em>'.
	 * @generated
	 */
	EClass getInstanceEditModel();

	/**
	 * Returns the meta object for class '<em>Actor Edit Model</em>'.
	 * @generated
	 */
	EClass getActorEditModel();

	/**
	 * Returns the meta object for class '<em>Sequence Item Edit Model</em>'.
	 * @generated
	 */
	EClass getSequenceItemEditModel();

	/**
	 * Returns the meta object for class '<em>Sequence End Edit Model</em>'.
	 * @generated
	 */
	EClass getSequenceEndEditModel();

	/**
	 * Returns the meta object for class '<em>Message Label Edit Model</em>'.
	 * @generated
	 */
	EClass getMessageLabelEditModel();

	/**
	 * Returns the meta object for class '<em>Association End Edit Model</em>'.
	 * @generated
	 */
	EClass getAssociationEndEditModel();

	/**
	 * Returns the meta object for class '<em>Qualifier Attribute Edit Model</em>'.
	 * @generated
	 */
	EClass getQualifierAttributeEditModel();

	/**
	 * Returns the meta object for class '<em>Wire End Edit Model</em>'.
	 * @generated
	 */
	EClass getWireEndEditModel();

	/**
	 * Returns the meta object for class '<em>Attribute Edit Model</em>'.
	 * @generated
	 */
	EClass getAttributeEditModel();

	/**
	 * Returns the meta object for class '<em>Collaboration Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getCollaborationDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Deployment Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getDeploymentDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>State Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getStateDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Class Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getClassDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Profile Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getProfileDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Component Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getComponentDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Object Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getObjectDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Activity Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getActivityDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Sequence Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getSequenceDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Use Case Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getUseCaseDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Class Edit Model</em>'.
	 * @generated
	 */
	EClass getClassEditModel();

	/**
	 * Returns the meta object for class '<em>Classifier Edit Model</em>'.
	 * @generated
	 */
	EClass getClassifierEditModel();

	/**
	 * Returns the meta object for class '<em>Group Edit Model</em>'.
	 * @generated
	 */
	EClass getGroupEditModel();

	/**
	 * Returns the meta object for class '<em>Tree Group Edit Model</em>'.
	 * @generated
	 */
	EClass getTreeGroupEditModel();

	/**
	 * Returns the meta object for class '<em>Compartment Edit Model</em>'.
	 * @generated
	 */
	EClass getCompartmentEditModel();

	/**
	 * Returns the meta object for class '<em>Dependency Edit Model</em>'.
	 * @generated
	 */
	EClass getDependencyEditModel();

	/**
	 * Returns the meta object for class '<em>Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Generalization Edit Model</em>'.
	 * @generated
	 */
	EClass getGeneralizationEditModel();

	/**
	 * Returns the meta object for class '<em>Graphical Edit Model</em>'.
	 * @generated
	 */
	EClass getGraphicalEditModel();

	/**
	 * Returns the meta object for class '<em>Indication Edit Model</em>'.
	 * @generated
	 */
	EClass getIndicationEditModel();

	/**
	 * Returns the meta object for class '<em>Interface Edit Model</em>'.
	 * @generated
	 */
	EClass getInterfaceEditModel();

	/**
	 * Returns the meta object for class '<em>Label Edit Model</em>'.
	 * @generated
	 */
	EClass getLabelEditModel();

	/**
	 * Returns the meta object for class '<em>Member Edit Model</em>'.
	 * @generated
	 */
	EClass getMemberEditModel();

	/**
	 * Returns the meta object for class '<em>Method Edit Model</em>'.
	 * @generated
	 */
	EClass getMethodEditModel();

	/**
	 * Returns the meta object for class '<em>Module Edit Model</em>'.
	 * @generated
	 */
	EClass getModuleEditModel();

	/**
	 * Returns the meta object for class '<em>Notepad Edit Model</em>'.
	 * @generated
	 */
	EClass getNotepadEditModel();

	/**
	 * Returns the meta object for class '<em>Package Edit Model</em>'.
	 * @generated
	 */
	EClass getPackageEditModel();

	/**
	 * Returns the meta object for a package edit model's content, the list of its child models.
	 */
	EReference getPackageEditModelFeature();

	/**
	 * Returns the meta object for the reference a dependency edit model holds its shown
	 * stereotypes through (its dependency preference).
	 */
	EReference getDependencyEditModelFeature();

	/**
	 * Returns the meta object for class '<em>Primitive Type Edit Model</em>'.
	 * @generated
	 */
	EClass getPrimitiveTypeEditModel();

	/**
	 * Returns the meta object for class '<em>Schema Edit Model</em>'.
	 * @generated
	 */
	EClass getSchemaEditModel();

	/**
	 * Returns the meta object for class '<em>Wire Bendpoint</em>'.
	 * @generated
	 */
	EClass getWireBendpoint();

	/**
	 * Returns the meta object for class '<em>Wire Edit Model</em>'.
	 * @generated
	 */
	EClass getWireEditModel();

	/**
	 * Returns the meta object for class '<em>Wire Label Edit Model</em>'.
	 * @generated
	 */
	EClass getWireLabelEditModel();

	/**
	 * Returns the meta object for class '<em>Enumeration Edit Model</em>'.
	 * @generated
	 */
	EClass getEnumerationEditModel();

	/**
	 * Returns the meta object for class '<em>Enumeration Literal Edit Model</em>'.
	 * @generated
	 */
	EClass getEnumerationLiteralEditModel();

	/**
	 * Returns the meta object for class '<em>Return Arrow Edit Model</em>'.
	 * @generated
	 */
	EClass getReturnArrowEditModel();

	/**
	 * Returns the meta object for class '<em>Self Sequence Message Edit Model</em>'.
	 * @generated
	 */
	EClass getSelfSequenceMessageEditModel();

	/**
	 * Returns the meta object for class '<em>Use Case Item Edit Model</em>'.
	 * @generated
	 */
	EClass getUseCaseItemEditModel();

	/**
	 * Returns the meta object for class '<em>Use Case Actor Edit Model</em>'.
	 * @generated
	 */
	EClass getUseCaseActorEditModel();

	/**
	 * Returns the meta object for class '<em>Use Case Edit Model</em>'.
	 * @generated
	 */
	EClass getUseCaseEditModel();

	/**
	 * Returns the meta object for class '<em>System Edit Model</em>'.
	 * @generated
	 */
	EClass getSystemEditModel();

	/**
	 * Returns the meta object for class '<em>Use Case Wire Edit Model</em>'.
	 * @generated
	 */
	EClass getUseCaseWireEditModel();

	/**
	 * Returns the meta object for class '<em>Use Case Association Edit Model</em>'.
	 * @generated
	 */
	EClass getUseCaseAssociationEditModel();

	/**
	 * Returns the meta object for class '<em>Use Case Generalization Edit Model</em>'.
	 * @generated
	 */
	EClass getUseCaseGeneralizationEditModel();

	/**
	 * Returns the meta object for class '<em>Extends Edit Model</em>'.
	 * @generated
	 */
	EClass getExtendsEditModel();

	/**
	 * Returns the meta object for class '<em>Includes Edit Model</em>'.
	 * @generated
	 */
	EClass getIncludesEditModel();

	/**
	 * Returns the meta object for class '<em>Use Case End Edit Model</em>'.
	 * @generated
	 */
	EClass getUseCaseEndEditModel();

	/**
	 * Returns the meta object for class '<em>State Item Edit Model</em>'.
	 * @generated
	 */
	EClass getStateItemEditModel();

	/**
	 * Returns the meta object for class '<em>State Thread Edit Model</em>'.
	 * @generated
	 */
	EClass getStateThreadEditModel();

	/**
	 * Returns the meta object for class '<em>Start Edit Model</em>'.
	 * @generated
	 */
	EClass getStartEditModel();

	/**
	 * Returns the meta object for class '<em>Activity Item Edit Model</em>'.
	 * @generated
	 */
	EClass getActivityItemEditModel();

	/**
	 * Returns the meta object for class '<em>Partition Edit Model</em>'.
	 * @generated
	 */
	EClass getPartitionEditModel();

	/**
	 * Returns the meta object for class '<em>Activity Edit Model</em>'.
	 * @generated
	 */
	EClass getActivityEditModel();

	/**
	 * Returns the meta object for class '<em>Decision Edit Model</em>'.
	 * @generated
	 */
	EClass getDecisionEditModel();

	/**
	 * Returns the meta object for class '<em>Signal In Edit Model</em>'.
	 * @generated
	 */
	EClass getSignalInEditModel();

	/**
	 * Returns the meta object for class '<em>Signal Out Edit Model</em>'.
	 * @generated
	 */
	EClass getSignalOutEditModel();

	/**
	 * Returns the meta object for class '<em>Activity Instance Edit Model</em>'.
	 * @generated
	 */
	EClass getActivityInstanceEditModel();

	/**
	 * Returns the meta object for class '<em>End Edit Model</em>'.
	 * @generated
	 */
	EClass getEndEditModel();

	/**
	 * Returns the meta object for class '<em>State Edit Model</em>'.
	 * @generated
	 */
	EClass getStateEditModel();

	/**
	 * Returns the meta object for class '<em>History Edit Model</em>'.
	 * @generated
	 */
	EClass getHistoryEditModel();

	/**
	 * Returns the meta object for class '<em>Fork Join Edit Model</em>'.
	 * @generated
	 */
	EClass getForkJoinEditModel();

	/**
	 * Returns the meta object for class '<em>Transition Edit Model</em>'.
	 * @generated
	 */
	EClass getTransitionEditModel();

	/**
	 * Returns the meta object for class '<em>Object Flow Edit Model</em>'.
	 * @generated
	 */
	EClass getObjectFlowEditModel();

	/**
	 * Returns the meta object for class '<em>State End Edit Model</em>'.
	 * @generated
	 */
	EClass getStateEndEditModel();

	/**
	 * Returns the meta object for class '<em>Object End Edit Model</em>'.
	 * @generated
	 */
	EClass getObjectEndEditModel();

	/**
	 * Returns the meta object for class '<em>Flow Edit Model</em>'.
	 * @generated
	 */
	EClass getFlowEditModel();

	/**
	 * Returns the meta object for class '<em>Object Association Edit Model</em>'.
	 * @generated
	 */
	EClass getObjectAssociationEditModel();

	/**
	 * Returns the meta object for class '<em>Object Instance Edit Model</em>'.
	 * @generated
	 */
	EClass getObjectInstanceEditModel();

	/**
	 * Returns the meta object for class '<em>Component Generalization Edit Model</em>'.
	 * @generated
	 */
	EClass getComponentGeneralizationEditModel();

	/**
	 * Returns the meta object for class '<em>Component Realize Edit Model</em>'.
	 * @generated
	 */
	EClass getComponentRealizeEditModel();

	/**
	 * Returns the meta object for class '<em>Component Edit Model</em>'.
	 * @generated
	 */
	EClass getComponentEditModel();

	/**
	 * Returns the meta object for class '<em>Artifact Edit Model</em>'.
	 * @generated
	 */
	EClass getArtifactEditModel();

	/**
	 * Returns the meta object for class '<em>Node Edit Model</em>'.
	 * @generated
	 */
	EClass getNodeEditModel();

	/**
	 * Returns the meta object for class '<em>Node Association Edit Model</em>'.
	 * @generated
	 */
	EClass getNodeAssociationEditModel();

	/**
	 * Returns the meta object for class '<em>Component Interface Edit Model</em>'.
	 * @generated
	 */
	EClass getComponentInterfaceEditModel();

	/**
	 * Returns the meta object for class '<em>Component End Edit Model</em>'.
	 * @generated
	 */
	EClass getComponentEndEditModel();

	/**
	 * Returns the meta object for class '<em>Diagram Preference</em>'.
	 * @generated
	 */
	EClass getDiagramPreference();

	/**
	 * Returns the meta object for class '<em>Class Diagram Preference</em>'.
	 * @generated
	 */
	EClass getClassDiagramPreference();

	/**
	 * Returns the meta object for class '<em>UMLClass Diagram Preference</em>'.
	 * @generated
	 */
	EClass getUMLClassDiagramPreference();

	/**
	 * Returns the meta object for class '<em>EMFClass Diagram Preference</em>'.
	 * @generated
	 */
	EClass getEMFClassDiagramPreference();

	/**
	 * Returns the meta object for class '<em>Preference</em>'.
	 * @generated
	 */
	EClass getPreference();

	/**
	 * Returns the meta object for class '<em>Diagram Element Preference</em>'.
	 * @generated
	 */
	EClass getDiagramElementPreference();

	/**
	 * Returns the meta object for class '<em>Class Diagram Element Preference</em>'.
	 * @generated
	 */
	EClass getClassDiagramElementPreference();

	/**
	 * Returns the meta object for class '<em>Class Diagram Classifier Preference</em>'.
	 * @generated
	 */
	EClass getClassDiagramClassifierPreference();

	/**
	 * Returns the meta object for class '<em>EMFClass Diagram Classifier Preference</em>'.
	 * @generated
	 */
	EClass getEMFClassDiagramClassifierPreference();

	/**
	 * Returns the meta object for class '<em>UMLClass Diagram Classifier Preference</em>'.
	 * @generated
	 */
	EClass getUMLClassDiagramClassifierPreference();

	/**
	 * Returns the meta object for class '<em>Class Diagram Package Preference</em>'.
	 * @generated
	 */
	EClass getClassDiagramPackagePreference();

	/**
	 * Returns the meta object for class '<em>UMLClass Diagram Package Preference</em>'.
	 * @generated
	 */
	EClass getUMLClassDiagramPackagePreference();

	/**
	 * Returns the meta object for class '<em>EMFClass Diagram Package Preference</em>'.
	 * @generated
	 */
	EClass getEMFClassDiagramPackagePreference();

	/**
	 * Returns the meta object for class '<em>Diagram Wire Preference</em>'.
	 * @generated
	 */
	EClass getDiagramWirePreference();

	/**
	 * Returns the meta object for class '<em>Diagram Generalization Preference</em>'.
	 * @generated
	 */
	EClass getDiagramGeneralizationPreference();

	/**
	 * Returns the meta object for class '<em>Diagram Dependency Preference</em>'.
	 * @generated
	 */
	EClass getDiagramDependencyPreference();

	/**
	 * Returns the meta object for class '<em>Diagram Association Preference</em>'.
	 * @generated
	 */
	EClass getDiagramAssociationPreference();

	/**
	 * Returns the meta object for class '<em>Database Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getDatabaseDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Table Edit Model</em>'.
	 * @generated
	 */
	EClass getTableEditModel();

	/**
	 * Returns the meta object for class '<em>Aggregate Edit Model</em>'.
	 * @generated
	 */
	EClass getAggregateEditModel();

	/**
	 * Returns the meta object for class '<em>Column Edit Model</em>'.
	 * @generated
	 */
	EClass getColumnEditModel();

	/**
	 * Returns the meta object for class '<em>Index Edit Model</em>'.
	 * @generated
	 */
	EClass getIndexEditModel();

	/**
	 * Returns the meta object for class '<em>Primary Key Edit Model</em>'.
	 * @generated
	 */
	EClass getPrimaryKeyEditModel();

	/**
	 * Returns the meta object for class '<em>Foreign Key Edit Model</em>'.
	 * @generated
	 */
	EClass getForeignKeyEditModel();

	/**
	 * Returns the meta object for class '<em>Primary Key Column Edit Model</em>'.
	 * @generated
	 */
	EClass getPrimaryKeyColumnEditModel();

	/**
	 * Returns the meta object for class '<em>Foreign Key Column Edit Model</em>'.
	 * @generated
	 */
	EClass getForeignKeyColumnEditModel();

	/**
	 * Returns the meta object for class '<em>Database End Edit Model</em>'.
	 * @generated
	 */
	EClass getDatabaseEndEditModel();

	/**
	 * Returns the meta object for class '<em>Index Column Edit Model</em>'.
	 * @generated
	 */
	EClass getIndexColumnEditModel();

	/**
	 * Returns the meta object for class '<em>Database Association Edit Model</em>'.
	 * @generated
	 */
	EClass getDatabaseAssociationEditModel();

	/**
	 * Returns the meta object for class '<em>Hyper Link Edit Model</em>'.
	 * @generated
	 */
	EClass getHyperLinkEditModel();

	/**
	 * Returns the meta object for class '<em>Resource Link Edit Model</em>'.
	 * @generated
	 */
	EClass getResourceLinkEditModel();

	/**
	 * Returns the meta object for class '<em>Label Object Edit Model</em>'.
	 * @generated
	 */
	EClass getLabelObjectEditModel();

	/**
	 * Returns the meta object for class '<em>Active Object</em>'.
	 * @generated
	 */
	EClass getActiveObject();

	/**
	 * Returns the meta object for class '<em>Robustness Diagram Edit Model</em>'.
	 * @generated
	 */
	EClass getRobustnessDiagramEditModel();

	/**
	 * Returns the meta object for class '<em>Interface Wire Edit Model</em>'.
	 * @generated
	 */
	EClass getInterfaceWireEditModel();

	/**
	 * Returns the meta object for class '<em>Interface Provider Edit Model</em>'.
	 * @generated
	 */
	EClass getInterfaceProviderEditModel();

	/**
	 * Returns the meta object for class '<em>Required Interface Edit Model</em>'.
	 * @generated
	 */
	EClass getRequiredInterfaceEditModel();

	/**
	 * Returns the meta object for class '<em>Interface Connection Edit Model</em>'.
	 * @generated
	 */
	EClass getInterfaceConnectionEditModel();

	/**
	 * Returns the meta object for class '<em>Lost Found Edit Model</em>'.
	 * @generated
	 */
	EClass getLostFoundEditModel();

	/**
	 * Returns the meta object for class '<em>Sequence Assistant Edit Model</em>'.
	 * @generated
	 */
	EClass getSequenceAssistantEditModel();

	/**
	 * Returns the meta object for class '<em>Sequence Diagram Preference</em>'.
	 * @generated
	 */
	EClass getSequenceDiagramPreference();

	/**
	 * Returns the meta object for class '<em>Database Diagram Preference</em>'.
	 * @generated
	 */
	EClass getDatabaseDiagramPreference();

	/**
	 * Returns the meta object for enum '<em>Frame Type</em>'.
	 * @generated
	 */
	EEnum getFrameType();

	/**
	 * Returns the meta object for enum '<em>Aggregation Type</em>'.
	 * @generated
	 */
	EEnum getAggregationType();

	/**
	 * Returns the meta object for enum '<em>Anchor Type</em>'.
	 * @generated
	 */
	EEnum getAnchorType();

	/**
	 * Returns the meta object for enum '<em>Label Anchor Type</em>'.
	 * @generated
	 */
	EEnum getLabelAnchorType();

	/**
	 * Returns the meta object for enum '<em>Router Type</em>'.
	 * @generated
	 */
	EEnum getRouterType();

	/**
	 * Returns the meta object for enum '<em>Edit Model State</em>'.
	 * @generated
	 */
	EEnum getEditModelState();

	/**
	 * Returns the meta object for enum '<em>Show Scope</em>'.
	 * @generated
	 */
	EEnum getShowScope();

	/**
	 * Returns the meta object for enum '<em>Statement Type</em>'.
	 * @generated
	 */
	EEnum getStatementType();

	/**
	 * Returns the meta object for enum '<em>Synchronization Type</em>'.
	 * @generated
	 */
	EEnum getSynchronizationType();

	/**
	 * Returns the meta object for enum '<em>Inheritance Orientation</em>'.
	 * @generated
	 */
	EEnum getInheritanceOrientation();

	/**
	 * Returns the meta object for enum '<em>Association Type</em>'.
	 * @generated
	 */
	EEnum getAssociationType();

	/**
	 * Returns the meta object for enum '<em>Wire Show Option</em>'.
	 * @generated
	 */
	EEnum getWireShowOption();

	/**
	 * Returns the meta object for enum '<em>Direction</em>'.
	 * @generated
	 */
	EEnum getDirection();

	/**
	 * Returns the meta object for enum '<em>Column Type</em>'.
	 * @generated
	 */
	EEnum getColumnType();

	/**
	 * Returns the meta object for enum '<em>Location</em>'.
	 * @generated
	 */
	EEnum getLocation();

	/**
	 * Returns the meta object for enum '<em>Interface Kind</em>'.
	 * @generated
	 */
	EEnum getInterfaceKind();

	/**
	 * Returns the meta object for data type '<em>Project</em>'.
	 * @generated
	 */
	EDataType getProject();

	/**
	 * Returns the meta object for data type '<em>String Set</em>'.
	 * @generated
	 */
	EDataType getStringSet();

	/**
	 * Returns the meta object for data type '<em>Multiplicity</em>'.
	 * @generated
	 */
	EDataType getMultiplicity();

	/**
	 * Returns the meta object for data type '<em>Font Info</em>'.
	 * @generated
	 */
	EDataType getFontInfo();

	/**
	 * Returns the meta object for data type '<em>Java Object</em>'.
	 * @generated
	 */
	EDataType getJavaObject();

	/**
	 * Returns the meta object for data type '<em>Point</em>'.
	 * @generated
	 */
	EDataType getPoint();

	/**
	 * Returns the meta object for data type '<em>RGB</em>'.
	 * @generated
	 */
	EDataType getRGB();

	/**
	 * Returns the meta object for data type '<em>Dimension</em>'.
	 * @generated
	 */
	EDataType getDimension();

	/**
	 * Returns the meta object for data type '<em>Figure</em>'.
	 * @generated
	 */
	EDataType getFigure();

	/**
	 * Returns the meta object for data type '<em>Custom Value</em>'.
	 * @generated
	 */
	EDataType getCustomValue();

	/**
	 * Returns the meta object for data type '<em>Map</em>'.
	 * @generated
	 */
	EDataType getMap();

	/**
	 * Returns the meta object for data type '<em>List</em>'.
	 * @generated
	 */
	EDataType getList();

	/**
	 * Returns the meta object for data type '<em>Properties</em>'.
	 * @generated
	 */
	EDataType getProperties();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	EditmodelFactory getEditmodelFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that represent each class,
	 * each enum and each data type. <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		EClass ASSOCIATION_EDIT_MODEL = eINSTANCE.getAssociationEditModel();

		EClass ABSTRACT_MESSAGE_EDIT_MODEL = eINSTANCE.getAbstractMessageEditModel();

		EClass COLLABORATION_MESSAGE_EDIT_MODEL = eINSTANCE.getCollaborationMessageEditModel();

		EClass COLLABORATION_INSTANCE_EDIT_MODEL = eINSTANCE.getCollaborationInstanceEditModel();

		EClass COLLABORATION_END_EDIT_MODEL = eINSTANCE.getCollaborationEndEditModel();

		EClass SEQUENCE_MESSAGE_EDIT_MODEL = eINSTANCE.getSequenceMessageEditModel();

		EClass ABSTRACT_ACTIVATION_EDIT_MODEL = eINSTANCE.getAbstractActivationEditModel();

		EClass FRAME_EDIT_MODEL = eINSTANCE.getFrameEditModel();

		EClass FRAME_COMPARTMENT_EDIT_MODEL = eINSTANCE.getFrameCompartmentEditModel();

		EClass ACTIVATION_EDIT_MODEL = eINSTANCE.getActivationEditModel();

		EClass SUB_ACTIVATION_EDIT_MODEL = eINSTANCE.getSubActivationEditModel();

		EClass RECURSIVE_ACTIVATION_EDIT_MODEL = eINSTANCE.getRecursiveActivationEditModel();

		EClass STATEMENT_WIRE_EDIT_MODEL = eINSTANCE.getStatementWireEditModel();

		EClass STATEMENT_ACTIVATION_EDIT_MODEL = eINSTANCE.getStatementActivationEditModel();

		EClass INSTANCE_EDIT_MODEL = eINSTANCE.getInstanceEditModel();

		EClass ACTOR_EDIT_MODEL = eINSTANCE.getActorEditModel();

		EClass SEQUENCE_ITEM_EDIT_MODEL = eINSTANCE.getSequenceItemEditModel();

		EClass SEQUENCE_END_EDIT_MODEL = eINSTANCE.getSequenceEndEditModel();

		EClass MESSAGE_LABEL_EDIT_MODEL = eINSTANCE.getMessageLabelEditModel();

		EClass ASSOCIATION_END_EDIT_MODEL = eINSTANCE.getAssociationEndEditModel();

		EClass WIRE_END_EDIT_MODEL = eINSTANCE.getWireEndEditModel();

		EClass ATTRIBUTE_EDIT_MODEL = eINSTANCE.getAttributeEditModel();

		EClass COLLABORATION_DIAGRAM_EDIT_MODEL = eINSTANCE.getCollaborationDiagramEditModel();

		EClass DEPLOYMENT_DIAGRAM_EDIT_MODEL = eINSTANCE.getDeploymentDiagramEditModel();

		EClass STATE_DIAGRAM_EDIT_MODEL = eINSTANCE.getStateDiagramEditModel();

		EClass CLASS_DIAGRAM_EDIT_MODEL = eINSTANCE.getClassDiagramEditModel();

		EClass PROFILE_DIAGRAM_EDIT_MODEL = eINSTANCE.getProfileDiagramEditModel();

		EClass COMPONENT_DIAGRAM_EDIT_MODEL = eINSTANCE.getComponentDiagramEditModel();

		EClass OBJECT_DIAGRAM_EDIT_MODEL = eINSTANCE.getObjectDiagramEditModel();

		EClass ACTIVITY_DIAGRAM_EDIT_MODEL = eINSTANCE.getActivityDiagramEditModel();

		EClass SEQUENCE_DIAGRAM_EDIT_MODEL = eINSTANCE.getSequenceDiagramEditModel();

		EClass USE_CASE_DIAGRAM_EDIT_MODEL = eINSTANCE.getUseCaseDiagramEditModel();

		EClass CLASSIFIER_EDIT_MODEL = eINSTANCE.getClassifierEditModel();

		EClass GROUP_EDIT_MODEL = eINSTANCE.getGroupEditModel();

		EClass TREE_GROUP_EDIT_MODEL = eINSTANCE.getTreeGroupEditModel();

		EClass COMPARTMENT_EDIT_MODEL = eINSTANCE.getCompartmentEditModel();

		EClass CLASS_EDIT_MODEL = eINSTANCE.getClassEditModel();

		EClass DEPENDENCY_EDIT_MODEL = eINSTANCE.getDependencyEditModel();

		EClass DIAGRAM_EDIT_MODEL = eINSTANCE.getDiagramEditModel();

		EClass GENERALIZATION_EDIT_MODEL = eINSTANCE.getGeneralizationEditModel();

		EClass GRAPHICAL_EDIT_MODEL = eINSTANCE.getGraphicalEditModel();

		EClass INDICATION_EDIT_MODEL = eINSTANCE.getIndicationEditModel();

		EClass INTERFACE_EDIT_MODEL = eINSTANCE.getInterfaceEditModel();

		EClass LABEL_EDIT_MODEL = eINSTANCE.getLabelEditModel();

		EClass MEMBER_EDIT_MODEL = eINSTANCE.getMemberEditModel();

		EClass METHOD_EDIT_MODEL = eINSTANCE.getMethodEditModel();

		EClass MODULE_EDIT_MODEL = eINSTANCE.getModuleEditModel();

		EClass NOTEPAD_EDIT_MODEL = eINSTANCE.getNotepadEditModel();

		EClass PACKAGE_EDIT_MODEL = eINSTANCE.getPackageEditModel();

		EClass PRIMITIVE_TYPE_EDIT_MODEL = eINSTANCE.getPrimitiveTypeEditModel();

		EClass SCHEMA_EDIT_MODEL = eINSTANCE.getSchemaEditModel();

		EClass WIRE_EDIT_MODEL = eINSTANCE.getWireEditModel();

		EClass WIRE_LABEL_EDIT_MODEL = eINSTANCE.getWireLabelEditModel();

		EClass ENUMERATION_EDIT_MODEL = eINSTANCE.getEnumerationEditModel();

		EClass ENUMERATION_LITERAL_EDIT_MODEL = eINSTANCE.getEnumerationLiteralEditModel();

		EClass RETURN_ARROW_EDIT_MODEL = eINSTANCE.getReturnArrowEditModel();

		EClass SELF_SEQUENCE_MESSAGE_EDIT_MODEL = eINSTANCE.getSelfSequenceMessageEditModel();

		EClass USE_CASE_ITEM_EDIT_MODEL = eINSTANCE.getUseCaseItemEditModel();

		EClass USE_CASE_ACTOR_EDIT_MODEL = eINSTANCE.getUseCaseActorEditModel();

		EClass USE_CASE_WIRE_EDIT_MODEL = eINSTANCE.getUseCaseWireEditModel();

		EClass USE_CASE_GENERALIZATION_EDIT_MODEL = eINSTANCE.getUseCaseGeneralizationEditModel();

		EClass EXTENDS_EDIT_MODEL = eINSTANCE.getExtendsEditModel();

		EClass INCLUDES_EDIT_MODEL = eINSTANCE.getIncludesEditModel();

		EClass USE_CASE_END_EDIT_MODEL = eINSTANCE.getUseCaseEndEditModel();

		EClass STATE_ITEM_EDIT_MODEL = eINSTANCE.getStateItemEditModel();

		EClass STATE_THREAD_EDIT_MODEL = eINSTANCE.getStateThreadEditModel();

		EClass START_EDIT_MODEL = eINSTANCE.getStartEditModel();

		EClass PARTITION_EDIT_MODEL = eINSTANCE.getPartitionEditModel();

		EClass ACTIVITY_EDIT_MODEL = eINSTANCE.getActivityEditModel();

		EClass SIGNAL_IN_EDIT_MODEL = eINSTANCE.getSignalInEditModel();

		EClass SIGNAL_OUT_EDIT_MODEL = eINSTANCE.getSignalOutEditModel();

		EClass ACTIVITY_INSTANCE_EDIT_MODEL = eINSTANCE.getActivityInstanceEditModel();

		EClass END_EDIT_MODEL = eINSTANCE.getEndEditModel();

		EClass STATE_EDIT_MODEL = eINSTANCE.getStateEditModel();

		EClass HISTORY_EDIT_MODEL = eINSTANCE.getHistoryEditModel();

		EClass FORK_JOIN_EDIT_MODEL = eINSTANCE.getForkJoinEditModel();

		EClass TRANSITION_EDIT_MODEL = eINSTANCE.getTransitionEditModel();

		EClass OBJECT_FLOW_EDIT_MODEL = eINSTANCE.getObjectFlowEditModel();

		EClass STATE_END_EDIT_MODEL = eINSTANCE.getStateEndEditModel();

		EClass OBJECT_END_EDIT_MODEL = eINSTANCE.getObjectEndEditModel();

		EClass FLOW_EDIT_MODEL = eINSTANCE.getFlowEditModel();

		EClass OBJECT_ASSOCIATION_EDIT_MODEL = eINSTANCE.getObjectAssociationEditModel();

		EClass OBJECT_INSTANCE_EDIT_MODEL = eINSTANCE.getObjectInstanceEditModel();

		EClass COMPONENT_GENERALIZATION_EDIT_MODEL = eINSTANCE.getComponentGeneralizationEditModel();

		EClass COMPONENT_REALIZE_EDIT_MODEL = eINSTANCE.getComponentRealizeEditModel();

		EClass COMPONENT_EDIT_MODEL = eINSTANCE.getComponentEditModel();

		EClass ARTIFACT_EDIT_MODEL = eINSTANCE.getArtifactEditModel();

		EClass NODE_EDIT_MODEL = eINSTANCE.getNodeEditModel();

		EClass NODE_ASSOCIATION_EDIT_MODEL = eINSTANCE.getNodeAssociationEditModel();

		EClass COMPONENT_END_EDIT_MODEL = eINSTANCE.getComponentEndEditModel();

		EClass DIAGRAM_PREFERENCE = eINSTANCE.getDiagramPreference();

		EClass CLASS_DIAGRAM_PREFERENCE = eINSTANCE.getClassDiagramPreference();

		EClass PREFERENCE = eINSTANCE.getPreference();

		EClass DIAGRAM_ELEMENT_PREFERENCE = eINSTANCE.getDiagramElementPreference();

		EClass CLASS_DIAGRAM_ELEMENT_PREFERENCE = eINSTANCE.getClassDiagramElementPreference();

		EClass CLASS_DIAGRAM_CLASSIFIER_PREFERENCE = eINSTANCE.getClassDiagramClassifierPreference();

		EClass CLASS_DIAGRAM_PACKAGE_PREFERENCE = eINSTANCE.getClassDiagramPackagePreference();

		EClass DIAGRAM_WIRE_PREFERENCE = eINSTANCE.getDiagramWirePreference();

		EClass DIAGRAM_GENERALIZATION_PREFERENCE = eINSTANCE.getDiagramGeneralizationPreference();

		EClass DIAGRAM_ASSOCIATION_PREFERENCE = eINSTANCE.getDiagramAssociationPreference();

		EClass DATABASE_DIAGRAM_EDIT_MODEL = eINSTANCE.getDatabaseDiagramEditModel();

		EClass TABLE_EDIT_MODEL = eINSTANCE.getTableEditModel();

		EClass AGGREGATE_EDIT_MODEL = eINSTANCE.getAggregateEditModel();

		EClass COLUMN_EDIT_MODEL = eINSTANCE.getColumnEditModel();

		EClass INDEX_EDIT_MODEL = eINSTANCE.getIndexEditModel();

		EClass PRIMARY_KEY_EDIT_MODEL = eINSTANCE.getPrimaryKeyEditModel();

		EClass FOREIGN_KEY_EDIT_MODEL = eINSTANCE.getForeignKeyEditModel();

		EClass PRIMARY_KEY_COLUMN_EDIT_MODEL = eINSTANCE.getPrimaryKeyColumnEditModel();

		EClass FOREIGN_KEY_COLUMN_EDIT_MODEL = eINSTANCE.getForeignKeyColumnEditModel();

		EClass DATABASE_END_EDIT_MODEL = eINSTANCE.getDatabaseEndEditModel();

		EClass INDEX_COLUMN_EDIT_MODEL = eINSTANCE.getIndexColumnEditModel();

		EClass DATABASE_ASSOCIATION_EDIT_MODEL = eINSTANCE.getDatabaseAssociationEditModel();

		EClass HYPER_LINK_EDIT_MODEL = eINSTANCE.getHyperLinkEditModel();

		EClass RESOURCE_LINK_EDIT_MODEL = eINSTANCE.getResourceLinkEditModel();

		EClass LABEL_OBJECT_EDIT_MODEL = eINSTANCE.getLabelObjectEditModel();

		EClass ACTIVE_OBJECT = eINSTANCE.getActiveObject();

		EClass ROBUSTNESS_DIAGRAM_EDIT_MODEL = eINSTANCE.getRobustnessDiagramEditModel();

		EClass INTERFACE_WIRE_EDIT_MODEL = eINSTANCE.getInterfaceWireEditModel();

		EClass INTERFACE_PROVIDER_EDIT_MODEL = eINSTANCE.getInterfaceProviderEditModel();

		EClass REQUIRED_INTERFACE_EDIT_MODEL = eINSTANCE.getRequiredInterfaceEditModel();

		EClass INTERFACE_CONNECTION_EDIT_MODEL = eINSTANCE.getInterfaceConnectionEditModel();

		EClass SEQUENCE_ASSISTANT_EDIT_MODEL = eINSTANCE.getSequenceAssistantEditModel();

		EClass LOST_FOUND_EDIT_MODEL = eINSTANCE.getLostFoundEditModel();

		EClass SEQUENCE_DIAGRAM_PREFERENCE = eINSTANCE.getSequenceDiagramPreference();

		EClass DATABASE_DIAGRAM_PREFERENCE = eINSTANCE.getDatabaseDiagramPreference();

		EClass COLLABORATION_ACTOR_EDIT_MODEL = eINSTANCE.getCollaborationActorEditModel();

		EClass COLLABORATION_ITEM_EDIT_MODEL = eINSTANCE.getCollaborationItemEditModel();

		EClass COLLABORATION_OBJECT_EDIT_MODEL = eINSTANCE.getCollaborationObjectEditModel();

		EClass COMPONENT_INTERFACE_EDIT_MODEL = eINSTANCE.getComponentInterfaceEditModel();

		EClass DECISION_EDIT_MODEL = eINSTANCE.getDecisionEditModel();

		EClass EMFCLASS_DIAGRAM_PACKAGE_PREFERENCE = eINSTANCE.getEMFClassDiagramPackagePreference();

		EClass EMFCLASS_DIAGRAM_PREFERENCE = eINSTANCE.getEMFClassDiagramPreference();

		EClass QUALIFIER_ATTRIBUTE_EDIT_MODEL = eINSTANCE.getQualifierAttributeEditModel();

		EClass SYSTEM_EDIT_MODEL = eINSTANCE.getSystemEditModel();

		EClass UMLCLASS_DIAGRAM_CLASSIFIER_PREFERENCE = eINSTANCE.getUMLClassDiagramClassifierPreference();

		EClass UMLCLASS_DIAGRAM_PACKAGE_PREFERENCE = eINSTANCE.getUMLClassDiagramPackagePreference();

		EClass USE_CASE_ASSOCIATION_EDIT_MODEL = eINSTANCE.getUseCaseAssociationEditModel();

		EClass USE_CASE_EDIT_MODEL = eINSTANCE.getUseCaseEditModel();

		EClass DIAGRAM_DEPENDENCY_PREFERENCE = eINSTANCE.getDiagramDependencyPreference();

		EClass EMFCLASS_DIAGRAM_CLASSIFIER_PREFERENCE = eINSTANCE.getEMFClassDiagramClassifierPreference();

		EClass WIRE_BENDPOINT = eINSTANCE.getWireBendpoint();
	}
}
