/*
 * Holds a name and an enabled flag read once at construction from the platform debug option named
 * by the second argument; only exactly "true", "on" or "yes" enable it, and a missing option
 * disables it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.Platform;

public class DebugOption {

	public DebugOption(String id, String id2) {
		name = id;
		enabled = readDebugOption(id2);
	}

	private String name;

	public String getName() {
		return name;
	}

	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	private boolean readDebugOption(String id) {
		String key = Platform.getDebugOption(id);
		if (key != null) {
			return key.equals("true") //$NON-NLS-1$
					|| key.equals("on") //$NON-NLS-1$
					|| key.equals("yes"); //$NON-NLS-1$
		}
		return false;
	}

}
