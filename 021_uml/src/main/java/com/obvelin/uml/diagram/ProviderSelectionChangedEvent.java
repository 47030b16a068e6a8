/*
 * Copies another selection event's source and selection. Each call to getSelectionProvider returns
 * a new SelectionProviderWrapper around that source instead of the bare provider.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class ProviderSelectionChangedEvent extends SelectionChangedEvent {
    private static final long serialVersionUID = 1L;

    public ProviderSelectionChangedEvent(SelectionChangedEvent event) {
        super((ISelectionProvider) event.getSource(), event.getSelection());
    }

    @Override
    public ISelectionProvider getSelectionProvider() {
        return new SelectionProviderWrapper(
                (ISelectionProvider) this.getSource());
    }
}
