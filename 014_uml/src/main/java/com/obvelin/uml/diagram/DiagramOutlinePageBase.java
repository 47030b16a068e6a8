package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.Images;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.PageBook;

/**
 * Outline page of a diagram editor with two pages: a tree of the diagram's elements and an overview
 * (thumbnail) of the editor's viewer, switched by the show-outline and show-overview actions.
 */
public abstract class DiagramOutlinePageBase extends ContentOutlinePage {

	protected IAction showOutlineAction, showOverviewAction;

	/**
	 * Set by the subclass once the tree viewer has its providers and input.
	 */
	protected boolean initialized;

	private PageBook pageBook;

	private TreeViewer outlineTreeViewer;

	private Canvas overviewCanvas;

	private Thumbnail thumbnail;

	private boolean closed;

	public DiagramOutlinePageBase(EditPartViewer viewer) {
		super(viewer);
	}

	/**
	 * The toolbar actions are created before the tree page is shown, since showing a page checks them.
	 */
	public void createControl(Composite parent) {
		pageBook = new PageBook(parent, SWT.NONE);
		outlineTreeViewer = new TreeViewer(pageBook, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
		overviewCanvas = new Canvas(pageBook, SWT.NONE);
		contributeToolBar();
		initOutlineViewer();
		showOutline(true);
	}

	public Control getControl() {
		return pageBook;
	}

	public void setFocus() {
		if (pageBook != null) {
			pageBook.setFocus();
		}
	}

	protected TreeViewer getOutlineTreeViewer() {
		return outlineTreeViewer;
	}

	/**
	 * The page's tool bar: the outline tool, then the switches between the tree and the overview.
	 */
	protected void contributeToolBar() {
		IToolBarManager toolBarManager = getSite().getActionBars().getToolBarManager();
		toolBarManager.add(new OutlineToolAction(this));
		toolBarManager.add(new Separator());
		toolBarManager.add(showOutlineAction = createShowOutlineAction());
		toolBarManager.add(showOverviewAction = createShowOverviewAction());
	}

	protected abstract void initOutlineViewer();

	public abstract GraphicalViewer getEditorViewer();

	public abstract void refreshOutline();

	protected IAction createShowOutlineAction() {
		Action action = new Action(null, IAction.AS_RADIO_BUTTON) {
			public void run() {
				showOutline(true);
			}
		};
		action.setImageDescriptor(Images.BASIC_OUTLINE_IMAGE);
		return action;
	}

	protected IAction createShowOverviewAction() {
		Action action = new Action(null, IAction.AS_RADIO_BUTTON) {
			public void run() {
				showOutline(false);
			}
		};
		action.setImageDescriptor(Images.OVERVIEW_OUTLINE_IMAGE);
		return action;
	}

	/**
	 * Shows the tree or the overview; the thumbnail is made the first time the overview is shown.
	 */
	private void showOutline(boolean tree) {
		if (!tree && thumbnail == null) {
			createOverview();
		}
		if (showOutlineAction != null) {
			showOutlineAction.setChecked(tree);
		}
		if (showOverviewAction != null) {
			showOverviewAction.setChecked(!tree);
		}
		pageBook.showPage(tree ? outlineTreeViewer.getControl() : overviewCanvas);
		if (thumbnail != null) {
			thumbnail.setVisible(!tree);
		}
	}

	private void createOverview() {
		RootEditPart rep = getEditorViewer().getRootEditPart();
		if (rep instanceof ScalableFreeformRootEditPart) {
			ScalableFreeformRootEditPart root = (ScalableFreeformRootEditPart) rep;
			thumbnail = new ScrollableThumbnail((Viewport) root.getFigure());
			thumbnail.setBorder(new MarginBorder(3));
			thumbnail.setSource(root.getLayer(LayerConstants.PRINTABLE_LAYERS));
			new LightweightSystem(overviewCanvas).setContents(thumbnail);
		}
	}

	/**
	 * True once the page is closed: the outline is then no longer refreshed.
	 */
	public boolean isUpdating() {
		return closed;
	}

	public void dispose() {
		closed = true;
		if (thumbnail != null) {
			thumbnail.deactivate();
		}
		super.dispose();
	}
}
