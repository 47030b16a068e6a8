package com.obvelin.uml.diagram;

/**
 * A <code>ToggleCommand</code> replaces the label of the model and restores
 * the previous one on undo.
 */
public class ToggleCommand extends AbstractGraphicalCommand {
	public static final AbstractGraphicalCommand INSTANCE = new ToggleCommand();

	@Override
	public void execute() {

		// The old label is kept in description for undo, and name supplies the new one.
		description = model.getLabel();
		model.setLabel(name);
		model.refresh();
	}

	@Override
	public void undo() {

		model.setLabel(description);
		model.refresh();
	}
}
