/*
 * Deletes a set of diagram edit parts in one undoable step by asking each part for its command for
 * a shared delete request and running the combined command on the first part's diagram command
 * stack.
 */
package com.obvelin.uml.editor;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.action.Action;

public class DeleteSelectionAction extends Action {
	public Collection parts;
	private Request request;

	@SuppressWarnings("unchecked")
	public DeleteSelectionAction(String label, Collection parts) {
		this(label, parts, 0);
	}

	@SuppressWarnings("unchecked")
	public DeleteSelectionAction(String label, Collection parts, int style) {
		super(label, style);
		this.parts = parts;
	}

	@SuppressWarnings("unchecked")
	public GroupRequest createDeleteRequest() {
		return new GroupRequest("delete");
	}

	/**
	 * Builds the request lazily and reuses it, so all parts in a deletion see the same request
	 * object.
	 */
	public Request getRequest() {
		if (request == null) {
			request = createDeleteRequest();
		}
		return request;
	}

	@SuppressWarnings("unchecked")
	public Command createDeleteCommand() {
		CompoundCommand command = new CompoundCommand(getText());
		for (Iterator itor = parts.iterator(); itor.hasNext();) {
			EditPart part = (EditPart) itor.next();
			// A part that returns null adds nothing, since CompoundCommand ignores null commands.
			command.add(part.getCommand(getRequest()));
		}
		return command;
	}

	public void run() {
		Command command = createDeleteCommand();
		if (command != null) {
			((IGraphicalEditPart) parts.iterator().next())
					.getDiagramEditDomain().getDiagramCommandStack()
					.execute(command);
		}
	}
}
