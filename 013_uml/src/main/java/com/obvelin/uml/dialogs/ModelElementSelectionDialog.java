package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ResourceUtil;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lists the EClasses of one model. The filter is case-sensitive.
 */
public class ModelElementSelectionDialog extends ElementListSelectionDialog {
	public ModelElementSelectionDialog(Shell parent, GraphicalEditModel model) {
		super(parent, new AnnotationLabelProvider());
		setIgnoreCase(false);
		setTitle(Messages.getString(395));
		setMessage(Messages.getString(396));
		setEmptyListMessage(Messages.getString(397));
		loadElements(model);
	}

	/**
	 * This is called from the constructor, so an override must not rely on subclass fields.
	 */
	protected void loadElements(GraphicalEditModel model) {
		setElements(ResourceUtil.getSelectableElements(model));
	}
}
