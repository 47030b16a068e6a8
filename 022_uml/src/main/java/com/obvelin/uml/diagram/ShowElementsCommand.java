/*
 * Calls the diagram's addSubclass for the named element, with a collector recording the models it
 * adds so undo can reach them.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

public class ShowElementsCommand extends CommandBase {

	protected ClassifierEditPart3 diagram;
	protected String elementName;

	protected AddedModelsCollector addedModels = new AddedModelsCollector();

	public ShowElementsCommand(ClassifierEditPart3 diagram, String elementName) {
		this.diagram = diagram;
		this.elementName = elementName;
		setLabel(Messages.getMessage(209));
	}

	public void execute() {
		diagram.addSubclass(elementName, addedModels, ShowScope.getByValue(1));
	}

	public void undo() {
		// Undo calls updateColors on each recorded model, newest first, leaving the stack empty so
		// a second undo finds nothing.
		Stack addEditModels = addedModels.getAddEditModels();
		while (!addEditModels.isEmpty()) {
			GraphicalEditModel model = (GraphicalEditModel) addEditModels.pop();
			model.updateColors();
		}
		addEditModels.removeAllElements();
	}

}
