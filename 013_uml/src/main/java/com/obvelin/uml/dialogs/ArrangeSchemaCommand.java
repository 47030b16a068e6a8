/*
 * Runs the schema arrangement on a model editor's edit model as an undoable progress-dialog
 * command and refreshes the diagram afterwards. It keeps the positions it overwrote so that undo
 * can restore them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class ArrangeSchemaCommand extends ProgressDialogCommand {
	
	private ModelEditor editor;
	private AddedModelsCollector history = new AddedModelsCollector();
	
	public ArrangeSchemaCommand(ModelEditor editor) {
		this.editor=editor;
		setLabel(Messages.get(724)); //$NON-NLS-1$
	}
	
	@Override
	public void executeWithProgress(IProgressMonitor monitor) {
		// No cast is needed here, since this editor type returns a schema edit model directly.
		SchemaEditModel model = editor.getEditModel();
		model.arrangeSchema(history,monitor);
		model.getDiagram().refresh();
	}
	
	@Override
	public void undo() {
		Stack stack = history.getPositions();
		while(!stack.empty()){
			PositionHolder holder = (PositionHolder)stack.pop();
			holder.restore();
		}
		stack.removeAllElements();
	}
}
