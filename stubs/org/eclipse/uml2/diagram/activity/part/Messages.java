/*
 * Stand-in for org.eclipse.uml2.diagram.activity.part.Messages of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.activity.part;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the diagram, read from the bundle org.eclipse.uml2.diagram.activity.part.messages; where the bundle
 * has none, NLS puts its own placeholder.
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "org.eclipse.uml2.diagram.activity.part.messages"; //$NON-NLS-1$

	public static String NavigatorGroupName_AcceptEventAction_3012_incominglinks;

	public static String NavigatorGroupName_AcceptEventAction_3012_outgoinglinks;

	public static String NavigatorGroupName_AcceptEventAction_3013_incominglinks;

	public static String NavigatorGroupName_AcceptEventAction_3013_outgoinglinks;

	public static String NavigatorGroupName_AcceptEventAction_3030_incominglinks;

	public static String NavigatorGroupName_AcceptEventAction_3030_outgoinglinks;

	public static String NavigatorGroupName_AcceptEventAction_3031_incominglinks;

	public static String NavigatorGroupName_AcceptEventAction_3031_outgoinglinks;

	public static String NavigatorGroupName_ActionLocalPrecondition_4003_source;

	public static String NavigatorGroupName_ActionLocalPrecondition_4003_target;

	public static String NavigatorGroupName_ActivityFinalNode_3014_incominglinks;

	public static String NavigatorGroupName_ActivityFinalNode_3014_outgoinglinks;

	public static String NavigatorGroupName_ActivityFinalNode_3032_incominglinks;

	public static String NavigatorGroupName_ActivityFinalNode_3032_outgoinglinks;

	public static String NavigatorGroupName_ActivityParameterNode_3052_incominglinks;

	public static String NavigatorGroupName_ActivityParameterNode_3052_outgoinglinks;

	public static String NavigatorGroupName_Activity_2026_incominglinks;

	public static String NavigatorGroupName_AddStructuralFeatureValueAction_3023_incominglinks;

	public static String NavigatorGroupName_AddStructuralFeatureValueAction_3023_outgoinglinks;

	public static String NavigatorGroupName_AddStructuralFeatureValueAction_3043_incominglinks;

	public static String NavigatorGroupName_AddStructuralFeatureValueAction_3043_outgoinglinks;

	public static String NavigatorGroupName_CallBehaviorAction_3019_incominglinks;

	public static String NavigatorGroupName_CallBehaviorAction_3019_outgoinglinks;

	public static String NavigatorGroupName_CallBehaviorAction_3044_incominglinks;

	public static String NavigatorGroupName_CallBehaviorAction_3044_outgoinglinks;

	public static String NavigatorGroupName_CallOperationAction_3020_incominglinks;

	public static String NavigatorGroupName_CallOperationAction_3020_outgoinglinks;

	public static String NavigatorGroupName_CallOperationAction_3045_incominglinks;

	public static String NavigatorGroupName_CallOperationAction_3045_outgoinglinks;

	public static String NavigatorGroupName_CentralBufferNode_3025_incominglinks;

	public static String NavigatorGroupName_CentralBufferNode_3025_outgoinglinks;

	public static String NavigatorGroupName_CentralBufferNode_3037_incominglinks;

	public static String NavigatorGroupName_CentralBufferNode_3037_outgoinglinks;

	public static String NavigatorGroupName_Constraint_2027_incominglinks;

	public static String NavigatorGroupName_Constraint_2028_incominglinks;

	public static String NavigatorGroupName_ControlFlow_4001_source;

	public static String NavigatorGroupName_ControlFlow_4001_target;

	public static String NavigatorGroupName_CreateObjectAction_3018_incominglinks;

	public static String NavigatorGroupName_CreateObjectAction_3018_outgoinglinks;

	public static String NavigatorGroupName_CreateObjectAction_3042_incominglinks;

	public static String NavigatorGroupName_CreateObjectAction_3042_outgoinglinks;

	public static String NavigatorGroupName_DataStoreNode_3024_incominglinks;

	public static String NavigatorGroupName_DataStoreNode_3024_outgoinglinks;

	public static String NavigatorGroupName_DataStoreNode_3036_incominglinks;

	public static String NavigatorGroupName_DataStoreNode_3036_outgoinglinks;

	public static String NavigatorGroupName_DecisionNode_3015_incominglinks;

	public static String NavigatorGroupName_DecisionNode_3015_outgoinglinks;

	public static String NavigatorGroupName_DecisionNode_3033_incominglinks;

	public static String NavigatorGroupName_DecisionNode_3033_outgoinglinks;

	public static String NavigatorGroupName_ExceptionHandler_4005_source;

	public static String NavigatorGroupName_ExceptionHandler_4005_target;

	public static String NavigatorGroupName_FlowFinalNode_3016_incominglinks;

	public static String NavigatorGroupName_FlowFinalNode_3016_outgoinglinks;

	public static String NavigatorGroupName_FlowFinalNode_3038_incominglinks;

	public static String NavigatorGroupName_FlowFinalNode_3038_outgoinglinks;

	public static String NavigatorGroupName_ForkNode_3021_incominglinks;

	public static String NavigatorGroupName_ForkNode_3021_outgoinglinks;

	public static String NavigatorGroupName_ForkNode_3039_incominglinks;

	public static String NavigatorGroupName_ForkNode_3039_outgoinglinks;

	public static String NavigatorGroupName_InitialNode_3035_incominglinks;

	public static String NavigatorGroupName_InitialNode_3035_outgoinglinks;

	public static String NavigatorGroupName_InputPin_3003_incominglinks;

	public static String NavigatorGroupName_InputPin_3003_outgoinglinks;

	public static String NavigatorGroupName_InputPin_3004_incominglinks;

	public static String NavigatorGroupName_InputPin_3004_outgoinglinks;

	public static String NavigatorGroupName_InputPin_3005_incominglinks;

	public static String NavigatorGroupName_InputPin_3005_outgoinglinks;

	public static String NavigatorGroupName_InputPin_3007_incominglinks;

	public static String NavigatorGroupName_InputPin_3007_outgoinglinks;

	public static String NavigatorGroupName_InputPin_3008_incominglinks;

	public static String NavigatorGroupName_InputPin_3008_outgoinglinks;

	public static String NavigatorGroupName_JoinNode_3022_incominglinks;

	public static String NavigatorGroupName_JoinNode_3022_outgoinglinks;

	public static String NavigatorGroupName_JoinNode_3040_incominglinks;

	public static String NavigatorGroupName_JoinNode_3040_outgoinglinks;

	public static String NavigatorGroupName_MergeNode_3034_incominglinks;

	public static String NavigatorGroupName_MergeNode_3034_outgoinglinks;

	public static String NavigatorGroupName_ObjectFlow_4002_source;

	public static String NavigatorGroupName_ObjectFlow_4002_target;

	public static String NavigatorGroupName_ObjectNodeSelection_4004_source;

	public static String NavigatorGroupName_ObjectNodeSelection_4004_target;

	public static String NavigatorGroupName_OpaqueAction_3011_incominglinks;

	public static String NavigatorGroupName_OpaqueAction_3011_outgoinglinks;

	public static String NavigatorGroupName_OpaqueAction_3029_incominglinks;

	public static String NavigatorGroupName_OpaqueAction_3029_outgoinglinks;

	public static String NavigatorGroupName_OpaqueBehavior_3047_incominglinks;

	public static String NavigatorGroupName_OutputPin_3001_incominglinks;

	public static String NavigatorGroupName_OutputPin_3001_outgoinglinks;

	public static String NavigatorGroupName_OutputPin_3002_incominglinks;

	public static String NavigatorGroupName_OutputPin_3002_outgoinglinks;

	public static String NavigatorGroupName_OutputPin_3006_incominglinks;

	public static String NavigatorGroupName_OutputPin_3006_outgoinglinks;

	public static String NavigatorGroupName_Package_1000_links;

	public static String NavigatorGroupName_Pin_3017_incominglinks;

	public static String NavigatorGroupName_Pin_3017_outgoinglinks;

	public static String NavigatorGroupName_Pin_3041_incominglinks;

	public static String NavigatorGroupName_Pin_3041_outgoinglinks;

	public static String NavigatorGroupName_StructuredActivityNode_3009_incominglinks;

	public static String NavigatorGroupName_StructuredActivityNode_3009_outgoinglinks;

	public static String NavigatorGroupName_StructuredActivityNode_3046_incominglinks;

	public static String NavigatorGroupName_StructuredActivityNode_3046_outgoinglinks;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
