/*
 * Palette entry that builds the registry's edit dialog for the classifier behind the current edit
 * part and runs it at once, parented on the active workbench shell.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jface.resource.ImageDescriptor;

class EditClassifierEntry extends EditPartAction {

	EditClassifierEntry(ProjectClassifierPalette palette) {
		this.palette = palette;
	}

	final ProjectClassifierPalette palette;

	@Override
	public void execute() {
		// The cast assumes the edit part's model is a ClassifierEditModel; any other model throws
		// ClassCastException.
		ClassifierEditModel editModel = (ClassifierEditModel) editPart.getModel();
		DiagramNameHelper.getDiagramTypeRegistry().createEditDialog(UMLPlugin.getActiveWorkbenchShell(), editModel, null, true).run();
	}

	@Override
	public String getText() {
		return Messages.getString(1408);
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return Images.EDIT_CLASSIFIER_ICON;
	}
}
