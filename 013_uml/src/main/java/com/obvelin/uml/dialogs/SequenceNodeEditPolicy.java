/*
 * Adapts wire creation and reconnection to sequence messages. Creation reads a
 * ConnectionRequestModel and builds a command only for SequenceMessageEditModel wires. Reconnects
 * must first pass MessageHelper's checks before the base policy builds the command.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public class SequenceNodeEditPolicy extends GraphicalNodeEditPolicy2 {

	@Override
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		NodeEditPart host = getHostPart();
		ConnectionRequestModel ff = (ConnectionRequestModel) request
				.getNewObject();
		GraphicalEditModel hostModel = getHostModel();
		// The host may start a message only when the request model's canStart accepts it.
		if (!ff.canStart(hostModel))
			return null;
		WireEditModel conn = (WireEditModel) ff.createModel(hostModel);
		WireReconnectCommand cmd = newConnectionCommand(conn);
		// newConnectionCommand returns null for any wire that is not a sequence message, so such
		// wires cannot be started from here.
		if (cmd == null)
			return null;
		cmd.setWire(conn);
		cmd.setNewSource(hostModel);
		ConnectionAnchor sourceAnchor = host.getSourceConnectionAnchor(request);
		cmd.setSourceAnchor(sourceAnchor);
		// End models come from getConnectionEnd or getAnchorEnd here, rather than from the
		// findEndModel and createEndModel calls used by the base class.
		if (host instanceof ModelEditPart) {
			cmd
					.setNewSourceEnd(((ModelEditPart) host)
							.getConnectionEnd(sourceAnchor, conn,
									AnchorDirection.SOURCE));
		} else {
			cmd.setNewSourceEnd(((AbstractGraphicalPart) host).getAnchorEnd(
					sourceAnchor, AnchorDirection.SOURCE));
		}
		// The inherited getConnectionCompleteCommand reads this stored command back to set the
		// target.
		request.setStartCommand(cmd);
		return cmd;
	}

	@Override
	protected WireReconnectCommand newConnectionCommand(WireEditModel newModel) {
		// Sequence messages get a SequenceConnectionCommand.
		if (newModel instanceof SequenceMessageEditModel) {
			return new SequenceConnectionCommand();

		}
		return null;
	}

	@Override
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		// Moving a message's source onto this host is refused unless MessageHelper allows the pair
		// of message and host.
		if(!MessageHelper.canReconnectSource((WireEditModel)request.getConnectionEditPart().getModel(),getHostModel())){
			return null;
		}
		return super.getReconnectSourceCommand(request);
	}

	@Override
	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		// The same check applies when moving the message's target end onto this host.
		if(!MessageHelper.canReconnectTarget((WireEditModel)request.getConnectionEditPart().getModel(),getHostModel())){
			return null;
		}
		return super.getReconnectTargetCommand(request);
	}

}
