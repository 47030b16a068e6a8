/*
 * Gives a separate ISelectionProvider object that passes listener registration, selection reads
 * and selection writes unchanged to one provider fixed at construction, so callers work on that
 * provider's listeners and selection through a different object.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;

/**
 * Selection provider handed out by ProviderSelectionChangedEvent: every call goes to the
 * provider it wraps.
 */
public class SelectionProviderWrapper implements ISelectionProvider {

	/**
	 * Set once in the constructor and never replaced, so this wrapper stays bound to the same
	 * provider for its whole life.
	 */
	private final ISelectionProvider provider;

	public SelectionProviderWrapper(ISelectionProvider provider) {
		this.provider = provider;
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		provider.addSelectionChangedListener(listener);
	}

	public ISelection getSelection() {
		return provider.getSelection();
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		provider.removeSelectionChangedListener(listener);
	}

	public void setSelection(ISelection selection) {
		provider.setSelection(selection);
	}
}
