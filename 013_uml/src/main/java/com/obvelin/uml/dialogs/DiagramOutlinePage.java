/*
 * Provides an outline page that republishes its tree viewer's selection to its own listeners, and
 * registers the page as its site's selection provider. createControl builds the viewer and
 * subscribes the page to it, so each viewer selection change arrives in selectionChanged and is
 * forwarded to every listener. Subclasses may override createViewer and reach the viewer through
 * getViewer.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.util.ListenerList;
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

/**
 * Content outline page backed by a tree viewer.
 */
public abstract class DiagramOutlinePage extends Page implements
		ISelectionChangedListener, IContentOutlinePage {
	private ListenerList listeners = new ListenerList();

	private TreeViewer viewer;

	protected DiagramOutlinePage() {
		super();
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.add(listener);
	}

	public void createControl(Composite parent) {
		viewer = createViewer(parent);
		viewer.addSelectionChangedListener(this);
	}

	protected TreeViewer createViewer(Composite parent) {
		return new TreeViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
	}

	protected void fireSelectionChanged(ISelection selection) {
		final SelectionChangedEvent event = new SelectionChangedEvent(this,
				selection);

		Object[] list = listeners.getListeners();
		for (int i = 0; i < list.length; i++) {
			final ISelectionChangedListener l = (ISelectionChangedListener) list[i];
			// Each listener runs inside its own ListenerNotifier, so a listener that throws is
			// reported and removed while the others are still notified.
			Platform.run(new ListenerNotifier(this, l, event));
		}
	}

	public Control getControl() {
		// Before createControl there is no viewer: getControl returns null, getSelection returns
		// the empty selection and setSelection does nothing, while setFocus would throw.
		return viewer == null ? null : viewer.getControl();
	}

	public ISelection getSelection() {
		return viewer == null ? StructuredSelection.EMPTY : viewer
				.getSelection();
	}

	protected TreeViewer getViewer() {
		return viewer;
	}

	public void init(IPageSite pageSite) {
		super.init(pageSite);
		pageSite.setSelectionProvider(this);
	}

	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		listeners.remove(listener);
	}

	public void selectionChanged(SelectionChangedEvent event) {
		fireSelectionChanged(event.getSelection());
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void setSelection(ISelection selection) {
		if (viewer != null) {
			viewer.setSelection(selection);
		}
	}
}
