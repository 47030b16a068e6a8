/*
 * Builds the GEF commands that create and reconnect wires on a diagram node or on another wire.
 * Creating a wire takes two calls. First, getConnectionCreateCommand on the source host fills a
 * WireReconnectCommand2 with the wire, source model, anchor and end, and stores it in the request
 * as the start command. Then getConnectionCompleteCommand on the target host takes that same
 * command back and adds the target side. The reconnect methods instead fill a new command for an
 * existing wire. Each end is built by the host part: wrapWireEnd for an AbstractModelEditPart,
 * createEndModel for a WireConnection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.NodeEditPolicyBase;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public class ConnectionEditPolicy5 extends NodeEditPolicyBase {

	/**
	 * Supplies the feedback figure drawn while a wire is dragged. When the request's new object
	 * converts the host model to a non-null edit model, ConnectionFactory builds a figure for it.
	 * Any other request, or a null conversion, falls back to a DashedConnection.
	 */
	public Connection createDummyConnection(Request req) {
		Connection c = null;
		if (req instanceof CreateConnectionRequest) {
			CreateConnectionRequest request = (CreateConnectionRequest) req;
			Object o = request.getNewObject();
			ModelConverter converter = (ModelConverter) o;
			GraphicalEditModel m2 = converter.convertModel(getHostModel());
			if (m2 != null) {
				c = ConnectionFactory.create(m2, (AbstractModelEditPart) getHost(), request);
				return c;
			}
		}
		c = new DashedConnection();
		return c;
	}

	@Override
	public Command getConnectionCompleteCommand(CreateConnectionRequest req) {
		// The start command was stored by getConnectionCreateCommand on the source host, so its
		// source, source anchor and source end are already set.
		WireReconnectCommand2 c = (WireReconnectCommand2) req.getStartCommand();
		NodeEditPart targetEp = getHostPart();
		EditModelFilterPolicy policy = (EditModelFilterPolicy) req.getNewObject();
		GraphicalEditModel targetModel = getHostModel();
		// A null return tells GEF that this target refuses the connection.
		if (policy.canConnect(c.getSource(), targetModel)) {
			// This wire, converted from the target model, is used only to build the target end;
			// the command keeps the wire set when the drag started.
			WireEditModel wire = (WireEditModel) policy.convertModel(targetModel);
			c.setTarget(targetModel);
			ConnectionAnchor anchor = targetEp.getTargetConnectionAnchor(req);
			// Without an anchor the end cannot be placed, so the connection is refused.
			if (anchor == null) {
				return null;
			}
			c.setTargetAnchor(anchor);
			if (targetEp instanceof AbstractModelEditPart) {
				c.setTargetEnd(((AbstractModelEditPart) targetEp).wrapWireEnd(anchor, wire, AnchorDirection.SOURCE));
			} else {
				// connection to connection
				c.setTargetEnd(((WireConnection) targetEp).createEndModel(anchor, AnchorDirection.SOURCE));
			}
			return c;
		}
		return null;
	}

	@Override
	public Command getConnectionCreateCommand(CreateConnectionRequest req) {
		NodeEditPart sourceEp = getHostPart();
		EditModelFilterPolicy policy = (EditModelFilterPolicy) req.getNewObject();
		GraphicalEditModel sourceModel = getHostModel();
		if (policy.isEditable(sourceModel)) {
			WireEditModel wire = (WireEditModel) policy.convertModel(sourceModel);
			// Subclasses can supply a command specific to the wire through
			// createConnectionCommand.
			WireReconnectCommand2 c = createConnectionCommand(wire);
			// The target is not known yet when the drag starts, so the check passes null for it.
			if (!wire.canConnect(sourceModel, null)) {
				return null;
			}
			c.setWire(wire);
			c.setSource(sourceModel);
			ConnectionAnchor anchor = sourceEp.getSourceConnectionAnchor(req);
			c.setSourceAnchor(anchor);
			if (sourceEp instanceof AbstractModelEditPart) {
				c.setSourceEnd(((AbstractModelEditPart) sourceEp).wrapWireEnd(anchor, wire, AnchorDirection.TARGET));
			} else {
				c.setSourceEnd(((WireConnection) sourceEp).createEndModel(anchor, AnchorDirection.TARGET));
			}
			// Stored so that getConnectionCompleteCommand on the target host can finish this same
			// command.
			req.setStartCommand(c);
			return c;
		}
		return null;
	}

	/**
	 * Ignores the wire and always returns a plain WireReconnectCommand2. Subclasses may return one
	 * specific to the wire.
	 */
	public WireReconnectCommand2 createConnectionCommand(WireEditModel wire) {
		return new WireReconnectCommand2();
	}

	public NodeEditPart getHostPart() {
		NodeEditPart sourceEp = (NodeEditPart) getHost();
		return sourceEp;
	}

	public GraphicalEditModel getHostModel() {
		GraphicalEditModel sourceModel = (GraphicalEditModel) getHost().getModel();
		return sourceModel;
	}

	@Override
	public Command getReconnectTargetCommand(ReconnectRequest req) {
		WireEditModel wire = (WireEditModel) req.getConnectionEditPart().getModel();
		WireReconnectCommand2 c = createConnectionCommand(wire);
		c.setWire(wire);
		c.setTarget(getHostModel());
		NodeEditPart targetEp = getHostPart();
		ConnectionAnchor anchor = targetEp.getTargetConnectionAnchor(req);
		c.setTargetAnchor(anchor);
		if (anchor != null) {
			if (targetEp instanceof AbstractModelEditPart) {
				c.setTargetEnd(((AbstractModelEditPart) targetEp).wrapWireEnd(anchor, wire, AnchorDirection.SOURCE));
			} else {
				c.setTargetEnd(((WireConnection) targetEp).createEndModel(anchor, AnchorDirection.SOURCE));
			}
		} else {
			// Unlike creation, a missing anchor does not refuse the request: the command is still
			// returned but disabled, so it cannot run.
			c.setEnabled(false);
		}
		return c;
	}

	@Override
	public Command getReconnectSourceCommand(ReconnectRequest req) {
		WireEditModel wire = (WireEditModel) req.getConnectionEditPart().getModel();
		NodeEditPart sourceEp = getHostPart();
		// Mirrors getReconnectTargetCommand for the source end, with the end built for
		// AnchorDirection.TARGET.
		WireReconnectCommand2 c = createConnectionCommand(wire);
		c.setSource(getHostModel());
		c.setWire(wire);
		ConnectionAnchor anchor = getHostPart().getSourceConnectionAnchor(req);
		c.setSourceAnchor(anchor);
		if (anchor != null) {
			if (sourceEp instanceof AbstractModelEditPart) {
				c.setSourceEnd(((AbstractModelEditPart) sourceEp).wrapWireEnd(anchor, wire, AnchorDirection.TARGET));
			} else {
				c.setSourceEnd(((WireConnection) sourceEp).createEndModel(anchor, AnchorDirection.TARGET));
			}
		} else {
			c.setEnabled(false);
		}
		return c;
	}
}
