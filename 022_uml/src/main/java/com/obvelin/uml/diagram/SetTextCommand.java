/*
 * Sets the model's tooltip to the guillemet-unwrapped label, keeping the old tooltip in
 * description for undo.
 */
package com.obvelin.uml.diagram;

public class SetTextCommand extends ModelCommand2 {

	@Override
	public void execute() {
		description = model.getTooltip();
		model.setTooltip(GuillemetUtil.unwrap(label));
		model.refresh();
	}

	@Override
	public void undo() {
		model.setTooltip(description);
		model.refresh();
	}

}
