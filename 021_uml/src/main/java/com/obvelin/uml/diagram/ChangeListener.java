package com.obvelin.uml.diagram;

/**
 * Receives a call whenever a connection edit part changes or moves.
 */
public interface ChangeListener {
	
	/**
	 * Notifies that the given connection edit part changed.
	 * 
	 * @param source the edit part that changed
	 * @param moved whether it was moved
	 */
	public void notifyChanged(WireConnection source, boolean moved);
}
