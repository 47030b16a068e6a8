/*
 * Runs as a workspace operation that opens a new connection from the schema's connection info and
 * stores it on the schema. It reads the schema through that connection, reporting to the given
 * progress monitor, then merges the elements and validates. On failure it logs the error and shows
 * a message with the same text. The completed flag and the schema's loaded state are set only
 * after a successful merge; a null list returns without setting either.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class WorkspaceSchemaImporter extends WorkspaceModifyOperation {
	
	final DatabaseSchema schema;
	private final boolean[] completed;
	
	public WorkspaceSchemaImporter(final DatabaseSchema schema, final boolean[] completed) {
		super();
		this.schema = schema;
		this.completed = completed;
	}
	
	public void execute(final IProgressMonitor progress) {
		try {
			DatabaseSchema.setConnection(
					this.schema,
					new SchemaConnection(new ConnectionProvider(this.schema.getConnectionInfo()), this.schema));
			List list = DatabaseSchema.getConnection(this.schema).readSchema(progress);
			if (list == null) {
				return;
			} else {
				// Passes true to the merge, where SchemaListLoadTask passes false.
				this.schema.mergeElements(list, true);
				this.schema.validate();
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
