/*
 * Runs automatic layout on a classifier's edit model as an undoable progress task. runWithMonitor
 * passes a collector that the layout fills with position holders, then refreshes the diagram
 * layout. undo restores those holders.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class ApplyLayoutCommand extends AbstractProgressTask {

	private ClassifierHolder2 classifierHolder;

	private AddedModelsCollector positionRecord = new AddedModelsCollector();

	public ApplyLayoutCommand(ClassifierHolder2 classifierHolder) {
		this.classifierHolder = classifierHolder;
		setLabel(Messages.getString((340)));
	}

	public void runWithMonitor(IProgressMonitor monitor) {

		ClassifierEditModel editModel = (ClassifierEditModel) classifierHolder
				.getEditModel();
		editModel.applyLayout(positionRecord, monitor);
		editModel.getDiagramEditModel().refreshLayout();
	}

	/**
	 * Restores the recorded positions.
	 */
	public void undo() {

		Stack positionStack = positionRecord.getPositions();

		// Popping restores the most recently recorded holder first, so several records for one
		// element end at the earliest position.
		while (!positionStack.empty()) {
			((PositionHolder) positionStack.pop()).restore();
		}

		positionStack.removeAllElements();

	}
}
