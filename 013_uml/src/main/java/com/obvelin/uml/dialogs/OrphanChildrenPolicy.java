/*
 * Lets a container give up children without creating or moving anything. Orphaning builds one
 * RemoveElementCommand per requested part, with the host as owner, inside one labelled compound
 * command, and create and move-children requests get null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.RemoveElementCommand;

import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Container policy that builds the commands for orphaning children.
 */
public class OrphanChildrenPolicy extends ContainerPolicyBase {

	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	protected Command getMoveChildrenCommand(Request request) {
		return null;
	}

	public Command getOrphanChildrenCommand(GroupRequest request) {
		List parts = request.getEditParts();
		CompoundCommand command = new CompoundCommand(Messages.getString(245));
		for (int i = 0; i < parts.size(); i++) {
			RemoveElementCommand removeCommand = new RemoveElementCommand();
			removeCommand.setChildPart(((GraphicalEditPart) parts.get(i)));
			removeCommand.setOwnerPart(((GraphicalEditPart) getHost()));
			removeCommand.setLabel(Messages.getString(245));
			command.add(removeCommand);
		}
		// unwrap returns the single command when one part is orphaned, the compound command when
		// there are several, and an unexecutable command when the list is empty.
		return command.unwrap();
	}
}
