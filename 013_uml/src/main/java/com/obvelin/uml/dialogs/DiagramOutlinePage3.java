/*
 * Fills the two panes of a split outline: a multi-select tree viewer on top and, below it, a
 * canvas that can show a scrollable thumbnail of an editor's diagram. Selection flows from the
 * tree to this page, which re-fires it to its own listeners. Each listener is called through a
 * notifier that drops it if it throws. init makes the page the site's selection provider so other
 * views see it. connectThumbnail must follow control creation, since it draws into the canvas made
 * by createBottomControl. A dispose listener on the editor's canvas and dispose() share the
 * thumbnail teardown.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.jface.util.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.IPageSite;

public class DiagramOutlinePage3 extends SplitOutlinePage {

	/**
	 * Listeners registered on this page itself; the tree viewer keeps its own separate list.
	 */
	private ListenerList listeners = new ListenerList();

	private TreeViewer treeViewer;

	private Canvas canvas;

	/**
	 * Package-visible so ThumbnailDisposeListener3 can deactivate and clear it; null until
	 * connectThumbnail builds it and again after either teardown path.
	 */
	Thumbnail thumbnail;

	private DisposeListener disposeListener;

	private FigureCanvas figureCanvas;

	/**
	 * The page listens to its own tree, so each tree selection change reaches selectionChanged and
	 * is re-fired to this page's listeners.
	 */
	protected Control createTopControl(Composite parent) {
		treeViewer = createTreeViewer(parent);
		treeViewer.addSelectionChangedListener(this);
		return treeViewer.getControl();
	}

	protected TreeViewer createTreeViewer(Composite parent) {
		return new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
	}

	protected Control createBottomControl(Composite parent) {

		canvas = new Canvas(parent, SWT.NONE);

		return canvas;

	}

	/**
	 * @see org.eclipse.ui.part.Page#dispose()
	 */
	public void dispose() {
		// Detaches from the editor's canvas first, so the listener is not left on it once this
		// page is gone.
		unhookCanvasListener();
		if (thumbnail != null) {
			thumbnail.deactivate();
			thumbnail = null;
		}
		super.dispose();
	}

	/**
	 * Unhooks the listener from the {@link FigureCanvas} required to remove
	 * the {@link Thumbnail} when the underlying canvas is disposed before the
	 * {@link Control} in this page.
	 */
	protected void unhookCanvasListener() {
		// Skips when no thumbnail was connected or the editor canvas is already disposed, since
		// SWT rejects calls on a disposed widget.
		if (disposeListener != null && figureCanvas != null
				&& !figureCanvas.isDisposed()) {
			figureCanvas.removeDisposeListener(disposeListener);
		}
	}

	/**
	 * @see org.eclipse.ui.part.IPageBookViewPage#setFocus()
	 */
	public void setFocus() {
		treeViewer.getControl().setFocus();
	}

	protected void fireSelectionChanged(ISelection selection) {
		SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
		// Loops over the array taken here, so a notifier that removes a failing listener doesn't
		// disturb the loop.
		Object list[] = listeners.getListeners();
		for (int i = 0; i < list.length; i++) {
			ISelectionChangedListener l = (ISelectionChangedListener) list[i];
			Platform.run(new OutlineSelectionNotifier(this, l, event));

		}
	}

	public void selectionChanged(SelectionChangedEvent event) {
		fireSelectionChanged(event.getSelection());
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.add(listener);
	}

	public ISelection getSelection() {
		// Before createControl there is no tree, so callers get an empty selection rather than
		// null.
		if (treeViewer == null)
			return StructuredSelection.EMPTY;
		return treeViewer.getSelection();
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * @see org.eclipse.ui.part.IPageBookViewPage#init(org.eclipse.ui.part.IPageSite)
	 */
	public void init(IPageSite pageSite) {
		super.init(pageSite);
		pageSite.setSelectionProvider(this);
	}

	public void connectThumbnail(
			AbstractDiagramEditor editor,
			FigureCanvas ouLineFigureCanvas) {

		LightweightSystem lws = new LightweightSystem(canvas);

		RootEditPart root = editor.getGraphicalViewer().getRootEditPart();
		// Only a scalable freeform root supplies the viewport and printable layers; any other root
		// leaves the canvas blank and hooks no listener.
		if (root instanceof ScalableFreeformRootEditPart) {

			ScalableFreeformRootEditPart scalable = (ScalableFreeformRootEditPart) root;
			Viewport port = (Viewport) scalable.getFigure();
			thumbnail = new ScrollableThumbnail(port);
			thumbnail.setBorder(new MarginBorder(3));
			thumbnail
					.setSource(scalable
							.getLayer(ScalableFreeformRootEditPart.PRINTABLE_LAYERS));
			lws.setContents(thumbnail);

			// Keeps both the listener and the canvas so unhookCanvasListener can remove the
			// listener later.
			disposeListener = new ThumbnailDisposeListener3(this, lws);
			ouLineFigureCanvas.addDisposeListener(disposeListener);
			figureCanvas = ouLineFigureCanvas;
		}

	}

	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		listeners.remove(listener);
	}

	public void setSelection(ISelection selection) {
		// Ignored until the tree exists.
		if (treeViewer != null)
			treeViewer.setSelection(selection);
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public void setTreeViewer(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}
}
