package com.obvelin.uml.database;

import com.obvelin.database.ui.action.DatabaseClearOutputAction;

/**
 * Clear output runnable.
 * 
 * 
 */
public class ClearOutputRunnable implements Runnable {
    /**
     * Constructor
     * 
     * @param action
     *            The action instance.
     */
    public ClearOutputRunnable(DatabaseClearOutputAction action) {
        this.action = action;
    }

    /*
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // The viewer is fetched on each run rather than cached.
        DatabaseClearOutputAction.getViewer(action).clear();
    }

    private final DatabaseClearOutputAction action;
}
