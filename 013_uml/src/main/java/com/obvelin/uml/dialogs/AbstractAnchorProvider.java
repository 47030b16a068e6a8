package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.diagram.ConnectorLocatorAware;
import com.obvelin.uml.diagram.FigureTranslator;
import com.obvelin.uml.diagram.LocatorChopboxAnchor;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * Anchor provider of a node part: subclasses choose the anchor for a point and an anchor type;
 * anchors of stored wire ends and of create/reconnect requests are all made through that choice.
 */
public abstract class AbstractAnchorProvider implements ConnectionAnchorProvider {

	private final NodeEditPart owner;

	private List anchors;

	public AbstractAnchorProvider(NodeEditPart owner) {
		this.owner = owner;
	}

	/**
	 * @return the figure of the node part the anchors sit on.
	 */
	public IFigure getOwner() {
		return owner.getFigure();
	}

	/**
	 * Creates the anchor for a point relative to the owner figure.
	 */
	protected abstract ConnectionAnchor createConnectionAnchor(Point location, AnchorType anchorType,
			WireEditModel wire, AnchorDirection context);

	/**
	 * Anchor for a point given by a create or reconnect request; by default the same choice as
	 * createConnectionAnchor.
	 */
	protected ConnectionAnchor createSourceConnectionAnchor(Point location, AnchorType anchorType,
			WireEditModel wire, AnchorDirection context) {
		return createConnectionAnchor(location, anchorType, wire, context);
	}

	/**
	 * One chopbox anchor around the owner figure, made on first use; source and target share it.
	 */
	private List getAnchors() {
		if (anchors == null) {
			anchors = new ArrayList();
			anchors.add(new LocatorChopboxAnchor(getOwner()));
		}
		return anchors;
	}

	public List getSourceAnchors() {
		return getAnchors();
	}

	public List getTargetAnchors() {
		return getAnchors();
	}

	/**
	 * Rebuilds the anchor of a stored wire end, with the end's locator when the anchor takes one.
	 */
	public ConnectionAnchor getAnchor(WireEndEditModel endModel, AnchorDirection context) {
		ConnectionAnchor anchor = createConnectionAnchor(endModel.getLocation2(),
				endModel.getAnchorType(), (WireEditModel) endModel.getParent(), context);
		if (anchor instanceof ConnectorLocatorAware) {
			((ConnectorLocatorAware) anchor).setConnectorLocator(endModel.getLocator());
		}
		return anchor;
	}

	/**
	 * Creates the wire end for the anchor, located at the anchor's reference point relative to the
	 * owner figure.
	 */
	public WireEndEditModel findEndModel(ConnectionAnchor anchor, WireEditModel wire,
			AnchorDirection end) {
		WireEndEditModel endModel = ((GraphicalEditModel) owner.getModel()).getController()
				.getEditModelFactory().createWireEnd(wire);
		Point loc = new Point(anchor.getReferencePoint());
		FigureTranslator.translateToChildFigure(getOwner(), loc);
		endModel.setLocation(loc);
		return endModel;
	}

	/**
	 * The request location is copied, so translating it leaves the request unchanged.
	 */
	private ConnectionAnchor getAnchor(Request request, AnchorType anchorType, WireEditModel wire,
			AnchorDirection context) {
		Point loc = new Point(((DropRequest) request).getLocation());
		FigureTranslator.translateToChildFigure(getOwner(), loc);
		return createSourceConnectionAnchor(loc, anchorType, wire, context);
	}

	private static WireEditModel getWire(ReconnectRequest request) {
		return (WireEditModel) request.getConnectionEditPart().getModel();
	}

	/**
	 * A reconnect keeps the anchor type of the wire's end; a new wire takes the preference default.
	 */
	private static AnchorType getAnchorType(Request request, boolean sourceEnd) {
		if (request instanceof ReconnectRequest) {
			WireEditModel wire = getWire((ReconnectRequest) request);
			return sourceEnd ? wire.getSourceEnd().getAnchorType() : wire.getTargetEnd().getAnchorType();
		}
		return UMLPreferences.getDefaultAnchorType();
	}

	public ConnectionAnchor getSourceReconnectAnchor(ReconnectRequest request) {
		return getAnchor(request, getAnchorType(request, true), getWire(request), AnchorDirection.TARGET);
	}

	public ConnectionAnchor getSourceCreateAnchor(CreateConnectionRequest request) {
		return getAnchor(request, getAnchorType(request, true), null, AnchorDirection.TARGET);
	}

	public ConnectionAnchor getTargetReconnectAnchor(ReconnectRequest request) {
		return getAnchor(request, getAnchorType(request, false), getWire(request), AnchorDirection.SOURCE);
	}

	public ConnectionAnchor getTargetCreateAnchor(CreateConnectionRequest request) {
		return getAnchor(request, getAnchorType(request, false), null, AnchorDirection.SOURCE);
	}

	public IFigure getFeedbackFigure() {
		return getOwner();
	}
}
