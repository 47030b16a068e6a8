/*
 * EditState with a settable enabled flag, plus a map from model objects to EditState entries for
 * each model, keyed by equals and hashCode.
 */
package com.obvelin.uml.dialogs;

import java.util.HashMap;

public class MappingRegistry implements EditState
{
	protected boolean enabled;
	protected HashMap entries = new HashMap();
	
	public MappingRegistry ( boolean state ) {
		this.enabled = state;
	}

	public boolean isEnabled() {
		return enabled;
	}
	
	public EditState getEntry(Object model)
	{
		// Returns null for models that have no registered entry.
		return (EditState) entries.get(model);
	}
	
	public void putEntry(Object model, EditState flagged)
	{
		entries.put(model, flagged);
	}


	public void setEnabled ( boolean state ) {
		this.enabled = state;
	}
}
