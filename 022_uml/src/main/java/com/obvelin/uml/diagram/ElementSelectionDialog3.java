/*
 * Element list dialog labelled through ElementLabelProvider2, with case-sensitive filtering and
 * texts from the message table. Its choices come from ResourceUtil.getSelectableElements for a
 * diagram model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class ElementSelectionDialog3 extends ElementListSelectionDialog {

	public ElementSelectionDialog3(Shell shell, GraphicalEditModel model) {
		super(shell, new ElementLabelProvider2());
		setIgnoreCase(false);
		setTitle(Messages.getMessage(404));
		setMessage(Messages.getMessage(405));
		setEmptyListMessage(Messages.getMessage(406));
		setModel(model);
	}


	/**
	 * Leaves the element list unset; callers fill it later through setModel.
	 */
	public ElementSelectionDialog3(Shell shell) {
		super(shell, new ElementLabelProvider2());
		setIgnoreCase(false);
		setTitle(Messages.getMessage(404));
		setMessage(Messages.getMessage(405));
		setEmptyListMessage(Messages.getMessage(406));
	}

	/**
	 * Replaces the whole element list on each call.
	 */
	public void setModel(GraphicalEditModel model) {
		setElements(ResourceUtil.getSelectableElements(model));
	}

}
