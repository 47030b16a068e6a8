/*
 * Offers a case-sensitive list of classifiers labelled by AnnotationLabelProvider. The constructor
 * that takes a model fills the list with DiagramResourceHelper.getEClassifiers(model).
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class ClassifierSelectionDialog extends ElementListSelectionDialog {

	public ClassifierSelectionDialog(Shell parent, GraphicalEditModel model) {
		super(parent, new AnnotationLabelProvider());
		setIgnoreCase(false);
		setTitle(Messages.getString(404));
		setMessage(Messages.getString(405));
		setEmptyListMessage(Messages.getString(406));
		loadElements(model);
	}

	/**
	 * Sets the same title and messages but loads no elements, so the caller must call setElements
	 * before the dialog opens.
	 */
	public ClassifierSelectionDialog(Shell parent) {
		super(parent, new AnnotationLabelProvider());
		setIgnoreCase(false);
		setTitle(Messages.getString(404));
		setMessage(Messages.getString(405));
		setEmptyListMessage(Messages.getString(406));
	}

	/**
	 * Called from the model constructor. Subclasses can override it to supply a different element
	 * array.
	 */
	protected void loadElements(GraphicalEditModel model) {
		setElements(DiagramResourceHelper.getEClassifiers(model));
	}
}
