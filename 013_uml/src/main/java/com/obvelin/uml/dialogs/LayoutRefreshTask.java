/*
 * Runnable that the layout command queues on the display thread; it gives each visitor registered
 * on the diagram a new holder wrapping that diagram.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.Collection;

class LayoutRefreshTask implements Runnable {
	final ClassDiagramLayoutCommand owner;

	LayoutRefreshTask(ClassDiagramLayoutCommand command) {
		owner = command;
	}

	public void run() {
		// The cast holds because the layout command schedules this task only when its edit model
		// is a DiagramEditModel.
		DiagramEditModel diagram = (DiagramEditModel) owner.editModel;
		for (DiagramVisitor visitor : (Collection<DiagramVisitor>) diagram.getVisitors()) {
			visitor.accept(new DiagramHolder(diagram));
		}
	}
}
