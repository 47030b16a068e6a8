/*
 * Handles connection creation and reconnection on diagram nodes. Creation runs in two steps. On
 * the source node, getConnectionCreateCommand builds a WireReconnectCommand2 with the source side
 * filled in and stores it as the request's start command. On the target node,
 * getConnectionCompleteCommand takes that same command back and fills in the target side.
 * Reconnect requests build a fresh command for whichever end is being moved. Each command's end
 * model comes from wrapWireEnd when the host is an AbstractModelEditPart, and otherwise from the
 * host as a WireEditPart2.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public class NodeConnectionEditPolicy extends AbstractNodeEditPolicy {

	/**
	 * This is the feedback figure while dragging. When the request's new object maps the host
	 * model to something, ConnectionFactory builds the figure; otherwise, or for any other request
	 * type, a dashed polyline is shown.
	 */
	public Connection createDummyConnection(Request req) {
		if (req instanceof CreateConnectionRequest) {
			CreateConnectionRequest createReq = (CreateConnectionRequest) req;
			ModelMapper wirePart = (ModelMapper) createReq.getNewObject();
			GraphicalEditModel source = getHostModel();
			GraphicalEditModel sourceObject = wirePart.map(source);
			if (sourceObject != null) {
				return ConnectionFactory.create(sourceObject,
						(AbstractModelEditPart) getHost(), createReq);
			}
		}
		return new DashedPolylineConnection();
	}

	/**
	 * Depends on getConnectionCreateCommand having stored its command as the start command.
	 * Returning null when the filter refuses the pair, or when the host has no target anchor,
	 * makes the connection unavailable on this node.
	 */
	public Command getConnectionCompleteCommand(
			CreateConnectionRequest request) {
		WireReconnectCommand2 cmd = (WireReconnectCommand2) request
				.getStartCommand();
		NodeEditPart target = getHostPart();
		ModelFilter filter = (ModelFilter) request
				.getNewObject();
		GraphicalEditModel endObj = getHostModel();
		if (!filter.canAddTo(cmd.getSource(), endObj)) {
			return null;
		}
		WireEditModel wire = (WireEditModel) filter
				.map(endObj);
		cmd.setTarget(endObj);
		ConnectionAnchor tca = target.getTargetConnectionAnchor(request);
		if (tca == null) {
			return null;
		}
		cmd.setTargetAnchor(tca);
		if (target instanceof AbstractModelEditPart) {
			cmd.setTargetEnd(((AbstractModelEditPart) target).wrapWireEnd(tca,
					wire, AnchorDirection.SOURCE));
		} else {
			cmd.setTargetEnd(((WireEditPart2) target).createEndModel(tca,
					AnchorDirection.SOURCE));
		}
		return cmd;
	}

	/**
	 * The filter must accept the start object, and the mapped wire must accept it as source while
	 * no target is known yet; otherwise the result is null. The command is stored as the start
	 * command last, once its source side is complete.
	 */
	public Command getConnectionCreateCommand(CreateConnectionRequest request) {
		NodeEditPart sourcePart = getHostPart();
		ModelFilter filter = (ModelFilter) request
				.getNewObject();
		GraphicalEditModel startObj = getHostModel();
		if (!filter.canRemove(startObj)) {
			return null;
		}
		WireEditModel wire = (WireEditModel) filter
				.map(startObj);

		WireReconnectCommand2 cmd = createConnectionCommand(wire);
		if (!wire.canConnect(startObj, null)) {
			return null;
		}
		cmd.setWire(wire);
		cmd.setSource(startObj);
		ConnectionAnchor connection = sourcePart
				.getSourceConnectionAnchor(request);
		cmd.setSourceAnchor(connection);
		if (sourcePart instanceof AbstractModelEditPart) {
			cmd.setSourceEnd(((AbstractModelEditPart) sourcePart).wrapWireEnd(
					connection, wire, AnchorDirection.TARGET));
		} else {
			cmd.setSourceEnd(((WireEditPart2) sourcePart).createEndModel(
					connection, AnchorDirection.TARGET));
		}
		request.setStartCommand(cmd);
		return cmd;
	}

	/**
	 * Returns a new command on every call; a subclass can override this to supply another
	 * WireReconnectCommand2.
	 */
	public WireReconnectCommand2 createConnectionCommand(WireEditModel wire) {
		WireReconnectCommand2 cmd = new WireReconnectCommand2();
		return cmd;
	}

	public NodeEditPart getHostPart() {
		return (NodeEditPart) getHost();
	}

	public GraphicalEditModel getHostModel() {
		return (GraphicalEditModel) getHost().getModel();
	}

	/**
	 * Unlike creation, a missing anchor does not return null: the command comes back with its wire
	 * and target set, but disabled.
	 */
	@Override
	public Command getReconnectTargetCommand(ReconnectRequest request) {
		WireEditModel wire = (WireEditModel) request
				.getConnectionEditPart().getModel();
		WireReconnectCommand2 cmd = createConnectionCommand(wire);
		cmd.setWire(wire);
		cmd.setTarget(getHostModel());
		NodeEditPart hostPart = getHostPart();
		ConnectionAnchor connection = hostPart
				.getTargetConnectionAnchor(request);
		cmd.setTargetAnchor(connection);
		if (connection != null) {
			if (hostPart instanceof AbstractModelEditPart) {
				cmd.setTargetEnd(((AbstractModelEditPart) hostPart).wrapWireEnd(
						connection, wire, AnchorDirection.SOURCE));
			} else {
				cmd.setTargetEnd(((WireEditPart2) hostPart).createEndModel(
						connection, AnchorDirection.SOURCE));
			}
		} else {
			// no anchor found on the host: disable the command
			cmd.setEnabled(false);
		}
		return cmd;
	}

	/**
	 * Mirrors getReconnectTargetCommand for the source end.
	 */
	@Override
	public Command getReconnectSourceCommand(ReconnectRequest request) {
		WireEditModel wire = (WireEditModel) request
				.getConnectionEditPart().getModel();
		NodeEditPart sourcePart = getHostPart();

		WireReconnectCommand2  cmd = createConnectionCommand(wire);
		cmd.setSource(getHostModel());
		cmd.setWire(wire);
		ConnectionAnchor connection = getHostPart()
				.getSourceConnectionAnchor(request);
		cmd.setSourceAnchor(connection);
		if (connection != null) {
			if (sourcePart instanceof AbstractModelEditPart) {
				cmd.setSourceEnd(((AbstractModelEditPart) sourcePart).wrapWireEnd(
						connection, wire, AnchorDirection.TARGET));
			} else {
				cmd.setSourceEnd(((WireEditPart2) sourcePart).createEndModel(
						connection, AnchorDirection.TARGET));
			}
		} else {
			// no anchor found on the host: disable the command
			cmd.setEnabled(false);
		}
		return cmd;
	}
}
