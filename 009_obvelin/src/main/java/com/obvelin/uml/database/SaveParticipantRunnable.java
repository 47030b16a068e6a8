/*
 * Workspace runnable that registers the WorkspaceSaveState singleton as the plugin's save
 * participant. It then replays resource changes recorded since the last save into that singleton's
 * resource listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.InitializeAfterLoadJob;

import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Save participant job
 * 
 * 
 */
public class SaveParticipantRunnable implements IWorkspaceRunnable {
    /**
     * Constructor
     * 
     * @param job
     *            The InitializeAfterLoadJob instance.
     */
    public SaveParticipantRunnable(InitializeAfterLoadJob job) {
        this.job = job;
    }

    /*
     * @see org.eclipse.core.resources.IWorkspaceRunnable#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void run(IProgressMonitor monitor) throws CoreException {
        WorkspaceSaveState saveState = WorkspaceSaveState.getInstance();
        ISavedState state = ResourcesPlugin.getWorkspace()
                .addSaveParticipant(DatabasePlugin.getPlugin(), saveState);
        // addSaveParticipant returns null when no earlier saved state exists for the plugin, and
        // in that case there are no changes to replay.
        if (state != null) {
            state.processResourceChangeEvents(saveState.resourceListener);
        }
    }

    private final InitializeAfterLoadJob job;
}
