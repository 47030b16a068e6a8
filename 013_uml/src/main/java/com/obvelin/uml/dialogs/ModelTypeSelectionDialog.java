package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ResourceUtil;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lists the types of the given model. The filter is case-sensitive.
 */
public class ModelTypeSelectionDialog extends ElementListSelectionDialog {
	public ModelTypeSelectionDialog(Shell parent, GraphicalEditModel model) {
		super(parent, new AnnotationLabelProvider());
		setIgnoreCase(false);
		setTitle(Messages.getString(398));
		setMessage(Messages.getString(399));
		setEmptyListMessage(Messages.getString(400));
		loadElements(model);
	}

	/**
	 * This is private, so subclasses cannot replace how elements are loaded.
	 */
	private void loadElements(GraphicalEditModel model) {
		setElements(ResourceUtil.getSelectableElements(model));
	}
}
