package com.obvelin.uml.database;

/**
 * Told by an {@link ObservableModel} when objects are added to, removed from or changed in the
 * model.
 */
public interface ModelListener {

	void objectsAdded(Object container, Object[] children);

	void objectsRemoved(Object container, Object[] children);

	void objectChanged(Object object, String property);
}
