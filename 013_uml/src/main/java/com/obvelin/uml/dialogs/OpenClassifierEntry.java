/*
 * Palette entry that builds the registry's open dialog from the active workbench shell and the
 * classifier behind the current edit part, then runs it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jface.resource.ImageDescriptor;

class OpenClassifierEntry extends EditPartAction {

	OpenClassifierEntry(ClassifierPaletteBase palette) {
		this.palette = palette;
	}

	final ClassifierPaletteBase palette;

	@Override
	public void execute() {
		// The cast assumes the edit part's model is a ClassifierEditModel; any other model throws
		// ClassCastException.
		ClassifierEditModel editModel = (ClassifierEditModel) editPart.getModel();
		DiagramNameHelper.getDiagramTypeRegistry().createOpenDialog(UMLPlugin.getActiveWorkbenchShell(), editModel).run();
	}

	@Override
	public String getText() {
		return Messages.getString(1401);
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return Images.OPEN_CLASSIFIER_ICON;
	}
}
