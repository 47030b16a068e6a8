/*
 * Supplies one selection handle for the host node: createHandles returns an expand/collapse handle
 * built on the host edit part, starting expanded, with a tooltip taken from Messages.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

public class ChildrenProvider extends LinkHandleEditPolicy {

	public ChildrenProvider() {
	}

	public List createHandles() {
		List handles = new ArrayList(2);
		handles.add(isSelectionActive());
		return handles;
	}

	private ExpandCollapseHandle isSelectionActive() {
		String tips = Messages.getString(1522); 
		ExpandCollapseHandle handle = new ExpandCollapseHandle(
				(AbstractNodeEditPart) getHost(), HandleState.EXPANDED,tips );
		return handle;
	}

}
