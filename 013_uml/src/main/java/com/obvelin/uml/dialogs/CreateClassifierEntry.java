/*
 * Palette entry that builds the registry's create dialog for the classifier behind the current
 * edit part and runs it at once, with the active workbench shell as parent.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jface.resource.ImageDescriptor;

class CreateClassifierEntry extends EditPartAction {

	CreateClassifierEntry(ClassifierPaletteBase palette) {
		this.palette = palette;
	}

	final ClassifierPaletteBase palette;

	@Override
	public void execute() {
		// The cast assumes the edit part's model is a ClassifierEditModel; any other model throws
		// ClassCastException.
		ClassifierEditModel editModel = (ClassifierEditModel) editPart.getModel();
		DiagramNameHelper.getDiagramTypeRegistry().createCreateDialog(UMLPlugin.getActiveWorkbenchShell(), editModel, null, true).run();
	}

	@Override
	public String getText() {
		return Messages.getString(1403);
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return Images.CREATE_CLASSIFIER_ICON;
	}
}
