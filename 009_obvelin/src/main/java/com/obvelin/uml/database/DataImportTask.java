/*
 * Exports the database data, appends a snapshot of it, calls propagateModel with its own model,
 * marks it loaded and finally sets done[0] so the holder of the shared array sees completion.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseData;

import java.util.ArrayList;

class DataImportTask implements Runnable {
	final BusyRunnable owner;
	private final boolean[] done;

	DataImportTask(BusyRunnable runnable, boolean[] vars) {
		owner = runnable;
		done = vars;
	}

	public void run() {
		new DatabaseFileExporter(owner.data).export();
		// The snapshot list may be unset, so it is created on first use.
		if (owner.data.snapshots == null) {
			owner.data.snapshots = new ArrayList<>();
		}
		owner.data.snapshots.add(DatabaseData.createSnapshot(owner.data));
		owner.data.propagateModel(owner.data.getModel());
		DatabaseData.setLoaded(owner.data, true);
		done[0] = true;
	}
}
