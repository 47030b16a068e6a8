/*
 * Base tree listener that, on each change, checks the first selected element with the subclass's
 * isSelectable. It then sets page completion, the chosen element and the error message, and
 * refreshes the wizard buttons.
 */
package com.obvelin.uml.obf;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public abstract class ElementSelectionListener implements
		ISelectionChangedListener {
	final ElementSelectionPage page;

	protected ElementSelectionListener(ElementSelectionPage page) {
		this.page = page;
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org
	 * .eclipse.jface.viewers.SelectionChangedEvent) */
	public void selectionChanged(SelectionChangedEvent event) {
		// The selection is read from the page's viewer, so the viewer must already exist.
		ISelection selection = page.viewer.getSelection();
		if (selection == null) {
			return;
		}
		// Only the first element of a multi-selection counts.
		Object se = ((IStructuredSelection) selection).getFirstElement();
		if (se instanceof IJavaElement) {
			IJavaElement element = (IJavaElement) se;
			if (isSelectable(element)) {
				page.setPageComplete(true);
				// The element is stored only on acceptance, so after a rejected click the previous
				// choice remains while the page is incomplete.
				page.selectedElement = element;
				page.setErrorMessage(null);
			} else {
				page.setPageComplete(false);
			}
		} else {
			page.setPageComplete(false);
		}
		// Buttons are refreshed last so that Next and Finish reflect the new completion state.
		page.getContainer().updateButtons();
	}

	protected abstract boolean isSelectable(IJavaElement element);
}
