/*
 * Edits a use-case actor. Both accepts and clearState open a text input dialog on the active
 * workbench shell, prefilled with the actor model's stereotype2 and this element's description. On
 * OK, each writes the two fields back as stereotype2 and tooltip. They differ only in their
 * message texts and in clearState also calling enable on the model afterwards. Both pass the
 * model's locked flag to the dialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Actor;

/**
 * Actor name edit policy.
 */
public class ActorNameEditPolicy extends DependencyWireAdapter implements
		ConnectionPartSpec {

	/**
	 * Builds the part from an element name; the other constructor takes the Actor itself.
	 */
	public ActorNameEditPolicy(UseCaseActorEditModel model2,
			String umlElementName, IProject project,
			EditContext diagramContext) {
		super(model2, umlElementName, project, diagramContext);
	}

	public ActorNameEditPolicy(UseCaseActorEditModel model2, Actor actor,
			IProject project, EditContext diagramContext) {
		super(model2, actor, project, diagramContext);
	}

	/**
	 * The model argument is not read; the dialog edits the actor model held in this.model. Returns
	 * true only when the user confirms the dialog.
	 */
	@Override
	public boolean accepts(GraphicalEditModel model) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String message = Messages.getMessage(450);
		String message2 = Messages.getMessage(451);
		String message3 = Messages.getMessage(519);

		String message4 = Messages.getMessage(1120);
		UseCaseActorEditModel model2 = (UseCaseActorEditModel) this.model;
		TextInputDialog2 inputDialog = new TextInputDialog2(workbench
				.getActiveWorkbenchWindow().getShell(), message4, message,
				message2, message3, model2.isLocked());
		inputDialog.setPrimaryText(model2.getStereotype2());
		inputDialog.setSecondaryText(getDescription());
		// On cancel nothing is written and false is returned.
		if (inputDialog.open() == Window.OK) {
			model2.setStereotype2(inputDialog.getPrimaryText());
			model2.setTooltip(inputDialog.getSecondaryText());
			return true;
		}
		return false;
	}

	/**
	 * Like accepts, the dialog starts from the current stereotype2 and description, so the user
	 * edits the existing values.
	 */
	@Override
	public void clearState() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String message = Messages.getMessage(517);
		String message2 = Messages.getMessage(518);
		String message3 = Messages.getMessage(519);

		String message4 = Messages.getMessage(1121);
		UseCaseActorEditModel model2 = (UseCaseActorEditModel) this.model;
		TextInputDialog2 inputDialog = new TextInputDialog2(workbench
				.getActiveWorkbenchWindow().getShell(), message4, message,
				message2, message3, model2.isLocked());
		inputDialog.setPrimaryText(model2.getStereotype2());
		inputDialog.setSecondaryText(getDescription());
		if (inputDialog.open() == Window.OK) {
			model2.setStereotype2(inputDialog.getPrimaryText());
			model2.setTooltip(inputDialog.getSecondaryText());
			// Unlike accepts, a confirmed edit also enables the model, and no result reports
			// whether the dialog was cancelled.
			model2.enable();
		}
	}
}
