/*
 * Undoable command that runs the default factory's simple layout over one diagram. A collector
 * records the earlier positions so that undo can put them back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.common.diagrams.layouts.ILayoutFactory;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class AutoLayoutCommand extends ProgressCommand {
	private DiagramEditModel diagram;
	private AddedModelsCollector positions;
	
	public AutoLayoutCommand(DiagramEditModel diagramModel) {
		this.diagram = diagramModel;
		setLabel(Messages.getMessage(614));
	}
	
	public void runWithProgress(IProgressMonitor monitor) {
		// Four units of work are declared, and the same monitor is handed to the layout.
		monitor.beginTask(Messages.getMessage(616), 4);
		positions = new AddedModelsCollector();
		ILayoutFactory.DefaultFactory.createSimpleDiagramLayout(DiagramKind.instance, diagram, positions).layout(monitor);
	}
	
	public void undo() {
		// runWithProgress must run first, because positions is null before it and again after
		// undo. Holders are restored last-saved-first, once per run.
		Stack savePositions = positions.getPositions();
		while(!savePositions.empty()) {
			PositionHolder holder = (PositionHolder)savePositions.pop();
			holder.restore();
		}
		savePositions.removeAllElements();
		positions = null;
	}
}
