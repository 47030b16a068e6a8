/*
 * Classifier action set whose initialize appends the property, method, open, interface and class
 * actions, in that order, to the inherited items list. The open action takes the classifier edit
 * model of the current edit part and opens a method dialog from the diagram type registry on the
 * active shell.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class ProjectActionGroup extends ClassifierActions {
	private final IProject project;

	public ProjectActionGroup(IProject project) {
		super();
		this.project = project;

	}

	@Override
	public void initialize() {
		items.add(createPropertyAction());
		items.add(createMethodAction());
		items.add(createOpenAction());
		items.add(createInterfaceAction());
		items.add(createClassAction());
		// The enum action is added only for projects accepted by isJdkTargetDProject.
		if (UMLProjectHelper.isJdkTargetDProject(project)) {
			items.add(createEnumAction());
		}
	}

	public ActionItem createOpenAction() {
		// Open
		return new ActionItem() {

			@Override
			public void perform() {
				// The part's model must be a ClassifierEditModel, otherwise this cast throws
				// ClassCastException.
				final ClassifierEditModel abstract1 = (ClassifierEditModel) editPart
						.getModel();
				DiagramNameHelper.getDiagramTypeRegistry()
						.createMethodDialog(UMLPlugin.getActiveShell(), abstract1, null, true).openDialog();

			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1408);
			}

			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.constructorIcon;
			}
		};

	}
}
