/*
 * Edit policy that handles group and ungroup requests on top of ComponentPolicyBase, and refuses
 * delete for a host that has no parent edit part. Requests of type group or ungroup are cast to
 * GraphicalEditModelHolder2, so any request with those types must be one. Each create method
 * returns null, meaning no command, when the host has no parent edit part or that parent has no
 * model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Policy for handling group and ungroup requests, in addition to the
 * behavior of its base policy.
 *
 */
public class GroupEditPolicy extends ComponentPolicyBase {

	@Override
	public Command getCommand(Request request) {
		if ("group".equals(request.getType())) //$NON-NLS-1$
			return createGroupCommand((GraphicalEditModelHolder2)request);
		if ("ungroup".equals(request.getType())) //$NON-NLS-1$
			return createUngroupCommand((GraphicalEditModelHolder2)request);
		// Returning null here instead of delegating means a host without a parent edit part gets
		// no delete command.
		if ("delete".equals(request.getType()) && getHost().getParent() == null) //$NON-NLS-1$
			return null;
		return super.getCommand(request);
	}

	@Override
	public boolean understandsRequest(Request request) {
		if ("group".equals(request.getType())) //$NON-NLS-1$
			return true;
		if ("ungroup".equals(request.getType())) //$NON-NLS-1$
			return true;
		return super.understandsRequest(request);
	}

	/**
	 * Builds a TransactionalCommand that removes the host's model from the parent's model; it
	 * yields null when the parent's model is not a GraphicalEditModel.
	 */
	public Command createDeleteCommand(GroupRequest request) {
		EditPart hostPart = getHost().getParent();
		if (hostPart == null)
			return null;
		Object parent = hostPart.getModel();
		if (parent == null)
			return null;
		if (parent instanceof GraphicalEditModel) {
			TransactionalCommand command = new TransactionalCommand();
			command.setContainer((GraphicalEditModel)parent);
			command.setTarget((GraphicalEditModel)getHost().getModel());
			return command;
		}
		return null;
	}

	public Command createGroupCommand(GraphicalEditModelHolder2 request) {
		EditPart hostPart = getHost().getParent();
		if (hostPart == null)
			return null;
		Object parent = hostPart.getModel();
		if (parent == null)
			return null;
		if (parent instanceof GraphicalEditModel) {
			GraphicalEditModel c = (GraphicalEditModel)getHost().getModel();
			// A model that already has a container is not grouped again, so only models without a
			// container reach the group command.
			if (c.getContainer() != null)
				return null;

            CompoundEditModelCommand command = new CompoundEditModelCommand();
            // The request supplies the group model, and the host's model is added to it as a
            // member.
            command.setTarget(request.getEditModel());
            command.addModel(c);
            return command;
		}
		return null;
	}

	public Command createUngroupCommand(GraphicalEditModelHolder2 request) {
		EditPart hostPart = getHost().getParent();
		if (hostPart == null)
			return null;
		Object parent = hostPart.getModel();
		if (parent == null)
			return null;
		Object hostModel = getHost().getModel();
		// Only a host whose model is a GroupEditModel yields an ungroup command; any other model
		// gives null.
		if (hostModel instanceof GroupEditModel) {
			GroupEditModel group = (GroupEditModel)hostModel;
			GroupMembersCommand command = new GroupMembersCommand();
			command.setGroup(group);
			return command;
		} else
			return null;
	}

}
