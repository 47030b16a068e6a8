/*
 * Clipboard that notifies each registered ChangeListener whenever its contents are replaced by a
 * different object.
 */
package com.obvelin.uml.dialogs;

import java.util.Iterator;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.EventListenerList;
import org.eclipse.gef.ui.actions.Clipboard;

public class NotifyingClipboard extends Clipboard {

	private EventListenerList listeners = new EventListenerList();

	public void addChangeListener(ChangeListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException();
		}
		listeners.addListener(ChangeListener.class, listener);
	}

	protected void fireChangeEvent(String property) {
		Iterator i = listeners.getListeners(ChangeListener.class);
		ChangeEvent event = new ChangeEvent(this, property);
		while (i.hasNext()) {
			((ChangeListener) i.next()).handleStateChanged(event);
		}
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.removeListener(ChangeListener.class, listener);
	}

	public void setContents(Object object) {
		// The comparison is by identity. Setting the same object again fires nothing, while an
		// equal but distinct object still replaces the contents and notifies listeners with an
		// empty property name.
		if (getContents() == object) {
			return;
		}

		super.setContents(object);
		fireChangeEvent("");
	}

}
