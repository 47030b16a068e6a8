/*
 * Wraps one undoable step. The elements of the given cycles go to a dependency command, whose
 * breakCycles flag also picks the label, and that command is chained with a layout of the same
 * diagram. The chain then runs through the viewer's command stack.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

/**
 * An action that runs a command on the elements of the selected cycles of a
 * class diagram.
 */
public class CycleAction extends Action {

	private static final String defaultLabel = Messages
			.getString(1582);

	private static final String alternateLabel = Messages
			.getString(1583);

	private ClassDiagramEditModel diagram = null;

	private List cycles = null;

	private final EditPartViewer viewer;

	private final boolean breakCycles;

	public CycleAction(EditPartViewer viewer, ClassDiagramEditModel diagram, List cycles,
			boolean breakCycles) {
		super (breakCycles ? alternateLabel : defaultLabel);
		this.viewer = viewer;
		this.diagram = diagram;
		this.cycles = cycles;
		this.breakCycles = breakCycles;

		// Both checks fail fast at construction, so run never meets a null diagram or cycle list.
		if (this.diagram == null) {
			throw new NullPointerException("Diagram is null!");
		}

		if (this.cycles == null) {
			throw new NullPointerException("No cycle selected.");
		}
	}

	public void run() {
		Command cmd = new AddDependenciesCommand(diagram,
				CycleGroupFinder.getElements(cycles), breakCycles)
				.chain(new DiagramLayoutCommand(diagram));
		cmd.setLabel(breakCycles ? alternateLabel : defaultLabel);
		// Running through the edit domain's stack lets the dependency change and the layout be
		// undone together as one command.
		viewer.getEditDomain().getCommandStack().execute(cmd);
	}

}
