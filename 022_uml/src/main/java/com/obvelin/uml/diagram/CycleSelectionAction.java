/*
 * Wraps a dependency change over a list of cycles as a JFace action. run flattens the grouped
 * cycles, builds a DependencyClientsCommand in break or unbreak mode, chains an AutoLayoutCommand
 * after it, and executes the pair on the viewer's command stack.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

/**
 * Action to disable or enable something related to the given cycle.
 */
public class CycleSelectionAction extends Action {
	
	private static final String unsetLabel = Messages.getMessage(1582);
	private static final String setLabel = Messages.getMessage(1583);
	private ClassDiagramEditModel diagram;
	private List cycles;
	private final boolean breakMode;
	private final EditPartViewer viewer;

	public CycleSelectionAction(EditPartViewer diagramEditPartViewer, ClassDiagramEditModel diagram, List cycles, boolean breakMode) {
		super(breakMode ? setLabel : unsetLabel);
		this.viewer = diagramEditPartViewer;
		this.diagram = diagram;
		this.cycles = cycles;
		this.breakMode = breakMode;
		if (diagram == null) {
			throw new NullPointerException("Diagram is null!");
		}
		if (cycles == null) {
			throw new NullPointerException("No cycle selected.");
		}
	}

	public void run() {
		Command showMakeLink = new DependencyClientsCommand(
				diagram,
				GroupUtils.flattenGroups(cycles),
				breakMode).chain(new AutoLayoutCommand(diagram));
		// The command gets the same label as the action, so the command stack reports the same
		// text.
		showMakeLink.setLabel(breakMode ? setLabel : unsetLabel);
		viewer.getEditDomain().getCommandStack().execute(showMakeLink);
	}
	

}
