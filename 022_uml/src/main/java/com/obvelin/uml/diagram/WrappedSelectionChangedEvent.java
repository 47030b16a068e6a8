package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Used when an event must hide the actual source of an event. It never returns the wrapped source viewer but a selection provider.
 * 
 *
 */
public class WrappedSelectionChangedEvent extends SelectionChangedEvent{

	private static final long serialVersionUID = 1L;

	/**
	 * The wrapped event's source must be an ISelectionProvider, or the cast fails.
	 */
	public WrappedSelectionChangedEvent(SelectionChangedEvent wrappedEvent) {
		super((ISelectionProvider) wrappedEvent.getSource(),wrappedEvent.getSelection());
	}
	
	/**
	 * @return the selectionProvider
	 */
	public ISelectionProvider getSelectionProvider() {
		// Each call builds a new adapter around the source, so two calls never return the same
		// object.
		return new SelectionProviderAdapter((ISelectionProvider)this.getSource());
	}
	
}
