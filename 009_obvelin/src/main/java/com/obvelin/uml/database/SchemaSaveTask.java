/*
 * Runnable that marks a schema as saved when DatabaseSchema.shouldSave allows it. It reports
 * success through the first slot of a boolean array supplied by the caller.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;

public class SchemaSaveTask implements Runnable {
	final DatabaseSchema schema;
	private final boolean forceRefresh;
	// Single-element holder so the caller can read the outcome after the task ran.
	private final boolean[] resultHolder;

	public SchemaSaveTask(DatabaseSchema paramDatabaseSchema,
			boolean paramBoolean, boolean[] paramArrayOfBoolean) {
		this.schema = paramDatabaseSchema;
		this.forceRefresh = paramBoolean;
		this.resultHolder = paramArrayOfBoolean;
	}

	public void run() {
		// When no save is due, the holder is not touched and keeps its prior value.
		if (DatabaseSchema.shouldSave(this.schema, this.forceRefresh)) {
			DatabaseSchema.setSaved(this.schema, true);
			this.resultHolder[0] = true;
		}
	}
}
