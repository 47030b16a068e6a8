/*
 * Reloads the host's schema edit model from a position collector, then activates the parent edit
 * model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.PositionHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Updates the schema edit model and restores the recorded positions on undo.
 */
public class RestorePositionsCommand extends ProgressOperation2 {

	private SchemaEditHost editor;

	private AddedModelsCollector positions = new AddedModelsCollector();

	public RestorePositionsCommand(SchemaEditHost editor) {
		super();
		this.editor = editor;
		setLabel(Messages.getMessage(724));
	}

	@Override
	public void doRun(IProgressMonitor monitor) {
		SchemaEditModel model = editor.getEditModel();
		model.loadFrom(positions, monitor);
		model.getParentEditModel().activate();
	}

	/**
	 * Restores all recorded positions.
	 */
	@Override
	public void undo() {
		// PositionHolders come off the stack last-recorded first, so later changes are undone
		// before earlier ones; the stack is left empty, so a second undo restores nothing.
		Stack undoStack = positions.getPositions();
		while (!undoStack.empty())
			((PositionHolder) undoStack.pop()).restore();
		undoStack.removeAllElements();
	}
}
