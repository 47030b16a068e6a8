/*
 * Loads a schema's element list from XML into schema.schemaList, replacing the previous list. It
 * appends the schema's pending element, if any, and then propagates the schema's model. With
 * skipFilters set, all four parser options are forced off whatever the schema's detailed setting.
 * completed[0] is set only when every step succeeds. A null list leaves schemaList null and
 * returns early, and any throwable is logged with the schema name.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;

public class SchemaLoadTask implements Runnable {
	
	final DatabaseSchema schema;
	private final boolean skipFilters;
	private final boolean[] completed;
	
	public SchemaLoadTask(final DatabaseSchema schema, final boolean skipFilters, final boolean[] completed) {
		super();
		this.schema = schema;
		this.skipFilters = skipFilters;
		this.completed = completed;
	}
	
	public void run() {
		try {
			SchemaXmlLoader2 loader = new SchemaXmlLoader2(this.schema);
			if (skipFilters) {
				loader.setExternalGeneralEntities(false);
				loader.setExternalParameterEntities(false);
				loader.setLoadExternalDtd(false);
				loader.setValidationEnabled(false);
			} else {
				loader.setExternalGeneralEntities(DatabaseSchema.isDetailed(this.schema));
				loader.setExternalParameterEntities(DatabaseSchema.isDetailed(this.schema));
				loader.setLoadExternalDtd(DatabaseSchema.isDetailed(this.schema));
				loader.setValidationEnabled(DatabaseSchema.isDetailed(this.schema));
			}
			this.schema.schemaList = loader.load();
			if (this.schema.schemaList == null) {
				return;
			} else {
				if (DatabaseSchema.getPendingElement(this.schema) != null) {
					// The pending element is added to the freshly loaded list before
					// propagateModel runs, so propagation covers it too.
					this.schema.schemaList.add(DatabaseSchema.getPendingElement(this.schema));
				}
				this.schema.propagateModel(this.schema.getModel());
			}
		}
		catch (Throwable throwable) {
			DatabasePlugin.log(String.valueOf(Messages4.getString(1343)) + " " + this.schema.getName(), throwable);
			return;
		}
		this.completed[0] = true;
	}
}
