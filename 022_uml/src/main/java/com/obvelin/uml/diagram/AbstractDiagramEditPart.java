/*
 * Diagram-level edit part whose refresh waits until the DiagramEditModel reports ready. It then
 * queues two jobs on the UI thread: an automatic layout while the model's grid flag is off, and a
 * one-time setupDiagram. Each job ends by clearing the model's dirty flag through the controller's
 * edit-model factory. Layout, setup and menu building each take a new helper from
 * createLayoutHelper and bind it to this part. The part also assembles snapping helpers from
 * viewer properties and adds zoom items to the context menu.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.DiagramEditPart;
import com.obvelin.uml.model.IModelDiagram;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.CompoundSnapToHelper;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.SnapToGuides;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.editpolicies.SnapFeedbackPolicy;
import org.eclipse.gef.rulers.RulerProvider;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractDiagramEditPart extends BaseDiagramElementPart implements
		IModelDiagram {

	public abstract ModelChangeListener createLayoutHelper();

	/**
	 * Set on the first refresh that gets past the isReady check, so setupDiagram is queued
	 * only once per instance.
	 */
	public boolean initialized = false;

	/**
	 * The layout manager comes from the edit-model adapter's router state; the 5-pixel margin
	 * border insets children and the figure stays transparent.
	 */
	public IFigure createFigure() {
		IFigure figure = new EvaluationWatermarkLayer();
		figure.setLayoutManager(toEditModelAdapter().getRouterState());
		figure.setBorder(new MarginBorder(5));
		figure.setOpaque(false);
		return figure;
	}

	/**
	 * Each zoom*Action method casts the viewer to DiagramEditPart and forwards one call, so it
	 * needs a viewer of that type.
	 */
	public void zoomInAction() {
		((DiagramEditPart) getViewer()).printDiagram();
	}

	public void zoomOutAction() {
		((DiagramEditPart) getViewer()).installPrinting();

	}

	public void zoomNoneAction() {
		((DiagramEditPart) getViewer()).installGrid();

	}

	public void zoomFitWindowAction() {
		((DiagramEditPart) getViewer()).installRuler();

	}

	public void zoomSelectionAction() {
		((DiagramEditPart) getViewer()).installSnap();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("Selection Feedback", null);
		installEditPolicy("ComponentEditPolicy", new DiagramDropEditPolicy());
		installEditPolicy("Snap Feedback", new SnapFeedbackPolicy());
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Events that arrive while isReady() is false are dropped, not queued.
		if (getDiagramEditModel().isReady()) {
			super.propertyChange(evt);
		}
	}

	@Override
	public Object getAdapter(Class key) {
		// Adds one helper per enabled viewer property, in the order guides, geometry, grid, and
		// treats a missing property as off. With grid and geometry on, for example, the result is
		// a CompoundSnapToHelper over SnapToGeometry then SnapToGrid.
		if (key == SnapToHelper.class) {
			List<SnapToHelper> helpers = new ArrayList<SnapToHelper>();
			Boolean val = (Boolean) getViewer().getProperty(
					RulerProvider.PROPERTY_RULER_VISIBILITY);
			if (val != null && val.booleanValue())
				helpers.add(new SnapToGuides(this));
			val = (Boolean) getViewer().getProperty(
					SnapToGeometry.PROPERTY_SNAP_ENABLED);
			if (val != null && val.booleanValue())
				helpers.add(new SnapToGeometry(this));
			val = (Boolean) getViewer().getProperty(
					SnapToGrid.PROPERTY_GRID_ENABLED);
			if (val != null && val.booleanValue())
				helpers.add(new SnapToGrid(this));

			// With no snapping enabled this returns null, and a single helper is returned as is
			// rather than wrapped.
			if (helpers.size() == 0)
				return null;
			if (helpers.size() == 1)
				return (SnapToHelper) helpers.get(0);

			SnapToHelper[] array = new SnapToHelper[helpers.size()];
			for (int i = 0; i < helpers.size(); i++) {
				array[i] = helpers.get(i);
			}
			return new CompoundSnapToHelper(array);
		}
		return super.getAdapter(key);
	}

	@Override
	public DragTracker getDragTracker(Request req) {
		// Only the zoom-selection request type gets a ZoomSelectionTool; every other request gets
		// a DiagramDragTracker.
		if ("selection.zoom".equals(req.getType())) {
			return new ZoomSelectionTool();
		}
		return new DiagramDragTracker();
	}

	@Override
	public void refresh() {
		final DiagramEditModel editModel = getDiagramEditModel();
		// Polls every 500 ms on the UI thread, with no limit, until isReady() holds; nothing
		// below runs before that.
		if (!editModel.isReady()) {
			// retry later until the model is ready
			Display.getDefault().timerExec(500, new Runnable() {
				public void run() {
					refresh();
				}
			});
			return;
		}
		super.refresh();
		// The grid flag also marks that automatic layout has run: the queued job lays out,
		// rebuilds the children and then sets the flag, so later refreshes skip this branch.
		if (!editModel.isGridVisible()) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					AbstractDiagramEditPart.this.layoutDiagram();
					refreshChildren();
					final DiagramEditModel model = getDiagramEditModel();
					model.setGridVisible(true);
					// This is posted as a separate runnable, so clearing the dirty flag waits
					// until runnables queued during the layout have run.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							model.getController().getEditModelFactory().setDiagramDirty(model, false);
						}
					});
				}
			});
		}
		if (!initialized) {
			initialized = true;
			// The flag is set before queuing, so a refresh that arrives before the runnable runs
			// does not queue setupDiagram a second time.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					setupDiagram();
					editModel.getController().getEditModelFactory().setDiagramDirty(editModel, false);
				}
			});
		}
	}

	public void layoutDiagram() {
		ModelChangeListener helper = createLayoutHelper();
		helper.setEditPart(AbstractDiagramEditPart.this);
		helper.performDefault();
	}

	public void setupDiagram() {
		ModelChangeListener helper = createLayoutHelper();
		helper.setEditPart(AbstractDiagramEditPart.this);
		helper.notifyChanged();
		getDiagramEditModel().layoutAll();
		// The connection layout is installed only after setup and layoutAll have run.
		getLayer(LayerConstants.CONNECTION_LAYER)
				.setLayoutManager(
						NearestConnectionLayout.INSTANCE4);
	}

	@Override
	public void fillContextMenu(IMenuManager contextMenu) {
		super.fillContextMenu(contextMenu);

		ModelChangeListener helper = createLayoutHelper();
		helper.setEditPart(AbstractDiagramEditPart.this);
		helper.buildMenu(contextMenu);

		if (contextMenu instanceof DiagramContextMenuProvider3) {
			ActionRegistry registry = ((DiagramContextMenuProvider3) contextMenu)
					.getActionRegistry();
			// Each insertAfter puts its action directly after the group.show marker and pushes
			// earlier inserts down, so the menu reads zoom-in, zoom-out, fit-window, none.
			contextMenu.insertAfter("group.show", registry
					.getAction("item-zoom-none"));
			contextMenu.insertAfter("group.show", registry
					.getAction("item-zoom-fit-window"));
			contextMenu.insertAfter("group.show", registry
					.getAction("item-zoom-out"));
			contextMenu.insertAfter("group.show", registry
					.getAction("item-zoom-in"));
		}

	}

	public DiagramEditModel getDiagramEditModel() {
		return (DiagramEditModel) getModel();
	}

	@Override
	public List getModelChildren() {
		return getDiagramEditModel().getChildEditModels();
	}

	public void addChildAtLocation(AbstractModelEditPart part, int x, int y) {

		// Index -1 appends the child figure at the end; its location is then set on the figure
		// directly.
		addChildVisual(part, -1);
		part.getFigure().setLocation(new Point(x, y));
	}

}
