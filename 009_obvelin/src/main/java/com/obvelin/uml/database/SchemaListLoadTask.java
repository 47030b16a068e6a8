/*
 * Reads a schema's elements from XML with SchemaXmlLoader2, merges them into the schema and
 * validates it. All four parser options follow the schema's detailed setting. completed[0] becomes
 * true only when the loader returns a list and merging and validation succeed; a null list, or any
 * throwable (logged with the schema name), leaves it unchanged.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;

import java.util.List;

public class SchemaListLoadTask implements Runnable {
	
	final DatabaseSchema schema;
	private final boolean[] completed;
	
	public SchemaListLoadTask(final DatabaseSchema schema, final boolean[] completed) {
		super();
		this.schema = schema;
		this.completed = completed;
	}
	
	public void run() {
		try {
			SchemaXmlLoader2 loader = new SchemaXmlLoader2(this.schema);
			loader.setExternalGeneralEntities(DatabaseSchema.isDetailed(this.schema));
			loader.setExternalParameterEntities(DatabaseSchema.isDetailed(this.schema));
			loader.setLoadExternalDtd(DatabaseSchema.isDetailed(this.schema));
			loader.setValidationEnabled(DatabaseSchema.isDetailed(this.schema));
			List list = loader.load();
			if (list == null) {
				return;
			} else {
				// The false argument distinguishes this merge from the true used by
				// WorkspaceSchemaImporter.
				this.schema.mergeElements(list, false);
				this.schema.validate();
			}
		}
		catch (Throwable throwable) {
			DatabasePlugin.log(String.valueOf(Messages4.getString(775)) + " " + this.schema.getName(), throwable);
			return;
		}
		this.completed[0] = true;
	}
}
