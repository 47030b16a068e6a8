/*
 * Outline page that shows the diagram as a tree and, on a separate canvas, as a scrollable
 * thumbnail. It is the site's selection provider: selection changes in the tree are forwarded to
 * the listeners kept here, each called through a SafeRunnable. createControl makes the tree viewer
 * and createCanvas makes the canvas, and installThumbnail needs that canvas to exist. The
 * thumbnail lasts until the page or the editor's figure canvas is disposed, whichever comes first,
 * and both paths deactivate it.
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

public class OutlinePage extends AbstractOutlinePage {
    private Thumbnail thumbnail;
    private DisposeListener disposeListener;
    private FigureCanvas figureCanvas;
    /**
     * Holds the listeners given to addSelectionChangedListener. The tree viewer itself has only
     * this page as its listener.
     */
    private ListenerList listeners = new ListenerList();
    private TreeViewer treeViewer;
    private Canvas canvas;

    public Control createControl(Composite parent) {
        treeViewer = createTreeViewer(parent);
        // The page listens to its own tree, so selectionChanged re-fires each tree selection to
        // the page's listeners.
        treeViewer.addSelectionChangedListener(this);
        return treeViewer.getControl();
    }

    public TreeViewer createTreeViewer(Composite parent) {
        return new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
    }

    public Control createCanvas(Composite parent) {
        canvas = new Canvas(parent, SWT.NONE);
        return canvas;
    }

    /**
     * The listener is removed before the thumbnail is dropped, so a later disposal of the figure
     * canvas does not call back into this page.
     */
    public void dispose() {
        removeDisposeListener();
        if (thumbnail != null) {
            thumbnail.deactivate();
            thumbnail = null;
        }
        super.dispose();
    }

    /**
     * Remove Display dispose Listener
     */
    public void removeDisposeListener() {
        // Skipped when no thumbnail was installed or the figure canvas is already disposed, since
        // SWT throws when a listener is removed from a disposed widget.
        if (disposeListener != null && figureCanvas != null && !figureCanvas.isDisposed()) {
            figureCanvas.removeDisposeListener(disposeListener);
        }
    }

    public void setFocus() {
        treeViewer.getControl().setFocus();
    }

    public void fireSelectionChanged(ISelection selection) {
        final SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
        Object[] listenerList = listeners.getListeners();
        for (int i = 0; i < listenerList.length; i++) {
            final ISelectionChangedListener listener = (ISelectionChangedListener) listenerList[i];
            // A listener that throws does not stop the others. The default handler reports the
            // exception, and the listener is then removed, so it gets no later events.
            Platform.run(new SafeRunnable() {
                public void run() {
                    listener.selectionChanged(event);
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
        listeners.add(listener);
    }

    public ISelection getSelection() {
        // Before createControl runs there is no tree, so an empty selection is returned.
        // setSelection likewise ignores calls until then.
        if (treeViewer == null)
            return StructuredSelection.EMPTY;
        return treeViewer.getSelection();
    }

    public TreeViewer getTreeViewer() {
        return treeViewer;
    }

    public void init(IPageSite pageSite) {
        super.init(pageSite);
        // Makes this page the site's selection provider, so workbench selection listeners see the
        // outline's selection through getSelection and the listeners kept here.
        pageSite.setSelectionProvider(this);
    }

    public void installThumbnail(BaseDiagramEditor baseDiagramEditor, FigureCanvas figureCanvas) {
        final LightweightSystem lightweightSystem = new LightweightSystem(canvas);
        RootEditPart rootEditPart = baseDiagramEditor.getGraphicalViewer().getRootEditPart();

        // Any other kind of root edit part gets no thumbnail and no dispose listener, which leaves
        // the canvas blank.
        if (rootEditPart instanceof ScalableFreeformRootEditPart) {
            ScalableFreeformRootEditPart root = (ScalableFreeformRootEditPart) rootEditPart;
            thumbnail = new ScrollableThumbnail((Viewport) root.getFigure());
            thumbnail.setBorder(new MarginBorder(3));
            // The thumbnail draws the printable layers, and its scroll frame follows the root
            // figure's viewport.
            thumbnail.setSource(root.getLayer(LayerConstants.PRINTABLE_LAYERS));
            lightweightSystem.setContents(thumbnail);
            // Runs when the editor's figure canvas is disposed, so the thumbnail stops tracking a
            // figure tree that is going away.
            disposeListener = new DisposeListener() {
                public void widgetDisposed(DisposeEvent event) {
                    if (thumbnail != null) {
                        thumbnail.deactivate();
                        lightweightSystem.getRootFigure().remove(thumbnail);
                        thumbnail = null;
                    }
                }
            };
            this.figureCanvas = figureCanvas;
            figureCanvas.addDisposeListener(disposeListener);
        }
    }

    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        listeners.remove(listener);
    }

    public void setSelection(ISelection selection) {
        if (treeViewer != null)
            treeViewer.setSelection(selection);
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public void setTreeViewer(TreeViewer treeViewer) {
        // The page is not added as a selection listener to a viewer set here, unlike the viewer
        // made by createControl.
        this.treeViewer = treeViewer;
    }

}
