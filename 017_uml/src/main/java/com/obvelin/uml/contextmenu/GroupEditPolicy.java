/*
 * Edit policy that adds group and ungroup requests to the commands of a diagram element.
 * getCommand sends the two string request types to the create methods and otherwise defers to the
 * base policy. The one exception is delete on an element with no parent edit part, which yields no
 * command. Each create method returns null, meaning the request cannot be carried out, when the
 * host has no parent or the parent has no model.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class GroupEditPolicy extends ComponentEditPolicyBase {

	@Override
	public Command getCommand(Request request) {
		// The cast assumes that any request of type "group" or "ungroup" is a GroupEditRequest; a
		// request of another class with that type would throw.
		if ("group".equals(request.getType()))
			return createGroupCommand((GroupEditRequest) request);

		if ("ungroup".equals(request.getType()))
			return createUngroupCommand((GroupEditRequest) request);

		if (RequestConstants.REQ_DELETE.equals(request.getType())
				&& getHost().getParent() == null)
			return null;
		return super.getCommand(request);
	}

	@Override
	public boolean understandsRequest(Request request) {
		if ("group".equals(request.getType()))
			return true;
		if ("ungroup".equals(request.getType()))
			return true;
		return super.understandsRequest(request);
	}

	public Command createDeleteCommand(GroupRequest deleteRequest) {
		EditPart parent = getHost().getParent();
		if (parent == null) {
			return null;
		}
		Object parentModel = parent.getModel();
		if (parentModel == null) {
			return null;
		}

		if (parentModel instanceof GraphicalEditModel) {
			GroupDeleteCommand command = new GroupDeleteCommand();
			command.setParent((GraphicalEditModel) parentModel);
			command.setChild((GraphicalEditModel) getHost().getModel());
			return command;
		}

		return null;
	}

	public Command createGroupCommand(GroupEditRequest request) {
		EditPart parent = getHost().getParent();
		if (parent == null) {
			return null;
		}
		Object parentModel = parent.getModel();
		if (parentModel == null) {
			return null;
		}

		if (parentModel instanceof GraphicalEditModel) {
			GraphicalEditModel group = (GraphicalEditModel) getHost()
					.getModel();
			// An element that is already in a group gets no command, so it cannot be added to a
			// second group.
			if (group.getGroup() != null) {
				return null;
			}
			AddToGroupCommand command = new AddToGroupCommand();
			command.setGroup(request.getGroup());
			command.setElement(group);
			return command;
		}
		
		return null;
	}

	public Command createUngroupCommand(GroupEditRequest request) {
		EditPart parent = getHost().getParent();
		if (parent == null) {
			return null;
		}
		Object parentModel = parent.getModel();
		if (parentModel == null) {
			return null;
		}
		Object thisModel = getHost().getModel();
		// Only a host whose model is a GroupEditModel can be ungrouped; the parent checks above
		// still return null for a host with no parent.
		if (thisModel instanceof GroupEditModel) {
			GroupEditModel group = (GroupEditModel) thisModel;
			UngroupCommand command = new UngroupCommand();
			command.setGroup(group);
			return command;
		}
		return null;
	}
}
