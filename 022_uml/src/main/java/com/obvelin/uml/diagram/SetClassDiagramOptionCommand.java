/*
 * Undoable command that sets the visibility level of class diagram options. execute records the
 * previous level before writing the new one, and undo writes the recorded level back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

public class SetClassDiagramOptionCommand extends CommandBase {
	private ClassDiagramOptions options;
	private int newValue;
	private int oldValue;
	public SetClassDiagramOptionCommand(ClassDiagramOptions options) {
		this.options = options;
	}
	/**
	 * Must be called before execute; otherwise execute writes 0, the int default.
	 */
	public void setNewValue(int newValue) {
		this.newValue = newValue;
	}
	public void execute() {
		oldValue = options.getVisibilityLevel();
		options.setVisibilityLevel(newValue);
	}

	public void undo() {
		options.setVisibilityLevel(oldValue);
	}
}
