package com.obvelin.uml.dialogs;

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
		// GroupRequest2.
		if ("group".equals(request.getType())) //$NON-NLS-1$
			return createGroupCommand((GroupRequest2) request);
		else if ("ungroup".equals(request.getType())) //$NON-NLS-1$
			return createUngroupCommand((GroupRequest2) request);
		else if (org.eclipse.gef.RequestConstants.REQ_DELETE
				.equals(request.getType())
				&& getHost().getParent() == null)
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

	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		// Needs a parent whose model is a GraphicalEditModel; otherwise nothing is deleted.
		EditPart host = getHost().getParent();
		if (host == null)
			return null;
		Object hostModel = host.getModel();
		if (hostModel == null)
			return null;
		if (hostModel instanceof GraphicalEditModel) {
			DeleteElementCommand command = new DeleteElementCommand();
			command.setParent((GraphicalEditModel) hostModel);
			command.setChild((GraphicalEditModel) getHost().getModel());
			return command;
		}
		return null;
	}

	protected Command createGroupCommand(GroupRequest2 request) {
		EditPart host = getHost().getParent();
		if (host == null)
			return null;

		Object hostModel = host.getModel();
		if (hostModel == null)
			return null;
		if (hostModel instanceof GraphicalEditModel) {
			GraphicalEditModel sender = (GraphicalEditModel) getHost()
					.getModel();
			// An element already in a group is not grouped again.
			if (sender.getGroup() != null)
				return null;
			GroupCommand command = new GroupCommand();
			// The element goes into the group carried by the request; the parent only has to exist
			// with a graphical model.
			command.setGroup(request.getGroup());
			command.setElement(sender);
			return command;
		}
		return null;
	}

	protected Command createUngroupCommand(GroupRequest2 request) {
		EditPart host = getHost().getParent();
		if (host == null)
			return null;
		Object hostModel = host.getModel();
		if (hostModel == null)
			return null;
		// Only a group host gives a command; the parent model is checked for presence, not type.
		Object model = getHost().getModel();
		if (model instanceof GroupEditModel) {
			GroupEditModel group = (GroupEditModel) model;
			UngroupCommand command = new UngroupCommand();
			command.setGroup(group);
			return command;
		}
		return null;
	}
}
