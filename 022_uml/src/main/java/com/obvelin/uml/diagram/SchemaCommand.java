/*
 * A GEF command that forwards execute, undo, canExecute and canUndo to an OperationCallback built
 * for a schema and a language name. setSchema and then prepareDelegate must be called before the
 * command stack queries the command, because every forwarding method uses the callback.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.commands.Command;

public class SchemaCommand extends Command {

	private SchemaEditModel schema;

	private OperationCallback delegate;

	public SchemaCommand() {
	}

	public SchemaCommand(String label) {
		super(label);
	}

	public void execute() {
		delegate.performOperation(UMLPlugin.operationContext);
	}

	public boolean canExecute() {
		return delegate.isReady();
	}

	public boolean canUndo() {
		// Undo is offered only while the callback reports itself cancelled, and undo then prepares
		// the operation again.
		return delegate.isCancelled();
	}

	public void undo() {
		delegate.prepare(UMLPlugin.operationContext);
	}

	public SchemaEditModel getSchema() {
		return schema;
	}

	public void setSchema(SchemaEditModel schema) {
		this.schema = schema;
	}

	public void prepareDelegate(String languageName) {
		delegate = DiagramNameHelper.getEditServices().createCallback(schema,
				languageName);
	}

}
