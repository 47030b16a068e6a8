package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A command to modify the position of elements.
 * 
 */
public class LayoutCommand extends AbstractProgressCommand {
	private NodeEditPartBase diagram;

	/**
	 * Holds positions saved while the layout runs; undo pops them back.
	 */
	private AddedModelsCollector state = new AddedModelsCollector();

	/**
	 * Creates a new layout command for the given diagram.
	 * @param diagram
	 * 
	 */
	public LayoutCommand(NodeEditPartBase diagram) {
		this.diagram = diagram;
		setLabel(Messages.getMessage(724));
	}

	/**
	 * Executes the layout.
	 */
	@Override
	public void doExecute(IProgressMonitor monitor) {
		// state is passed so that positions saved during the layout are there for undo.
		diagram.getSchemaModel().loadFrom(state, monitor);
	}

	/**
	 * Undoes the layout by restoring the saved positions.
	 */
	@Override
	public void undo() {
		Stack positions = state.getPositions();
		// Pops newest first, restoring positions in reverse order of saving.
		while (! positions.empty()) {
			((PositionHolder) positions.pop()).restore();
		}
		positions.removeAllElements();
	}
}
