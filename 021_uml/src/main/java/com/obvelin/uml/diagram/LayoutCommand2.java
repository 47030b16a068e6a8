/*
 * Undoable command that auto-arranges one classifier. runWithMonitor lets the classifier record
 * positions into a shared collector while it arranges, then refreshes the diagram; undo replays
 * those records.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class LayoutCommand2 extends ProgressMonitorAction {

	private ClassifierHolder2 holder;
	private AddedModelsCollector positions = new AddedModelsCollector();

	/**
	 * Create a new layout command.
	 * 
	 * @param holder
	 *            the holder of the classifier to lay out
	 */
	public LayoutCommand2(ClassifierHolder2 holder) {
		this.holder = holder;
		setLabel(Messages.getString(212));
	}

	public void runWithMonitor(IProgressMonitor monitor) {
		ClassifierEditModel clazz = (ClassifierEditModel) holder.getModel();

		clazz.arrange(positions, monitor);

		clazz.getDiagram().refresh();
	}

	public void undo() {
		// Records are popped newest first, so when a position was recorded twice the oldest record
		// is restored last and wins. The stack is left empty, so a second undo without a new run
		// changes nothing.
		Stack all = positions.getPositions();
		while (!all.empty()) {
			((PositionHolder) all.pop()).restore();
		}
		all.removeAllElements();
	}

}
