/*
 * Base edit part for a whole diagram: it builds the transparent root figure, installs drop and
 * snap-feedback policies, picks drag trackers and offers snap helpers chosen from viewer
 * properties. Refresh is gated on the DiagramEditModel being ready, polling every 500 ms until it
 * is, and then queues behaviour install, activation and synchronizer runs on the UI thread.
 * Subclasses supply the DiagramBehavior that drives activation and the context menu.
 */
package com.obvelin.uml.diagram;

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
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.SnapToGuides;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.editpolicies.SnapFeedbackPolicy;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Display;

/**
 * The DiagramEditPart
 * 
 * <code>AbstractDiagramEditPart2</code>
 */
public abstract class AbstractDiagramEditPart2 extends BaseDiagramElementPart
		implements IModelDiagram {

	/**
	 * Set on the first refresh that finds the model ready, so later refreshes do not queue
	 * activateBehavior and its synchronize again.
	 */
	public boolean refreshed = false;

	/**
	 * The 5-pixel margin applies on every side, and the figure is non-opaque, so it paints no
	 * background of its own.
	 */
	public IFigure createFigure() {
		IFigure diagramFigure = new DiagramFigure();
		diagramFigure.setLayoutManager(getLayoutFactory().createLayoutManager());
		diagramFigure.setBorder(new MarginBorder(5));
		diagramFigure.setOpaque(false);
		return diagramFigure;
	}

	public void zoomIn() {
		((DiagramEditorPart) getViewer()).printDiagram();
	}

	/**
	 * This and the other zoom methods cast the viewer to DiagramEditorPart, so they throw
	 * ClassCastException when the part sits in a viewer of any other type.
	 */
	public void zoomOut() {
		((DiagramEditorPart) getViewer()).zoomOut();
	}

	public void zoomToFit() {
		((DiagramEditorPart) getViewer()).zoomToFit();
	}

	public void zoomToNone() {
		((DiagramEditorPart) getViewer()).zoomToNone();
	}

	public void zoomToActual() {
		((DiagramEditorPart) getViewer()).zoomToActual();
	}

	/**
	 * super runs first, so the null install on the next line clears any selection-feedback policy
	 * that super put in.
	 */
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);
		installEditPolicy("ComponentEditPolicy", new DiagramDropEditPolicy());
		installEditPolicy("Snap Feedback", new SnapFeedbackPolicy());
	}

	/**
	 * Events that arrive before the model is ready are dropped, not queued.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (getDiagramModel().isReady()) {
			super.propertyChange(event);
		}
	}

	/**
	 * @see org.eclipse.gef.EditPart#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class key) {
		// The class is looked up once and cached in the static field; if it cannot be found, the
		// failure surfaces as NoClassDefFoundError.
		if (snapToHelperClass == null) {
			try {
				snapToHelperClass = Class.forName("org.eclipse.gef.SnapToHelper");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		if (key == snapToHelperClass) {
			// A fresh list is built on each call and checked in the order guides, geometry, grid,
			// with a null property counting as off. No helper enabled gives null, one gives that
			// helper alone, and two or three are wrapped in a CompoundSnapToHelper in that order;
			// for example, geometry and grid on with rulers hidden gives [SnapToGeometry,
			// SnapToGrid].
			List snapStrategies = new ArrayList();
			Boolean snapEnabled = (Boolean) getViewer().getProperty(
					"ruler$visibility");
			if (snapEnabled != null && snapEnabled.booleanValue())
				snapStrategies.add(new SnapToGuides(this));
			snapEnabled = (Boolean) getViewer().getProperty(
					"SnapToGeometry.isEnabled");
			if (snapEnabled != null && snapEnabled.booleanValue())
				snapStrategies.add(new SnapToGeometry(this));
			snapEnabled = (Boolean) getViewer().getProperty(
					SnapToGrid.PROPERTY_GRID_ENABLED);
			if (snapEnabled != null && snapEnabled.booleanValue())
				snapStrategies.add(new SnapToGrid(this));

			if (snapStrategies.size() == 0)
				return null;
			if (snapStrategies.size() == 1)
				return (SnapToHelper) snapStrategies.get(0);

			SnapToHelper ss[] = new SnapToHelper[snapStrategies.size()];
			for (int i = 0; i < snapStrategies.size(); i++)
				ss[i] = (SnapToHelper) snapStrategies.get(i);
			return new CompoundSnapToHelper(ss);
		}

		return super.getAdapter(key);
	}

	public static Class snapToHelperClass;

	public DragTracker getDragTracker(Request req) {
		// The literal comes first in equals, so a request with a null type falls through to
		// DiagramDragTracker; a new tracker is made on every call.
		if ("selection.zoom".equals(req.getType())){
			return new ZoomSelectionTool();
		}
		return new DiagramDragTracker();
	}

	@Override
	public void refresh() {
		final DiagramEditModel diagramModel = getDiagramModel();
		// retry later while the model is not ready yet
		if (!diagramModel.isReady()){
			Display.getDefault().timerExec(500, new Runnable(){
				public void run() {
					refresh();
				}
			});
			return;
		}
		super.refresh();
		// SWT runs async runnables in the order they were posted, so this one runs before the one
		// queued below. On the first ready refresh the order is install, refreshContents,
		// setInitialized, then activate with one synchronize, and last the nested synchronize
		// queued here.
		if (!diagramModel.isInitialized()){
			Display.getDefault().asyncExec(new Runnable(){
				public void run() {
					installBehavior();
					refreshContents();

					// The model is read again when the runnable runs, instead of reusing the
					// diagramModel captured before.
					final DiagramEditModel modelCopy = getDiagramModel();
					modelCopy.setInitialized(true);
					Display.getDefault().asyncExec(new Runnable(){
						public void run() {
							modelCopy.getDiagramManager().getSynchronizer().synchronize(modelCopy, false);
						}
					});
				}
			});
		}

		if (!refreshed){
			refreshed = true;
			Display.getDefault().asyncExec(new Runnable(){
				public void run() {
					activateBehavior();
					diagramModel.getDiagramManager().getSynchronizer().synchronize(diagramModel, false);
				}
			});
		}
	}

	public abstract DiagramBehavior getBehavior();

	public void installBehavior() {
		DiagramBehavior ls = getBehavior();
		// setEditPart is called before every use, so the behaviour acts on this part whatever
		// object getBehavior returns.
		ls.setEditPart(this);
		ls.install();

	}

	public void activateBehavior() {
		DiagramBehavior ls = getBehavior();
		ls.setEditPart(this);
		ls.activate();
		getDiagramModel().validateLayout();

		getLayer(LayerConstants.CONNECTION_LAYER).setLayoutManager(
				ProximityLayout.INSTANCE4);

	}

	public void populateMenu(IMenuManager menu) {
		super.populateMenu(menu);
		DiagramBehavior ls = getBehavior();
		ls.setEditPart(this);
		ls.fillContextMenu(menu);

		if (menu instanceof DiagramContextMenuProvider2) {
			DiagramContextMenuProvider2 dcmp = (DiagramContextMenuProvider2) menu;
			ActionRegistry actionRegistry = dcmp.getActionRegistry();
			// Each insertAfter puts its action directly after group.show, so the last one inserted
			// ends up first: the menu reads zoom-in, zoom-out, fit-window, zoom-none.
			menu.insertAfter("group.show", actionRegistry
					.getAction("item-zoom-none"));
			menu.insertAfter("group.show", actionRegistry
					.getAction("item-zoom-fit-window"));
			menu.insertAfter("group.show", actionRegistry
					.getAction("item-zoom-out"));
			menu.insertAfter("group.show", actionRegistry
					.getAction("item-zoom-in"));
		}
	}

	public DiagramEditModel getDiagramModel() {
		return (DiagramEditModel) getModel();
	}

	public List getModelChildren() {
		return getDiagramModel().getElements();
	}

	/**
	 * @param editPart
	 * @param x
	 * @param y
	 */
	public void addChildAtLocation(AbstractModelEditPart editPart, int x, int y) {
		// Index -1 appends the child's figure to the content pane. Only the figure is added; the
		// edit part is not put into this part's children.
		addChildVisual(editPart, -1);
		editPart.getFigure().setLocation(new Point(x, y));
	}

}
