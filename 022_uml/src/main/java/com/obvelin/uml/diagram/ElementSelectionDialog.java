/*
 * Builds a case-sensitive list selection dialog whose choices are the elements ResourceUtil
 * reports as selectable for the given model. The constructor sets the titles and fills the list,
 * and populateElements can refill it later.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class ElementSelectionDialog extends ElementListSelectionDialog {

	public ElementSelectionDialog(Shell parent, GraphicalEditModel sourceModel) {
		super(parent, new ElementLabelProvider2());
		setIgnoreCase(false);
		setTitle(Messages.getMessage(398));
		setMessage(Messages.getMessage(399));
		setEmptyListMessage(Messages.getMessage(400));
		populateElements(sourceModel);
	}

	public void populateElements(GraphicalEditModel sourceModel) {
		setElements(ResourceUtil.getSelectableElements(sourceModel));
	}
}
