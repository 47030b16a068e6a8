/*
 * Provides the outline view for a diagram editor as a page book with two pages: the outline
 * viewer's own control and a canvas showing a scrollable thumbnail of the editor's printable
 * layers. createControl builds both, wires the viewer to the editor's edit domain, part factory
 * and key handler, and switches to the thumbnail page, which creates the thumbnail lazily. The
 * editor's undo, redo and delete actions are registered as global handlers, and the viewer stays
 * in the editor's selection synchronizer until dispose. The thumbnail field is shared with a
 * dispose listener on the editor's figure canvas, which tears the thumbnail down if that canvas
 * goes first.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.PageBook;

public class DiagramOutlinePage2 extends ContentOutlinePage implements IAdaptable {
    
	private PageBook pageBook;

    private Control control;

    private Canvas canvas;

    /**
     * Page ids accepted by showPage: PAGE_BLANK shows the outline viewer's control and
     * PAGE_THUMBNAIL the thumbnail canvas.
     */
    static final int PAGE_BLANK = 0;

    static final int PAGE_THUMBNAIL = 1;

    /**
     * Null until the thumbnail page is first shown, and null again after dispose or after the
     * editor's canvas is disposed; package-visible so ThumbnailDisposeListener2 can clear it.
     */
    Thumbnail thumbnail;

    /**
     * Registered on the editor's figure canvas by createThumbnail and removed again in
     * removeSelectionViewer.
     */
    private DisposeListener disposeListener;
    
    final AbstractDiagramEditor editor;

    /**
     * Creates a new outline page for the given editor and viewer.
     * 
     * @param viewer
     *            the editor viewer displaying the diagram in its entirety
     */
    public DiagramOutlinePage2(AbstractDiagramEditor editor, EditPartViewer viewer) {
        super(viewer);
        this.editor = editor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.part.Page#init(org.eclipse.ui.part.IPageSite)
     */
    @Override
    public void init(IPageSite pageSite) {
        super.init(pageSite);
        // Routes the workbench's global Undo, Redo and Delete to the editor's own actions while
        // this page is active; updateActionBars makes the change take effect.
        ActionRegistry registry = editor.getActionRegistry();
        IActionBars bars = pageSite.getActionBars();
        String id = ActionFactory.UNDO.getId();
        bars.setGlobalActionHandler(id, registry.getAction(id));
        id = ActionFactory.REDO.getId();
        bars.setGlobalActionHandler(id, registry.getAction(id));
        id = ActionFactory.DELETE.getId();
        bars.setGlobalActionHandler(id, registry.getAction(id));
        bars.updateActionBars();
    }

    protected void configureViewer() {
        // Sharing the editor's edit domain sends commands issued from the outline to the same
        // command stack as the editor's.
        getViewer().setEditDomain(editor.getEditDomain());
        getViewer().setEditPartFactory(editor.createEditPartFactory());
        getViewer().setKeyHandler(editor.getKeyHandler());
        // Must run after createControl has built the page book and canvas, because showPage uses
        // both.
        showPage(PAGE_THUMBNAIL);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.part.IPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        pageBook = new PageBook(parent, SWT.NONE);
        control = getViewer().createControl(pageBook);
        canvas = new Canvas(pageBook, SWT.NONE);
        // The viewer control is shown first, then configureViewer switches to the thumbnail
        // canvas.
        pageBook.showPage(control);
        configureViewer();
        addSelectionViewer();
        onCreated();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.part.IPage#dispose()
     */
    @Override
    public void dispose() {
        removeSelectionViewer();
        // Null when the thumbnail was never created or was already torn down by the canvas dispose
        // listener.
        if (null != thumbnail) {
            thumbnail.deactivate();
            thumbnail = null;
        }
        super.dispose();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class type) {
        if (type == ZoomManager.class) {
            RootEditPart rootEditPart = editor.getGraphicalViewer()
                    .getRootEditPart();
            // The cast expects the editor's root edit part to be a ScalableFreeformRootEditPart;
            // any adapter type other than ZoomManager yields null.
            return ((ScalableFreeformRootEditPart) rootEditPart).getZoomManager();
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.part.IPage#getControl()
     */
    public Control getControl() {
        // The page book is the page's single control, so both pages are shown and hidden with it.
        return pageBook;
    }

    protected void addSelectionViewer() {
        editor.getSelectionSynchronizer().addViewer(getViewer());
    }

    /**
     * Empty hook, called at the end of createControl, for subclasses.
     */
    protected void onCreated() {

    }

    protected void createThumbnail() {
        LightweightSystem lightweightSystem = new LightweightSystem(canvas);
        RootEditPart rootEditPart = editor.getGraphicalViewer()
                .getRootEditPart();
        // Any other kind of root leaves thumbnail null, so the thumbnail page shows an empty
        // canvas.
        if (rootEditPart instanceof ScalableFreeformRootEditPart) {
            ScalableFreeformRootEditPart rootEditPart2 = (ScalableFreeformRootEditPart) rootEditPart;
            thumbnail = new ScrollableThumbnail((Viewport) rootEditPart2
                    .getFigure());
            thumbnail.setBorder(new MarginBorder(3));

            // Mirrors only the printable layers, so handle and feedback layers do not appear in
            // the thumbnail.
            thumbnail.setSource(rootEditPart2
                    .getLayer(LayerConstants.PRINTABLE_LAYERS));
            lightweightSystem.setContents(thumbnail);
            disposeListener = new ThumbnailDisposeListener2(this, lightweightSystem);
            // Ties the thumbnail's lifetime to the editor's canvas, which may be disposed before
            // this page.
            editor.getFigureCanvas().addDisposeListener(disposeListener);
        }
    }

    public void setContents(Object contents) {
        getViewer().setContents(contents);
    }

    protected void showPage(int id) {
        switch (id) {
			case PAGE_BLANK: {
			    pageBook.showPage(control);
			    if (null != thumbnail) {
			        thumbnail.setVisible(false);
			    }
			    break;
			}
			case PAGE_THUMBNAIL: {
			    // Created on first display only; later switches just toggle its visibility.
			    if (thumbnail == null) {
			        createThumbnail();
			    }
			    pageBook.showPage(canvas);
			    if (null != thumbnail) {
			        thumbnail.setVisible(true);
			    }
			    break;
			}
        }
    }

    protected void removeSelectionViewer() {
        editor.getSelectionSynchronizer().removeViewer(getViewer());
        // The listener is detached only while the editor's canvas still exists, since SWT rejects
        // calls on a disposed widget.
        if (null != disposeListener) {
            if (editor.getFigureCanvas() != null
                    && !editor.getFigureCanvas().isDisposed()) {
                editor.getFigureCanvas().removeDisposeListener(disposeListener);
            }
        }

    }

}
