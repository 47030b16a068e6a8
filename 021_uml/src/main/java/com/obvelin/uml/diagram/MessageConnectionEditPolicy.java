/*
 * Graphical node policy for sequence messages. When a connection is drawn, the request's new
 * object acts as a filter that decides whether the host may take part and converts it into the
 * wire model. Only sequence message wires get a start command, with the source end built by the
 * host part. Reconnecting either end is refused when MessageHelper rejects the host.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public class MessageConnectionEditPolicy extends ConnectionEditPolicy5 {

	@Override
	public Command getConnectionCreateCommand(
			CreateConnectionRequest request) {
		NodeEditPart source = getHostPart();
		EditModelFilterPolicy filter = (EditModelFilterPolicy) request
				.getNewObject();
		GraphicalEditModel target = getHostModel();
		// A null command tells GEF the connection cannot start from this host.
		if (!filter.isEditable(target)) {
			return null;
		}
		WireEditModel wire = (WireEditModel) filter.convertModel(target);
		WireReconnectCommand2 command = createConnectionCommand(wire);
		if (command == null) {
			return null;
		}

		command.setWire(wire);
		command.setSource(target);
		ConnectionAnchor anchor = source.getSourceConnectionAnchor(request);
		command.setSourceAnchor(anchor);

		// Model edit parts wrap the anchor into a wire end themselves; any other host is cast to
		// WireConnection, which is the case when this policy sits on a message connection.
		if (source instanceof AbstractModelEditPart) {
			command.setSourceEnd(((AbstractModelEditPart) source)
					.wrapWireEnd(anchor, wire, AnchorDirection.TARGET));
		} else {
			command.setSourceEnd(((WireConnection) source)
					.createEndModel(anchor, AnchorDirection.TARGET));
		}
		// Storing the command on the request lets the target step of the same gesture finish this
		// command.
		request.setStartCommand(command);
		return command;
	}

	/**
	 * Only SequenceMessageEditModel wires get a command; any other wire type yields null, which
	 * makes creation above return null too.
	 */
	public WireReconnectCommand2 createConnectionCommand(WireEditModel wire) {
		if (wire instanceof SequenceMessageEditModel) {
			return new SequenceMessageCommand2();
		}
		return null;
	}

	@Override
	public Command getReconnectSourceCommand(ReconnectRequest request) {

		// The MessageHelper check runs before the inherited reconnect command is built, so a
		// rejected end never reaches it.
		if (!MessageHelper.isValidSource((WireEditModel) request
				.getConnectionEditPart().getModel(), getHostModel())) {
			return null;
		}

		return super.getReconnectSourceCommand(request);
	}

	public Command getReconnectTargetCommand(ReconnectRequest request) {

		if (!MessageHelper.isValidTarget((WireEditModel) request
				.getConnectionEditPart().getModel(), getHostModel())) {
			return null;
		}

		return super.getReconnectTargetCommand(request);
	}

}
