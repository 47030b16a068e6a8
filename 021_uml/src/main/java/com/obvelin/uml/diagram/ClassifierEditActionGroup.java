/*
 * Action group whose single action opens the classifier dialog for the current edit part's model,
 * labelled and iconed from shared resources; each addAction call appends another such item.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class ClassifierEditActionGroup extends EditModelActionGroup {
	private final IProject project;

	public ClassifierEditActionGroup(IProject project) {
		this.project = project;
	}

	public void addAction() {
		items.add(createAction());
	}

	public ActionItem createAction() {
		return new ActionItem() {
			public void execute() {
				// The edit part's model must be a classifier, or this cast throws
				// ClassCastException.
				ClassifierEditModel classifierEditModel = (ClassifierEditModel) editPart.getModel();
				DiagramNameHelper.getDiagramTypeRegistry().createClassifierDialog(UMLPlugin.getActiveShell(), classifierEditModel).open();
			}

			public String getLabel() {
				return Messages.getString(1402);
			}

			public ImageDescriptor getImage() {
				return ImageRegistry.CLASSIFIER_IMAGE;
			}
		};
	}

}
