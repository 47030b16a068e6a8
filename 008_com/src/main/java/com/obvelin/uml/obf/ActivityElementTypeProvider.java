/*
 * Supplies the activity palette: four named element groups in a fixed order, plus the link types
 * and node types this provider offers. Each group gets one entry per element type through the
 * inherited createEntry, and every getter builds a new list on each call, so callers may change
 * what they receive.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.editor.AbstractPaletteProvider;
import com.obvelin.uml.editor.ElementGroup;

import java.util.ArrayList;
import java.util.List;

public class ActivityElementTypeProvider extends AbstractPaletteProvider {

	public static final String PROVIDER_ID = "org.obvelin.uml.activity.elementTypeProvider"; //$NON-NLS-1$
	
	public String getId() {
		return PROVIDER_ID;
	}

	/**
	 * Groups are appended after anything the caller's list already holds, in this order: Action,
	 * Control Nodes, Structured Activities, Objects.
	 */
	public void addGroups(List types) {
		types.add(actionGroup());
		types.add(controlGroup());
		types.add(structuredGroup());
		types.add(objectGroup());

	}

	private ElementGroup actionGroup() {
		ElementGroup group = new ElementGroup(
				"Action"); //$NON-NLS-1$
		group.addElement(createEntry(ActivityElementTypes.OPAQUE_ACTION));
		group.addElement(createEntry(ActivityElementTypes.ACCEPT_EVENT_ACTION));
		group.addElement(createEntry(ActivityElementTypes.ACCEPT_TIME_EVENT_ACTION));
		group.addElement(createEntry(ActivityElementTypes.SEND_SIGNAL_ACTION));
		group.addElement(createEntry(ActivityElementTypes.CALL_BEHAVIOR_ACTION));
		group.addElement(createEntry(ActivityElementTypes.CALL_OPERATION_ACTION));
		group.addElement(createEntry(ActivityElementTypes.CREATE_OBJECT_ACTION));
		group.addElement(createEntry(ActivityElementTypes.ADD_STRUCTURAL_FEATURE_VALUE_ACTION));
		// ActivityNodeEditPolicy treats LOCAL_PRECONDITION as a relationship started from an
		// Action source, accepted only while no target is set.
		group.addElement(createEntry(ActivityElementTypes.LOCAL_PRECONDITION));
		group.addElement(createEntry(ActivityElementTypes.VALUE_SPECIFICATION_ACTION));
		return group;
	}

	private ElementGroup controlGroup() {
		ElementGroup group = new ElementGroup(
				"Control Nodes"); //$NON-NLS-1$
		group.addElement(createEntry(ActivityElementTypes.INITIAL_NODE));
		group.addElement(createEntry(ActivityElementTypes.ACTIVITY_FINAL_NODE));
		group.addElement(createEntry(ActivityElementTypes.FLOW_FINAL_NODE));
		group.addElement(createEntry(ActivityElementTypes.DECISION_NODE));
		group.addElement(createEntry(ActivityElementTypes.MERGE_NODE));
		group.addElement(createEntry(ActivityElementTypes.FORK_NODE));
		group.addElement(createEntry(ActivityElementTypes.JOIN_NODE));
		return group;
	}

	private ElementGroup structuredGroup() {
		ElementGroup group = new ElementGroup(
				"Structured Activities"); //$NON-NLS-1$
		group.addElement(createEntry(ActivityElementTypes.STRUCTURED_ACTIVITY_NODE));
		return group;
	}

	private ElementGroup objectGroup() {
		ElementGroup group = new ElementGroup(
				"Objects"); //$NON-NLS-1$
		group.addElement(createEntry(ActivityElementTypes.CENTRAL_BUFFER_NODE));
		group.addElement(createEntry(ActivityElementTypes.DATA_STORE_NODE));
		group.addElement(createEntry(ActivityElementTypes.INPUT_PIN));
		group.addElement(createEntry(ActivityElementTypes.OUTPUT_PIN));
		group.addElement(createEntry(ActivityElementTypes.ACTIVITY_PARAMETER_NODE));
		// ActivityEdgeEditPolicy treats OBJECT_NODE_SELECTION as a relationship started from an
		// ObjectNode source, accepted only while no target is set.
		group.addElement(createEntry(ActivityElementTypes.OBJECT_NODE_SELECTION));
		group.addElement(createEntry(ActivityElementTypes.VALUE_PIN));
		return group;
	}

	/**
	 * These three link types are the ones ActivityNodeEditPolicy builds creation commands for in
	 * getCreateRelationshipCommand.
	 */
	public List getLinkTypes() {
		List types = new ArrayList();
		types.add(ActivityElementTypes.CONTROL_FLOW);
		types.add(ActivityElementTypes.OBJECT_FLOW);
		types.add(ActivityElementTypes.EXCEPTION_HANDLER);
		return types;
	}

	/**
	 * The Activity element type is the only node type offered.
	 */
	public List getNodeTypes() {
		List types = new ArrayList();
		types.add(ActivityElementTypes.ACTIVITY);
		return types;
	}

	public int getKind() {
		return 0;
	}

}
