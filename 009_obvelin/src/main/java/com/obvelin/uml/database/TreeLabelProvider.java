package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Names the database diagram's models in its outline tree by their labels.
 */
class TreeLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof GraphicalEditModel) {
			return ((GraphicalEditModel) element).getLabel();
		}
		return super.getText(element);
	}
}
