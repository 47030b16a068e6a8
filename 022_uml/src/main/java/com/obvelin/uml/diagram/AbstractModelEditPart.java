/*
 * Acts as the base GEF edit part for diagram nodes. It binds a GraphicalEditModel to its figure
 * and listens to the model's property changes. It turns each named property into a refresh of
 * children, connections, visuals, layout or selection. Anchor questions go to a replaceable
 * WireAnchorProvider, and wire activation goes to a replaceable ItemCollection router. Size and
 * location changes rescale wire ends, lay out the figure and then re-route wires through
 * rerouteWires, which walks the model tree. Events reach a part only between activate, which
 * registers it as listener, and deactivate, which removes it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractModelEditPart extends AbstractNodeEditPart {

	/**
	 * Shared by every instance as the starting anchor provider. It offers no anchors, so each
	 * lookup gives null or an empty list, and findNearestAnchor over these empty lists returns
	 * null.
	 */
	private static WireAnchorProvider defaultAnchorProvider = new WireAnchorProvider() {

		// Picks the anchor with the smallest squared distance to dst, scanning source anchors
		// first and then target anchors. Only a strictly smaller distance replaces the current
		// pick, so on a tie the earlier anchor wins. Example: with anchors at (0,0) and (3,4) and
		// dst (0,5), the squared distances are 25 and 10, so the anchor at (3,4) is returned.
		public ConnectionAnchor findNearestAnchor(Point dst) {
			ConnectionAnchor nearest = null;
			// Starting at Long.MAX_VALUE makes the first anchor seen the nearest so far. With no
			// anchors at all, the method returns null.
			long nearestDst = Long.MAX_VALUE;
			List anchors = getSourceAnchors();
			for (Iterator iter = anchors.iterator(); iter.hasNext();) {
				ConnectionAnchor anchor = (ConnectionAnchor) iter.next();
				Point p = anchor.getLocation(null);

				long d = dst.getDistance2(p);
				if (d < nearestDst) {
					nearest = anchor;
					nearestDst = d;
				}

			}
			anchors = getTargetAnchors();
			for (Iterator iter = anchors.iterator(); iter.hasNext();) {
				ConnectionAnchor anchor = (ConnectionAnchor) iter.next();
				Point p = anchor.getLocation(null);

				long d = dst.getDistance2(p);
				if (d < nearestDst) {
					nearest = anchor;
					nearestDst = d;
				}
			}
			return nearest;
		}

		public ConnectionAnchor getCreateSourceAnchor(CreateConnectionRequest r) {
			return null;
		}

		public ConnectionAnchor getReconnectSourceAnchor(ReconnectRequest r) {
			return null;
		}

		public ConnectionAnchor getCreateTargetAnchor(CreateConnectionRequest r) {
			return null;
		}

		public ConnectionAnchor getReconnectTargetAnchor(ReconnectRequest r) {
			return null;
		}

		public List getSourceAnchors() {
			return Collections.EMPTY_LIST;
		}

		public List getTargetAnchors() {
			return Collections.EMPTY_LIST;
		}

		public ConnectionAnchor getAnchor(WireEndEditModel anchorId,
				AnchorDirection type) {
			return null;
		}

		public WireEndEditModel createEndEditModel(ConnectionAnchor e,
				WireEditModel c, AnchorDirection type) {
			return null;
		}

		public IFigure getFigure() {
			return null;
		}
	};

	/**
	 * Receives every anchor query below. It starts as the shared empty provider and is swapped
	 * with setAnchorProvider.
	 */
	private WireAnchorProvider anchorProvider;

	{
		anchorProvider = defaultAnchorProvider;
	}

	/**
	 * Router that updateWires activates for this part. Each instance gets its own WireEndLayouter
	 * unless setRouter replaces it.
	 */
	private ItemCollection router;

	{
		router = new WireEndLayouter();
	}

	/**
	 * Every drag on this part uses a ScrollingDragTracker, whatever the request is.
	 */
	public DragTracker getDragTracker(Request request) {
		return new ScrollingDragTracker(this);
	}

	/**
	 * REQ_OPEN calls onOpen. A direct-edit request calls onDirectEdit only when the part
	 * understands it and isDirectEditable agrees. super.performRequest runs afterwards in every
	 * case.
	 */
	public void performRequest(Request req) {
		if (RequestConstants.REQ_OPEN.equals(req.getType())) {
			onOpen();
		} else if (RequestConstants.REQ_DIRECT_EDIT.equals(req.getType())
				&& understandsRequest(req) && isDirectEditable()) {
			onDirectEdit();
		}
		super.performRequest(req);
	}

	/**
	 * Direct edit is allowed only when the model is neither locked nor isValid2. The cast assumes
	 * the model is a GraphicalEditModel.
	 */
	public boolean isDirectEditable() {
		GraphicalEditModel m = (GraphicalEditModel) getModel();
		return !m.isLocked() && !m.isValid2();
	}

	/**
	 * Hook for subclasses; it does nothing here, just like onDirectEdit.
	 */
	public void onOpen() {
	}

	public void onDirectEdit() {
	}

	public RouterRegistry toEditModelAdapter() {
		return RouterRegistry.getRouting(getEditModel());
	}

	public ItemCollection getRouter() {
		return router;
	}

	/**
	 * The answer is whatever the router's removeItem returns for this geometry.
	 */
	public boolean canAccept(WireGeometry geometry) {
		return getRouter().removeItem(geometry);
	}

	@SuppressWarnings("unchecked")
	public Rectangle getModelBounds() {
		GraphicalEditModel model = (GraphicalEditModel) getModel();
		Rectangle r = model.getFigureBounds();
		ModelTranslations.translateModelToAbsolute(model.getParent(), r);
		return r;
	}

	@SuppressWarnings("unchecked")
	public Point[] findAutoAnchors(Rectangle contextBounds, WireEditModel con,
			int index) {
		// Candidate anchor points come from RectangleHelper, using this node's absolute bounds,
		// the bounds of the other context, the wire's router type and the wire's index.
		return RectangleHelper.findAutoAnchors(getModelBounds(), contextBounds,
				con.getRouterType(), index);
	}

	public void setRouter(ItemCollection router) {
		this.router = router;
	}

	public WireAnchorProvider getAnchorProvider() {
		return anchorProvider;
	}

	public void setAnchorProvider(WireAnchorProvider anchorProvider) {
		this.anchorProvider = anchorProvider;
	}

	/**
	 * This getter and the ones below forward straight to the current anchor provider. With the
	 * default provider they give empty lists and null anchors.
	 */
	public List getDefaultSourceAnchors() {
		return getAnchorProvider().getSourceAnchors();
	}

	public List getDefaultTargetAnchors() {
		return getAnchorProvider().getTargetAnchors();
	}

	public ConnectionAnchor findSourceAnchor(WireEndEditModel anchorId,
			AnchorDirection dir) {
		return getAnchorProvider().getAnchor(anchorId, dir);
	}

	public WireEndEditModel createWireEnd(ConnectionAnchor anchor,
			WireEditModel link, AnchorDirection dir) {
		return getAnchorProvider().createEndEditModel(anchor, link, dir);
	}

	public ConnectionAnchor getReconnectSourceAnchor(ReconnectRequest r) {
		return getAnchorProvider().getReconnectSourceAnchor(r);
	}

	public ConnectionAnchor getCreateSourceAnchor(CreateConnectionRequest r) {
		return getAnchorProvider().getCreateSourceAnchor(r);
	}

	public ConnectionAnchor getReconnectTargetAnchor(ReconnectRequest r) {
		return getAnchorProvider().getReconnectTargetAnchor(r);
	}

	public ConnectionAnchor getCreateTargetAnchor(CreateConnectionRequest r) {
		return getAnchorProvider().getCreateTargetAnchor(r);
	}

	/**
	 * Reuses any part already registered in the viewer for this model element. Otherwise a
	 * WireEditModel is built by the viewer's factory, which must be a WireEditPartFactory, and any
	 * other model is built by the superclass. The registry entry is cast to WireEditPart2, so a
	 * registered part of another type throws ClassCastException.
	 */
	public ConnectionEditPart createConnection(Object modelElement) {
		EditPartViewer viewer = getRoot().getViewer();
		ConnectionEditPart part = (WireEditPart2) viewer.getEditPartRegistry().get(
				modelElement);
		if (part == null) {
			if (modelElement instanceof WireEditModel) {
				WireEditModel lm = (WireEditModel) modelElement;
				part = ((WireEditPartFactory) viewer
						.getEditPartFactory()).createConnectionEditPart(lm);
			} else {
				part = super.createConnection(modelElement);
			}
		}
		return part;
	}

	public List getModelSourceConnections() {
		return getEditModel().getOutWires();
	}

	@SuppressWarnings("unchecked")
	public List getModelTargetConnections() {
		return getEditModel().getInWires();
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart con) {
		// The wire's source end is looked up through the provider with AnchorDirection.TARGET; the
		// target-side method below pairs the target end with SOURCE.
		WireEditModel link = (WireEditModel) con.getModel();
		WireEndEditModel endpointId = link.getSourceEnd();
		return findSourceAnchor(endpointId, AnchorDirection.TARGET);
	}

	public Collection getAllConnections() {
		// Builds a new list with source connections first, then target connections, so changing it
		// leaves the part's own lists untouched.
		List list = new ArrayList(getSourceConnections());
		list.addAll(getTargetConnections());
		return list;
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request r) {
		// Only ReconnectRequest and CreateConnectionRequest get an anchor; any other request gets
		// null, and the target-side method works the same way.
		if (r instanceof ReconnectRequest) {
			return getReconnectSourceAnchor((ReconnectRequest) r);
		} else if (r instanceof CreateConnectionRequest) {
			return getCreateSourceAnchor((CreateConnectionRequest) r);
		}
		return null;
	}

	public ConnectionAnchor resolveReconnectSource(ReconnectRequest request) {
		return getReconnectSourceAnchor(request);
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart con) {
		WireEditModel link = (WireEditModel) con.getModel();
		WireEndEditModel endpointId = link.getTargetEnd();
		return findSourceAnchor(endpointId, AnchorDirection.SOURCE);
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request r) {
		if (r instanceof ReconnectRequest) {
			return getReconnectTargetAnchor((ReconnectRequest) r);
		} else if (r instanceof CreateConnectionRequest) {
			return getCreateTargetAnchor((CreateConnectionRequest) r);
		}
		return null;
	}

	public final WireEndEditModel wrapWireEnd(ConnectionAnchor as,
			WireEditModel wireModel, AnchorDirection direction) {
		// Final, so subclasses change how wire ends are created through createWireEnd or the
		// provider rather than here.
		return createWireEnd(as, wireModel, direction);
	}

	public void activate() {
		// The isActive guard stops a second call from registering the listener twice.
		if (isActive()) {
			return;
		}
		super.activate();
		getEditModel().addPropertyChangeListener(this);

		IFigure fig = getFigure();
		// For ShapeFigureBase figures the layout runs first, so the minimum size reflects the
		// laid-out content.
		if (fig instanceof ShapeFigureBase) {

			ShapeFigureBase adf = (ShapeFigureBase) getFigure();
			GraphicalEditModel m = (GraphicalEditModel) getModel();
			LayoutManager layout = adf.getLayoutManager();
			if (layout != null) {
				layout.layout(adf);
			}
			Dimension d1 = m.getSize();
			Dimension d2 = fig.getMinimumSize();
			// The new size is the union of the stored size and the minimum size, for example
			// stored 100x40 with minimum 80x60 gives 100x60. A model with no stored size takes the
			// minimum size as is.
			Dimension newSize = d1 == null ? d2 : d1.union(d2);
			adf.setSize(newSize);
			m.setSize(newSize);
		}
	}

	public void moveModelBackward() {
		// Z-order moves are done by the parent model. They are skipped when the model is not a
		// GraphicalEditModel or has no parent, which is the same rule the three methods below
		// follow.
		GraphicalEditModel model = getEditModel();
		if (model != null && model.getParent() != null) {
			model.getParent().moveChildBackward(model);
		}
	}

	public void moveModelToBack() {
		GraphicalEditModel model = getEditModel();
		if (model != null && model.getParent() != null) {
			model.getParent().moveChildToBack(model);
		}
	}

	public void moveModelForward() {
		GraphicalEditModel model = getEditModel();
		if (model != null && model.getParent() != null) {
			model.getParent().moveChildForward(model);
		}
	}

	public void moveModelToFront() {
		GraphicalEditModel model = getEditModel();
		if (model != null && model.getParent() != null) {
			model.getParent().moveChildToFront(model);
		}
	}

	private Action createOpenAction(final String name, final String location) {
		return new Action(name, DiagramImages.linkOnIcon) {
			public void run() {
				try {
					FileResourceUtil.openFile(location);
				} catch (Exception e) {
					MessageDialog.openError(UMLPlugin.getShell(),
							"Connot open resource '" + name + "' at location '"
									+ location + "'", e.getMessage());
				}
			}
		};
	}

	public void fillContextMenu(IMenuManager manager) {
		// The menu holds only what fillExtraMenu adds, and fillExtraMenu is empty here.
		fillExtraMenu(manager);
	}

	public void fillExtraMenu(IMenuManager manager) {
	}

	public void reselectAll() {
		EditPartViewer viewer = getViewer();
		List parts = viewer.getSelectedEditParts();
		for (Iterator iter = parts.iterator(); iter.hasNext();) {
			EditPart editPart = (EditPart) iter.next();
			viewer.deselect(editPart);
			viewer.select(editPart);
		}
	}

	public EditPartViewer getViewer() {
		return super.getViewer();
	}

	public void deactivate() {
		// Mirrors activate: the guard skips an inactive part, then the listener is removed.
		if (!isActive()) {
			return;
		}
		super.deactivate();
		getEditModel().removePropertyChangeListener(this);
	}

	@SuppressWarnings("unchecked")
	public List getModelChildren() {
		return ((GraphicalEditModel) getModel()).getChildEditModels();
	}

	public GraphicalEditModel getEditModel() {
		Object m = getModel();
		// Returns null instead of throwing when the model is of another type; the moveModel
		// methods rely on this null check.
		if (m instanceof GraphicalEditModel) {
			return (GraphicalEditModel) m;
		}
		return null;
	}

	public Object getSchemaObject() {
		GraphicalEditModel m = (GraphicalEditModel) getModel();
		// Only SchemaEditModel models carry a source object; every other model gives null.
		if (m != null && m instanceof SchemaEditModel) {
			return ((SchemaEditModel) m).getSourceObject();
		}
		return null;
	}

	public void createEditPolicies() {
		// Installs GroupEditPolicy under the role key "ComponentEditPolicy".
		installEditPolicy("ComponentEditPolicy", new GroupEditPolicy());
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		// Starts true, so refreshVisuals runs after every event except inputs, outputs and wire
		// layout, which only touch connections. onRefreshed is called for every event, including
		// names not matched below.
		boolean visualsRefreched = true;
		PluginLog.logMessage(TraceOptions.viewTrace,
				"GenericEditPart: " + property);
		if ("Model.children".equals(property)
				|| "Model.reorder children".equals(property)) {
			refreshChildren();
		} else if ("Model.drop.children".equals(property)) {
			refreshChildren();
		} else if ("Model".equals(property)) {
			// Children are refreshed before layoutChildren, so the layout sees the figures of any
			// newly added children.
			refreshChildren();
			layoutChildren();
		} else if ("Refresh".equals(property)) {
			// "Refresh" rebuilds this part's subtree with a fresh visited set. "diagram.Refresh"
			// rebuilds the whole diagram from the viewer contents.
			refreshTree(this, new HashSet());
		} else if ("diagram.Refresh".equals(property)) {
			refreshDiagram();
		} else if ("Select".equals(property)) {
			GraphicalViewer viewer = (GraphicalViewer) getRoot().getViewer();
			// "Select" replaces the whole selection with this part. "Append Select" adds this part
			// and "Deselect" removes only this part.
			viewer.deselectAll();
			viewer.appendSelection(this);
		} else if ("Append Select".equals(property)) {
			GraphicalViewer viewer = (GraphicalViewer) getRoot().getViewer();
			viewer.appendSelection(this);
		} else if ("Deselect".equals(property)) {
			GraphicalViewer viewer = (GraphicalViewer) getRoot().getViewer();
			viewer.deselect(this);
		} else if ("Model.diagram.layout".equals(property)) {
			layoutDiagram();
		} else if ("Model.location".equals(property)) {
			onLocationChanged(evt);
		} else if ("Model.size".equals(property)) {
			onSizeChanged(evt);
		} else if ("Model.inputs".equals(property)) {
			refreshTargetConnections();
			visualsRefreched = false;
		} else if ("Model.layout.pack".equals(property)) {
			packLayout();
		} else if ("Model.layout.wire".equals(property)) {
			refreshWires();
			visualsRefreched = false;
		} else if ("Model.outputs".equals(property)) {
			refreshSourceConnections();
			visualsRefreched = false;
		}
		if (visualsRefreched) {
			refreshVisuals();
		}
		onRefreshed(evt);
	}

	public void onLocationChanged(PropertyChangeEvent evt) {
		// Moves the figure to the model's getLocation2, then re-routes the wires of this model and
		// its descendants.
		getFigure().setLocation(((GraphicalEditModel) getModel()).getLocation2());
		updateWireRoutes();
	}

	public void onSizeChanged(PropertyChangeEvent evt) {
		IFigure fig = getFigure();
		GraphicalEditModel model = (GraphicalEditModel) getModel();
		Dimension dim1 = (Dimension) evt.getNewValue();
		Dimension dim2 = (Dimension) evt.getOldValue();
		// Wire ends are scaled by the ratio of new size to old size only when both sizes exist and
		// are nonzero in both dimensions, so there is no division by zero. Example: old 100x50 and
		// new 150x50 give factors 1.5 and 1.0.
		if (dim1 != null && dim2 != null && dim2.width != 0 && dim2.height != 0
				&& dim1.width != 0 && dim1.height != 0) {
			scaleWires((float) dim1.width / (float) dim2.width,
					(float) dim1.height / (float) dim2.height);
		}
		// After scaling, the figure takes the model's size and its layout runs before the wires
		// are refreshed and re-routed.
		fig.setSize(model.getSize());
		LayoutManager layout = fig.getLayoutManager();
		if (layout != null) {
			layout.layout(fig);
		}

		refreshWires();
		updateWireRoutes();
	}

	public void refreshWires() {
		updateWires(false);
	}

	public void updateWires(boolean force) {
		// Does nothing without a model. refreshWires passes force as false.
		if (getModel() != null) {
			getRouter().setActive(this, force);
		}
	}

	public void onRefreshed(Object event) {
	}

	public void layoutDiagram() {
		int maxX;
		GraphicalEditModel child;
		Dimension preferred;
		// Lays out the children of the viewer's contents part, not of this part, and each child
		// must be an AbstractModelEditPart.
		AbstractModelEditPart parent = (AbstractModelEditPart) ((GraphicalViewer) getRoot()
				.getViewer()).getContents();
		maxX = Display.getDefault().getClientArea().width / 2;
		Point newLoc = new Point(5, 5);
		int maxY = 0;
		Vector<AbstractModelEditPart> single = new Vector<AbstractModelEditPart>();
		Vector<AbstractModelEditPart> pack = new Vector<AbstractModelEditPart>();
		Vector<AbstractModelEditPart> others = new Vector<AbstractModelEditPart>();
		IFigure fig;
		List children = parent.getChildren();
		// Sorts children into three bands placed in this order. The first band holds non-final
		// classifiers that are not nested, the second holds nested non-final classifiers, and the
		// third holds everything else, including isFinal2 classifiers.
		for (int i = 0; i < children.size(); i++) {
			AbstractModelEditPart child2 = (AbstractModelEditPart) children
					.get(i);
			child = (GraphicalEditModel) child2.getModel();
			if (child instanceof ClassifierEditModel) {
				ClassifierEditModel classifier = (ClassifierEditModel) child;
				if (!classifier.isFinal2()) {
					if (!classifier.isNested()) {
						single.addElement(child2);
					} else {
						pack.addElement(child2);
					}
					continue;
				}
			}
			others.addElement(child2);
		}

		// Each band fills rows from x=5 with 10 pixel gaps. A new row starts once x passes half
		// the display's client width, and a row's height is its tallest figure plus 10. Example:
		// with maxX 400 and figures 200x50, the figures go at x=5 and x=215, then x reaches 425,
		// so the next row starts at (5,65).
		for (int i = 0; i < single.size(); i++) {
			AbstractModelEditPart pc = single
					.elementAt(i);
			child = (GraphicalEditModel) pc.getModel();
			fig = pc.getFigure();
			preferred = fig.getPreferredSize();
			child.setCenter(newLoc);
			child.setSize(preferred);
			fig.setLocation(newLoc);
			newLoc.x += 10 + preferred.width;
			maxY = Math.max(maxY, preferred.height);
			if (newLoc.x > maxX) {
				newLoc.x = 5;
				newLoc.y += maxY + 10;
				maxY = 0;
			}
		}

		// Each band always begins on a fresh row below the previous band. If that band's last row
		// had just wrapped, maxY is already 0 and the gap is only 10.
		newLoc.x = 5;
		newLoc.y += maxY + 10;
		maxY = 0;
		for (int i = 0; i < pack.size(); i++) {
			AbstractModelEditPart pc = pack.elementAt(i);
			child = (GraphicalEditModel) pc.getModel();
			fig = pc.getFigure();
			preferred = fig.getPreferredSize();
			child.setCenter(newLoc);
			child.setSize(preferred);
			fig.setLocation(newLoc);
			newLoc.x += 10 + preferred.width;
			maxY = Math.max(maxY, preferred.height);
			if (newLoc.x > maxX) {
				newLoc.x = 5;
				newLoc.y += maxY + 10;
				maxY = 0;
			}
		}
		newLoc.x = 5;
		newLoc.y += maxY + 10;
		maxY = 0;
		for (int i = 0; i < others.size(); i++) {
			AbstractModelEditPart pc = others
					.elementAt(i);
			child = (GraphicalEditModel) pc.getModel();
			fig = pc.getFigure();
			preferred = fig.getPreferredSize();
			child.setCenter(newLoc);
			child.setSize(preferred);
			fig.setLocation(newLoc);
			newLoc.x += 10 + preferred.width;
			maxY = Math.max(maxY, preferred.height);
			if (newLoc.x > maxX) {
				newLoc.x = 5;
				newLoc.y += maxY + 10;
				maxY = 0;
			}
		}
	}

	public void packLayout() {
		// Sets the model size to the layout's unconstrained preferred size, so the node may
		// shrink. Without a layout manager nothing changes.
		IFigure fig = getFigure();
		LayoutManager layout = fig.getLayoutManager();
		if (layout != null) {
			layout.layout(fig);
			Dimension preferred = layout.getPreferredSize(fig, -1, -1);
			GraphicalEditModel model = (GraphicalEditModel) getModel();
			model.setSize(preferred);
			updateWireRoutes();
		}
	}

	public void layoutChildren() {
		IFigure fig = getFigure();
		LayoutManager layout = fig.getLayoutManager();
		if (layout != null) {
			layout.layout(fig);
			Dimension preferred = layout.getPreferredSize(fig, -1, -1);
			GraphicalEditModel model = (GraphicalEditModel) getModel();
			// Dimension.union grows preferred in place, so unlike packLayout this never shrinks
			// the model below its current size.
			preferred.union(model.getSize());
			model.setSize(preferred);
			updateWireRoutes();
		}
	}

	/**
	 * Depth-first refresh starting at a connection. The visited set stops repeats and cycles. The
	 * connection's visuals are refreshed, then the wires that start at it, then its children,
	 * which must all be AbstractModelEditPart.
	 */
	public static void refreshTree(WireEditPart2 connection,
			Collection visited) {
		if (visited.contains(connection)) {
			return;
		}
		connection.refreshVisuals();
		visited.add(connection);
		for (Iterator iter = connection.getSourceConnections().iterator(); iter
				.hasNext();) {
			Object edit = iter.next();
			if (edit instanceof WireEditPart2) {
				refreshTree((WireEditPart2) edit, visited);
			}
		}
		List children = connection.getChildren();
		for (int i = 0; i < children.size(); i++) {
			AbstractModelEditPart edit = (AbstractModelEditPart) children
					.get(i);
			refreshTree(edit, visited);
		}
	}

	/**
	 * Children are refreshed first, so new child parts exist before visuals and packLayout run.
	 * Only source connections are followed, so each wire is reached from the node it starts at.
	 */
	public static void refreshTree(AbstractModelEditPart edit, Collection visited) {
		if (visited.contains(edit)) {
			return;
		}
		edit.refreshChildren();
		edit.refreshVisuals();
		edit.packLayout();
		visited.add(edit);
		for (Iterator iter = edit.getSourceConnections().iterator(); iter
				.hasNext();) {
			Object edit2 = iter.next();
			if (edit2 instanceof WireEditPart2) {
				refreshTree((WireEditPart2) edit2, visited);
			}
		}
		List children = edit.getChildren();
		for (int i = 0; i < children.size(); i++) {
			AbstractModelEditPart edit2 = (AbstractModelEditPart) children
					.get(i);
			refreshTree(edit2, visited);
		}
	}

	public void refreshDiagram() {
		AbstractModelEditPart editor = (AbstractModelEditPart) getRoot()
				.getViewer().getContents();
		// Property change dispatch is suspended during the rebuild, and the finally block resumes
		// it even if a refresh throws.
		try {
			PropertyChangeDispatcher.suspend();
			refreshTree(editor, new HashSet());
		} finally {
			PropertyChangeDispatcher.resume(false);
		}
	}

	public void refreshVisuals() {
		// The figure's current bounds become its layout constraint in the parent, so the parent's
		// layout keeps the figure where it already is. The parent must be a GraphicalEditPart.
		Rectangle bounds = getFigure().getBounds().getCopy();
		if (getParent() != null) {
			((GraphicalEditPart) getParent()).setLayoutConstraint(this,
					getFigure(), bounds);
		}
	}

	public void updateWireRoutes() {
		rerouteWires((GraphicalEditModel) getModel());
	}

	/**
	 * Walks m's dirty wires. If a wire's far end (operand) is dirty too, and a dirty child wire,
	 * or failing that a dirty parent wire, leads on from it to a third node (operator), the
	 * operand is pulled toward the midpoint between m and operator. Every dirty wire is
	 * deactivated afterwards, whether or not anything moved. The same pass then runs on each of
	 * m's child models.
	 */
	public void rerouteWires(GraphicalEditModel m) {
		List links = m.getAllWires();
		GraphicalEditModel operand, operator;
		for (Iterator iter = links.iterator(); iter.hasNext();) {
			WireEditModel link = (WireEditModel) iter.next();
			if (!link.isDirty()) {
				continue;
			}
			// The far end is whichever end is not m; for a wire from m to itself, the far end is
			// m.
			operand = link.getSource() == m ? link.getTarget() : link.getSource();
			if (operand.isDirty()) {
				operator = null;
				WireEditModel op = null;
				WireEditModel child = link.getChildWire();
				if (child != null && child.isDirty()) {
					operator = child.getSource() == operand ? child.getTarget()
							: child.getSource();
					op = child;
				} else {
					WireEditModel parent = link.getParentWire();
					if (parent != null && parent.isDirty()) {
						operator = parent.getSource() == operand ? parent
								.getTarget() : parent.getSource();
						op = parent;
					}
				}
				// centre the middle node between its two chained neighbours
				if (operator != null && operator.getParent() != null
						&& operator != m) {
					Point src = m.getHandleBounds().getCenter();
					Point dst = operator.getHandleBounds().getCenter();
					// Example: m centred at (0,0), operator at (100,0) and operand at (40,30) give
					// the midpoint (50,0). Subtracting the operand's centre leaves (10,-30), which
					// is passed to getNegated.
					Point modelLoc = new Point((src.x + dst.x) / 2,
							(src.y + dst.y) / 2);
					modelLoc.translate(operand.getHandleBounds().getCenter()
							.negate());
					operand.getNegated(modelLoc);
					op.deactivate();
				}
			}
			link.deactivate();
		}
		// Recursion runs after m's own wires are handled, so nested models are rerouted below
		// their parent.
		for (Iterator iter = m.getChildEditModels().iterator(); iter.hasNext();) {
			GraphicalEditModel childModel = (GraphicalEditModel) iter.next();
			rerouteWires(childModel);
		}
	}

	public void scaleWires(float scaleX, float scaleY) {
		// Wires that start here get setRelativeLocation and wires that end here get
		// setRelativeOffset, both with the same two factors.
		for (Iterator iter = getModelSourceConnections().iterator(); iter
				.hasNext();) {
			WireEditModel link = (WireEditModel) iter.next();
			link.setRelativeLocation(scaleX, scaleY);
		}
		for (Iterator iter = getModelTargetConnections().iterator(); iter
				.hasNext();) {
			WireEditModel link = (WireEditModel) iter.next();
			link.setRelativeOffset(scaleX, scaleY);
		}
	}
}
