/*
 * Builds and checks message connections on a node. To create one, it asks the request's
 * ModelFilter whether this host's model qualifies, maps that model to a wire and fills in a start
 * command. Reconnection is allowed only where MessageHelper accepts the host as the wire's source
 * or target.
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

public class MessageConnectionPolicy extends NodeConnectionEditPolicy {

	@Override
	public Command getConnectionCreateCommand(CreateConnectionRequest request) {
		NodeEditPart hostPart = getHostPart();
		ModelFilter creator = (ModelFilter) request.getNewObject();
		GraphicalEditModel hostModel = getHostModel();
		// A host that the filter rejects yields no command, so the connection cannot start here.
		if (!creator.canRemove(hostModel))
			return null;
		WireEditModel wire = (WireEditModel) creator.map(hostModel);
		WireReconnectCommand2 command = createConnectionCommand(wire);
		command.setWire(wire);
		command.setSource(hostModel);
		ConnectionAnchor sourceAnchor = hostPart.getSourceConnectionAnchor(request);
		command.setSourceAnchor(sourceAnchor);
		// An AbstractModelEditPart host also receives the wire. Any other host must be a
		// WireEditPart2. The source end takes AnchorDirection.TARGET, as in NodeConnectionEditPolicy.
		if (hostPart instanceof AbstractModelEditPart)
			command.setSourceEnd(((AbstractModelEditPart) hostPart).wrapWireEnd(sourceAnchor, wire,
					AnchorDirection.TARGET));
		else
			command.setSourceEnd(((WireEditPart2) hostPart).createEndModel(sourceAnchor,
					AnchorDirection.TARGET));
		// The command is stored as the start command so that the later target step of the same
		// request can complete it.
		request.setStartCommand(command);
		return command;
	}

	@Override
	public Command getReconnectSourceCommand(ReconnectRequest request) {
		// The wire being reconnected is the connection part's model, so that model must be a
		// WireEditModel.
		if (!MessageHelper.isValidSource((WireEditModel) request.getConnectionEditPart().getModel(), getHostModel()))
			return null;
		else
			return super.getReconnectSourceCommand(request);
	}

	@Override
	public Command getReconnectTargetCommand(ReconnectRequest request) {
		if (!MessageHelper.isValidTarget((WireEditModel) request.getConnectionEditPart().getModel(), getHostModel()))
			return null;
		else
			return super.getReconnectTargetCommand(request);
	}

	@Override
	public WireReconnectCommand2 createConnectionCommand(final WireEditModel wire) {
		// Only sequence message wires get a command; every other wire type yields null.
		if (wire instanceof SequenceMessageEditModel) {
			return new SequenceMessageCommand2();
		} else {
			return null;
		}
	}
}
