/*
 * Base class for the clipboard copy actions on the member tree. The constructor flattens the
 * selection into DiagramElementNode instances, expanding node arrays and ignoring any other
 * objects. The action is enabled only if at least one node was found, and a null selection leaves
 * it disabled with an empty list.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.List;

abstract class SelectedElementsAction extends ClipboardAction {
	protected final List elements;
	final MemberPage page;

	protected SelectedElementsAction(MemberPage page, Object[] selection) {
		super(page.clipboard);
		this.page = page;

		elements = new ArrayList(selection == null ? 0 : selection.length);
		if (selection == null) {
			setEnabled(false);
			return;
		}

		for (int i = 0; i < selection.length; i++) {
			if (selection[i] instanceof DiagramElementNode) {
				elements.add(selection[i]);
			} else if (selection[i] instanceof DiagramElementNode[]) {
				DiagramElementNode[] nodes = (DiagramElementNode[]) selection[i];
				for (int j = 0; j < nodes.length; j++) {
					elements.add(nodes[j]);
				}
			}
		}
		setEnabled(!elements.isEmpty());
	}

}
