/*
 * EMF object contract for an interactive diagram element. Paired calls switch it between states
 * such as active, selected, shown, locked and enabled, and dispose and reset end or restart its
 * life. Listeners come in two kinds: ModelChangeEvent listeners, and java.beans property change
 * listeners fed through firePropertyChange with the old and new values.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.diagram.ModelChangeEvent;

import java.beans.PropertyChangeListener;

import org.eclipse.emf.ecore.EObject;

public interface ActiveObject extends EObject {
	public abstract void addListener(ModelChangeEvent listener);

	public abstract void activate();

	public abstract void deactivate();

	public abstract void select();

	public abstract void deselect();

	public abstract void refresh();

	public abstract void show();

	public abstract void hide();

	public abstract void lock();

	public abstract void unlock();

	public abstract void enable();

	public abstract void disable();

	public abstract void dispose();

	public abstract void reset();

	public abstract void addPropertyChangeListener(
			PropertyChangeListener listener);

	public abstract void removePropertyChangeListener(
			PropertyChangeListener listener);

	public abstract void firePropertyChange(String property, Object old,
			Object newValue);
}
