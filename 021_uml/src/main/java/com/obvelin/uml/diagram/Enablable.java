/*
 * Contract for anything whose enabled state can be read and switched.
 */
package com.obvelin.uml.diagram;

public interface Enablable {
	
	boolean isEnabled();
	
	void setEnabled(boolean bool);

}
