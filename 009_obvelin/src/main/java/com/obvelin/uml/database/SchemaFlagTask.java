/*
 * Marks a schema as loaded when the schema reports it can be loaded, and records success in
 * completed[0]. The one-element array lets the caller read the result after the runnable has
 * finished; the flag is never reset to false.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;

public class SchemaFlagTask implements Runnable {
	
	final DatabaseSchema schema;
	private final boolean[] completed;
	
	public SchemaFlagTask(final DatabaseSchema schema, final boolean[] completed) {
		super();
		this.schema = schema;
		this.completed = completed;
	}
	
	public void run() {
		if (DatabaseSchema.isLoadable(this.schema)) {
			DatabaseSchema.setLoaded(this.schema, true);
			this.completed[0] = true;
		}
	}
}
