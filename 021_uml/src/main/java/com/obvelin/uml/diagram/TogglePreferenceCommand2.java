/*
 * Undoable command that flips one grid preference of a diagram; the label is looked up once and
 * shared by all instances.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;

import org.eclipse.gef.commands.Command;

public class TogglePreferenceCommand2 extends Command {

	private final static String label = Messages.getString(833); 

	private DiagramPreference preference;

	private int option;

	public TogglePreferenceCommand2(DiagramPreference preference, int option) {
		setLabel(label);
		this.preference = preference;
		this.option = option;
	}

	/**
	 * @see Command#execute()
	 */
	public void execute() {
		// 0 toggles show-grid and 1 snap-to-grid; any other option does nothing.
		switch (option) {
			case 0 :
				preference.setShowGrid(
					!preference.isShowGrid());
				break;
			case 1 :
				preference.setSnapToGrid(
					!preference.isSnapToGrid());
				break;
		}
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// Toggling is its own inverse, so running execute again restores the preference; GEF's
		// default redo re-toggles it the same way.
		execute();
	}

}
