/*
 * Supplies one handle for the host node: a ResizeHandle3 in the EXPANDED state, labelled with a
 * message text.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the selection handle for the host node.
 */
public class ActionPolicyProvider extends LinkHandleTool {

	@Override
	public List createHandles() {
		// The capacity of 2 is only an initial size; just one handle is added.
		List list = new ArrayList(2);
		list.add(isSelectionToolActive());
		return list;
	}

	private ResizeHandle3 isSelectionToolActive() {
		String label = Messages.getMessage(1522);
		// The host must be an AbstractNodeEditPart, or this cast throws ClassCastException.
		AbstractNodeEditPart node = (AbstractNodeEditPart) getHost();
		ResizeHandle3 h = new ResizeHandle3(node, HandleState.EXPANDED, label);
		return h;
	}

}
