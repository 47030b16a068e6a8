package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;

/**
 * This listener passes workspace resource changes to a
 * DatabaseResourceDeltaVisitor.
 */
public class DatabaseResourceListener implements IResourceChangeListener {

	// set on a project close, so the next build notification is skipped
	private boolean saving = false;

	/**
	 * Visits the delta of a build notification and processes the collected
	 * changes in the UI thread.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		// validation
		if (DatabasePlugin.getActiveWorkbenchShell() == null) {
			// With no active shell or display there is no UI thread to run the update on, so the
			// event is dropped.
			return;
		}
		if (DatabasePlugin.getActiveWorkbenchShell().getDisplay() == null) {
			return;
		}

		// PRE_CLOSE only sets the flag. The next POST_BUILD is then skipped and clears it, and all
		// other event types are ignored.
		if (event.getType() == IResourceChangeEvent.PRE_CLOSE) {
			saving = true;
		}
		if (event.getType() != IResourceChangeEvent.POST_BUILD) {
			return;
		}
		if (saving) {
			saving = false;
			return;
		}
		IResourceDelta delta = event.getDelta();
		if (delta == null) {
			return;
		}
		DatabaseResourceDeltaVisitor handler = null;
		// Created with a null monitor, so no progress is reported.
		handler = new DatabaseResourceDeltaVisitor(null);

		try {
			if (delta.getKind() != IResourceDelta.NO_CHANGE) {
				delta.accept(handler);
			}
		} catch (CoreException exc) {
			DatabasePlugin.log(Messages4
					.getMessage(1018), exc);
			return;
		}

		// handle resource changes
		if (DatabasePlugin.getActiveWorkbenchShell().getDisplay().getThread() == Thread.currentThread()) {
			// Already on the display thread, so the update runs directly. Otherwise syncExec below
			// blocks until it has run.
			handler.beginUpdate();
			handler.performUpdate();
			handler.endUpdate();
		} else {
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new ResourceDeltaSyncTask(this, handler));
		}
	}

}
