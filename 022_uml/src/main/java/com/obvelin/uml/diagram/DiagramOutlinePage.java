/*
 * Abstract outline page that shows a tree and passes its selection on to outside listeners. init
 * makes the page its site's selection provider, and createControl builds the tree viewer and
 * listens to it. Each tree selection change then goes through selectionChanged and
 * fireSelectionChanged to every registered listener. Until createControl runs, getControl returns
 * null, getSelection returns the empty selection and setSelection does nothing.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.util.ListenerList;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public abstract class DiagramOutlinePage extends Page implements IContentOutlinePage, ISelectionChangedListener {
    private TreeViewer treeViewer;

    /**
     * @see IContentOutlinePage#addSelectionChangedListener(ISelectionChangedListener)
     */
    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        selectionListeners.add(listener);
    }

    /**
     * @see IPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        // Registering the page on its own viewer is what lets tree clicks reach the page's
        // listeners.
        treeViewer = createTreeViewer(parent);
        treeViewer.addSelectionChangedListener(this);
    }

    /**
     * Overridable hook; the default tree allows multiple selection and shows both scroll bars.
     */
    public TreeViewer createTreeViewer(Composite parent) {
        return new TreeViewer(parent, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
    }

    public void fireSelectionChanged(ISelection selection) {
        final SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
        // The loop walks the array returned here, so removing a failing listener during the loop
        // does not disturb it.
        Object[] listeners = selectionListeners.getListeners();
        for (int i = 0; i < listeners.length; ++i) {
            final ISelectionChangedListener l = (ISelectionChangedListener) listeners[i];
            // Each listener runs inside a SafeRunnable. One that throws is reported through the
            // default handler and then removed, and the rest still receive the event.
            Platform.run(new SafeRunnable() {
                public void run() {
                    l.selectionChanged(event);
                }

                @Override
                public void handleException(Throwable e) {
                    super.handleException(e);
                    removeSelectionChangedListener(l);
                }
            });
        }
    }

    /**
     * @see IPage#getControl()
     */
    public Control getControl() {
        if (treeViewer == null) {
            return null;
        }
        return treeViewer.getControl();
    }

    /**
     * @see IContentOutlinePage#getSelection()
     */
    public ISelection getSelection() {
        if (treeViewer == null) {
            return StructuredSelection.EMPTY;
        }
        return treeViewer.getSelection();
    }

    /**
     * Returns the tree viewer for the outline view.
     * 
     * @return the tree viewer
     */
    public TreeViewer getTreeViewer() {
        return treeViewer;
    }

    /**
     * @see IPage#init(IPageSite)
     */
    @Override
    public void init(IPageSite pageSite) {
        super.init(pageSite);
        pageSite.setSelectionProvider(this);
    }

    /**
     * @see IContentOutlinePage#removeSelectionChangedListener(ISelectionChangedListener)
     */
    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        selectionListeners.remove(listener);
    }

    /**
     * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        fireSelectionChanged(event.getSelection());
    }

    /**
     * @see IPage#setFocus()
     */
    public void setFocus() {
        // Unlike the other accessors this does not check for a missing viewer, so createControl
        // must have run first.
        treeViewer.getControl().setFocus();
    }

    /**
     * @see IContentOutlinePage#setSelection(ISelection)
     */
    public void setSelection(ISelection selection) {
        if (treeViewer != null) {
            treeViewer.setSelection(selection);
        }
    }

    /**
     * Initialized before any constructor body runs, even though it is declared last, so listeners
     * can be added before init or createControl.
     */
    private ListenerList selectionListeners = new ListenerList();

}
