package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.AbstractView;

import org.eclipse.ui.IPageListener;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Listens for page transitions. When pages are opened, this listener attachs a selection listener; when pages are closed this listener
 * removes the selection listener from that page.
 */
public class PageSelectionListener implements IPageListener {

    final AbstractView view;

    /**
     * The same instance is added on open and removed on close, so removal matches only if this
     * reference is kept unchanged.
     */
    private final ISelectionListener listener;

    /**
     * Constructs a page selection listener.
     */
    public PageSelectionListener(AbstractView view, ISelectionListener listener) {
        this.view = view;
        this.listener = listener;
    }

    /*
     * @see IPageListener#pageActivated
     */
    public void pageActivated(IWorkbenchPage page) {
    }

    /*
     * @see IPageListener#pageClosed
     */
    public void pageClosed(IWorkbenchPage page) {
        page.removeSelectionListener(listener);

    }

    /*
     * @see IPageListener#pageOpened
     */
    public void pageOpened(IWorkbenchPage page) {
        page.addSelectionListener(listener);

    }
}
