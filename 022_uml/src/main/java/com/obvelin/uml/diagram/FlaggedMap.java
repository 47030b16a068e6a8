/*
 * Holds an enabled flag that is also its own evaluation result, plus a map from keys to nested
 * results, so results can form a tree.
 */
package com.obvelin.uml.diagram;

import java.util.HashMap;

public class FlaggedMap implements CommandResult {

    public boolean enabled;

    public HashMap entries = new HashMap();

    public FlaggedMap(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean evaluate() {
        return enabled;
    }

    public CommandResult getEntry(Object key) {
        // Returns null when the key has no entry.
        return (CommandResult) entries.get(key);
    }

    public void putEntry(Object key, CommandResult entry) {
        entries.put(key, entry);
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

}
