/*
 * An SWT composite that can report property changes to java.beans listeners. Its support object is
 * created only when first asked for, so a composite nobody listens to never builds one.
 */
package com.obvelin.uml.diagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.swt.widgets.Composite;

public class ObservableComposite extends Composite
{
	private PropertyChangeSupport propertyChangeSupport;

	public ObservableComposite(Composite parent, int style)
	{
		super(parent, style);
	}

	public PropertyChangeSupport getPropertyChangeSupport()
	{
		// Created on first use; adding or removing a listener both create it.
		if (this.propertyChangeSupport == null) {
			this.propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
		}

		return this.propertyChangeSupport;
	}

	public void removePropertyChangeListener2(PropertyChangeListener listener)
	{
		getPropertyChangeSupport().removePropertyChangeListener(listener);
	}

	public void addPropertyChangeListener2(PropertyChangeListener listener)
	{
		getPropertyChangeSupport().addPropertyChangeListener(listener);
	}

	public void firePropertyChange2(String name, Object oldValue, Object newValue)
	{
		// No support object means no listener was ever added, so building an event would be
		// wasted; the support itself still drops events whose old and new values are equal and
		// non-null.
		if (this.propertyChangeSupport == null) {
			return;
		}

		PropertyChangeEvent event = new PropertyChangeEvent(this, name, oldValue, newValue);

		getPropertyChangeSupport().firePropertyChange(event);
	}
}
