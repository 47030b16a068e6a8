/*
 * A GEF clipboard that notifies registered draw2d change listeners whenever its contents are
 * replaced by a different object. Listeners are kept in an EventListenerList keyed by
 * ChangeListener.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.EventListenerList;
import org.eclipse.gef.ui.actions.Clipboard;

public class ChangeNotifyingClipboard extends Clipboard {
	
	private EventListenerList listeners = new EventListenerList();

	public void addChangeListener(ChangeListener listener) {
		if (listener == null)
			throw new IllegalArgumentException();
		listeners.addListener(ChangeListener.class, listener);
	}

	/**
	 * Builds one event per call and hands that same instance to each registered listener in turn.
	 */
	public void fireStateChanged(String property) {
		Iterator i = listeners.getListeners(ChangeListener.class);
		ChangeEvent changeEvent = new ChangeEvent(this, property);
		while (i.hasNext())
			((ChangeListener) i.next()).handleStateChanged(changeEvent);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.removeListener(ChangeListener.class, listener);
	}

	/**
	 * The comparison is by reference, so setting the identical object again sends no event, while
	 * an equal but distinct object still notifies.
	 */
	public void setContents(Object contents) {
		if (getContents() == contents)
			return;
		super.setContents(contents);
		fireStateChanged("");
	}

}
