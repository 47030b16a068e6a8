/*
 * Command whose behaviour comes from an operation object that prepare fetches from the diagram
 * type registry for the current schema model. setSchemaModel and then prepare must therefore run
 * before canExecute, execute, canUndo or undo.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.commands.Command;

public class SchemaEditCommand extends Command {
	private SchemaEditModel schemaModel;
	private OperationCallback operation;

	public SchemaEditCommand() {

	}

	public SchemaEditCommand(String label) {
		super(label);
	}

	public void execute() {
		operation.performOperation(UMLPlugin.progressMonitor);
	}

	public boolean canExecute() {
		// Executable only while the handler reports isReady.
		return operation.isReady();
	}

	/**
	 * Undo is offered only when the operation reports isCancelled, and undo reruns the operation's
	 * prepare step with the plugin's progress monitor.
	 */
	public boolean canUndo() {
		return operation.isCancelled();
	}

	public void undo() {
		operation.prepare(UMLPlugin.progressMonitor);
	}
	
	public SchemaEditModel getSchemaModel() {
		return schemaModel;
	}

	public void setSchemaModel(SchemaEditModel schemaModel) {
		this.schemaModel = schemaModel;
	}

	public void prepare(String layoutSchema) {
		operation = DiagramNameHelper.getDiagramTypeRegistry().createSchemaDialog(schemaModel, layoutSchema);
	}
	
}
