/*
 * Provides the shared GEF edit-part behaviour for diagram nodes whose model is a
 * GraphicalEditModel. It routes open and direct-edit requests, hands every connection-anchor query
 * to a swappable AnchorProvider, and exposes the model's in and out wires as GEF connections.
 * Model property-change events arrive in propertyChange, which refreshes children, wires, layout
 * or selection. activate registers the part with its model and sizes the figure, and deactivate
 * unregisters it; both return early on a repeat call. The layout helpers write sizes and locations
 * back into the models, and the tree-refresh helpers walk children and outgoing wires with a
 * visited set, so each part is refreshed once per walk.
 */
package com.obvelin.uml.diagram;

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
import org.eclipse.gef.EditPolicy;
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

import com.obvelin.uml.UMLPlugin;

public abstract class AbstractModelEditPart extends AbstractNodeEditPart {

	/**
	 * Fallback provider shared by every instance that never calls setAnchorProvider. Its anchor
	 * lists are empty and its create, reconnect and end lookups return null, so getClosestAnchor
	 * on it always returns null.
	 */
	private static AnchorProvider defaultAnchorProvider = new AnchorProvider() {

		public ConnectionAnchor getClosestAnchor(Point p) {
			// The minimum starts at Long.MAX_VALUE so the first anchor always wins. Squared
			// distances keep the same order as real distances without taking a square root.
			// Because the test is a strict less-than, a tie keeps the earlier anchor, and source
			// anchors are checked before target anchors.
			long mindist = Long.MAX_VALUE;
			ConnectionAnchor result = null;
			List sources = getSourceAnchors();
			ConnectionAnchor a;
			for (Iterator itr = sources.iterator(); itr.hasNext();) {
				a = (ConnectionAnchor) itr.next();
				long dist = p.getDistance2(a.getLocation(null));
				if (dist < mindist) {
					mindist = dist;
					result = a;
				}
			}
			List targets = getTargetAnchors();
			for (Iterator itr = targets.iterator(); itr.hasNext();) {
				a = (ConnectionAnchor) itr.next();
				long dist = p.getDistance2(a.getLocation(null));
				if (dist < mindist) {
					mindist = dist;
					result = a;
				}
			}
			return result;
		}

		public ConnectionAnchor getSourceCreateAnchor(
				CreateConnectionRequest req) {
			return null;
		}

		public ConnectionAnchor getSourceReconnectAnchor(ReconnectRequest req) {
			return null;
		}

		public ConnectionAnchor getTargetCreateAnchor(
				CreateConnectionRequest req) {
			return null;
		}

		public ConnectionAnchor getTargetReconnectAnchor(ReconnectRequest req) {
			return null;
		}

		public List getSourceAnchors() {
			return Collections.EMPTY_LIST;
		}

		public List getTargetAnchors() {
			return Collections.EMPTY_LIST;
		}

		public ConnectionAnchor getEndAnchor(WireEndEditModel w,
				AnchorDirection role) {
			return null;
		}

		public WireEndEditModel getWireEndModel(ConnectionAnchor a,
				WireEditModel wire, AnchorDirection role) {
			return null;
		}

		public IFigure getAnchorFigure() {
			return null;
		}
	};

	/**
	 * Every anchor method below forwards to this provider, so replacing it through
	 * setAnchorProvider changes how all anchors are found for this part.
	 */
	private AnchorProvider anchorProvider = defaultAnchorProvider;

	/**
	 * Each part gets its own listener, which accepts and applyStrategy consult.
	 */
	private ElementListener strategy = new DefaultElementListener();

	public DragTracker getDragTracker(Request req) {
		return new ScrollingDragTracker(this);
	}

	/**
	 * Open and direct-edit get their hooks first. Direct edit also needs understandsRequest and
	 * canDirectEdit to pass. super.performRequest runs afterwards for every request type.
	 */
	public void performRequest(Request req) {
		if (RequestConstants.REQ_OPEN.equals(req.getType())) {
			onOpen();
		} else
			if (RequestConstants.REQ_DIRECT_EDIT.equals(req.getType()))
				if (understandsRequest(req))
					if (canDirectEdit())
						onDirectEdit();
		super.performRequest(req);
	}

	/**
	 * Direct edit is allowed only when the model is neither read-only nor deleted.
	 */
	public boolean canDirectEdit() {
		GraphicalEditModel model = (GraphicalEditModel) getModel();
		if (!model.isReadOnly())
			if (!model.isDeleted())
				return true;
		return false;
	}

	public void onOpen() {
	}

	public void onDirectEdit() {
	}

	public DiagramRuntime getEditHelper() {
		return DiagramRuntime.forModel(getEditModel());
	}

	public ElementListener getStrategy() {
		return strategy;
	}

	public boolean accepts(EditRequest request) {
		return getStrategy().containsElement(request);
	}

	/**
	 * Takes the model's raw bounds, passes that rectangle with the model's translator to
	 * ModelTranslator.accumulateModelOffsets, and returns the same rectangle.
	 */
	public Rectangle getModelBounds() {
		GraphicalEditModel model = (GraphicalEditModel) getModel();
		Rectangle r = model.getRawBounds();
		ModelTranslator.accumulateModelOffsets(model.getTranslator(), r);
		return r;
	}

	/**
	 * The auto-anchor search uses this part's offset model bounds as the start rectangle and the
	 * wire's direction.
	 */
	public Point[] findAutoAnchors(Rectangle targetRect, WireEditModel wire,
			int defaultpos) {
		return RectangleHelper.findAutoAnchors(getModelBounds(), targetRect,
				wire.getDirection(), defaultpos);
	}

	public void setStrategy(ElementListener strategy) {
		this.strategy = strategy;
	}

	public AnchorProvider getAnchorProvider() {
		return anchorProvider;
	}

	public void setAnchorProvider(AnchorProvider anchorProvider) {
		this.anchorProvider = anchorProvider;
	}

	public List getSourceAnchors() {
		return getAnchorProvider().getSourceAnchors();
	}

	public List getTargetAnchors() {
		return getAnchorProvider().getTargetAnchors();
	}

	public ConnectionAnchor getEndAnchor(WireEndEditModel w,
			AnchorDirection role) {
		return getAnchorProvider().getEndAnchor(w, role);
	}

	public WireEndEditModel getWireEndModel(ConnectionAnchor a,
			WireEditModel wire, AnchorDirection role) {
		return getAnchorProvider().getWireEndModel(a, wire, role);
	}

	public ConnectionAnchor getSourceReconnectAnchor(ReconnectRequest request) {
		return getAnchorProvider().getSourceReconnectAnchor(request);
	}

	public ConnectionAnchor getSourceCreateAnchor(
			final CreateConnectionRequest request) {
		return getAnchorProvider().getSourceCreateAnchor(request);
	}

	public ConnectionAnchor getTargetReconnectAnchor(ReconnectRequest request) {
		return getAnchorProvider().getTargetReconnectAnchor(request);
	}

	public ConnectionAnchor getTargetCreateAnchor(
			final CreateConnectionRequest request) {
		return getAnchorProvider().getTargetCreateAnchor(request);
	}

	/**
	 * A part already in the viewer registry for this model is reused; it must be a
	 * WireConnection or the cast fails. Wire models get a new part from the viewer's factory,
	 * which must be a WireConnectionPartFactory; any other model goes to super.
	 */
	public ConnectionEditPart createConnection(Object model) {
		// A registry hit is returned without calling the factory, so a wire model that already has
		// a part keeps that part.
		ConnectionEditPart cepart;
		EditPartViewer viewer = getRoot().getViewer();
		cepart = (WireConnection) viewer.getEditPartRegistry().get(model);
		if (cepart == null)
			if (model instanceof WireEditModel)
				cepart = ((WireConnectionPartFactory) viewer
						.getEditPartFactory())
						.createConnectionEditPart((WireEditModel) model);
			else
				return super.createConnection(model);
		return cepart;
	}

	/**
	 * GEF turns each listed out-wire into a source connection through createConnection.
	 */
	public List getModelSourceConnections() {
		return getEditModel().getOutWires();
	}

	/**
	 * The model's in-wires become this part's target connections.
	 */
	public List getModelTargetConnections() {
		return getEditModel().getInWires();
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart con) {
		WireEditModel w = (WireEditModel) con.getModel();
		return getEndAnchor(w.getSourceEnd(), AnchorDirection.TARGET);
	}

	/**
	 * Returns a new list holding source connections first, then target connections. A connection
	 * whose source and target are both this part appears twice.
	 */
	public Collection getAllConnections() {
		Collection collection = new ArrayList(getSourceConnections());
		collection.addAll(getTargetConnections());
		return collection;
	}

	/**
	 * Only reconnect and create-connection requests get an anchor; every other request type yields
	 * null.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		if (request instanceof ReconnectRequest)
			return getSourceReconnectAnchor((ReconnectRequest) request);
		if (request instanceof CreateConnectionRequest)
			return getSourceCreateAnchor((CreateConnectionRequest) request);
		return null;
	}

	public ConnectionAnchor getReconnectSourceAnchor(ReconnectRequest request) {
		return getSourceReconnectAnchor(request);
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart con) {
		WireEditModel w = (WireEditModel) con.getModel();
		return getEndAnchor(w.getTargetEnd(), AnchorDirection.SOURCE);
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		if (request instanceof ReconnectRequest)
			return getTargetReconnectAnchor((ReconnectRequest) request);
		if (request instanceof CreateConnectionRequest)
			return getTargetCreateAnchor((CreateConnectionRequest) request);
		return null;
	}

	public final WireEndEditModel findWireEnd(ConnectionAnchor a,
			WireEditModel wire, AnchorDirection role) {
		return getWireEndModel(a, wire, role);
	}

	@Override
	public void activate() {
		// This guard keeps a second activate from registering the part with its model twice.
		if (isActive())
			return;
		super.activate();
		getEditModel().register(this);
		// Only AbstractDiagramShape figures are laid out and sized here, so the minimum size below
		// already reflects the children's layout.
		final IFigure fig = getFigure();
		if (fig instanceof AbstractDiagramShape) {
			AbstractDiagramShape diagramFig = (AbstractDiagramShape) getFigure();
			GraphicalEditModel model = (GraphicalEditModel) getModel();
			LayoutManager manager = diagramFig.getLayoutManager();
			if (manager != null) {
				manager.layout(diagramFig);
			}
			// With no stored preferred size the minimum size is used. Otherwise the larger width
			// and the larger height are taken: preferred 100x40 and minimum 80x60 give 100x60.
			Dimension preferredSize = model.getPreferredSize();
			Dimension minimumSize = fig.getMinimumSize();
			Dimension size;
			if (preferredSize == null)
				size = minimumSize;
			else
				size = preferredSize.union(minimumSize);

			diagramFig.setSize(size);
			// Storing the size back keeps the model and the figure the same size.
			model.setPreferredSize(size);
		}
	}

	/**
	 * This notify method and the three after it call the translator only when both the model and
	 * its translator exist; otherwise they do nothing.
	 */
	public void notifyCreated() {
		GraphicalEditModel model = getEditModel();
		if (model != null && model.getTranslator() != null)
			model.getTranslator().created(model);
	}

	public void notifyRemoved() {
		GraphicalEditModel model = getEditModel();
		if (model != null && model.getTranslator() != null)
			model.getTranslator().removed(model);
	}

	public void notifyMoved() {
		GraphicalEditModel model = getEditModel();
		if (model != null && model.getTranslator() != null)
			model.getTranslator().moved(model);
	}

	public void notifyUpdated() {
		GraphicalEditModel model = getEditModel();
		if (model != null && model.getTranslator() != null)
			model.getTranslator().updated(model);
	}

	private Action createAction(final String name, final String location) {
		return new Action(name, ImageRegistry.OPEN_DIAGRAM) {

			public void run() {
				try {
					FileResourceUtil.openFile(location);
				} catch (Exception e) {
					MessageDialog.openError(UMLPlugin.getActiveShell(),
							"Connot open resource '"
									+ name
									+ "' at location '"
									+ location
									+ "'", e.getMessage());
				}
			}
		};
	}

	public void fillContextMenu(IMenuManager menu) {
		addContextActions(menu);
	}

	public void addContextActions(IMenuManager menu) {
	}

	/**
	 * The selection is copied before the loop because deselect and select change the viewer's
	 * selection while it is being iterated. Re-selecting each part in turn keeps the original
	 * order.
	 */
	public void refreshSelection() {
		EditPartViewer viewer = getViewer();
		List selection = new ArrayList(viewer.getSelectedEditParts());
		for (Iterator itr = selection.iterator(); itr.hasNext();) {
			EditPart selected = (EditPart) itr.next();
			viewer.deselect(selected);
			viewer.select(selected);
		}
	}

	@Override
	public EditPartViewer getViewer() {
		return super.getViewer();
	}

	@Override
	public void deactivate() {
		// Mirrors activate: only an active part is deactivated and unregistered from its model.
		if (!isActive())
			return;
		super.deactivate();
		getEditModel().unregister(this);
	}

	/**
	 * Obtains a list of the contents (children) of this shape's model.
	 * 
	 * @return a List of the model's children
	 */
	public List getModelChildren() {
		return ((GraphicalEditModel) getModel()).getChildren();
	}

	/**
	 * Returns a casted version of the model object associated to this EditPart.
	 * 
	 * @return the model, or <CODE>null</CODE> if it is not a
	 *         GraphicalEditModel
	 */
	public GraphicalEditModel getEditModel() {
		Object model = getModel();
		return model instanceof GraphicalEditModel ? (GraphicalEditModel) model
				: null;
	}

	/**
	 * Only a SchemaEditModel yields a schema object; any other model gives null.
	 */
	public Object getSchema() {
		GraphicalEditModel model = (GraphicalEditModel) getModel();
		if (model != null && model instanceof SchemaEditModel)
			return ((SchemaEditModel) model).getSchemaObject();
		return null;
	}

	/**
	 * Creates EditPolicies required to obtain the desired behaviour.
	 */
	@Override
	public void createEditPolicies() {
		// The drop policy is the only policy installed at this level.
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new AbstractDropEditPolicy());
	}

	/**
	 * Reacts to a change of a model property by refreshing the children,
	 * connections, layout or selection of this EditPart.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Most changes end with refreshVisuals. The input, output and wire-layout branches clear
		// this flag because only connections change there.
		boolean refreshVisuals = true;
		String prop = evt.getPropertyName();
		PluginLog.logMessage(TraceOptions.viewTrace, "GenericEditPart: " + prop);
		if ("Model.children".equals(prop)
				|| "Model.reorder children".equals(prop)) {
			refreshChildren();
		} else if ("Model.drop.children".equals(prop)) {
			refreshChildren();
		} else if ("Refresh".equals(prop)) {
			// The walk starts from this part with a fresh visited set. "diagram.Refresh" instead
			// walks from the viewer's root contents.
			refreshModelTree(this, new HashSet());
		} else if ("diagram.Refresh".equals(prop)) {
			refreshAll();
		} else if ("Select".equals(prop)) {
			// "Select" clears the viewer's selection and then selects this part. "Append Select"
			// adds to the current selection, and "Deselect" removes only this part.
			GraphicalViewer viewer = (GraphicalViewer) getRoot().getViewer();
			viewer.deselectAll();
			viewer.appendSelection(this);
		} else if ("Append Select".equals(prop)) {
			((GraphicalViewer) getRoot().getViewer()).appendSelection(this);
		} else if ("Deselect".equals(prop)) {
			((GraphicalViewer) getRoot().getViewer()).deselect(this);
		} else if ("Model.diagram.layout".equals(prop)) {
			layoutChildren();
		} else if ("Model.location".equals(prop)) {
			onLocationChanged(evt);
		} else if ("Model.size".equals(prop)) {
			onSizeChanged(evt);
		} else if ("Model.inputs".equals(prop)) {
			refreshTargetConnections();
			refreshVisuals = false;
		} else if ("Model.layout.pack".equals(prop)) {
			layoutAndPack();
		} else if ("Model.layout.wire".equals(prop)) {
			refreshWires();
			refreshVisuals = false;
		} else if ("Model.outputs".equals(prop)) {
			refreshSourceConnections();
			refreshVisuals = false;
		} else if ("Model".equals(prop)) {
			refreshChildren();
			layoutAndPackWithBounds();
		}
		if (refreshVisuals)
			refreshVisuals();
		// The hook runs for every event, including property names that no branch matched; those
		// names get only refreshVisuals and this hook.
		onPropertyRefreshed(evt);
	}

	public void onLocationChanged(PropertyChangeEvent evt) {
		getFigure().setLocation(((GraphicalEditModel) getModel()).getLocation());
		refreshWireEnds();
	}

	public void onSizeChanged(PropertyChangeEvent evt) {
		IFigure f = getFigure();
		GraphicalEditModel model = (GraphicalEditModel) getModel();
		Dimension newSize = (Dimension) evt.getNewValue();
		Dimension oldSize = (Dimension) evt.getOldValue();

		// Wires are scaled only when both sizes exist and neither has a zero side, which avoids
		// dividing by zero and a zero scale.
		if (newSize != null && oldSize != null) {
			if (oldSize.width != 0 && oldSize.height != 0
					&& newSize.width != 0 && newSize.height != 0) {
				float scaleX;

				float scaleY;

				// Each scale is new size over old size, so a change from 100x50 to 200x50 gives
				// scaleX 2.0 and scaleY 1.0.
				scaleX = newSize.width / (float) oldSize.width;
				scaleY = newSize.height / (float) oldSize.height;
				scaleWires(scaleX, scaleY);
			}
		}
		// The figure takes the model's stored preferred size, not the event's new value.
		f.setSize(model.getPreferredSize());
		LayoutManager manager = f.getLayoutManager();
		if (manager != null)
			manager.layout(f);
		refreshWires();
		refreshWireEnds();
	}

	public void refreshWires() {
		applyStrategy(false);
	}

	/**
	 * Does nothing when there is no model. refreshWires calls this with false.
	 */
	public void applyStrategy(boolean active) {
		if (getModel() == null)
			return;
		getStrategy().setSelected(this, active);
	}

	public void onPropertyRefreshed(Object property) {
	}

	public void layoutChildren() {
		// Whichever part receives this call, it lays out the children of the viewer's root
		// contents.
		AbstractModelEditPart diagram = (AbstractModelEditPart) ((GraphicalViewer) getRoot()
				.getViewer()).getContents();

		// A row wraps once x passes half the width of the default display's client area.
		int max = Display.getDefault().getClientArea().width / 2;
		// one location object is moved along all rows
		Point location = new Point(5, 5);

		int maxHeight = 0;
		// Placement order is non-nested classes, then non-nested interfaces, then nested
		// classifiers together with every non-classifier child.
		Vector listA = new Vector(); // Classifiers
		Vector listB = new Vector(); // Interfaces
		Vector listC = new Vector(); // Nested classifiers and other elements
		List children = diagram.getChildren();

		for (int i = 0; i < children.size(); i++) {
			AbstractModelEditPart child = (AbstractModelEditPart) children
					.get(i);
			GraphicalEditModel model = (GraphicalEditModel) child.getModel();
			if (model instanceof ClassifierEditModel) {
				ClassifierEditModel classifierEditModel = (ClassifierEditModel) model;
				if (!classifierEditModel.isNested()) {
					if (!classifierEditModel.isInterface()) {
						listA.addElement(child);
					} else {
						listB.addElement(child);
					}
				} else {
					listC.addElement(child);
				}
			} else {
				listC.addElement(child);
			}
		}

		GraphicalEditModel model;
		for (int i = 0; i < listA.size(); i++) {
			AbstractModelEditPart fig = (AbstractModelEditPart) listA
					.elementAt(i);
			model = (GraphicalEditModel) fig.getModel();
			IFigure figure = fig.getFigure();
			Dimension size = figure.getPreferredSize();
			model.setLocation(location);
			model.setPreferredSize(size);
			figure.setLocation(location);

			// Each part is placed before the wrap check, so the part that triggers a wrap can run
			// past max. With max 600 and widths 300, 250 and 100, x goes 5 to 315 to 575, the
			// third part is placed at 575, and x becomes 685, which wraps to the next row.
			location.x += 10 + size.width;
			maxHeight = Math.max(maxHeight, size.height);

			if (location.x > max) {
				location.x = 5;
				location.y += maxHeight + 10;
				maxHeight = 0;
			}
		}
		// Each group starts on a new row below the tallest part so far plus 10. If the group just
		// wrapped, maxHeight is 0 and only the 10-pixel gap is added; an empty group also adds
		// that gap.
		location.x = 5;
		location.y += maxHeight + 10;
		maxHeight = 0;
		for (int i = 0; i < listB.size(); i++) {
			AbstractModelEditPart fig = (AbstractModelEditPart) listB
					.elementAt(i);
			model = (GraphicalEditModel) fig.getModel();
			IFigure figure = fig.getFigure();
			Dimension size = figure.getPreferredSize();
			model.setLocation(location);
			model.setPreferredSize(size);
			figure.setLocation(location);

			location.x += 10 + size.width;
			maxHeight = Math.max(maxHeight, size.height);

			if (location.x > max) {
				location.x = 5;
				location.y += maxHeight + 10;
				maxHeight = 0;
			}
		}
		location.x = 5;
		location.y += maxHeight + 10;
		maxHeight = 0;
		for (int i = 0; i < listC.size(); i++) {
			AbstractModelEditPart fig = (AbstractModelEditPart) listC
					.elementAt(i);
			model = (GraphicalEditModel) fig.getModel();
			IFigure figure = fig.getFigure();
			Dimension size = figure.getPreferredSize();
			model.setLocation(location);
			model.setPreferredSize(size);
			figure.setLocation(location);

			location.x += 10 + size.width;
			maxHeight = Math.max(maxHeight, size.height);

			if (location.x > max) {
				location.x = 5;
				location.y += maxHeight + 10;
				maxHeight = 0;
			}
		}
	}

	public void layoutAndPack() {
		IFigure f = getFigure();
		LayoutManager manager = f.getLayoutManager();
		if (manager != null) {
			manager.layout(f);
			// A hint of -1, -1 asks the layout for its preferred size with no width or height
			// limit. A figure without a layout manager is left unchanged.
			Dimension dim = manager.getPreferredSize(f, -1, -1);
			GraphicalEditModel model = (GraphicalEditModel) getModel();
			model.setPreferredSize(dim);
			refreshWireEnds();
		}
	}

	public void layoutAndPackWithBounds() {
		IFigure f = getFigure();
		LayoutManager manager = f.getLayoutManager();
		if (manager != null) {
			manager.layout(f);
			Dimension dim = manager.getPreferredSize(f, -1, -1);
			GraphicalEditModel model = (GraphicalEditModel) getModel();
			// Dimension.union keeps the larger width and the larger height, so this variant never
			// shrinks the model below its stored preferred size.
			dim.union(model.getPreferredSize());
			model.setPreferredSize(dim);
			refreshWireEnds();
		}
	}

	public static void refreshEditPartTree(WireConnection part,
			Collection visited) {
		// The visited set stops infinite recursion when wires and parts form cycles. It is shared
		// with refreshModelTree, so the two methods recurse into each other.
		if (visited.contains(part))
			return;

		part.refreshVisuals();
		visited.add(part);

		Object edit;
		List c = part.getSourceConnections();
		for (int i = 0; i < c.size(); i++) {
			edit = c.get(i);
			if (edit instanceof WireConnection)
				refreshEditPartTree((WireConnection) edit, visited);
		}

		c = part.getChildren();
		for (int i = 0; i < c.size(); i++) {
			refreshModelTree((AbstractModelEditPart) c.get(i), visited);
		}
	}

	/**
	 * Each part refreshes its children before its visuals and layout, so layoutAndPack measures
	 * the current children. Every child must be an AbstractModelEditPart or the cast fails.
	 */
	public static void refreshModelTree(AbstractModelEditPart part,
			Collection visited) {
		if (visited.contains(part))
			return;

		part.refreshChildren();
		part.refreshVisuals();
		part.layoutAndPack();

		// The part is marked as visited before the recursion, so a wire that leads back to it
		// stops. Only outgoing wires are followed; parts reached only by incoming wires are found
		// through their parent's children.
		visited.add(part);

		Object edit;
		List c = part.getSourceConnections();
		for (int i = 0; i < c.size(); i++) {
			edit = c.get(i);
			if (edit instanceof WireConnection)
				refreshEditPartTree((WireConnection) edit, visited);
		}

		c = part.getChildren();
		for (int i = 0; i < c.size(); i++) {
			refreshModelTree((AbstractModelEditPart) c.get(i), visited);
		}
	}

	public void refreshAll() {
		AbstractModelEditPart root;
		root = (AbstractModelEditPart) getRoot().getViewer().getContents();
		try {
			// setRefreshing(false) in the finally block resets the guard even when the refresh
			// throws.
			RefreshGuard.begin();
			refreshModelTree(root, new HashSet());
		} finally {
			RefreshGuard.setRefreshing(false);
		}
	}

	public void refreshVisuals() {
		// The figure's current bounds are copied and handed to the parent as this part's layout
		// constraint, so the parent keeps the present position and size. A part with no parent is
		// skipped.
		Rectangle r = getFigure().getBounds().getCopy();
		if (getParent() != null)
			((GraphicalEditPart) getParent()).setLayoutConstraint(this,
					getFigure(), r);
	}

	public void refreshWireEnds() {
		adjustWireEnds((GraphicalEditModel) getModel());
	}

	public void adjustWireEnds(GraphicalEditModel model) {
		// For each attached wire, self is the model at the opposite end from the given model;
		// unattached wires are skipped without an update.
		List wires = model.getWires();
		for (Iterator it = wires.iterator(); it.hasNext();) {
			WireEditModel edge = (WireEditModel) it.next();
			if (!edge.isAttached())
				continue;
			GraphicalEditModel self = edge.getSourceModel() == model ? edge
					.getTargetModel() : edge.getSourceModel();
			if (self.isAttached()) {
				GraphicalEditModel other = null;
				WireEditModel lead = null;
				// The source link is tried first and the target link only when the source link is
				// missing or unattached. other is the link's end opposite self.
				WireEditModel link = edge.getSourceLink();
				if (link != null && link.isAttached()) {
					other = link.getSourceModel() == self ? link
							.getTargetModel() : link.getSourceModel();
					lead = link;
				} else {
					link = edge.getTargetLink();
					if (link != null && link.isAttached()) {
						other = link.getSourceModel() == self ? link
								.getTargetModel() : link.getSourceModel();
						lead = link;
					}
				}
				// move the linked node to the middle between both neighbours
				if (other != null && other.getTranslator() != null
						&& other != model) {
					// self is moved so that its centre lands on the midpoint between this model's
					// centre and other's centre. Centres (0,0) and (100,40) give (50,20); if self
					// is centred at (30,30), it is translated by (20,-10).
					Point p1 = model.getBounds().getCenter();
					Point p2 = other.getBounds().getCenter();
					Point center = new Point((p1.x + p2.x) / 2,
							(p1.y + p2.y) / 2);
					center.translate(self.getBounds().getCenter().negate());
					self.translateBy(center);
					lead.update();
				}
			}
			// Every attached wire is updated, whether or not a node was moved.
			edge.update();
		}
		// The empty loop body is intended: each iteration recurses into one child, so the wires of
		// nested models are adjusted too.
		for (Iterator it = model.getChildren().iterator(); it.hasNext(); adjustWireEnds((GraphicalEditModel) it
				.next()))
			;
	}

	public void scaleWires(float prevScalex, float prevScaley) {
		// Out-wires scale their source end and in-wires scale their target end, both by the same
		// factors.
		for (Iterator iter = getModelSourceConnections().iterator(); iter
				.hasNext();) {
			WireEditModel item = (WireEditModel) iter.next();
			item.scaleSource(prevScalex, prevScaley);
		}

		for (Iterator iter = getModelTargetConnections().iterator(); iter
				.hasNext();) {
			WireEditModel item = (WireEditModel) iter.next();
			item.scaleTarget(prevScalex, prevScaley);
		}
	}
}
