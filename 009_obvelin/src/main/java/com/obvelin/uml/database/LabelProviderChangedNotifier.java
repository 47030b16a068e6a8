package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseLabelProvider;

import org.eclipse.jface.viewers.LabelProviderChangedEvent;

/**
 * Tells the listeners of a label provider, when run, that its labels changed.
 */
public class LabelProviderChangedNotifier implements Runnable {

	private final DatabaseLabelProvider labelProvider;

	private final LabelProviderChangedEvent event;

	public LabelProviderChangedNotifier(DatabaseLabelProvider labelProvider, LabelProviderChangedEvent event) {
		this.labelProvider = labelProvider;
		this.event = event;
	}

	public void run() {
		DatabaseLabelProvider.fireChangeEvent(labelProvider, event);
	}
}
