/*
 * A list selection dialog over the elements that ResourceUtil reports as selectable for one edit
 * model, with labels from ElementLabelProvider2 and case-sensitive filtering. The list is filled
 * once in the constructor, and populateElements can replace it with another model's elements.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class TypeSelectionDialog3 extends ElementListSelectionDialog {

	public TypeSelectionDialog3(Shell parent, GraphicalEditModel elementEditModel) {
		super(parent, new ElementLabelProvider2());
		setIgnoreCase(false);
		setTitle(Messages.getMessage(401));
		setMessage(Messages.getMessage(402));
		setEmptyListMessage(Messages.getMessage(403));
		populateElements(elementEditModel);
	}

	public void populateElements(GraphicalEditModel editModel) {
		Object[] ownedElements = ResourceUtil.getSelectableElements(editModel);
		setElements(ownedElements);
	}

}
