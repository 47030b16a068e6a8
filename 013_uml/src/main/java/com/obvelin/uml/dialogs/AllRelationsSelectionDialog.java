/*
 * Fills the relation selection list from ResourceUtil.getSelectableElements() without a model, so
 * the list is not limited to the given model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ResourceUtil;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;

public class AllRelationsSelectionDialog extends ModelRelationSelectionDialog {
	public AllRelationsSelectionDialog(Shell parent, GraphicalEditModel model) {
		super(parent, model);
	}

	/**
	 * The superclass constructor invokes this override. The model parameter goes unused.
	 */
	protected void loadElements(GraphicalEditModel model) {
		setElements(ResourceUtil.getSelectableElements());
	}
}
