/*
 * Command that asks a ClassifierEditSynchronizer to build the edit models for one association
 * within the given bounds and ShowScope value 1. It passes an AddedModelsCollector that records
 * the models added, and undo walks that record in reverse order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.GuardedCommand;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Association;

public class LayoutEditCommand extends GuardedCommand {
	private ClassifierEditSynchronizer diagramEditor;
	private Association association;
	private Rectangle bounds;

	/** This is our knowledge of the changes we made. */
	private AddedModelsCollector undoRecord = new AddedModelsCollector();

	public LayoutEditCommand(ClassifierEditSynchronizer diagramEditor, Association association, Rectangle bounds) {
		this.diagramEditor = diagramEditor;
		this.association = association;
		this.bounds = bounds;
		setLabel(Messages.getMessage(207));
	}

	/**
	 * This constructor sets only the label and leaves diagramEditor, association and bounds null,
	 * while doExecute calls diagramEditor directly.
	 */
	public LayoutEditCommand(String label) {
		super(label);
	}

	/**
	 * @see com.obvelin.uml.dialogs.GuardedCommand#doExecute()
	 */
	@Override
	public void doExecute() {
		diagramEditor.createAssociationEditModel(undoRecord, association, bounds, ShowScope
				.getByValue(1));
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	@Override
	public void undo() {
		Stack editModels = undoRecord.getAddEditModels();

		while (!editModels.empty()) {
			GraphicalEditModel model = (GraphicalEditModel) editModels.pop();
			model.updateColors();
		}
		// Clearing the stack means a second undo finds nothing to process.
		editModels.removeAllElements();
	}
}
