/*
 * Pairs a PropertyChangeSupport with a PropertyChangeEvent so the event can be fired again later.
 * The hash is fixed at construction, and equality compares support and property name.
 */
package com.obvelin.uml.diagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

public class PropertyChangeRecord {

	private PropertyChangeSupport support;
	private PropertyChangeEvent event;
	private final int cachedHash;
	
	/**
	 * Create a PropertyChangeRecord
	 */
	public PropertyChangeRecord(PropertyChangeSupport key, PropertyChangeEvent value) {
		support = key;
		event = value;
		// Computed once from both objects, so both must be non-null.
		cachedHash = getEvent().hashCode() + getSupport().hashCode();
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
	 * re-fire this property change
	 */
	public void fire(){
		// Dispatches the stored event again through the same support.
		support.firePropertyChange(getEvent());
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// An object whose hash differs is rejected before the type check; otherwise two records
		// match when their property names and supports are equal.
		if(obj.hashCode() != cachedHash){
			return false;
		}
		if (!(obj instanceof PropertyChangeRecord)){
			return false;
		}
		PropertyChangeRecord that = (PropertyChangeRecord)obj;
		if (that.getEvent().getPropertyName().equals(this.getEvent().getPropertyName())
				&& that.getSupport().equals(this.getSupport())){
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return cachedHash;
	}
}
