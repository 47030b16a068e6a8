package com.obvelin.uml.diagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

/**
 * Pairs a property change event with the support that fires it. Two instances
 * are equal when their property names and supports match.
 */
public class PendingPropertyChange {
	private PropertyChangeSupport support;
	private PropertyChangeEvent event;
	private final int hash;
	/**
	 * @param support
	 *            the support that fires the event
	 * @param event
	 *            the event to fire
	 */
	public PendingPropertyChange(PropertyChangeSupport support, PropertyChangeEvent event) {
		this.support = support;
		this.event = event;
		// The hash is fixed at construction, so the event and support must be non-null and the
		// support must not change its hash code afterwards.
		String name = getEvent().getPropertyName();
		hash = (name == null ? 0 : name.hashCode()) + getSupport().hashCode();
	}

	/**
	 * @return Returns the event.
	 */
	public PropertyChangeEvent getEvent() {
		return event;
	}

	/**
	 * @return Returns the support.
	 */
	public PropertyChangeSupport getSupport() {
		return support;
	}

	/**
	 * Fires the event through the support.
	 */
	public void fire() {
		// PropertyChangeSupport skips firing when old and new values are equal and non-null.
		support.firePropertyChange(getEvent());
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Differing hash codes reject early, before the name and support comparison.
		if (obj == null || obj.hashCode() != hashCode()) {
			return false;
		}
		if (!(obj instanceof PendingPropertyChange)) {
			return false;
		}
		PendingPropertyChange pending = (PendingPropertyChange) obj;
		if (!pending.getEvent().getPropertyName().equals(getEvent().getPropertyName())) {
			return false;
		}
		if (!pending.getSupport().equals(getSupport())) {
			return false;
		}
		return true;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return hash;
	}
}
