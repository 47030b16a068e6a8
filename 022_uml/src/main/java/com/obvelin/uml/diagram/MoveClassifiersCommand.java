/*
 * Undoable command that loads a classifier's members through its edit model, while an
 * AddedModelsCollector records position holders. Undo pops these holders and restores each one,
 * newest first.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class MoveClassifiersCommand extends ProgressCommand {
	private ClassifierEditPart3 model;

	private AddedModelsCollector positionSnapshot = new AddedModelsCollector();

	public MoveClassifiersCommand(ClassifierEditPart3 classifierModel) {
		this.model = classifierModel;
		this.setLabel(Messages.getMessage(340));
	}

	@Override
	public void runWithProgress(IProgressMonitor progress) {
		((ClassifierEditModel) this.model.getEditModel()).loadMembers(
				positionSnapshot, progress);
	}


	@Override
	public void undo() {
		Stack stack = positionSnapshot.getPositions();
		while (!stack.empty()) {
			PositionHolder holder = (PositionHolder) stack.pop();
			holder.restore();
		}
		stack.removeAllElements();
	}
}
