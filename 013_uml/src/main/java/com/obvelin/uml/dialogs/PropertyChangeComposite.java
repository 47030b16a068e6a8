/*
 * SWT composite that lets listeners follow property changes through a PropertyChangeSupport
 * created on first use; subclasses call firePropertyChange when a value changes.
 */
package com.obvelin.uml.dialogs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.swt.widgets.Composite;

/**
 * A Composite that provides PropertyChangeSupport.
 */
public class PropertyChangeComposite extends Composite {

	private PropertyChangeSupport changeSupport;

	/**
	 * @param parent
	 * @param style
	 */
	public PropertyChangeComposite(Composite parent, int style) {
		super(parent, style);
	}

	protected PropertyChangeSupport getChangeSupport() {
		if (changeSupport == null) {
			changeSupport = new PropertyChangeSupport(this);
		}
		return changeSupport;
	}

	public void removeChangeListener(PropertyChangeListener listener) {
		getChangeSupport().removePropertyChangeListener(listener);
	}

	public void addChangeListener(PropertyChangeListener listener) {
		getChangeSupport().addPropertyChangeListener(listener);
	}

	protected void firePropertyChange(String property, Object oldValue,
			Object newValue) {
		// Without a support object no listener was ever added, so the event is not even built.
		// Otherwise PropertyChangeSupport skips notification when the old and new values are equal
		// and non-null.
		if (changeSupport == null) {
			return;
		}
		PropertyChangeEvent event = new PropertyChangeEvent(this, property,
				oldValue, newValue);
		getChangeSupport().firePropertyChange(event);
	}
}
