/*
 * Supplies a diagram action group with one action, which opens the classifier dialog for the
 * current edit part. initialize fills the inherited items list with the action from createAction.
 * When performed, the action takes the edit part's model as a ClassifierEditModel and asks the
 * diagram type registry for a dialog parented to the active shell.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class AddClassifierActionGroup extends ClassifierActions {

	private final IProject project;

	public AddClassifierActionGroup(IProject project) {
		this.project = project;
	}

	@Override
	public void initialize() {
		items.add(createAction());
	}

	public ActionItem createAction() {
		return new ActionItem() {
			@Override
			public void perform() {
				// If the edit part's model is not a ClassifierEditModel, this cast throws
				// ClassCastException before any dialog is created.
				ClassifierEditModel classifierEditModel = (ClassifierEditModel) editPart
						.getModel();
				DiagramNameHelper
						.getDiagramTypeRegistry()
						.createClassifierDialog(UMLPlugin.getActiveShell(), classifierEditModel)
						.openDialog();
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1402);
			}

			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.profileEnumerationLiteralAlias;
			}
		};
	}
}
