package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ResourceUtil;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lists the diagrams of one model. The filter is case-sensitive.
 */
public class ModelDiagramSelectionDialog extends ElementListSelectionDialog {
	public ModelDiagramSelectionDialog(Shell parent, GraphicalEditModel model) {
		super(parent, new AnnotationLabelProvider());
		setIgnoreCase(false);
		setTitle(Messages.getString(398));
		setMessage(Messages.getString(399));
		setEmptyListMessage(Messages.getString(400));
		loadElements(model);
	}

	/**
	 * This is called from the constructor, so an override must not rely on subclass fields.
	 */
	protected void loadElements(GraphicalEditModel model) {
		setElements(ResourceUtil.getSelectableElements(model));
	}
}
