/*
 * Renames a collaboration instance from a label of the form "name/classifier", splitting at the
 * first slash. Undo restores the name and classifier saved in description and previousValue.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;

public class CollaborationInstanceCommand extends CollaborationCommand {
	public final static CollaborationCommand INSTANCE = new CollaborationInstanceCommand();

	private String previousValue;

	@Override
	public void execute() {
		CollaborationInstanceEditModel instance = (CollaborationInstanceEditModel) model;
		description = instance.getItemName();
		previousValue = instance.getClassifierName();

		int index = label.indexOf('/');
		String ins = null, classifier = null;
		// Example: "a / Foo" gives name "a" and classifier "Foo". With no slash, the whole
		// untrimmed label becomes the name and the classifier is cleared to null.
		if (index == -1) {
			ins = label;
		} else {
			ins = label.substring(0, index).trim();
			classifier = label.substring(index + 1).trim();
		}
		instance.setItemName(ins);
		instance.setClassifierName(classifier);
		instance.refresh();
	}

	@Override
	public void undo() {
		CollaborationInstanceEditModel instance = (CollaborationInstanceEditModel) model;
		instance.setItemName(description);
		instance.setClassifierName(previousValue);
		instance.refresh();
	}
}
