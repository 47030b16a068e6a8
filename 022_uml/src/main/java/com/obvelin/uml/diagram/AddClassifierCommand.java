package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

/**
 * Shows the named classifier as a superclass of the classifier part (the superclass side of
 * ShowElementsCommand).
 */
public class AddClassifierCommand extends CommandBase {

	private ClassifierEditPart3 classifier;
	private String name;

	private AddedModelsCollector addedModels = new AddedModelsCollector();

	public AddClassifierCommand(ClassifierEditPart3 classifier, String name) {
		this.classifier = classifier;
		this.name = name;
		setLabel(Messages.getMessage(209));
	}

	/**
	 * Records each added model in addedModels so undo can visit them.
	 */
	public void execute() {
		classifier.addSuperclass(name, addedModels, ShowScope.getByValue(1));
	}

	public void undo() {
		Stack addEditModels = addedModels.getAddEditModels();
		while (!addEditModels.isEmpty()) {
			GraphicalEditModel model = (GraphicalEditModel) addEditModels.pop();
			model.updateColors();
		}
		addEditModels.removeAllElements();
	}
}
