/*
 * Edit part for a wire that can itself act as an attachment target: other wires connect to points
 * along its polyline through distance-based anchors. It listens to its WireEditModel and to its
 * figure's router property. propertyChange dispatches each change to connection refresh, bendpoint
 * update, router rebuild, layout or visuals. Bendpoints and the bendpoint edit policy exist only
 * under the manual router. End models from createEndModel store a location relative to the nearer
 * polyline end, with the visible flag recording which end; the anchor methods decode that
 * encoding. Listeners added in activate and activateFigure are removed in the matching deactivate
 * methods.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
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
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Color;

public class WireConnection extends AbstractModelLinkEditPart {


	/**
	 * Receives layout notifications from updateLayout; it can be replaced through
	 * setLayoutUpdater.
	 */
	private ModelChangeListener3 layoutUpdater = new WireEndGrouper();

	public static final Color HIGHLIGHT_COLOR = DiagramImages.getColor(0, 74, 168);
	public static final Color BLACK_COLOR = DiagramImages.getColor(0,0,0);
	
	

	public boolean isModelRemovalUndoable() {
		return getWireModel().isResizable();
	}
	public ModelChangeListener3 getLayoutUpdater() {
		return layoutUpdater;
	}

	public void setLayoutUpdater(ModelChangeListener3 layoutUpdater) {
		this.layoutUpdater = layoutUpdater;
	}

	public void activate() {
		super.activate();
		// Paired with the removal in deactivate; both use this part as the listener.
		getWireModel().addPropertyChangeListener(this);
	}

	public void performRequest(Request request) {
		// An open request calls onOpen, which does nothing here, and is then still passed to the
		// superclass.
		if (REQ_OPEN.equals(request.getType())) {
			onOpen();
		}
		super.performRequest(request);
	}

	public RouterRegistry getRouterFactory() {
		return RouterRegistry.getRouting(getWireModel());
	}

	public ConnectionRouter createConnectionRouter() {
		WireEditModel model = getWireModel();
		// The registry is chosen per wire model, and the router by the model's current router
		// type.
		return getRouterFactory().getRouter(model.getRouterType());
	}

	public void onOpen() {
	}

	public DragTracker getDragTracker(Request req) {
		return new ZoomDragTracker(this);
	}

	public void activateFigure() {
		super.activateFigure();
		// Router swaps on the figure reach propertyChange, which rebuilds bendpoints and the
		// bendpoint policy.
		getFigure().addPropertyChangeListener(Connection.PROPERTY_CONNECTION_ROUTER, this);
	}

	public Object getModelObject() {
		return ((WireEditModel) getModel()).getSourceObject();
	}

	public IJavaElement getJavaElement() {
		Object object = ((WireEditModel) getModel()).getModelObject();
		if (object instanceof IJavaElement) {
			return (IJavaElement) object;
		}
		return null;
	}

	public void createEditPolicies() {

		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE,
				new ConnectionHandlesPolicy());
		// Installs or clears the bendpoint policy according to the router type at creation time.
		updateBendpointPolicy();
		installEditPolicy(EditPolicy.CONNECTION_ROLE,
				new WireDeleteCommandPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new PlatformColorFigure());

		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new NodeConnectionEditPolicy());

	}

	public List getModelChildren() {
		// Children include label models; updateLabels refreshes only those and skips other kinds.
		return ((GraphicalEditModel) getModel()).getChildEditModels();
	}

	public IFigure createFigure() {
		// Without a wire model, no figure is created.
		if(getWireModel()==null) return null;
		return ConnectionFactory.createPlain(getWireModel());
	}

	public void deactivate() {
		getWireModel().removePropertyChangeListener(this);
		super.deactivate();
	}

	public void deactivateFigure() {
		getFigure().removePropertyChangeListener(
				Connection.PROPERTY_CONNECTION_ROUTER, this);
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

	public PolylineConnection getWireFigure() {
		return (PolylineConnection) getFigure();
	}

	/**
	 * Source or target changes (router ends, Model.outputs/inputs) refresh the matching wire
	 * connections. Geometry changes copy the routed points back to the model. Unlisted properties
	 * are ignored.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();

		PluginLog.logMessage(TraceOptions.viewTrace,
				"WireEditPart: " + prop); //$NON-NLS-1$

		if (Connection.PROPERTY_CONNECTION_ROUTER.equals(prop)) {
			updateBendpoints();
			updateBendpointPolicy();
		} else if ("Wire.router.bendpoint".equals(prop)) {
			updateBendpoints();
		} else if ("Wire.router.source".equals(prop)
				|| "Model.outputs".equals(prop)) {
			refreshSourceConnections();
			refresh();
		} else if ("Wire.router.target".equals(prop)
				|| "Model.inputs".equals(prop)) {
			refreshTargetConnections();
			refresh();
		} else if ("Model.size".equals(prop)
				|| "Model.location".equals(prop)) {
			refresh();
			// validate forces routing, so the points copied next reflect the new size or location.
			getWireFigure().validate();
			syncPointsToModel();
		} else if ("Model.layout.wire".equals(prop)) {
			refreshLayout();
		} else if ("Wire.router".equals(prop)) {
			refreshRouter();
		} else if ("View".equals(prop)) {
			refreshVisuals();
		}
	}

	public void refreshLayout() {
		updateLayout(false);
	}

	/**
	 * Lets every label model of this wire recompute its label.
	 */
	public void updateLabels() {
		for (Iterator i = getModelChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			if (child instanceof LabelObjectEditModel) {
				((LabelObjectEditModel) child).refreshLabel();
			}
		}
	}

	/**
	 * refreshLayout passes false; the flag is forwarded unchanged to the layout updater.
	 */
	public void updateLayout(boolean relayout) {
		if (getModel() != null) {
			getLayoutUpdater().notifyModelChanged(this, relayout);
		}
	}

	public void syncPointsToModel() {
		// The same PointList object is handed to the wire and to both of its ends.
		PolylineConnection conn = (PolylineConnection) getFigure();
		
		PointList points = conn.getPoints();
		getWireModel().setPoints(points);
		getWireModel().getSourceEnd().setPoints(points);
		getWireModel().getTargetEnd().setPoints(points);
	}

	public void applyRouter(PolylineConnection connection) {
		connection.setConnectionRouter(createConnectionRouter());
	}

	public void refreshRouter() {
		PolylineConnection connection = getWireFigure();
		ConnectionRouter router = createConnectionRouter();
		connection.setConnectionRouter(router);
		// Invalidating makes the newly set router recompute the route.
		router.invalidate(connection);
	}

	public void updateBendpoints() {
		// Under any router other than manual, the routing constraint is left as it is.
		if (getWireModel().getRouterType() != RouterType.MANUAL_LITERAL)
			return;
		List nodes = getWireModel().getBendpoints();
		List constraint = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			WireBendpoint wbp = (WireBendpoint) nodes.get(i);
			RelativeBendpoint rbp = new RelativeBendpoint(
					getConnectionFigure());
			rbp.setRelativeDimensions(wbp.getEndSize(), wbp.getStartSize());
			// Weights spread the bendpoints evenly along the wire: with 3 bendpoints they are 1/4,
			// 2/4 and 3/4.
			rbp.setWeight((i + 1) / ((float) nodes.size() + 1));
			constraint.add(rbp);
		}
		getConnectionFigure().setRoutingConstraint(constraint);
	}

	public void updateBendpointPolicy() {
		// Under the manual router, bendpoints can be dragged; under any other router, null removes
		// the bendpoint role.
		if (getWireModel().getRouterType() == RouterType.MANUAL_LITERAL)
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE,
					new BendpointEditPolicy2());
		else
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);
	}

	public void refreshVisuals() {
		updateBendpoints();
	}

	public void applyColors(GraphicalEditPart part, Color foreground,
			Color background) {
		part.getFigure().setBackgroundColor(background);
		part.getFigure().setForegroundColor(foreground);
		List children = part.getChildren();
		for (Iterator iter = children.iterator(); iter.hasNext();)
			applyColors((GraphicalEditPart) iter.next(), foreground, background);
	}

	public EditorServices getSchemaController() {
		return ((SchemaEditModel) getModel()).getController().getServices();
	}

	public void buildContextMenu(IMenuManager menu) {
	}

	public ConnectionEditPart createConnection(Object model) {
		// An existing part in the viewer's registry is reused and must be a WireConnection. New
		// parts for WireEditModel come from the viewer's factory, which must be a
		// WireEditPartFactory.
		EditPartViewer viewer = getRoot().getViewer();
		ConnectionEditPart part = (WireConnection) viewer.getEditPartRegistry()
				.get(model);
		if (part == null) {
			if (model instanceof WireEditModel) {
				part = ((WireEditPartFactory) viewer.getEditPartFactory())
						.createConnectionEditPart((WireEditModel) model);
			} else
				part = super.createConnection(model);
		}
		return part;
	}

	public List getModelSourceConnections() {
		// Wires attached to this wire are this part's own source and target connections.
		return getWireModel().getOutWires();
	}

	public List getModelTargetConnections() {
		return getWireModel().getInWires();
	}

	/**
	 * Decodes an end created by createEndModel. The offset is the length of its stored relative
	 * location, e.g. (3,4) gives 5. The visible flag picks measuring from the first point
	 * (forward) or from the last point.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(
			ConnectionEditPart part) {
		PolylineDistanceLocator locator = new PolylineDistanceLocator(
				getFigure());
		WireEndEditModel end = ((WireEditModel) part.getModel()).getSourceEnd();
		Point p = end.getLocation2();
		locator.setOffset((int) Math.sqrt((long) (p.x * p.x) + p.y * p.y));
		if (end.isVisible()) {
			locator.setForward();
		} else
			locator.unsetForward();
		return locator;
	}

	/**
	 * @param conn
	 * @return true if the connection would create a cycle to this WireNode.
	 */
	public boolean isCyclic(ConnectionEditPart conn) {
		return hasCycle(conn, this);
	}

	/**
	 * Recursive depth-first walk over both the source and the target connections of each part,
	 * returning true as soon as it meets targetPart.
	 */
	private static boolean hasCycle(ConnectionEditPart sourcePart,
			ConnectionEditPart targetPart) {
		List sources = sourcePart.getSourceConnections();
		for (Iterator iter = sources.iterator(); iter.hasNext();) {
			ConnectionEditPart part = (ConnectionEditPart) iter.next();
			if (part == targetPart)
				return true;
			if (hasCycle(part, targetPart))
				return true;
		}

		List targets = sourcePart.getTargetConnections();
		for (Iterator iter = targets.iterator(); iter.hasNext();) {
			ConnectionEditPart part = (ConnectionEditPart) iter.next();
			if (part == targetPart)
				return true;
			if (hasCycle(part, targetPart))
				return true;
		}
		return false;
	}

	public ConnectionAnchor getTargetConnectionAnchor(
			ConnectionEditPart part) {
		PolylineDistanceLocator locator = new PolylineDistanceLocator(
				getFigure());
		WireEndEditModel end = ((WireEditModel) part.getModel()).getTargetEnd();
		Point p = end.getLocation2();
		locator.setOffset((int) Math.sqrt((long) (p.x * p.x) + p.y * p.y));
		if (end.isVisible()) {
			locator.setForward();
		} else
			locator.unsetForward();
		return locator;
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		if (request instanceof ReconnectRequest) {
			ConnectionEditPart conn = ((ReconnectRequest) request)
					.getConnectionEditPart();
			// A reconnect that would form a cycle gets no anchor.
			if (isCyclic(conn))
				return null;
		}
		// The request must be a DropRequest. The anchor sits at the nearer polyline end, measured
		// by squared distances; a tie goes to the first point. For example, squared distances 25
		// and 100 give offset 5, forward from the first point.
		Point p = new Point(((DropRequest) request).getLocation());
		Connection conn = getConnectionFigure();
		PolylineDistanceLocator locator = new PolylineDistanceLocator(conn);
		PointList list = conn.getPoints();
		Point p1 = list.getFirstPoint();
		Point p2 = list.getLastPoint();

		int distance = p1.getDistance2(p);
		int distance2 = p2.getDistance2(p);

		if (distance > distance2) {
			locator.setOffset((int) Math.sqrt(distance2));
			locator.unsetForward();
		} else {
			locator.setOffset((int) Math.sqrt(distance));
			locator.setForward();
		}

		return locator;
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		if (request instanceof ReconnectRequest) {
			ConnectionEditPart conn = ((ReconnectRequest) request)
					.getConnectionEditPart();
			// Same cycle rejection and nearest-end rule as the source variant.
			if (isCyclic(conn))
				return null;
		}
		Point p = new Point(((DropRequest) request).getLocation());
		Connection conn = getConnectionFigure();
		PolylineDistanceLocator locator = new PolylineDistanceLocator(conn);
		PointList list = conn.getPoints();
		Point p1 = list.getFirstPoint();
		Point p2 = list.getLastPoint();

		int distance = p1.getDistance2(p);
		int distance2 = p2.getDistance2(p);

		if (distance > distance2) {
			locator.setOffset((int) Math.sqrt(distance2));
			locator.unsetForward();
		} else {
			locator.setOffset((int) Math.sqrt(distance));
			locator.setForward();
		}
		return locator;
	}

	/**
	 * The reference point is stored relative to the nearer end of the polyline, and visible=true
	 * marks the first point. For example, with p (90,10), first (0,0) and last (100,0), the
	 * squared distances are 8200 and 200. The end therefore gets location (-10,10) and is hidden.
	 */
	public final WireEndEditModel createEndModel(ConnectionAnchor anchor,
			AnchorDirection context) {
		Point p = new Point(anchor.getReferencePoint());
		WireEditModel con = (WireEditModel) getModel();
		EditModelFactory2 factory = con.getController().getEditModelFactory();
		WireEndEditModel end = factory.createWireEnd(con);
		end.setAnchorType(AnchorType.get(1));
		Connection conn = getConnectionFigure();
		PointList list = conn.getPoints();
		Point p1 = list.getFirstPoint();
		Point p2 = list.getLastPoint();

		if (p1.getDistance2(p) > p2.getDistance2(p)) {
			p.translate(-p2.x, -p2.y);
			end.setLocation(p);
			end.setVisible(false);
		} else {
			p.translate(-p1.x, -p1.y);
			end.setLocation(p);
			end.setVisible(true);
		}
		return end;
	}
}
