package com.obvelin.uml.dialogs;

import java.util.List;

/**
 * Applies a list of changes. makeBackup requests backup copies of the sources.
 */
public interface ChangeApplier {

    /**
     * Apply changes.
     * 
     * @param changes
     *            list
     * @param isSimple
     *            is a simple change.
     * @param makeBackup
     *            make backup copies of source?
     */
    public abstract void applyChanges(List changes, boolean isSimple,
            boolean makeBackup);
}
