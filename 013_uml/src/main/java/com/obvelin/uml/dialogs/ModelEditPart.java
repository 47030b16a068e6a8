/*
 * Base edit part for diagram nodes that keeps the figure, the edit model and the wires in step.
 * While active, it listens to its GraphicalEditModel. propertyChange maps each property name to a
 * refresh, resize, relayout, selection or wiring step, then calls the onPropertyChanged hook.
 * Every anchor question is forwarded to a replaceable ConnectionAnchorProvider, which starts as a
 * shared default that returns no anchors. Wire routing goes through a replaceable
 * WireLayoutStrategy. Connection parts are reused from the viewer's registry or built by the
 * viewer's wire factory.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.diagram.AbstractDiagramShape;
import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.diagram.ModelTranslations;
import com.obvelin.uml.diagram.RouterRegistry;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
import org.eclipse.swt.widgets.Display;

public abstract class ModelEditPart extends AbstractNodeEditPart {
    /**
     * One default provider is shared by every part that never calls setAnchorProvider; it has no
     * fields, so sharing it carries no per-part state.
     */
    private static ConnectionAnchorProvider defaultAnchorProvider = new DefaultConnectionAnchorProvider();
    private ConnectionAnchorProvider anchorProvider = defaultAnchorProvider;
    /**
     * Each part gets its own strategy, replaceable through setRefresher; refreshWith and
     * refreshRecursive both use whatever is set at call time.
     */
    private WireLayoutStrategy refresher = new WireEndLayoutStrategy();

    public DragTracker getDragTracker(Request request) {
        // Every drag on this part gets a new PanDragTracker, whatever the request type.
        return new PanDragTracker(this);
    }

    @Override
    public void performRequest(Request req) {
        // Open and direct edit reach the onOpen and onDirectEdit hooks, and the request is always
        // passed to super.performRequest as well, so superclass handling still runs.
        if (RequestConstants.REQ_OPEN.equals(req.getType())) {
            onOpen();
        } else if (RequestConstants.REQ_DIRECT_EDIT.equals(req.getType())
                && understandsRequest(req)) {
            // Direct edit reaches the hook only when understandsRequest accepts it and isEditable
            // finds the model unlocked.
            if (isEditable()) {
                onDirectEdit();
            }
        }
        super.performRequest(req);
    }

    public boolean isEditable() {
        // Casts the model, so a model that is not a GraphicalEditModel throws a ClassCastException
        // here.
        GraphicalEditModel model = (GraphicalEditModel) getModel();
        if (model.isLocked() || model.isLocked()) {
            return false;
        }
        return true;
    }

    public void onOpen() {
    }

    protected void onDirectEdit() {
    }

    public RouterRegistry getRouterFactory() {
        // The registry is looked up from the edit model on every call, and nothing is cached in
        // this part.
        return RouterRegistry.getRouting(getEditModel());
    }

    public WireLayoutStrategy getRefresher() {
        return refresher;
    }

    public boolean refreshWith(WireLayoutContext context) {
        return getRefresher().canLayout(context);
    }

    /**
     * Return the content bounds which the connection lie in.
     * 
     * @return The bounds of content.
     */
    public Rectangle getContainerBounds() {
        GraphicalEditModel model = (GraphicalEditModel) getModel();
        Rectangle rect = model.getFigureBounds();
        // The figure bounds are translated in place starting from the model's parent, and that
        // same rectangle is returned in absolute terms.
        ModelTranslations.translateModelToAbsolute(model.getParent(), rect);
        return rect;
    }

    /**
     * Return the wire ends which shows on container border.
     * 
     * @return The anchor positions.
     */
    public Point[] findAutoAnchors(Rectangle bounds, WireEditModel wire,
            int insets) {
        // The container side is always this part's absolute bounds from getContainerBounds,
        // recomputed on each call.
        return RectangleHelper.findAutoAnchors(getContainerBounds(), bounds,
                wire.getRouterType(), insets);
    }

    public void setRefresher(WireLayoutStrategy refresher) {
        this.refresher = refresher;
    }

    public ConnectionAnchorProvider getAnchorProvider() {
        return anchorProvider;
    }

    public void setAnchorProvider(ConnectionAnchorProvider anchorProvider) {
        // Each anchor method below delegates to the provider on every call, so replacing it
        // changes all their answers at once; NodeEditPart2 sets one in its constructor.
        this.anchorProvider = anchorProvider;
    }

    public List getSourceAnchors() {
        return getAnchorProvider().getSourceAnchors();
    }

    public List getTargetAnchors() {
        return getAnchorProvider().getTargetAnchors();
    }

    public ConnectionAnchor getAnchor(WireEndEditModel anchorModel,
            AnchorDirection context) {
        return getAnchorProvider().getAnchor(anchorModel, context);
    }

    public WireEndEditModel findEndModel(ConnectionAnchor anchor,
            WireEditModel wire, AnchorDirection end) {
        return getAnchorProvider().findEndModel(anchor, wire, end);
    }

    public ConnectionAnchor getSourceReconnectAnchor(ReconnectRequest request) {
        return getAnchorProvider().getSourceReconnectAnchor(request);
    }

    public ConnectionAnchor getSourceCreateAnchor(CreateConnectionRequest request) {
        return getAnchorProvider().getSourceCreateAnchor(request);
    }

    public ConnectionAnchor getTargetReconnectAnchor(ReconnectRequest request) {
        return getAnchorProvider().getTargetReconnectAnchor(request);
    }

    public ConnectionAnchor getTargetCreateAnchor(CreateConnectionRequest request) {
        return getAnchorProvider().getTargetCreateAnchor(request);
    }

    /**
     * Returns the registered edit part for the connection's model object, or
     * creates one if none is registered yet.
     * 
     * @param edge
     *            the Connection model object
     * @return the EditPart for the Connection
     */
    @Override
    protected ConnectionEditPart createConnection(Object edge) {
        EditPartViewer viewer = getRoot().getViewer();
        // The registry maps model objects to their edit parts, so a wire that is already shown
        // keeps its one connection part instead of getting a second.
        Map registry = viewer.getEditPartRegistry();
        // Any connection already in the registry must be a AbstractGraphicalPart, or this cast throws.
        ConnectionEditPart result = (AbstractGraphicalPart) registry.get(edge);
        if (result == null) {
            if (edge instanceof WireEditModel) {
                // A new wire model is built by the viewer's factory, which must be a
                // WireEditPartFactory2 or the cast throws; any other edge model goes to the
                // superclass.
                WireEditPartFactory2 factory = (WireEditPartFactory2) viewer
                        .getEditPartFactory();
                result = factory.createWireEditPart((WireEditModel) edge);
            } else
                result = super.createConnection(edge);
        }
        return result;
    }

    protected List getModelSourceConnections() {
        // Outgoing wires of the edit model are this node's source connections, and incoming wires
        // are its target connections.
        return getEditModel().getOutWires();
    }

    protected List getModelTargetConnections() {
        return getEditModel().getInWires();
    }

    public ConnectionAnchor getSourceConnectionAnchor(
            ConnectionEditPart connEditPart) {
        // The connection's model must be a WireEditModel, and its source end is resolved through
        // the provider with AnchorDirection.SOURCE.
        WireEditModel wire = (WireEditModel) connEditPart.getModel();
        WireEndEditModel anchorModel = wire.getSourceEnd();
        return getAnchor(anchorModel, AnchorDirection.SOURCE);
    }

    public Collection getAllConnections() {
        // Returns a new list with source connections first, then target connections, so changing
        // it does not change the part.
        Collection connections = new ArrayList(getSourceConnections());
        connections.addAll(getTargetConnections());
        return connections;
    }

    public ConnectionAnchor getSourceConnectionAnchor(Request request) {
        // A reconnect request is checked before a create request, and any other request type
        // yields null, meaning no anchor.
        if (request instanceof ReconnectRequest)
            return getSourceReconnectAnchor((ReconnectRequest) request);
        if (request instanceof CreateConnectionRequest)
            return getSourceCreateAnchor((CreateConnectionRequest) request);
        return null;
    }

    public ConnectionAnchor getReconnectSourceAnchor(ReconnectRequest request) {
        return getSourceReconnectAnchor(request);
    }

    public ConnectionAnchor getTargetConnectionAnchor(
            ConnectionEditPart connEditPart) {
        WireEditModel connModel = (WireEditModel) connEditPart.getModel();
        WireEndEditModel anchorModel = connModel.getTargetEnd();
        return getAnchor(anchorModel, AnchorDirection.TARGET);
    }

    public ConnectionAnchor getTargetConnectionAnchor(Request request) {
        if (request instanceof ReconnectRequest)
            return getTargetReconnectAnchor((ReconnectRequest) request);
        if (request instanceof CreateConnectionRequest)
            return getTargetCreateAnchor((CreateConnectionRequest) request);
        return null;
    }

    public final WireEndEditModel resolveEndModel(ConnectionAnchor connAnchor,
            WireEditModel wire, AnchorDirection end) {
        // Final, so subclasses can change end lookup only by overriding findEndModel or by
        // swapping the provider.
        return findEndModel(connAnchor, wire, end);
    }

    @Override
    public void activate() {
        // The early return stops a second activate from registering this part as a model listener
        // twice.
        if (isActive()) {
            return;
        }
        super.activate();
        getEditModel().addPropertyChangeListener(this);
        IFigure figure = getFigure();
        // Only AbstractDiagramShape figures get the initial layout and the size sync.
        if (figure instanceof AbstractDiagramShape) {
            AbstractDiagramShape baseFigure = (AbstractDiagramShape) getFigure();
            GraphicalEditModel model = (GraphicalEditModel) getModel();
            // Apply layout figure bounds.
            LayoutManager layoutManager = baseFigure.getLayoutManager();
            if (layoutManager != null) {
                // The figure is laid out before its minimum size is read.
                layoutManager.layout(baseFigure);
            }
            // According to set size.
            Dimension modelPreferredSize = model.getSize();
            Dimension minimumSize = figure.getMinimumSize();
            // The model size is grown, never shrunk, to at least the figure's minimum. A model
            // size of 100x40 with a minimum of 80x60 gives 100x60, and with no model size the
            // minimum is used. The result is written to both the figure and the model.
            Dimension dimension = modelPreferredSize == null ? minimumSize
                    : modelPreferredSize.union(minimumSize);
            baseFigure.setSize(dimension);
            model.setSize(dimension);
        }
    }

    protected void moveModelBackward() {
        GraphicalEditModel model = getEditModel();
        // Nothing moves for a part without a model or without a container; the same holds for
        // the other three move methods.
        if (model != null && model.getContainer() != null) {
            model.getContainer().moveChildBackward(model);
        }
    }

    protected void moveModelToBack() {
        GraphicalEditModel model = getEditModel();
        if (model != null && model.getContainer() != null) {
            model.getContainer().moveChildToBack(model);
        }
    }

    protected void moveModelForward() {
        GraphicalEditModel model = getEditModel();
        if (model != null && model.getContainer() != null) {
            model.getContainer().moveChildForward(model);
        }
    }

    protected void moveModelToFront() {
        GraphicalEditModel model = getEditModel();
        if (model != null && model.getContainer() != null) {
            model.getContainer().moveChildToFront(model);
        }
    }

    private Action createOpenAction(String location, String resource) {
        return new OpenResourceAction(this, location, Images.OPEN_RESOURCE, resource,
                location);
    }

    public void buildContextMenu(IMenuManager menu) {
        // Subclasses add menu entries by overriding fillContextMenu, which adds nothing here.
        fillContextMenu(menu);
    }

    protected void fillContextMenu(IMenuManager menu) {
    }

    /**
     * Deselects and selects again every selected edit part.
     */
    public void reselectAll() {
        EditPartViewer viewer = getViewer();
        // The selection is copied first because deselect and select change the viewer's selection
        // list while the loop runs.
        List selected = new ArrayList(viewer.getSelectedEditParts());
        for (Iterator it = selected.iterator(); it.hasNext();) {
            EditPart part = (EditPart) it.next();
            viewer.deselect(part);
            viewer.select(part);
        }
    }

    @Override
    public EditPartViewer getViewer() {
        return super.getViewer();
    }

    @Override
    public void deactivate() {
        // Mirrors activate: the listener is removed only from an active part, and only once.
        if (!isActive())
            return;
        super.deactivate();
        getEditModel().removePropertyChangeListener(this);
    }

    // ------------------
    // Overriding methods
    // ------------------

    protected List getModelChildren() {
        // Child edit parts follow the model's child edit models in their order.
        return ((GraphicalEditModel) getModel()).getChildEditModels();
    }

    public GraphicalEditModel getEditModel() {
        Object model = getModel();
        // Returns null instead of throwing for other model types; the move methods check for that
        // null.
        if (model instanceof GraphicalEditModel) {
            return (GraphicalEditModel) model;
        }
        return null;
    }

    public Object getSchema() {
        GraphicalEditModel model = (GraphicalEditModel) getModel();
        // Only a SchemaEditModel has a schema, and for it the source object is returned; any other
        // GraphicalEditModel gives null.
        if (model != null && model instanceof SchemaEditModel) {
            return ((SchemaEditModel) model).getSourceObject();
        }
        return null;
    }

    protected void createEditPolicies() {
        // Add custom component policy.
        installEditPolicy(EditPolicy.COMPONENT_ROLE,
                new ComponentEditPolicy2());
    }

    public void propertyChange(PropertyChangeEvent evt) {
        String property = evt.getPropertyName();
        Log.logModuleEvent(TraceModules.viewEvents, "GenericEditPart: "
                + property);
        // Visuals are refreshed after the dispatch unless a branch clears this flag, and only the
        // inputs, wire-layout and outputs branches clear it.
        boolean refreshVisuals = true;

        if ("Model.children".equals(property)
                || "Model.reorder children".equals(property)) {
            refreshChildren();
        } else if ("Model.drop.children".equals(property)) {
            refreshChildren();
        } else if ("Model".equals(property)) {
            refreshChildren();
            applyPreferredSizeUnion();
        } else if ("Refresh".equals(property)) {
            // A fresh visited set for each refresh lets refreshTree skip any part reached twice
            // through wires or children.
            refreshTree(this, new HashSet());
        } else if ("diagram.Refresh".equals(property)) {
            refreshDiagram();
        } else if ("Select".equals(property)) {
            GraphicalViewer viewer = (GraphicalViewer) getRoot().getViewer();
            // Select replaces the viewer's whole selection with this part, Append Select adds this
            // part, and Deselect removes only this part.
            viewer.deselectAll();
            viewer.appendSelection(this);
        } else if ("Append Select".equals(property)) {
            GraphicalViewer viewer = (GraphicalViewer) getRoot().getViewer();
            viewer.appendSelection(this);
        } else if ("Deselect".equals(property)) {
            GraphicalViewer viewer = (GraphicalViewer) getRoot().getViewer();
            viewer.deselect(this);
        } else if ("Model.diagram.layout".equals(property)) {
            autoLayoutDiagram();
        } else if ("Model.location".equals(property)) {
            onLocationChanged(evt);
            refreshVisuals = true;
        } else if ("Model.size".equals(property)) {
            onSizeChanged(evt);
            refreshVisuals = true;
        } else if ("Model.inputs".equals(property)) {
            refreshTargetConnections();
            refreshVisuals = false;
        } else if ("Model.layout.pack".equals(property)) {
            applyPreferredSize();
        } else if ("Model.layout.wire".equals(property)) {
            refreshWiring();
            refreshVisuals = false;
        } else if ("Model.outputs".equals(property)) {
            refreshSourceConnections();
            refreshVisuals = false;
        }
        if (refreshVisuals) {
            refreshVisuals();
        }
        // The subclass hook runs last for every event, after the built-in handling and any visual
        // refresh.
        onPropertyChanged(evt);
    }

    protected void onLocationChanged(PropertyChangeEvent evt) {
        // The figure moves to the model's location, then wires of the model and its descendants
        // are updated.
        getFigure()
                .setLocation(((GraphicalEditModel) getModel()).getLocation2());

        refreshWires();
    }

    protected void onSizeChanged(PropertyChangeEvent evt) {
        IFigure figure = getFigure();
        GraphicalEditModel model = ((GraphicalEditModel) getModel());
        Dimension newSize = (Dimension) evt.getNewValue();
        Dimension oldSize = (Dimension) evt.getOldValue();
        // Wires are scaled only when both sizes are known and non-zero, which keeps both ratios
        // finite; going from 200x100 to 300x50 gives scales of 1.5 and 0.5.
        if (newSize != null && oldSize != null && oldSize.width != 0
                && oldSize.height != 0 && newSize.width != 0
                && newSize.height != 0) {
            float widthScale = (float) newSize.width / oldSize.width;
            float heightScale = (float) newSize.height / oldSize.height;
            scaleWires(widthScale, heightScale);
        }
        // The figure takes the model's current size, not the event's new value, and is laid out
        // again before the wires are rerouted and updated.
        figure.setSize(model.getSize());
        LayoutManager layoutManager = figure.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.layout(figure);
        }
        refreshWiring();
        refreshWires();
    }

    protected void refreshWiring() {
        refreshRecursive(false);
    }

    public void refreshRecursive(boolean includingCurrent) {
        // Nothing is routed for a part without a model.
        if (getModel() != null) {
            WireLayoutStrategy strategy = getRefresher();
            strategy.routeWires(this, includingCurrent);
        }
    }

    /**
     * Customized the all properties' change.
     *
     * @param evt
     */
    protected void onPropertyChanged(Object evt) {
    }

    protected void autoLayoutDiagram() {
        GraphicalViewer viewer = (GraphicalViewer) getRoot().getViewer();
        // The layout always works on the viewer's root contents, whatever part received the event,
        // and places only that root's direct children.
        ModelEditPart rootEditPart = (ModelEditPart) viewer.getContents();
        // Rows wrap once x passes half the default display's client-area width, such as 640 on a
        // 1280-pixel-wide area.
        int PREFERRED_WIDTH = Display.getDefault().getClientArea().width / 2;
        Point editLocation = new Point(5, 5);
        int yMaxDelta = 0;

        // Vector for all component edit parts that were not containers
        Vector normal = new Vector();
        // Vector for all container edit parts that did not have a container yet
        Vector top = new Vector();
        // Vector for all other edit parts, i.e. nested ones and non-classifiers
        Vector nested = new Vector();
        List children = rootEditPart.getChildren();

        // Sort the children into the three groups
        for (int idxChildren = 0, cntChildren = children.size(); idxChildren < cntChildren; idxChildren++) {
            ModelEditPart childPart = (ModelEditPart) children
                    .get(idxChildren);
            GraphicalEditModel childModel = (GraphicalEditModel) childPart
                    .getModel();
                // Non-classifiers and nested classifiers go to nested, non-interface classifiers
                // go to normal, and interfaces go to top. The rows therefore come out as classes
                // first, then interfaces, then the rest.
                if (!(childModel instanceof ClassifierEditModel)) {// Not
                    // Classifier
                    nested.addElement(childPart);
                } else if (((ClassifierEditModel) childModel).isNested()) {
                    nested.addElement(childPart);
                } else if (!((ClassifierEditModel) childModel).isInterface()) {
                    normal.addElement(childPart);
                } else {
                    top.addElement(childPart);
                }
        }

        // 1. Place all normal components
        for (int idxPlace = 0, cntPlace = normal.size(); idxPlace < cntPlace; idxPlace++) {
            ModelEditPart childPart = (ModelEditPart) normal.elementAt(idxPlace);
            GraphicalEditModel childModel = (GraphicalEditModel) childPart
                    .getModel();
            IFigure childFigure = childPart.getFigure();
            Dimension preferredSize = childFigure.getPreferredSize();

            // Place this element one slot further to the right
            childModel.setLocation(editLocation);
            childModel.setSize(preferredSize);
            childFigure.setLocation(editLocation);
            // Each placement advances x by the part's width plus a 10-pixel gap, and the row
            // height is the tallest part so far. Widths of 100 and 120 starting at x=5 put the
            // second part at 115 and leave x at 245.
            editLocation.x += 10 + preferredSize.width;
            yMaxDelta = Math.max(yMaxDelta, preferredSize.height);
            // Wrapping is checked after placing, so a part can extend past the limit; the next row
            // starts 10 pixels below the tallest part of the current one.
            if (editLocation.x > PREFERRED_WIDTH) {
                editLocation.x = 5;
                editLocation.y += yMaxDelta + 10;
                yMaxDelta = 0;
            }
        }

        // 2. Place all container components
        editLocation.x = 5;
        // Each group starts on a new row; if the previous loop has just wrapped, yMaxDelta is 0
        // and only a 10-pixel gap is added, and an empty group still adds that gap.
        editLocation.y += yMaxDelta + 10;
        yMaxDelta = 0;
        for (int idxPlace = 0, cntPlace = top.size(); idxPlace < cntPlace; idxPlace++) {
            ModelEditPart childPart = (ModelEditPart) top.elementAt(idxPlace);
            GraphicalEditModel childModel = (GraphicalEditModel) childPart
                    .getModel();
            IFigure childFigure = childPart.getFigure();
            Dimension preferredSize = childFigure.getPreferredSize();

            // Place this element one slot further to the right
            childModel.setLocation(editLocation);
            childModel.setSize(preferredSize);
            childFigure.setLocation(editLocation);
            editLocation.x += 10 + preferredSize.width;
            yMaxDelta = Math.max(yMaxDelta, preferredSize.height);
            if (editLocation.x > PREFERRED_WIDTH) {
                editLocation.x = 5;
                editLocation.y += yMaxDelta + 10;
                yMaxDelta = 0;
            }
        }

        // 3. Place all other components
        editLocation.x = 5;
        editLocation.y += yMaxDelta + 10;
        yMaxDelta = 0;
        for (int idxPlace = 0, cntPlace = nested.size(); idxPlace < cntPlace; idxPlace++) {
            ModelEditPart childPart = (ModelEditPart) nested
                    .elementAt(idxPlace);
            GraphicalEditModel childModel = (GraphicalEditModel) childPart
                    .getModel();
            IFigure childFigure = childPart.getFigure();
            Dimension preferredSize = childFigure.getPreferredSize();

            // Place this element one slot further to the right
            childModel.setLocation(editLocation);
            childModel.setSize(preferredSize);
            childFigure.setLocation(editLocation);
            editLocation.x += 10 + preferredSize.width;
            yMaxDelta = Math.max(yMaxDelta, preferredSize.height);
            if (editLocation.x > PREFERRED_WIDTH) {
                editLocation.x = 5;
                editLocation.y += yMaxDelta + 10;
                yMaxDelta = 0;
            }
        }
    }

    protected void applyPreferredSize() {
        IFigure nodeFigure = getFigure();
        LayoutManager layoutManager = nodeFigure.getLayoutManager();

        // Without a layout manager nothing happens, and both the figure size and the model size
        // stay as they are.
        if (layoutManager != null) {
            // Layout children originally.
            layoutManager.layout(nodeFigure);
            // Get original preferred size of node figure.
            Dimension preferredSize = layoutManager.getPreferredSize(nodeFigure, -1,
                    -1);
            // Apply preferred size.
            ((GraphicalEditModel) getModel()).setSize(preferredSize);
            // Refresh all wires.
            refreshWires();
        }
    }

    protected void applyPreferredSizeUnion() {
        IFigure nodeFigure = getFigure();
        LayoutManager layoutManager = nodeFigure.getLayoutManager();

        if (layoutManager != null) {
            // Layout children originally.
            layoutManager.layout(nodeFigure);
            // Get original preferred size of node figure.
            Dimension preferredSize = layoutManager.getPreferredSize(nodeFigure, -1,
                    -1);
            // Apply preferred size.
            GraphicalEditModel model = (GraphicalEditModel) getModel();

            // Unlike applyPreferredSize, this only grows the model size: a preferred size of
            // 80x120 against a model size of 100x50 becomes 100x120.
            preferredSize.union(model.getSize());
            model.setSize(preferredSize);
            // Refresh all wires.
            refreshWires();
        }
    }

    protected static void refreshConnectionTree(AbstractGraphicalPart root,
            Collection visited) {
        // Refreshes a connection part once, then follows its source connections and children;
        // visited is shared with refreshTree, so cycles between nodes and wires come to an end.
        if (visited.contains(root))
            return;
        root.refreshVisuals();
        visited.add(root);
        for (Iterator it = root.getSourceConnections().iterator(); it.hasNext();) {
            Object next = it.next();
            if (next instanceof AbstractGraphicalPart) {
                refreshConnectionTree((AbstractGraphicalPart) next, visited);
            }
        }
        List children = root.getChildren();
        for (int i = 0, n = children.size(); i < n; i++) {
            refreshTree((ModelEditPart) children.get(i), visited);
        }
    }

    protected static void refreshTree(ModelEditPart root, Collection visited) {
        if (visited.contains(root))
            return;
        // Children are refreshed before visuals and size, so the preferred size counts the current
        // child figures.
        root.refreshChildren();
        root.refreshVisuals();
        root.applyPreferredSize();
        // The part is marked only after its own refresh but before the recursion, so any path that
        // leads back to it stops there.
        visited.add(root);
        for (Iterator it = root.getSourceConnections().iterator(); it.hasNext();) {
            Object next = it.next();
            if (next instanceof AbstractGraphicalPart) {
                refreshConnectionTree((AbstractGraphicalPart) next, visited);
            }
        }
        List children = root.getChildren();
        for (int i = 0, n = children.size(); i < n; i++) {
            refreshTree((ModelEditPart) children.get(i), visited);
        }
    }

    /**
     * Refresh the whole diagram with suspending property notifier.
     */
    public void refreshDiagram() {
        // The refresh always starts from the viewer's root contents, not from this part.
        ModelEditPart root = (ModelEditPart) getRoot().getViewer().getContents();
        // The finally block resumes the notifier even when a refresh throws, so a failure does not
        // leave it suspended.
        try {
            // Suspend property change notifier.
            SuspendablePropertyNotifier.suspend();
            // Refresh all from root.
            refreshTree(root, new HashSet());
        } finally {
            // Resume property change notifier.
            SuspendablePropertyNotifier.resume(false);
        }
    }

    protected void refreshVisuals() {
        IFigure figure = this.getFigure();
        // A copy of the current bounds becomes this figure's constraint in the parent, so later
        // changes to the figure's own bounds do not alter it; a part with no parent sets no
        // constraint.
        Rectangle rect = figure.getBounds().getCopy();
        if (this.getParent() != null) {
            ((GraphicalEditPart) getParent()).setLayoutConstraint(this, this
                    .getFigure(), rect);
        }
    }

    protected void refreshWires() {
        updateWires((GraphicalEditModel) this.getModel());
    }

    protected void updateWires(GraphicalEditModel model) {
        // Goes through every wire of the model, then recurses into the model's children, so a
        // whole subtree is handled. Only dirty wires are touched, and each of them ends
        // deactivated.
        List outputs = model.getAllWires();
        for (Iterator it = outputs.iterator(); it.hasNext();) {
            WireEditModel wire = (WireEditModel) it.next();
            if (wire.isDirty()) {
                // outSide is the wire's end that is not model.
                GraphicalEditModel outSide = wire.getSource() == model ? wire
                        .getTarget() : wire.getSource();
                if (outSide.isDirty()) {
                    GraphicalEditModel aided = null;
                    WireEditModel refer = null;
                    WireEditModel next = wire.getChildWire();
                    // The child wire is tried first, and the parent wire only when the child is
                    // missing or not dirty; aided is that wire's end away from outSide.
                    if (next != null && next.isDirty()) {
                        aided = next.getSource() == outSide ? next.getTarget() : next
                                .getSource();
                        refer = next;
                    } else {
                        WireEditModel pre = wire.getParentWire();
                        if (pre != null && pre.isDirty()) {
                            aided = pre.getSource() == outSide ? pre.getTarget() : pre
                                    .getSource();
                            refer = pre;
                        }
                    }
                    if (aided != null && aided.getContainer() != null && aided != model) {
                        // Move the middle node to halfway between both ends.
                        Point pos = model.getHandleBounds().getCenter();
                        Point aidedPos = aided.getHandleBounds().getCenter();
                        // Takes the midpoint of the centres of model and aided, made relative to
                        // outSide's centre. Centres (0,0) and (100,40) give (50,20), and with
                        // outSide at (30,10) the result is (20,10).
                        Point aidedEndPos = new Point((pos.x + aidedPos.x) / 2,
                                (pos.y + aidedPos.y) / 2);
                        aidedEndPos.translate(outSide.getHandleBounds().getCenter()
                                .negate());

                        outSide
                                .getNegated(aidedEndPos);
                        refer.deactivate();
                    }
                }
                wire.deactivate();
            }
        }

        for (Iterator it = model.getChildren().iterator(); it.hasNext();) {
            updateWires((GraphicalEditModel) it.next());
        }
    }

    protected void scaleWires(float widthScale, float heightScale) {
        List outputs = getModelSourceConnections();
        for (Iterator it = outputs.iterator(); it.hasNext();) {
            WireEditModel wire = (WireEditModel) it.next();
            // Outgoing wires have their relative location scaled and incoming wires their relative
            // offset, both by the same width and height ratios.
            wire.setRelativeLocation(widthScale, heightScale);
        }
        List inputs = getModelTargetConnections();
        for (Iterator iterator = inputs.iterator(); iterator.hasNext();) {
            WireEditModel wire = (WireEditModel) iterator.next();
            wire.setRelativeOffset(widthScale, heightScale);
        }
    }
}
