package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ShowScope;

/**
 * Shows the named classifier as a superclass of the classifier part (the superclass side of
 * ShowElementsCommand; undo is the same).
 */
public class AddClassifierCommand extends ShowElementsCommand {

	public AddClassifierCommand(ClassifierEditPart3 classifier, String name) {
		super(classifier, name);
	}

	/**
	 * Records each added model in addedModels so undo can visit them.
	 */
	public void execute() {
		diagram.addSuperclass(elementName, addedModels, ShowScope.getByValue(1));
	}
}
