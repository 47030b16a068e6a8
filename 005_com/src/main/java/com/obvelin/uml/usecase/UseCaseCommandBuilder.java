package com.obvelin.uml.usecase;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.swt.graphics.Point;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.UseCase;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;

/**
 * Command builder on use case diagram.
 * 
 */
public class UseCaseCommandBuilder {
	/**
	 * Holds null until the first command is added; later commands are chained onto it.
	 */
	private Command pendingCommand = null;
	private UseCaseDiagramEditPart editor;

	public UseCaseCommandBuilder(UseCaseDiagramEditPart editor) {
		this.editor = editor;
	}

	/**
	 * Add a create command for <code>object</code> to this builder's pending
	 * command. If the object is a UseCase or Actor, then create it at the
	 * location.
	 * 
	 * @param object
	 * @param location
	 */
	public void addCreateCommand(Object object, Point location) {
		// An object that is neither a UseCase nor an Actor yields null here, which is passed on to
		// addCommand.
		addCommand(createCommand(object, location));
	}

	/**
	 * Adds <code>command</code> to this builder's pending command.
	 * 
	 * @param command
	 */
	public void addCommand(Command command) {
		if (pendingCommand == null) {
			pendingCommand = command;
		} else {
			// chain returns the combined command, so the field is replaced rather than modified.
			pendingCommand = pendingCommand.chain(command);
		}
	}

	/**
	 * Create command for object.
	 * 
	 * @param object
	 * @param location
	 * @return the create command, or null if the object is neither a UseCase
	 *         nor an Actor
	 */
	public Command createCommand(Object object, Point location) {
		Object target = null;
		if (object instanceof UseCase) {
			String name = ((UseCase) object).getLabel();
			CreateViewRequest createViewRequest = CreateViewRequestFactory
					.getCreateShapeRequest(UseCaseElementTypes.USE_CASE,
							UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
			// The caller's SWT point is copied into a draw2d point, which is the type the request
			// takes.
			createViewRequest.setLocation(new org.eclipse.draw2d.geometry.Point(location.x, location.y));
			// The label travels in the request's extended data under
			// SetUseCaseNameCommand.NAME_KEY.
			createViewRequest.getExtendedData().put(SetUseCaseNameCommand.NAME_KEY, name);
			return editor.getCommand(createViewRequest);
		} else if (object instanceof Actor) {
			String name = ((Actor) object).getLabel();
			CreateViewRequest createViewRequest = CreateViewRequestFactory
					.getCreateShapeRequest(UseCaseElementTypes.ACTOR,
							UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
			createViewRequest.setLocation(new org.eclipse.draw2d.geometry.Point(location.x, location.y));
			// The actor's label travels under the literal key "actor.name".
			createViewRequest.getExtendedData().put("actor.name", name);
			return editor.getCommand(createViewRequest);
		}
		return null;
	}

	/**
	 * Returns the pendingCommand.
	 * 
	 * @return pendingCommand
	 */
	public Command getPendingCommand() {
		return pendingCommand;
	}

	/**
	 * Executes the pending command on the diagram command stack, if any.
	 */
	public void executePendingCommand() {
		// The pending command is not cleared afterwards, so calling this twice executes it twice.
		Command command = getPendingCommand();
		if (command != null) {
			editor.getDiagramEditDomain().getDiagramCommandStack().execute(command);
		}
	}

}
