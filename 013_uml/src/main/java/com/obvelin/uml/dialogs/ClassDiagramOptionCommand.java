/*
 * Makes an undoable change to the single integer value of a class-diagram options object.
 * setNewValue must be called before execute, which captures the current value for undo.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

public class ClassDiagramOptionCommand extends CommandBase {

	private ClassDiagramOptions options;
	private int newValue;
	private int oldValue;

	/**
	 * Constructor.
	 */
	public ClassDiagramOptionCommand(ClassDiagramOptions options) {
		this.options = options;
	}

	/**
	 * @param newValue
	 *            The newValue to set.
	 */
	public void setNewValue(int newValue) {
		this.newValue = newValue;
	}

	@Override
	public void execute() {
		// The old value is read at execute time, not at construction, so undo restores the value
		// that held when the command ran.
		oldValue = options.getValue();
		options.setValue(newValue);
	}

	@Override
	public void undo() {
		options.setValue(oldValue);
	}
}
