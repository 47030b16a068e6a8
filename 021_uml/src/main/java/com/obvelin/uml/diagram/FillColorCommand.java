/*
 * Parses the inherited name text as the new fill color and keeps the previous fill color in
 * description for undo.
 */
package com.obvelin.uml.diagram;

public class FillColorCommand extends AbstractGraphicalCommand {

	public void execute() {
		description = model.getFillColor();
		model.setFillColor(NameFormatter.parseColor(name));
		model.refresh();
	}

	public void undo() {
		model.setFillColor(description);
		model.refresh();
	}

}
