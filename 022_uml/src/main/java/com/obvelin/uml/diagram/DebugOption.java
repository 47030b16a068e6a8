/*
 * Reads one Eclipse debug option once, when constructed, and keeps its display name with the
 * resulting flag; later changes to the option are not picked up.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.Platform;

/**
 * A <code>DebugOption</code> stores the name and enabled state of a single
 * debug option.
 */
public class DebugOption {

    private String name;

    private boolean enabled;

    public DebugOption(String name, String id) {
        this.name = name;
        this.enabled = readDebugOption(id);
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private boolean readDebugOption(String id) {
        String debugOption = Platform.getDebugOption(id);
        if (debugOption == null) {
            return false;
        }
        // Only the exact lowercase strings "true", "on" or "yes" enable the option, so "TRUE" or
        // "1" read as disabled.
        return debugOption.equals("true") || debugOption.equals("on") || debugOption.equals("yes");
    }

}
