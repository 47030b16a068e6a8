/*
 * Component policy that adds group and ungroup requests to the usual component requests and builds
 * delete, group and ungroup commands for the host node. Every builder first requires a parent edit
 * part with a model, and delete and group also require that model to be a GraphicalEditModel.
 * Group adds the host's model to a target taken from the request. Ungroup works only when the
 * host's model is a group.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompoundEditModelCommand;
import com.obvelin.uml.diagram.GraphicalEditModelHolder2;
import com.obvelin.uml.diagram.GroupMembersCommand;
import com.obvelin.uml.diagram.TransactionalCommand;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class ComponentEditPolicy2 extends ComponentPolicyBase {
	@Override
	public Command getCommand(Request request) {
		// Group and ungroup are recognized by type string, and the request must then be a
		// GraphicalEditModelHolder2.
		if ("group".equals(request.getType())) //$NON-NLS-1$
			return createGroupCommand((GraphicalEditModelHolder2) request);
		else if ("ungroup".equals(request.getType())) //$NON-NLS-1$
			return createUngroupCommand((GraphicalEditModelHolder2) request);
		else if (org.eclipse.gef.RequestConstants.REQ_DELETE
				.equals(request.getType())
				&& getHost().getParent() == null)
			return null;
		// Other requests, and deletes on parts that have a parent, go to the base policy.
		return super.getCommand(request);
	}

	@Override
	public boolean understandsRequest(Request request) {
		// Without these two checks the part would not be reported as understanding the custom
		// group and ungroup types.
		if ("group".equals(request.getType())) //$NON-NLS-1$
			return true;
		if ("ungroup".equals(request.getType())) //$NON-NLS-1$
			return true;
		return super.understandsRequest(request);
	}

	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		EditPart host = getHost().getParent();
		if (host == null)
			return null;
		Object hostModel = host.getModel();
		if (hostModel == null)
			return null;
		if (hostModel instanceof GraphicalEditModel) {
			// The container is the parent part's model and the target is the host's model; both
			// fields are set directly.
			TransactionalCommand command = new TransactionalCommand();
			command.container = (GraphicalEditModel) hostModel;
			command.target = (GraphicalEditModel) getHost().getModel();
			return command;
		}
		return null;
	}

	protected Command createGroupCommand(GraphicalEditModelHolder2 request) {
		EditPart host = getHost().getParent();
		if (host == null)
			return null;

		Object hostModel = host.getModel();
		if (hostModel == null)
			return null;
		if (hostModel instanceof GraphicalEditModel) {
			GraphicalEditModel sender = (GraphicalEditModel) getHost()
					.getModel();
			// A model that already has a container is not grouped again, so null is returned.
			if (sender.getContainer() != null)
				return null;
			CompoundEditModelCommand command = new CompoundEditModelCommand();
			// The target comes from the request, and only this host's model is added to it.
			command.setTarget(request.getEditModel());
			command.addModel(sender);
			return command;
		}
		return null;
	}

	protected Command createUngroupCommand(GraphicalEditModelHolder2 request) {
		EditPart host = getHost().getParent();
		if (host == null)
			return null;
		Object hostModel = host.getModel();
		if (hostModel == null)
			return null;
		Object model = getHost().getModel();
		// Only a GroupEditModel host yields a command, which takes the whole group.
		if (model instanceof GroupEditModel) {
			GroupEditModel group = (GroupEditModel) model;
			GroupMembersCommand command = new GroupMembersCommand();
			command.setGroup(group);
			return command;
		}
		return null;
	}
}
