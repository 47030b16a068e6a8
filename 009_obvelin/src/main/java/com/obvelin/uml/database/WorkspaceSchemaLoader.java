/*
 * Runs as a workspace operation that connects to the database described by the schema's connection
 * info and replaces schema.schemaList with what it reads. The pending element, if any, is then
 * added through the schema's own addElement, and no merge or validation follows. Errors are logged
 * and shown in a message. A null list returns early, so completed[0] and the loaded state are set
 * only after a successful read, with completed set first.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class WorkspaceSchemaLoader extends WorkspaceModifyOperation {
	
	final DatabaseSchema schema;
	private final boolean[] completed;
	
	public WorkspaceSchemaLoader(final DatabaseSchema schema, final boolean[] completed) {
		super();
		this.schema = schema;
		this.completed = completed;
	}
	
	public void execute(final IProgressMonitor progress) {
		try {
			// The connection is stored on the schema before reading, so getConnection on the next
			// line returns this new connection.
			DatabaseSchema.setConnection(
					this.schema,
					new SchemaConnection(new ConnectionProvider(this.schema.getConnectionInfo()), this.schema));
			this.schema.schemaList = DatabaseSchema.getConnection(this.schema).readSchema(progress);
			if (this.schema.schemaList == null) {
				return;
			} else {
				if (DatabaseSchema.getPendingElement(this.schema) != null) {
					this.schema.addElement(DatabaseSchema.getPendingElement(this.schema));
				}
			}
		}
		catch (Throwable throwable) {
			DatabasePlugin.log(String.valueOf(Messages4.getString(776)) + " " + this.schema.getName(), throwable);
			ResourceLocator.showMessage(
					Messages4.getString(34),
					String.valueOf(Messages4.getString(776)) + " " + this.schema.getName());
			return;
		}
		this.completed[0] = true;
		DatabaseSchema.setLoaded(this.schema, true);
	}
}
