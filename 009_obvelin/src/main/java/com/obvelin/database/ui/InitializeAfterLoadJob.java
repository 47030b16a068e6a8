/*
 * Any failure ends the job with an error status: a CoreException passes its own status on, and any
 * other Throwable is logged and wrapped; on success the job returns an OK status for the database
 * plugin.
 */
package com.obvelin.database.ui;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.database.ConnectionCleaner;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SaveParticipantRunnable;
import com.obvelin.uml.database.StatusUtil;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.progress.UIJob;

/**
 * System UI job, hidden from progress views, that runs SaveParticipantRunnable as a workspace
 * operation and then ConnectionCleaner.clean.
 */
public class InitializeAfterLoadJob extends UIJob {
	public InitializeAfterLoadJob(){
		super(Messages4.getString(1990));
		// do not show progress for this job
		setSystem(true);
	}
	public IStatus runInUIThread(IProgressMonitor monitor) {
		try {
			// Running the runnable as a workspace operation batches its resource changes, and
			// ConnectionCleaner.clean runs only if it finishes without throwing.
			ResourcesPlugin.getWorkspace().run(
					new SaveParticipantRunnable(this), 
					monitor
			);
			ConnectionCleaner.clean();
		} catch (CoreException e) {
			return e.getStatus();
		} catch (Throwable e) {
			// Catching Throwable turns runtime errors from either step into an error status
			// instead of letting them escape the UI thread.
			DatabasePlugin.log(e);
			return StatusUtil.createStatus(
					IStatus.ERROR,
					e.getMessage(),
					e
				);
		}
		
		return new Status(
				IStatus.OK,
				DatabasePlugin.DATABASE_PLUGIN_ID, 
				IStatus.OK,
				"",
				null
			);
	}

}
