/*
 * Selection list of the elements that ResourceUtil offers for the given edit model, with
 * case-sensitive filtering and its own title, prompt and empty-list texts.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class ModelElementDialog extends ElementListSelectionDialog {

	public ModelElementDialog(Shell parent,GraphicalEditModel editModel) {
		super(parent, new ElementLabelProvider2());
		setIgnoreCase(false);
		setTitle(Messages.getString(401));
		setMessage(Messages.getString(402));
		setEmptyListMessage(Messages.getString(403));
		loadElements(editModel);
	}
	
	/**
	 * Replaces the list contents with the selectable elements for this edit model.
	 */
	public void loadElements(GraphicalEditModel editModel)
	{
		Object[] elements = ResourceUtil.getSelectableElements(editModel);
		setElements(elements);
	}

}
