/*
 * Gives candidate values, picks one, and says whether they change.
 */
package com.obvelin.uml.common.exchange;

public interface IValueFinder {
	public Object[] findValues();

	public boolean isDynamic();

	public Object selectValue();
}
