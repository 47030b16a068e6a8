/*
 * Lays out the inheritance of the editor's classifier model under a progress monitor. An
 * AddedModelsCollector records a position holder for each change, so undo can restore them.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class ClassifierPositionCommand extends ProgressMonitorAction {
	private DiagramEditor classifier;

	private AddedModelsCollector positions = new AddedModelsCollector();

	public ClassifierPositionCommand(DiagramEditor classifier2) {
		this.classifier = classifier2;
		setLabel(Messages.get(212));
	}



	public void runWithMonitor(IProgressMonitor monitor) {
		((ClassifierEditModel) classifier.getEditModel()).layoutInheritance(positions,
				monitor);

	}

	public void undo() {
		Stack posList = positions.getPositions();
		// Holders are popped, so the most recent change is restored first.
		while (!posList.empty()) {
			PositionHolder holder = (PositionHolder) posList.pop();

			holder.restore();

		}
		posList.removeAllElements();
	}
}
