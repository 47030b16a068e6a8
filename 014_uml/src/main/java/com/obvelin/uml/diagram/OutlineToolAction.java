package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.Images;

import org.eclipse.jface.action.Action;

/**
 * Toolbar action of a diagram outline page: refreshes the outline from the diagram.
 */
public class OutlineToolAction extends Action {

	private final DiagramOutlinePageBase page;

	public OutlineToolAction(DiagramOutlinePageBase page) {
		this.page = page;
		setImageDescriptor(Images.REFRESH);
	}

	public void run() {
		page.refreshOutline();
	}
}
