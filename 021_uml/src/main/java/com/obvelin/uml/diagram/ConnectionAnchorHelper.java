package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Iterator;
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
 * Base implementation of {@link WireAnchorProvider} for a node edit part. Anchors
 * for requests and wire ends are resolved through
 * {@link #createAnchor(Point, AnchorType, WireEditModel, AnchorDirection)},
 * with locations translated into the coordinates of the host figure.
 */
public abstract class ConnectionAnchorHelper implements WireAnchorProvider {

	/**
	 * Caches ConnectionAnchors which this provider exposes
	 */
	public List anchors;

	/**
	 * Reference to host edit part
	 */
	public NodeEditPart editPart;

	/**
	 * The default constructor which references a host object. The host object
	 * contains the figure to which this AnchorProvider gives
	 * {@link ConnectionAnchor}s.
	 * 
	 * @param editPart
	 *            reference to host edit part. This contains the figure used for
	 *            anchor locations.
	 */
	public ConnectionAnchorHelper(NodeEditPart editPart) {
		this.editPart = editPart;
	}

	/**
	 * Returns the cached list of anchors. It is created lazily and holds a
	 * single anchor on the host figure.
	 * 
	 * @return List of anchors
	 */
	public List getAnchors() {
		// The list is built only while the field is null, so it holds one anchor on the figure the
		// edit part returned at that time. Assigning the public field replaces this cache.
		if (anchors == null) {
			anchors = new ArrayList();
			ConnectorLocatedAnchor anchor = new ConnectorLocatedAnchor(
					editPart.getFigure());
			anchors.add(anchor);
		}
		return anchors;
	}

	/**
	 * Creates a {@link ConnectionAnchor}, using
	 * {@link #resolveAnchor(Point, AnchorType, WireEditModel, AnchorDirection)}
	 * and its location is determined through the request.
	 * 
	 * @param request
	 *            the request which is used to determine the location of the
	 *            created anchor.
	 * @param anchorType
	 *            used to determine the AnchorType of the created anchor.
	 * @param connection
	 *            the connection used as a hint for the created anchor.
	 * @param edgeRole
	 *            the role that the anchor is to fulfill relative to the
	 *            connection.
	 * @return a {@link ConnectionAnchor} for the request.
	 */
	public ConnectionAnchor createAnchorForRequest(Request request,
			AnchorType anchorType, WireEditModel connection,
			AnchorDirection edgeRole) {
		// The request must be a DropRequest, or the cast throws. The location is copied so
		// translating it leaves the request's own point unchanged.
		Point location = new Point(((DropRequest) request).getLocation());
		// Converts the point in place into the coordinates of the host figure, which createAnchor
		// expects.
		TranslationHelper.toFigureCoordinates(getHostFigure(), location);
		return resolveAnchor(location, anchorType, connection, edgeRole);
	}

	/**
	 * @param request
	 *            a request that requires the use of an anchor, such as the
	 *            default anchor
	 * @return the AnchorType
	 */
	public static AnchorType getSourceAnchorType(Request request) {
		// A reconnect keeps the anchor type already stored on the moved end. Any other request,
		// including a create request, gets the preference default. The connection edit part must
		// be a WireConnection whose model is a WireEditModel.
		if (request instanceof ReconnectRequest) {
			WireEditModel model = ((WireEditModel) ((WireConnection) ((ReconnectRequest) request)
					.getConnectionEditPart()).getModel());
			return model.getSourceEnd().getAnchorType();
		}
		return UMLPreferences.getDefaultAnchorType();
	}

	/**
	 * @param request
	 *            a request that requires the use of an anchor, such as the
	 *            default anchor
	 * @return the AnchorType
	 */
	public static AnchorType getTargetAnchorType(Request request) {
		if (request instanceof ReconnectRequest) {
			WireEditModel model = ((WireEditModel) ((WireConnection) ((ReconnectRequest) request)
					.getConnectionEditPart()).getModel());
			return model.getTargetEnd().getAnchorType();
		}
		return UMLPreferences.getDefaultAnchorType();
	}

	/**
	 * The default implementation of this method returns the results of
	 * {@link #getAnchors()}.
	 * 
	 * @return List of available Source anchors
	 */
	public List getSourceAnchors() {
		return getAnchors();
	}

	/**
	 * The default implementation of this method returns the results of
	 * {@link #getAnchors()}.
	 * 
	 * @return List of target anchors
	 */
	public List getTargetAnchors() {
		return getAnchors();
	}

	/**
	 * Finds nearest anchor given a Point
	 * 
	 * @param p
	 *            point indicating target for nearest anchor resolution
	 * @param element
	 *            element to which the nearest anchor must be attached
	 * @return the closest source or target anchor
	 */
	public ConnectionAnchor findNearestAnchor(Point p, WireEditModel element) {
		List anchors;
		ConnectionAnchor closestAnchor = null;
		// Starts at Long.MAX_VALUE so the first anchor always wins. The result is null only when
		// both lists are empty.
		long distance = Long.MAX_VALUE;
		anchors = getSourceAnchors();
		for (Iterator anchorsIter = anchors.iterator(); anchorsIter.hasNext();) {
			ConnectionAnchor anchor = (ConnectionAnchor) anchorsIter.next();
			// Compares squared distances, which keeps the same order as real distances without a
			// square root. getLocation(p) gives the anchor's point as seen from p.
			long anchorDistance = p.getDistance2(anchor.getLocation(p));
			// Strict comparison keeps the earlier anchor on a tie, so source anchors win over
			// target anchors at equal distance. By default both lists are the same list, so each
			// anchor is checked twice.
			if (anchorDistance < distance) {
				distance = anchorDistance;
				closestAnchor = anchor;
			}
		}
		anchors = getTargetAnchors();
		for (Iterator anchorsIter = anchors.iterator(); anchorsIter.hasNext();) {
			ConnectionAnchor anchor = (ConnectionAnchor) anchorsIter.next();
			long anchorDistance = p.getDistance2(anchor.getLocation(p));
			if (anchorDistance < distance) {
				distance = anchorDistance;
				closestAnchor = anchor;
			}
		}
		return closestAnchor;
	}

	/**
	 * Utility method to the current connection model - e.g., the connection
	 * that is being moved or reconnected.
	 */
	public WireEditModel getConnectionModel(ReconnectRequest request) {
		return (WireEditModel) ((WireConnection) request
				.getConnectionEditPart()).getModel();
	}

	/**
	 * @param request
	 *            the reconnect request
	 * @return the ConnectionAnchor for the source end of a connection
	 */
	public ConnectionAnchor getSourceReconnectAnchor(ReconnectRequest request) {
		return createAnchorForRequest(
				request,
				getSourceAnchorType(request),
				getConnectionModel(request),
				AnchorDirection.TARGET);
	}

	/**
	 * @param request
	 *            the reconnect request
	 * @return the ConnectionAnchor for the target end of a connection
	 */
	public ConnectionAnchor getTargetReconnectAnchor(ReconnectRequest request) {
		return createAnchorForRequest(
				request,
				getTargetAnchorType(request),
				getConnectionModel(request),
				AnchorDirection.SOURCE);
	}

	/**
	 * @param request
	 *            the request to create a connection
	 * @return the target anchor for creating a connection
	 */
	public ConnectionAnchor getTargetCreateAnchor(CreateConnectionRequest request) {
		// A create request is never a ReconnectRequest, so this always uses the preference
		// default. There is no connection model yet, so null is passed.
		return createAnchorForRequest(request, getTargetAnchorType(request),
				null, AnchorDirection.SOURCE);
	}

	/**
	 * @return the host editpart's IFigure.
	 */
	public IFigure getHostFigure() {
		return editPart.getFigure();
	}

	/**
	 * @return the host object of the {@link ConnectionAnchorHelper}
	 */
	public Object getHostModel() {
		return editPart.getModel();
	}

	/**
	 * @param request
	 *            the request to create a connection
	 * @return the source anchor for creating a connection
	 */
	public ConnectionAnchor getSourceCreateAnchor(CreateConnectionRequest request) {
		return createAnchorForRequest(request, getSourceAnchorType(request),
				null, AnchorDirection.TARGET);
	}

	/**
	 * Creates a wire end model for the connection, located at the reference
	 * point of the anchor in the coordinates of the host figure.
	 * 
	 * @param connectionAnchor
	 *            The anchor whose reference point is used.
	 * @param connectorModel
	 *            The model of the connection
	 * @param edgeRole
	 *            The role of the connector.
	 * @return The created wire end model.
	 */
	public WireEndEditModel createWireEndModel(
			ConnectionAnchor connectionAnchor, WireEditModel connectorModel,
			AnchorDirection edgeRole) {
		// The host model must be a GraphicalEditModel with an edit context, or this cast fails.
		EditModelFactory2 f = ((GraphicalEditModel) editPart.getModel())
				.getController().getEditModelFactory();
		WireEndEditModel model = f.createWireEnd(connectorModel);
		// Copied so that translating does not move the anchor's own reference point.
		Point point = new Point(connectionAnchor.getReferencePoint());
		TranslationHelper.toFigureCoordinates(getHostFigure(), point);
		model.setLocation(point);
		return model;
	}

	/**
	 * @param end
	 *            the wire end
	 * @param role
	 *            the role of the end on its connection
	 * @return the ConnectionAnchor corresponding to the wire end being
	 *         attached to the node represented by the host model/figure
	 */
	public ConnectionAnchor createAnchorForEnd(WireEndEditModel end,
			AnchorDirection role) {
		ConnectionAnchor anchor = createAnchor(end.getLocation2(), end.getAnchorType(),
				(WireEditModel) end.getWire(), role);
		// Only anchors that implement ConnectorLocatorProvider receive the end's stored locator.
		// Other anchors are returned as created.
		if (anchor instanceof ConnectorLocatorProvider) {
			((ConnectorLocatorProvider) anchor).setLocator(end.getLocator());
		}
		return anchor;
	}

	/**
	 * @param aRefPoint
	 *            the location of the edge that may be in the domain of this
	 *            anchor's host figure
	 * @param aType
	 *            the type of the anchor. This parameter provides an additional
	 *            hint to what anchor type is being requested.
	 * @param aConnectorModel
	 *            the connection model that is being moved or created
	 * @param anEdge
	 *            the role of the anchor on the connection
	 * @return a ConnectionAnchor for the edge location, which may be this
	 *         anchor type
	 */
	public abstract ConnectionAnchor createAnchor(Point aRefPoint,
			AnchorType aType, WireEditModel aConnectorModel,
			AnchorDirection anEdge);

	/**
	 * Resolves the anchor for a location. By default this delegates to
	 * {@link #createAnchor(Point, AnchorType, WireEditModel, AnchorDirection)}.
	 * 
	 * @param aRefPoint
	 *            the connector point location
	 * @param aType
	 *            the type of anchor being requested
	 * @param aConnectorModel
	 *            the connector model
	 * @param anEdgeRole
	 *            whether the anchor is being attached as a source or target on
	 *            the connector
	 * @return the resolved ConnectionAnchor
	 */
	public ConnectionAnchor resolveAnchor(Point aRefPoint,
			AnchorType aType, WireEditModel aConnectorModel,
			AnchorDirection anEdgeRole) {
		// Request-driven anchors go through this method, so a subclass can override it.
		// createAnchorForEnd calls createAnchor directly and never reaches an override here.
		return createAnchor(aRefPoint, aType, aConnectorModel, anEdgeRole);
	}

	/*
	 * The WireAnchorProvider members, under the names its callers use; each goes to the member
	 * above that does that work, so subclass overrides still apply.
	 */

	public ConnectionAnchor getAnchor(WireEndEditModel endModel, AnchorDirection context) {
		return createAnchorForEnd(endModel, context);
	}

	public WireEndEditModel createEndEditModel(ConnectionAnchor source, WireEditModel wireModel, AnchorDirection context) {
		return createWireEndModel(source, wireModel, context);
	}

	public ConnectionAnchor getReconnectSourceAnchor(ReconnectRequest request) {
		return getSourceReconnectAnchor(request);
	}

	public ConnectionAnchor getReconnectTargetAnchor(ReconnectRequest request) {
		return getTargetReconnectAnchor(request);
	}

	public ConnectionAnchor getCreateSourceAnchor(CreateConnectionRequest request) {
		return getSourceCreateAnchor(request);
	}

	public ConnectionAnchor getCreateTargetAnchor(CreateConnectionRequest request) {
		return getTargetCreateAnchor(request);
	}

	public IFigure getFigure() {
		return getHostFigure();
	}
}
