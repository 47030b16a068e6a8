/*
 * SWT composite that creates its PropertyChangeSupport on first use, so listeners can observe the
 * property changes fired through firePropertyChange2.
 */
package com.obvelin.uml.diagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.swt.widgets.Composite;

public class ObservableComposite extends Composite {
	private PropertyChangeSupport propertyChangeSupport;

	public ObservableComposite(Composite parent, int style) {
		super(parent, style);
	}

	public PropertyChangeSupport getPropertyChangeSupport() {
		if(propertyChangeSupport == null){
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		
		return propertyChangeSupport;
	}

	public void removeListener(PropertyChangeListener l) {
		getPropertyChangeSupport().removePropertyChangeListener(l);
	}

	public void addListener(PropertyChangeListener l) {
		getPropertyChangeSupport().addPropertyChangeListener(l);
	}

	public void firePropertyChange2(String propName, Object oldValue, Object newValue){
		// Without a support object no listener has ever been added, so no event is built. Adding
		// or removing a listener creates the support object on first call.
		if(propertyChangeSupport == null)return;
		PropertyChangeEvent pce=new PropertyChangeEvent(this,propName,oldValue,newValue);
		// PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
		getPropertyChangeSupport().firePropertyChange(pce);
	}


}
