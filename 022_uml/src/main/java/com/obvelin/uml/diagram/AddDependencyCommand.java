/*
 * Command that shows a UML dependency as a wire on a diagram and, on undo, walks the edit models
 * collected while showing it. doExecute passes the adapter, the dependency, the bounds and an
 * AddedModelsCollector to showWire, then refreshes the result. undo pops each collected model,
 * calls updateColors on it, and empties the stack.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.GuardedCommand;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Dependency;

public class AddDependencyCommand extends GuardedCommand {

	private DependencyWireAdapter editor;
	private Dependency dependency;
	private Rectangle bounds;
	/**
	 * Passed to showWire in doExecute and drained by undo, so a second undo finds it empty.
	 */
	private AddedModelsCollector editModels = new AddedModelsCollector();

	public AddDependencyCommand(DependencyWireAdapter editor,
			Dependency dependency, Rectangle bounds) {
		this.editor = editor;
		this.dependency = dependency;
		this.bounds = bounds;
		setLabel(Messages.getMessage(644));
	}

	public AddDependencyCommand(String label) {
		super(label);
	}

	@Override
	public void doExecute() {
		editor.showWire(editModels, dependency, bounds, ShowScope
				.getByValue(1)).refresh();
	}

	@Override
	public void undo() {
		Stack editModels = this.editModels.getAddEditModels();
		while (!editModels.empty()) {
			GraphicalEditModel editModel = (GraphicalEditModel) editModels
					.pop();
			editModel.updateColors();
		}
		editModels.removeAllElements();
	}

}
