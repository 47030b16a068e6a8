/*
 * Acts as the root edit part of a diagram, and it delays all work until the diagram model reports
 * ready. refresh polls through RefreshTask every 500 ms until then. Once the model is ready,
 * refresh posts DiagramLoadTask, which opens the helper and refreshes the children. It also posts
 * DiagramInitTask once, which closes a helper, lays out the model and sets the connection layer
 * layout. getAdapter builds snapping from viewer properties, and buildContextMenu adds helper and
 * zoom entries.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.NearestConnectionLayout;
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
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.SnapToGuides;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.editpolicies.SnapFeedbackPolicy;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractLayoutPart
extends AbstractContainerEditPart
implements IModelDiagram
{

	/**
	 * Set on the first refresh that finds the model ready, and never reset here, so
	 * DiagramInitTask is posted at most once per part instance.
	 */
	boolean modelLoaded = false;

	/** Create a figure for this part. */
	protected IFigure createFigure()
	{
		// The layout manager comes from the router factory; the 5 pixel margin insets content on
		// every side, and the figure is not opaque so what lies beneath it shows through.
		IFigure figure = new WatermarkLayer();
		figure.setLayoutManager(getRouterFactory().getRouterState());
		figure.setBorder(new MarginBorder(5));
		figure.setOpaque(false);
		return figure;
	}

	public void zoomIn()
	{
		((DiagramEditPart) getViewer()).printDiagram();
	}

	public void zoomOut()
	{
		((DiagramEditPart) getViewer()).installPrinting();
	}

	public void zoomToFitWindow()
	{
		((DiagramEditPart) getViewer()).installGrid();
	}

	public void zoomNone()
	{
		((DiagramEditPart) getViewer()).installRuler();
	}

	public void zoomToActualSize()
	{
		((DiagramEditPart) getViewer()).installSnap();
	}


	/** @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies() */
	@Override
	protected void createEditPolicies()
	{
		// The superclass policies are installed first so the three roles below replace whatever it
		// put there.
		super.createEditPolicies();

		// disable selection feedback on the diagrams
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);

		// Install the component policy
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentPolicy());

		// Install policy for snap feedback
		installEditPolicy("Snap Feedback", new SnapFeedbackPolicy());
	}

	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
		// Events that arrive before the model is ready are dropped, not queued; the polling
		// refresh catches up later.
		if (getDiagramModel().isReady())
		{
			super.propertyChange(event);
		}
	}

	@Override
	public Object getAdapter(Class type)
	{
		if (type == SnapToHelper.class)
		{
			// Helpers are added in a fixed order: guides, geometry, grid. A property that is
			// missing (null) counts as off. For example, with only geometry and grid enabled the
			// result is a CompoundSnapToHelper of [geometry, grid]; with none enabled it is null,
			// and with one it is that helper alone.
			List<SnapToHelper> list = new ArrayList<>();

			Boolean val;

			val = (Boolean) getViewer().getProperty("ruler$visibility");
			if (val != null && val.booleanValue())
			{
				list.add(new SnapToGuides(this));
			}

			val = (Boolean) getViewer().getProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED);
			if (val != null && val.booleanValue())
			{
				list.add(new SnapToGeometry(this));
			}

			val = (Boolean) getViewer().getProperty(SnapToGrid.PROPERTY_GRID_ENABLED);
			if (val != null && val.booleanValue())
			{
				list.add(new SnapToGrid(this));
			}

			if (list.size() == 0)
			{
				return null;
			}

			if (list.size() == 1)
			{
				return list.get(0);
			}

			SnapToHelper[] helpers = new SnapToHelper[list.size()];
			for (int i = 0; i < list.size(); i++)
			{
				helpers[i] = list.get(i);
			}

			return new CompoundSnapToHelper(helpers);
		}
		else
		{
			return super.getAdapter(type);
		}
	}

	/** @see org.eclipse.gef.EditPart#getDragTracker(org.eclipse.gef.Request) */
	@Override
	public DragTracker getDragTracker(Request request)
	{
		// A new tool is made on every call, and any request type other than "selection.zoom" gets
		// the plain marquee.
		if ("selection.zoom".equals(request.getType()))
		{
			return new ZoomMarqueeTool();
		}
		return new SimpleMarqueeTool();
	}

	/** Updates the visual aspect of this part. */
	@Override
	public void refresh()
	{
		DiagramEditModel diagram = getDiagramModel();
		if (!diagram.isReady())
		{
			// the model is not ready yet, retry later
			Display.getDefault().timerExec(500, new RefreshTask(this));
			return;
		}

		super.refresh();
		if (!diagram.isGridVisible())
		{
			Display.getDefault().asyncExec(new DiagramLoadTask(this));
		}
		if (!modelLoaded)
		{
			modelLoaded = true;
			// Posted after DiagramLoadTask when both are queued by the same refresh.
			Display.getDefault().asyncExec(new DiagramInitTask(this, diagram));
		}
	}

	protected abstract EditorLifecycleHandler createDiagramHelper();

	protected void prepareDiagram()
	{
		EditorLifecycleHandler helper = this.createDiagramHelper();
		helper.setEditPart(this);
		helper.open();
	}

	/** Refreshes the child parts once the helper has opened the diagram. */
	protected void finishLoading()
	{
		refreshChildren();
	}

	protected void layoutDiagram()
	{
		EditorLifecycleHandler h = this.createDiagramHelper();
		h.setEditPart(this);
		h.close();

		// The helper is closed before layoutAll runs, and the connection layer gets
		// NearestConnectionLayout only after the layout is done.
		getDiagramModel().layoutAll();

		IFigure layer = getLayer("Connection Layer");
		layer.setLayoutManager(NearestConnectionLayout.INSTANCE4);
	}

	@Override
	public void buildContextMenu(IMenuManager menu)
	{
		super.buildContextMenu(menu);

		EditorLifecycleHandler helper = this.createDiagramHelper();
		helper.setEditPart(this);
		helper.contributeMenu(menu);

		if (menu instanceof DiagramContextMenuProvider)
		{
			ActionRegistry ar = ((DiagramContextMenuProvider) menu).getActionRegistry();
			// Each insert goes directly after "group.show", ahead of the ones added before it, so
			// the menu shows zoom-in, zoom-out, fit-window, none.
			menu.insertAfter("group.show", ar.getAction("item-zoom-none"));
			menu.insertAfter("group.show", ar.getAction("item-zoom-fit-window"));
			menu.insertAfter("group.show", ar.getAction("item-zoom-out"));
			menu.insertAfter("group.show", ar.getAction("item-zoom-in"));
		}
	}

	protected DiagramEditModel getDiagramModel()
	{
		// Throws ClassCastException if the model is not a DiagramEditModel.
		return (DiagramEditModel) getModel();
	}

	/** @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren() */
	@Override
	protected List getModelChildren()
	{
		return getDiagramModel().getChildren();
	}

	public void addChildAtLocation(ModelEditPart child, int x, int y)
	{
		// Index -1 appends the figure after its siblings; the position is then set directly on the
		// figure, not through a layout constraint.
		addChildVisual(child, -1);
		child.getFigure().setLocation(new Point(x, y));
	}

}
