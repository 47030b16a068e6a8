/*
 * Undoable command that flips one diagram preference: option 0 toggles grid display, 1 toggles
 * snap to grid, and any other value does nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;

import org.eclipse.gef.commands.Command;

/**
 * Toggle diagram preference command.
 */
public class ToggleDiagramPreferenceCommand2 extends Command {

	private DiagramPreference preference;

	private int option;

	private final static String LABEL = Messages.getMessage(833);

	public ToggleDiagramPreferenceCommand2(DiagramPreference preference,
			int option) {
		this.setLabel(ToggleDiagramPreferenceCommand2.LABEL);
		this.preference = preference;
		this.option = option;
	}

	@Override
	public void execute() {
		switch (option) {
		case 0:
			preference.setShowGrid(!preference.isShowGrid());
			break;
		case 1:
			preference.setSnapToGrid(!preference.isSnapToGrid());
			break;
		default:
			break;
		}
	}

	@Override
	public void undo() {
		// Flipping the same flag again restores it, so undo reruns execute.
		execute();
	}

}
