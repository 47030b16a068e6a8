/*
 * Keeps a wire's figure, router and bendpoints in step with its WireEditModel in a GEF diagram.
 * The part listens to the model and to the figure's connection-router property, and propertyChange
 * sends each event name to a refresh of routing, bendpoints, attached connections or visuals. A
 * wire can itself be the source or target of other wires: those are the model's out and in wires,
 * anchored by PolylineDistanceLocators placed a distance along this wire's polyline from one of
 * its ends. createEndModel stores a new end relative to the nearer end point, and the anchor
 * methods turn that stored location back into a distance.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.diagram.BendpointEditPolicy2;
import com.obvelin.uml.diagram.ConnectionHandlesPolicy;
import com.obvelin.uml.diagram.EditorServices;
import com.obvelin.uml.diagram.PolylineDistanceLocator;
import com.obvelin.uml.diagram.RouterRegistry;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RelativeBendpoint;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Color;

/**
 * Edit part for a wire connection.
 */
public class AbstractGraphicalPart extends LinkEditPart {
	public static final Color BLUE_COLOR = Images.getColor(0, 74, 168);
	public static final Color BLACK_COLOR = Images.getColor(0, 0, 0);

	/**
	 * Router used by updateRouter to lay out this wire, which setRouter can replace; it is
	 * separate from the draw2d ConnectionRouter that createConnectionRouter picks from the model's
	 * router type.
	 */
	private WireRouter router = new WireGroupingRouter();

	/**
	 * Removal counts as undoable exactly when the wire model reports itself resizable.
	 */
	public boolean isModelRemovalUndoable() {
		return getWireModel().isResizable();
	}

	public WireRouter getRouter() {
		return router;
	}

	public void setRouter(WireRouter router) {
		this.router = router;
	}

	public void activate() {
		super.activate();
		// Added after super.activate and removed before super.deactivate, so the model notifies
		// this part only while it is active.
		getWireModel().addPropertyChangeListener(this);
	}

	public void performRequest(Request request) {
		// An open request runs handleOpen, which does nothing here and is overridden in
		// AssociationEditPart; the request still goes on to the superclass afterwards.
		if (RequestConstants.REQ_OPEN.equals(request.getType())) {
			handleOpen();
		}
		super.performRequest(request);
	}

	public RouterRegistry getRouterFactory() {
		return RouterRegistry.getRouting(getWireModel());
	}

	/**
	 * Router is picked by the model's router type through the per-model RouterRegistry, so
	 * changing the type changes the routing.
	 */
	protected ConnectionRouter createConnectionRouter() {
		WireEditModel model = getWireModel();
		return getRouterFactory().getRouter(model.getRouterType());
	}

	public void handleOpen() {
	}

	public DragTracker getDragTracker(Request request) {
		// Every request type gets the same pan tracker.
		return new PanDragTracker2(this);
	}

	public void activateFigure() {
		super.activateFigure();
		// The figure's own router-change event also reaches propertyChange, which then refreshes
		// the bendpoints and the bendpoint policy.
		getFigure().addPropertyChangeListener(Connection.PROPERTY_CONNECTION_ROUTER, this);
	}

	public Object getModelObject() {
		WireEditModel model = (WireEditModel) getModel();
		// Returns the model's source object, while getJavaElement reads the model object instead.
		return model.getSourceObject();
	}

	public IJavaElement getJavaElement() {
		WireEditModel model = (WireEditModel) getModel();
		Object obj = model.getModelObject();
		// Null when the model object is not a Java element.
		if (obj instanceof IJavaElement)
			return (IJavaElement) obj;
		return null;
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionHandlesPolicy());
		// Whether a bendpoint policy is installed depends on the router type; see
		// installBendpointPolicy.
		installBendpointPolicy();
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionEditPolicyTarget());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ColorPreferenceFigure());
		// The node role lets other wires attach to this wire as if it were a node.
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new GraphicalNodeEditPolicy2());
	}

	@SuppressWarnings("unchecked")
	protected List getModelChildren() {
		return ((GraphicalEditModel) getModel()).getChildEditModels();
	}

	@SuppressWarnings("unchecked")
	protected IFigure createFigure() {
		// No figure is built while the part has no model.
		if (getWireModel() == null)
			return null;
		return ConnectionFigures.createBlankConnection(getWireModel());
	}

	public void deactivate() {
		getWireModel().removePropertyChangeListener(this);
		super.deactivate();
	}

	public void deactivateFigure() {
		// Removed before the superclass deactivation, the reverse of the order in activateFigure.
		getFigure().removePropertyChangeListener(Connection.PROPERTY_CONNECTION_ROUTER, this);
		super.deactivateFigure();
	}

	public ConnectionAnchor getTargetConnectionAnchor() {
		return super.getTargetConnectionAnchor();
	}

	public ConnectionAnchor getSourceConnectionAnchor() {
		return super.getSourceConnectionAnchor();
	}

	public WireEditModel getWireModel() {
		return (WireEditModel) getModel();
	}

	protected PolylineConnection getPolylineFigure() {
		return (PolylineConnection) getFigure();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		// Every event is logged, including names that no branch below handles.
		Log.logModuleEvent(TraceModules.viewEvents, "WireEditPart: " //$NON-NLS-1$ 
				+ prop);
		if (Connection.PROPERTY_CONNECTION_ROUTER.equals(prop)) {
			// Bendpoints are reapplied first, then the bendpoint edit role is installed or removed
			// to match the model's router type.
			refreshBendpoints();
			installBendpointPolicy();
		} else if ("Wire.router.bendpoint".equals(prop)) {
			refreshBendpoints();
		} else if ("Wire.router.source".equals(prop) || "Model.outputs".equals(prop)) {
			// Source-side events re-sync this wire's out connections before the general refresh;
			// target-side events do the same for in connections.
			refreshSourceConnections();
			refresh();
		} else if ("Wire.router.target".equals(prop) || "Model.inputs".equals(prop)) {
			refreshTargetConnections();
			refresh();
		} else if ("Model.size".equals(prop) ||
				"Model.location".equals(prop)) {
			refresh();
			// Validating first lets the router recompute the polyline, so updateModelPoints copies
			// the new points rather than stale ones.
			getPolylineFigure().validate();
			updateModelPoints();
		} else if ("Model.layout.wire".equals(prop)) {
			refreshWireLayout();
		} else if ("Wire.router".equals(prop)) {
			// A router-type change replaces the draw2d router, while Model.layout.wire instead
			// reruns the WireRouter field.
			refreshRouter();
		} else if ("View".equals(prop)) {
			refreshVisuals();
		}
	}

	protected void refreshWireLayout() {
		updateRouter(false);
	}

	public void updateRouter(boolean objectMoved) {
		if (getModel() == null)
			return;
		// objectMoved is passed straight to the router; refreshWireLayout passes false.
		getRouter().routeConnections(this, objectMoved);
	}

	public void updateModelPoints() {
		PointList points = getPolylineFigure().getPoints();
		// The same figure point list is handed to the wire model and to both end models.
		getWireModel().setPoints(points);
		getWireModel().getSourceEnd().setPoints(points);
		getWireModel().getTargetEnd().setPoints(points);
	}

	protected void applyRouter(PolylineConnection wire) {
		wire.setConnectionRouter(createConnectionRouter());
	}

	protected void refreshRouter() {
		PolylineConnection wire = getPolylineFigure();
		ConnectionRouter router = createConnectionRouter();
		wire.setConnectionRouter(router);
		// Unlike applyRouter, the new router is also told to invalidate this wire so its route is
		// recomputed.
		router.invalidate(wire);
	}

	protected void refreshBendpoints() {
		// Only the manual router uses explicit bendpoints; for other router types the figure's
		// routing constraint is left untouched.
		if (getWireModel().getRouterType() != RouterType.MANUAL_LITERAL)
			return;
		List<?> bendpointList = getWireModel().getBendpoints();
		List<RelativeBendpoint> constraints = new ArrayList<RelativeBendpoint>();
		for (int i = 0; i < bendpointList.size(); i++) {
			WireBendpoint wbp = (WireBendpoint) bendpointList.get(i);
			RelativeBendpoint rbp = new RelativeBendpoint(getConnectionFigure());
			rbp.setRelativeDimensions(wbp.getEndSize(), wbp.getStartSize());
			// Weights spread the bendpoints evenly between the ends: with three bendpoints they
			// are 1/4, 2/4 and 3/4, so none sits on an end point.
			rbp.setWeight((i + 1) / (float) (bendpointList.size() + 1));
			constraints.add(rbp);
		}
		// Replaces whatever constraint the figure held, so bendpoints removed from the model take
		// effect here.
		getConnectionFigure().setRoutingConstraint(constraints);
	}

	protected void installBendpointPolicy() {
		if (getWireModel().getRouterType() == RouterType.MANUAL_LITERAL) {
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE,
					new BendpointEditPolicy2());
		} else {
			// Installing null under the role removes any bendpoint policy, so non-manual wires get
			// no bendpoint editing.
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);
		}
	}

	protected void refreshVisuals() {
		refreshBendpoints();
	}

	protected void applyColors(GraphicalEditPart part, Color foreground, Color background) {
		// Recurses depth first over child edit parts, setting the background before the foreground
		// on each figure.
		part.getFigure().setBackgroundColor(background);
		part.getFigure().setForegroundColor(foreground);
		for (GraphicalEditPart child : (List<GraphicalEditPart>) part.getChildren())
			applyColors(child, foreground, background);
	}

	protected EditorServices getSchemaController() {
		// Requires the model to be a SchemaEditModel and reads its controller's services on each
		// call.
		return ((SchemaEditModel) getModel()).getController().getServices();
	}

	public void buildContextMenu(IMenuManager menu) {
	}

	@SuppressWarnings("unchecked")
	protected ConnectionEditPart createConnection(Object model) {
		EditPartViewer viewer = getRoot().getViewer();
		// A part already registered for the model is reused instead of building a second one; only
		// an unregistered WireEditModel goes through the viewer's factory, which must be a
		// WireEditPartFactory2.
		ConnectionEditPart conn = (AbstractGraphicalPart) viewer
				.getEditPartRegistry().get(model);
		if (conn == null) {
			if (model instanceof WireEditModel) {
				WireEditPartFactory2 factory = (WireEditPartFactory2) viewer
				.getEditPartFactory();
				conn = factory.createWireEditPart((WireEditModel) model);
			} else
				conn = super.createConnection(model);
		}
		return conn;
	}

	@SuppressWarnings("unchecked")
	protected List getModelSourceConnections() {
		// Wires leaving this wire are its source connections, and its in wires are its target
		// connections.
		return getWireModel().getOutWires();
	}

	@SuppressWarnings("unchecked")
	protected List getModelTargetConnections() {
		return getWireModel().getInWires();
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart edit) {
		PolylineDistanceLocator endpointAnchor = new PolylineDistanceLocator(getFigure());
		WireEndEditModel end = ((WireEditModel) edit.getModel()).getSourceEnd();
		Point pt = end.getLocation2();
		// The offset is the length of the end's stored location: an end at (3, 4) from its
		// reference end point gives an offset of 5.
		endpointAnchor.setOffset((int) Math.sqrt((long) (pt.x * pt.x) + pt.y * pt.y));
		// createEndModel marks an end visible when it measured it from the first point; visible
		// ends get setForward and the others, measured from the last point, get unsetForward.
		if (end.isVisible())
			endpointAnchor.setForward();
		else
			endpointAnchor.unsetForward();
		return endpointAnchor;
	}

	public boolean isReachableFrom(ConnectionEditPart part) {
		// True when the given wire reaches this one by walking source and target connections.
		boolean flag = searchConnections(part, this);
		return flag;
	}

	/**
	 * Depth-first search: each source connection of source, then each target connection, is
	 * compared by identity with link and then searched in turn.
	 */
	private static boolean searchConnections(
			ConnectionEditPart source, ConnectionEditPart link) {
		@SuppressWarnings("unchecked")
		List<ConnectionEditPart> sourceConnections = source.getSourceConnections();
		for (ConnectionEditPart sourceConnection : sourceConnections) {
			if (sourceConnection == link)
				return true;
			if (searchConnections(sourceConnection, link))
				return true;
		}
		@SuppressWarnings("unchecked")
		List<ConnectionEditPart> targetConnections = source.getTargetConnections();
		for (ConnectionEditPart targetConnection : targetConnections) {
			if (targetConnection == link) 
				return true;
			if (searchConnections(targetConnection, link))
				return true;
		}
		return false;
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart edit) {
		PolylineDistanceLocator endpointAnchor = new PolylineDistanceLocator(getFigure());
		WireEndEditModel end = ((WireEditModel) edit.getModel()).getTargetEnd();
		Point pt = end.getLocation2();
		endpointAnchor.setOffset((int) Math.sqrt((long) (pt.x * pt.x) + pt.y * pt.y));
		if (end.isVisible())
			endpointAnchor.setForward();
		else
			endpointAnchor.unsetForward();
		return endpointAnchor;
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		if (request instanceof ReconnectRequest) {
			ReconnectRequest req = (ReconnectRequest) request;
			ConnectionEditPart ep = req.getConnectionEditPart();
			// A reconnecting wire that already reaches this one gets a null anchor.
			if (isReachableFrom(ep))
				return null;
		}
		// Any other request must be a DropRequest that carries a location.
		Point mousePt = new Point(((DropRequest) request).getLocation());
		Connection conn = getConnectionFigure();

		PolylineDistanceLocator endpointAnchor = new PolylineDistanceLocator(conn);
		PointList lst = conn.getPoints();
		Point p1 = lst.getFirstPoint();
		Point p2 = lst.getLastPoint();
		int d1 = p1.getDistance2(mousePt);
		int d2 = p2.getDistance2(mousePt);

		// Squared distances pick the nearer end, and a tie goes to the first point. Example: first
		// point 6 away (36) and last point 10 away (100) give offset 6 with setForward.
		if (d1 > d2) {
			endpointAnchor.setOffset((int) Math.sqrt(d2));
			endpointAnchor.unsetForward();
		} else {
			endpointAnchor.setOffset((int) Math.sqrt(d1));
			endpointAnchor.setForward();
		}

		return endpointAnchor;
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		if (request instanceof ReconnectRequest) {
			ReconnectRequest req = (ReconnectRequest) request;
			ConnectionEditPart ep = req.getConnectionEditPart();
			// Same reachability rule and nearest-end placement as
			// getSourceConnectionAnchor(Request).
			if (isReachableFrom(ep))
				return null;
		}
		Point mousePt = new Point(((DropRequest) request).getLocation());
		Connection conn = getConnectionFigure();

		PolylineDistanceLocator ep = new PolylineDistanceLocator(conn);
		PointList lst = conn.getPoints();
		Point p1 = lst.getFirstPoint();
		Point p2 = lst.getLastPoint();
		int d1 = p1.getDistance2(mousePt);
		int d2 = p2.getDistance2(mousePt);

		if (d1 > d2) {
			ep.setOffset((int) Math.sqrt(d2));
			ep.unsetForward();
		} else {
			ep.setOffset((int) Math.sqrt(d1));
			ep.setForward();
		}

		return ep;
	}

	public final WireEndEditModel createEndModel(ConnectionAnchor connectionAnchor, AnchorDirection context) {
		Point pt = new Point(connectionAnchor.getReferencePoint());
		WireEditModel model = (WireEditModel) getModel();
		WireEndEditModel end = model.getController().getEditModelFactory().createWireEnd(model);
		end.setAnchorType(AnchorType.get(1));
		PointList lst = getConnectionFigure().getPoints();
		Point p1 = lst.getFirstPoint();
		Point p2 = lst.getLastPoint();
		int d1 = p1.getDistance2(pt);
		int d2 = p2.getDistance2(pt);

		// The location is stored relative to the nearer end point, and visible records which end
		// it was. Example: first point (10, 10) and reference (13, 14) give location (3, 4),
		// visible, which the anchor methods turn back into offset 5 with setForward.
		if (d1 > d2) {
			pt.translate(-p2.x, -p2.y);
			end.setLocation(pt);
			end.setVisible(false);
		} else {
			pt.translate(-p1.x, -p1.y);
			end.setLocation(pt);
			end.setVisible(true);
		}
		return end;
	}
}
