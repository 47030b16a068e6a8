package com.obvelin.uml.dialogs;

/**
 * Notified by ArgumentTableEditor; in the shown code only update is called, after an expression
 * edit.
 */
public interface ArgumentListener {
	/**
	 * Updates the argument
	 * 
	 * @param arg
	 */
	public void update(Object arg);
	
	/**
	 * Adds the argument
	 * 
	 * @param arg
	 */
	public void add(Object arg);
	
	/**
	 * Removes the argument
	 * 
	 * @param arg
	 */
	public void remove(Object arg);
}
