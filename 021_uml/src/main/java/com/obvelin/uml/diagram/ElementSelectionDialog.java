/*
 * Selection dialog whose element list is reloaded from ResourceUtil.collectElements.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;

public class ElementSelectionDialog extends ElementSelectionBase {

	public ElementSelectionDialog(Shell parent, GraphicalEditModel editModel) {

		super(parent, editModel);
	}

	public void
	reloadElements(final GraphicalEditModel editModel) {

		setElements(ResourceUtil.collectElements());
	}
}
