/*
 * Action group that adds open, show-in, edit-model, copy and properties actions, plus a project
 * action only when ColorBlender allows it for the given project.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class ProjectActionProvider extends EditModelActionGroup {

	private final IProject project;

	public ProjectActionProvider(IProject project) {
		this.project = project;
	}

	public void addActions() {
		actions.add(createOpenAction());
		actions.add(createShowInAction());
		actions.add(createEditModelAction());
		actions.add(createCopyAction());
		actions.add(createPropertiesAction());
		if (ColorBlender.isEnabledFor(project)) {
			actions.add(createProjectAction());
		}
	}

	public ActionItem createEditModelAction() {
		// The edit part's model is cast to ClassifierEditModel, so this action works only on
		// classifier parts; the editor opens in the active shell.
		return new ActionItem() {
			public void perform() {
				ClassifierEditModel model = (ClassifierEditModel) editPart.getModel();
				ClassifierEditorFactory.getInstance().create(UMLPlugin.getActiveShell(), model, null, true).open();
			}

			public String getLabel() {
				return Messages.getMessage(1408);
			}

			public ImageDescriptor getIcon() {
				return ImageRegistry.EDIT_MODEL_ICON;
			}
		};
	}
}
