package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Lays out the classifier's associations (the edit model's saveMembers) and records each moved
 * element so undo can restore it.
 */
public class AddRealizationCommand extends ProgressCommand {
	private ClassifierEditPart3 model;

	private AddedModelsCollector positions = new AddedModelsCollector();

	public AddRealizationCommand(ClassifierEditPart3 classifierModel) {
		this.model = classifierModel;
		setLabel(Messages.getMessage(212));
	}

	@Override
	public void runWithProgress(IProgressMonitor progress) {
		((ClassifierEditModel) model.getEditModel()).saveMembers(positions, progress);
	}

	@Override
	public void undo() {
		Stack stack = positions.getPositions();
		while (!stack.empty()) {
			((PositionHolder) stack.pop()).restore();
		}
		stack.removeAllElements();
	}
}
