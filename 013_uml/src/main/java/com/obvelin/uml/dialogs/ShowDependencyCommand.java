/*
 * Shows a dependency on a model editor within the given bounds and updates the object the editor
 * returns. The edit models it adds are recorded so that undo can take them off the diagram.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Dependency;

public class ShowDependencyCommand extends GuardedCommand {

	private ModelEditor editor;
	private Dependency dependency;
	private Rectangle bounds;
	private AddedModelsCollector history = new AddedModelsCollector();

	public ShowDependencyCommand(ModelEditor editor, Dependency dependency,
			Rectangle bounds) {
		this.editor=editor;
		this.dependency=dependency;
		this.bounds=bounds;
		setLabel(Messages.get(644)); //$NON-NLS-1$
	}

	/**
	 * Sets only the label; editor, dependency and bounds stay null.
	 */
	public ShowDependencyCommand(String label) {
		super(label);
	}

	@Override
	protected void doExecute() {
		editor.showDependency(history,dependency,bounds,ShowScope.of(1)).update();
	}
	
	@Override
	public void undo() {
		// Removal runs newest first, the reverse of the order in which the models were added.
		Stack stack = history.getAddEditModels();
		while(!stack.empty()){
			GraphicalEditModel m = (GraphicalEditModel)stack.pop();
			m.removeFromDiagram();
		}
		stack.removeAllElements();
	}
}
