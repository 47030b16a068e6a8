package com.obvelin.uml.dialogs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

/**
 * Tracks fields necessary to cache and re-fire a property change event
 * 
 */
public class DeferredPropertyChange {

	/**
	 * creates a new property change object.
	 * 
	 * @param support
	 *            the support delegate to fire on resume.
	 * @param event
	 *            the event to pass along to the support.
	 */
	public DeferredPropertyChange(PropertyChangeSupport support, PropertyChangeEvent event) {
		this.support = support;
		this.event = event;
		// Computed once from the event and the support. A null event or support throws here.
		this.hash = this.getEvent().hashCode() + this.getSupport().hashCode();
	}

	/**
	 * gets the fired event.
	 * 
	 * @return the fired event.
	 */
	public PropertyChangeEvent getEvent() {
		return this.event;
	}

	/**
	 * Gets the support to fire the event.
	 * 
	 * @return the support to fire the event.
	 */
	public PropertyChangeSupport getSupport() {
		return this.support;
	}

	public void fire() {
		// PropertyChangeSupport skips the event when its old and new values are equal and
		// non-null.
		this.support.firePropertyChange(this.getEvent());
	}

	/**
	 * Equals if the property names are equal, and the supports are equal
	 * 
	 * @param other
	 *            The other to compare to
	 * @return if this and other are equal
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other.hashCode() != this.hash) {
			return false;
		}
		if (!(other instanceof DeferredPropertyChange)) {
			return false;
		}
		DeferredPropertyChange change = (DeferredPropertyChange) other;
		// Past the hash check, equality needs the same property name and an equal support. Old and
		// new values are not compared.
		if (change.getEvent().getPropertyName().equals(this.getEvent().getPropertyName()) && change.getSupport().equals(this.getSupport())) {
			return true;
		}
		return false;
	}

	/**
	 * Returns a value for this object.
	 * 
	 * @return the hash from the event plus the hash from the support
	 */
	public int hashCode() {
		return this.hash;
	}

	private PropertyChangeSupport support;
	private PropertyChangeEvent event;
	private final int hash;
}
