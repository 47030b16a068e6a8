package com.obvelin.uml.dialogs;

/**
 * Extended lifecycle operations.
 * 
 */
public interface Lifecycle {
	/**
	 * @return if the receiver is "ready" for initialization.
	 */
	public boolean isReady();
	
	/**
	 * initialize the receiver.
	 */
	public void initialize();
}
