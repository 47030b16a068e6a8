/*
 * Callback contract for reporting that an object was updated, added or removed.
 */
package com.obvelin.uml.editing;

public interface ModelListener {

	public void update(Object object);

	public void add(Object object);

	public void remove(Object object);
}
