package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ResourceUtil;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lists the relations of one model. The filter is case-sensitive.
 */
public class ModelRelationSelectionDialog extends ElementListSelectionDialog {

	public ModelRelationSelectionDialog(Shell parent, GraphicalEditModel model) {
		super(parent, new AnnotationLabelProvider());
		setIgnoreCase(false);
		setTitle(Messages.getString(401));
		setMessage(Messages.getString(402));
		setEmptyListMessage(Messages.getString(403));
		loadElements(model);

	}

	/**
	 * This is called from the constructor, so an override must not rely on subclass fields.
	 */
	protected void loadElements(GraphicalEditModel model) {
		setElements(ResourceUtil.getSelectableElements(model));
	}

}
