/*
 * Fills the diagram selection list from ResourceUtil.getSelectableElements() with no model
 * argument, so the dialog lists every selectable element instead of only those of the given model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ResourceUtil;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;

public class AllDiagramsSelectionDialog extends ModelDiagramSelectionDialog {
	public AllDiagramsSelectionDialog(Shell parent, GraphicalEditModel model) {
		super(parent, model);
	}

	/**
	 * The superclass constructor calls this override, so it runs before this subclass's
	 * constructor body. The model parameter is ignored.
	 */
	protected void loadElements(GraphicalEditModel model) {
		setElements(ResourceUtil.getSelectableElements());
	}
}
