/*
 * Runs the data import under a busy cursor on the active workbench shell's display;
 * BusyIndicator.showWhile runs the task on the calling thread and returns when it ends, after the
 * task has set done[0].
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseData;

import org.eclipse.swt.custom.BusyIndicator;

public class BusyRunnable implements Runnable {
	final DatabaseData data;
	private final boolean[] done;

	public BusyRunnable(final DatabaseData databaseData, final boolean[] vars) {
		data = databaseData;
		done = vars;
	}

	public void run() {
		BusyIndicator.showWhile(DatabasePlugin.getActiveWorkbenchShell()
				.getDisplay(), new DataImportTask(this, done));
	}
}
