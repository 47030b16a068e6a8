/*
 * An outline page that shows a tree viewer and a thumbnail canvas of the diagram. It acts as the
 * site's selection provider: tree selection changes are passed on to the page's own listeners, and
 * getSelection and setSelection go to the tree viewer. connectThumbnail draws into the canvas, so
 * createCanvas must run first. The thumbnail is torn down when either the editor's figure canvas
 * or this page is disposed, whichever happens first.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.jface.util.ListenerList;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.IPageSite;

public class DiagramOutlinePage2 extends AbstractOutlinePage {

	private ListenerList selectionListeners = new ListenerList();

	private TreeViewer viewer;

	private Canvas canvas;

	private Thumbnail thumbnail;

	private DisposeListener disposeListener;

	private FigureCanvas figureCanvas;

	public Control createTreeControl(Composite parent) {
		// The page listens to its own tree, so every tree selection change is fired again to this
		// page's listeners.
		viewer = createViewer(parent);
		viewer.addSelectionChangedListener(this);

		return viewer.getControl();
	}

	public TreeViewer createViewer(Composite parent) {
		return new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
	}

	public Control createCanvas(Composite parent) {
		canvas = new Canvas(parent, SWT.NONE);
		return canvas;
	}

	public void dispose() {
		// The listener is removed first, so a later disposal of the figure canvas does not touch
		// this page. After that the thumbnail is deactivated and dropped.
		unhookDisposeListener();
		if (thumbnail != null) {
			thumbnail.deactivate();
			thumbnail = null;
		}
		super.dispose();
	}

	public void unhookDisposeListener() {
		// The call is skipped when no thumbnail was ever connected, or when the figure canvas is
		// already disposed, because SWT refuses calls on disposed widgets.
		if (disposeListener != null && figureCanvas != null
				&& !figureCanvas.isDisposed())
			figureCanvas.removeDisposeListener(disposeListener);
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void fireSelectionChanged(ISelection selection) {
		// Each listener runs inside a SafeRunnable, so a listener that throws does not stop the
		// others. That listener goes through the default exception handling and is then
		// unregistered.
		final SelectionChangedEvent changedEvent = new SelectionChangedEvent(
				this, selection);

		Object listeners[] = selectionListeners.getListeners();
		// The loop walks the array taken before any listener ran, so removals made in
		// handleException only affect later firings.
		for (int i = 0; i < listeners.length; ++i) {
			final ISelectionChangedListener listener = (ISelectionChangedListener) listeners[i];
			Platform.run(new SafeRunnable() {
				public void run() {
					listener.selectionChanged(changedEvent);
				}

				public void handleException(Throwable e) {
					super.handleException(e);
					removeSelectionChangedListener(listener);
				}
			});
		}
	}


	public void selectionChanged(SelectionChangedEvent event) {
		fireSelectionChanged(event.getSelection());
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		selectionListeners.add(listener);
	}

	public ISelection getSelection() {
		// Before the tree exists, callers get an empty selection instead of null.
		if (viewer == null)
			return StructuredSelection.EMPTY;

		return viewer.getSelection();
	}

	public TreeViewer getViewer() {
		return viewer;
	}

	public void init(IPageSite pageSite) {
		super.init(pageSite);
		// Registering the page as the site's selection provider makes this outline's selection
		// visible to the workbench.
		pageSite.setSelectionProvider(this);
	}


	public void connectThumbnail(AbstractDiagramEditor editor,
			FigureCanvas figureCanvas) {
		LightweightSystem lws = new LightweightSystem(canvas);

		RootEditPart root = editor.getGraphicalViewer().getRootEditPart();
		// Only a ScalableFreeformRootEditPart root gets a thumbnail. With any other root nothing
		// is shown and no dispose listener is hooked. The ScrollableThumbnail follows the root
		// figure's viewport and renders the printable layers.
		if (root instanceof ScalableFreeformRootEditPart) {

			ScalableFreeformRootEditPart rootEditPart = (ScalableFreeformRootEditPart) root;
			thumbnail = new ScrollableThumbnail(
					(Viewport) rootEditPart.getFigure());
			thumbnail.setBorder(new MarginBorder(3));
			thumbnail.setSource(rootEditPart
					.getLayer(LayerConstants.PRINTABLE_LAYERS));
			lws.setContents(thumbnail);
			// When the editor's figure canvas goes away, the thumbnail is deactivated and removed
			// from the lightweight system, so it no longer follows a viewport that has been
			// disposed.
			disposeListener = new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					if (thumbnail != null) {
						thumbnail.deactivate();
						lws.getRootFigure().remove(thumbnail);
						thumbnail = null;
					}
				}
			};

			// The canvas is kept so that unhookDisposeListener can detach this listener if the
			// page is disposed first.
			this.figureCanvas = figureCanvas;
			figureCanvas.addDisposeListener(disposeListener);
		}
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		selectionListeners.remove(listener);
	}

	public void setSelection(ISelection selection) {
		// Ignored until the tree viewer exists.
		if (viewer != null)
			viewer.setSelection(selection);
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public void setViewer(TreeViewer viewer2) {
		this.viewer = viewer2;
	}

	/**
	 * Static accessors that read and replace a page's thumbnail. Whatever is set here is what
	 * dispose will deactivate.
	 */
	public static Thumbnail getThumbnail(DiagramOutlinePage2 outlinePage2) {
		return outlinePage2.thumbnail;
	}

	public static void setThumbnail(DiagramOutlinePage2 outlinePage2,
			Thumbnail thumbnail) {
		outlinePage2.thumbnail = thumbnail;
	}
}
