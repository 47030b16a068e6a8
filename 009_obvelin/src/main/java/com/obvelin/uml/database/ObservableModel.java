package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseLabelProvider;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;

/**
 * Parent class for any model that supports listeners and listening to
 * label providers.
 */
public abstract class ObservableModel implements IAdaptable {

	/**
	 * The contains check registers each listener at most once, so each one gets a notification
	 * only once.
	 */
	private Vector modelListeners = new Vector();

	private Vector labelProviders = new Vector();

	public ObservableModel() {
		super();
	}

	/**
	 * Adds a listener for this model node
	 */
	public void addModelListener(ModelListener listener) {
		if (!modelListeners.contains(listener)) {
			modelListeners.add(listener);
		}
	}

	/**
	 * Removes a listener from this model node
	 */
	public void removeModelListener(ModelListener listener) {
		// Removing a listener that was never added does nothing.
		if (modelListeners.contains(listener)) {
			modelListeners.remove(listener);
		}
	}

	public void addLabelProvider(DatabaseLabelProvider labelProvider) {
		if (!labelProviders.contains(labelProvider)) {
			labelProviders.add(labelProvider);
		}
	}

	public void removeLabelProvider(DatabaseLabelProvider labelProvider) {
		if (labelProviders.contains(labelProvider)) {
			labelProviders.remove(labelProvider);
		}
	}
	/**
	 * Providers are notified in registration order.
	 */
	public void notifyLabelProviders(Object[] elements) {
		for (Iterator iter = labelProviders.iterator(); iter.hasNext();) {
			DatabaseLabelProvider labelProvider = (DatabaseLabelProvider) iter.next();
			labelProvider.fireLabelsChanged(elements);
		}
	}

	/**
	 * Sends a change notification to all listeners
	 */
	public void fireObjectsAdded(Object container, Object[] children) {
		// Listeners run in registration order on the calling thread. They must not add or remove
		// listeners while being notified, since the Vector iterator then throws
		// ConcurrentModificationException.
		for (Iterator iter = modelListeners.iterator(); iter.hasNext();) {
			ModelListener listener = (ModelListener) iter.next();
			listener.objectsAdded(container, children);
		}
	}

	/**
	 * Sends a change notification to all listeners
	 */
	public void fireObjectsRemoved(Object container, Object[] children) {
		for (Iterator iter = modelListeners.iterator(); iter.hasNext();) {
			ModelListener listener = (ModelListener) iter.next();
			listener.objectsRemoved(container, children);
		}
	}

	/**
	 * Sends a change notification to all listeners
	 */
	public void fireObjectChanged(Object object, String property) {
		for (Iterator iter = modelListeners.iterator(); iter.hasNext();) {
			ModelListener listener = (ModelListener) iter.next();
			listener.objectChanged(object, property);
		}
	}

	/**
	 * Delegates to the platform adapter manager, which returns null when no factory adapts this
	 * type.
	 */
	public Object getAdapter(Class adapter) {
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	public abstract Object getParent();

	public abstract Object[] getChildren();
}
