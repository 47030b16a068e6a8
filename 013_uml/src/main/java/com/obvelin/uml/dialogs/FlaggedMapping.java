/*
 * EditState whose enabled flag is set by the constructor and has no setter.
 */
package com.obvelin.uml.dialogs;

public class FlaggedMapping implements EditState
{
	boolean enabled;
	
	public FlaggedMapping ( boolean state ) {
		this.enabled = state;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
