/*
 * Builds the GEF commands for starting, completing and reconnecting wires on a node. Creation has
 * two steps: getConnectionCreateCommand checks the source, fills a WireReconnectCommand with the
 * wire, source, anchor and source end, and stores it as the request's start command.
 * getConnectionCompleteCommand later takes that same command back from the request and fills in
 * the target side. Reconnect commands are built fresh on each call. End models come from
 * findEndModel when the host is a ModelEditPart, otherwise from createEndModel.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.diagram.ModelFilter;
import com.obvelin.uml.diagram.ModelMapper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * Node edit policy that builds the commands for creating and reconnecting
 * wires.
 */
public class GraphicalNodeEditPolicy2 extends NodeEditPolicyBase {
	public GraphicalNodeEditPolicy2() {
	}

	/**
	 * Draws the line shown while a wire is being created. If the request's factory maps the host
	 * model to a model, the figure is built for that model; otherwise a dashed polyline is used.
	 */
	protected Connection createDummyConnection(Request req) {
		if (req instanceof CreateConnectionRequest) {
			CreateConnectionRequest createRequest = (CreateConnectionRequest) req;
			// The request's new object must be a ModelMapper; any other type throws a
			// ClassCastException here.
			ModelMapper fac = (ModelMapper) createRequest
					.getNewObject();
			GraphicalEditModel model = fac.map(getHostModel());
			if (model != null)
				return ConnectionFigures.createConnection(
						model, (ModelEditPart) getHost(),
						createRequest);
		}
		return new DashedPolylineConnection();
	}

	protected Command getConnectionCompleteCommand(
			CreateConnectionRequest request) {
		// Relies on getConnectionCreateCommand having stored its command on this same request when
		// the wire was started.
		WireReconnectCommand cmd = (WireReconnectCommand) request
				.getStartCommand();
		NodeEditPart host = getHostPart();
		ModelFilter ff = (ModelFilter) request
				.getNewObject();
		GraphicalEditModel hostModel = getHostModel();
		// Returning null when the filter refuses the source and target pair marks this host as an
		// invalid target.
		if (!ff.canAddTo(cmd.getNewSource(), hostModel))
			return null;
		WireEditModel conn = (WireEditModel) ff.map(hostModel);
		cmd.setNewTarget(hostModel);
		ConnectionAnchor targetAnchor = host.getTargetConnectionAnchor(request);
		// Without a target anchor the completion is refused, even though the new target has
		// already been set on the command.
		if (targetAnchor == null)
			return null;
		cmd.setTargetAnchor(targetAnchor);
		if (host instanceof ModelEditPart) {
			cmd
					.setNewTargetEnd(((ModelEditPart) host)
							.findEndModel(targetAnchor, conn,
									AnchorDirection.TARGET));
		} else {
			cmd
					.setNewTargetEnd(((AbstractGraphicalPart) host).createEndModel(
							targetAnchor, AnchorDirection.TARGET));
		}
		return cmd;
	}

	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		NodeEditPart host = getHostPart();
		ModelFilter ff = (ModelFilter) request
				.getNewObject();
		GraphicalEditModel hostModel = getHostModel();
		// The host may start a wire only when the filter's canRemove accepts its model.
		if (!ff.canRemove(hostModel))
			return null;
		WireEditModel conn = (WireEditModel) ff.map(hostModel);
		WireReconnectCommand cmd = newConnectionCommand(conn);
		// The new wire must accept the host as its source while the target is still null.
		boolean canConnect = conn.canConnect(hostModel, null);
		if (!canConnect)
			return null;
		cmd.setWire(conn);
		cmd.setNewSource(hostModel);
		ConnectionAnchor sourceAnchor = host.getSourceConnectionAnchor(request);
		cmd.setSourceAnchor(sourceAnchor);
		if (host instanceof ModelEditPart) {
			cmd
					.setNewSourceEnd(((ModelEditPart) host)
							.findEndModel(sourceAnchor, conn,
									AnchorDirection.SOURCE));
		} else {
			cmd.setNewSourceEnd(((AbstractGraphicalPart) host).createEndModel(
					sourceAnchor, AnchorDirection.SOURCE));
		}
		// Storing the command on the request is what lets getConnectionCompleteCommand finish it
		// once a target is chosen.
		request.setStartCommand(cmd);
		return cmd;
	}

	/**
	 * Hook that lets subclasses choose the command type for each wire model; this version ignores
	 * the model.
	 */
	protected WireReconnectCommand newConnectionCommand(WireEditModel newModel) {
		return new WireReconnectCommand();
	}

	protected NodeEditPart getHostPart() {
		return (NodeEditPart) getHost();
	}

	protected GraphicalEditModel getHostModel() {
		return (GraphicalEditModel) getHost().getModel();
	}

	/**
	 * Builds the command that moves an existing wire's target onto this host.
	 */
	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		WireEditModel conn = (WireEditModel) request.getConnectionEditPart()
				.getModel();
		WireReconnectCommand cmd = newConnectionCommand(conn);
		cmd.setWire(conn);
		cmd.setNewTarget(getHostModel());
		NodeEditPart host = getHostPart();
		ConnectionAnchor anchorAt = host.getTargetConnectionAnchor(request);
		cmd.setTargetAnchor(anchorAt);
		if (anchorAt != null) {
			if (host instanceof ModelEditPart) {
				cmd
						.setNewTargetEnd(((ModelEditPart) host)
								.findEndModel(anchorAt, conn,
										AnchorDirection.TARGET));
			} else {
				cmd
						.setNewTargetEnd(((AbstractGraphicalPart) host).createEndModel(
								anchorAt, AnchorDirection.TARGET));
			}
		} else {
			// When the host offers no anchor, the command is still returned but disabled.
			cmd.setEnabled(false);
		}
		return cmd;
	}

	/**
	 * Mirrors the target reconnect for the wire's source end.
	 */
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		WireEditModel conn = (WireEditModel) request.getConnectionEditPart()
				.getModel();
		NodeEditPart host = getHostPart();
		WireReconnectCommand cmd = newConnectionCommand(conn);
		cmd.setNewSource(getHostModel());
		cmd.setWire(conn);
		ConnectionAnchor sourceAnchor = getHostPart()
				.getSourceConnectionAnchor(request);
		cmd.setSourceAnchor(sourceAnchor);
		if (sourceAnchor != null) {
			if (host instanceof ModelEditPart) {
    			cmd
						.setNewSourceEnd(((ModelEditPart) host)
								.findEndModel(sourceAnchor, conn,
										AnchorDirection.SOURCE));
			} else {
				cmd.setNewSourceEnd(((AbstractGraphicalPart) host).createEndModel(
						sourceAnchor, AnchorDirection.SOURCE));
			}
		} else {
			cmd.setEnabled(false);
		}
		return cmd;
	}
}
