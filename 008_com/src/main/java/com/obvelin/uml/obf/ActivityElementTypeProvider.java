package com.obvelin.uml.obf;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the activity element types: four node groups, three relationship types and the Activity
 * container type.
 */
public class ActivityElementTypeProvider extends BaseElementTypeProvider {

	public static final String PROVIDER_ID = "org.obvelin.uml.activity.elementTypeProvider"; //$NON-NLS-1$
	
	public String getId() {
		return PROVIDER_ID;
	}

	/**
	 * The groups are appended in this order, and the entries inside each group keep the order in
	 * which they are added.
	 */
	public void addGroups(List types) {
		types.add(actionGroup());
		types.add(controlGroup());
		types.add(structuredGroup());
		types.add(objectGroup());

	}

	private ElementTypeGroup actionGroup() {
		ElementTypeGroup group = new ElementTypeGroup(
				"Action"); //$NON-NLS-1$
		group.add(createEntry(ActivityElementTypes.OPAQUE_ACTION));
		group.add(createEntry(ActivityElementTypes.ACCEPT_EVENT_ACTION));
		group.add(createEntry(ActivityElementTypes.ACCEPT_TIME_EVENT_ACTION));
		group.add(createEntry(ActivityElementTypes.SEND_SIGNAL_ACTION));
		group.add(createEntry(ActivityElementTypes.CALL_BEHAVIOR_ACTION));
		group.add(createEntry(ActivityElementTypes.CALL_OPERATION_ACTION));
		group.add(createEntry(ActivityElementTypes.CREATE_OBJECT_ACTION));
		group.add(createEntry(ActivityElementTypes.ADD_STRUCTURAL_FEATURE_VALUE_ACTION));
		// LOCAL_PRECONDITION is listed as a node entry, although ActivityNodeEditPolicy also
		// accepts it as the start of a link.
		group.add(createEntry(ActivityElementTypes.LOCAL_PRECONDITION));
		group.add(createEntry(ActivityElementTypes.VALUE_SPECIFICATION_ACTION));
		return group;
	}

	private ElementTypeGroup controlGroup() {
		ElementTypeGroup group = new ElementTypeGroup(
				"Control Nodes"); //$NON-NLS-1$
		group.add(createEntry(ActivityElementTypes.INITIAL_NODE));
		group.add(createEntry(ActivityElementTypes.ACTIVITY_FINAL_NODE));
		group.add(createEntry(ActivityElementTypes.FLOW_FINAL_NODE));
		group.add(createEntry(ActivityElementTypes.DECISION_NODE));
		group.add(createEntry(ActivityElementTypes.MERGE_NODE));
		group.add(createEntry(ActivityElementTypes.FORK_NODE));
		group.add(createEntry(ActivityElementTypes.JOIN_NODE));
		return group;
	}

	private ElementTypeGroup structuredGroup() {
		ElementTypeGroup group = new ElementTypeGroup(
				"Structured Activities"); //$NON-NLS-1$
		group.add(createEntry(ActivityElementTypes.STRUCTURED_ACTIVITY_NODE));
		return group;
	}

	private ElementTypeGroup objectGroup() {
		ElementTypeGroup group = new ElementTypeGroup(
				"Objects"); //$NON-NLS-1$
		group.add(createEntry(ActivityElementTypes.CENTRAL_BUFFER_NODE));
		group.add(createEntry(ActivityElementTypes.DATA_STORE_NODE));
		group.add(createEntry(ActivityElementTypes.INPUT_PIN));
		group.add(createEntry(ActivityElementTypes.OUTPUT_PIN));
		group.add(createEntry(ActivityElementTypes.ACTIVITY_PARAMETER_NODE));
		// OBJECT_NODE_SELECTION is listed as a node entry, although ActivityEdgeEditPolicy also
		// accepts it as the start of a link.
		group.add(createEntry(ActivityElementTypes.OBJECT_NODE_SELECTION));
		group.add(createEntry(ActivityElementTypes.VALUE_PIN));
		return group;
	}

	/**
	 * A new list is built on each call. LOCAL_PRECONDITION and OBJECT_NODE_SELECTION are not among
	 * the relationship types returned.
	 */
	public List getRelationshipTypes() {
		List types = new ArrayList();
		types.add(ActivityElementTypes.CONTROL_FLOW);
		types.add(ActivityElementTypes.OBJECT_FLOW);
		types.add(ActivityElementTypes.EXCEPTION_HANDLER);
		return types;
	}

	public List getContainerTypes() {
		List types = new ArrayList();
		types.add(ActivityElementTypes.ACTIVITY);
		return types;
	}

	public int getPriority() {
		return 0;
	}

}
