/*
 * Keeps the database explorer in step with the working set held by its working-set filter. Removal
 * of that set clears the explorer's working set, a rename updates the title, and a content change
 * refreshes the tree viewer.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IWorkingSet;

/**
 * Listener that responds to working set changes db explorer.
 * 
 * 
 */
public class WorkingSetChangeListener implements IPropertyChangeListener {

    /**
     * Constructor
     * 
     * @param explorer
     *            The DatabaseExplorer instance.
     */
    public WorkingSetChangeListener(DatabaseExplorer explorer) {
        this.explorer = explorer;
    }

    /*
     * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getProperty();
        Object newValue = event.getNewValue();
        Object oldValue = event.getOldValue();
        // The filter's set is read on every event, so a set changed after this listener was built
        // is still matched.
        IWorkingSet set = DatabaseExplorer.getWorkingSetFilter(explorer)
                .getWorkingSet();
        // Matching uses identity (==), so only the exact filter set counts. A removal carries the
        // set as the old value, while rename and content events carry it as the new value; events
        // for other sets do nothing.
        if ("workingSetRemove".equals(property) && oldValue == set) {
            explorer.applyWorkingSet(null);
        } else if ("workingSetNameChange".equals(property) && newValue == set) {
            explorer.updateTitle();
        } else if ("workingSetContentChange".equals(property)
                && newValue == set) {
            explorer.getTreeViewer().refresh();
        }
    }

    private final DatabaseExplorer explorer;
}
