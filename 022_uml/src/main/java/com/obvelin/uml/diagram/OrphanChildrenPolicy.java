/*
 * Container edit policy that answers only orphan requests, turning each orphaned child into a
 * removal from the host part. Create and default requests get no command from it.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;

public class OrphanChildrenPolicy extends ContainerEditPolicyBase {

	public OrphanChildrenPolicy() {
	}

	public Command getCreateCommand(CreateRequest request) {
		return null;
	}

	public Command getOrphanChildrenCommand(GroupRequest request) {
		List childParts = request.getEditParts();
		CompoundCommand command = new CompoundCommand(Messages.getMessage(245));
		for (int i = 0; i < childParts.size(); i++) {
			RemoveElementCommand subCommand = new RemoveElementCommand();
			GraphicalEditPart child = (GraphicalEditPart) childParts.get(i);

			subCommand.setChildPart(child);
			subCommand.setOwnerPart((GraphicalEditPart) getHost());
			subCommand.setLabel(Messages.getMessage(245));
			command.add(subCommand);
		}
		// unwrap returns the single subcommand when one child is orphaned and the compound
		// otherwise; with no children, GEF yields an unexecutable command.
		return command.unwrap();
	}

	public Command getDefaultCommand(Request request) {
		return null;
	}

}
