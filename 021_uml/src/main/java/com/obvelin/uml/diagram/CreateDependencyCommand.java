/*
 * Command that adds a dependency to a frame at the given bounds. It records each edit model the
 * addition creates, so that undo can delete them.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Dependency;

/**
 * 创建依赖Command
 */
public class CreateDependencyCommand extends AbstractBatchCommand {
	private AbstractFrameEditPart editor;
	private Dependency dependency;

	private Rectangle bounds;
	/**
	 * Collects the models added during runBatch; undo pops them, so they are deleted in the
	 * reverse of the order they were added.
	 */
	private AddedModelsCollector editModels=new AddedModelsCollector();

	public CreateDependencyCommand(AbstractFrameEditPart editor, Dependency dependency,
			Rectangle bounds) {
		this.editor = editor;
		this.dependency = dependency;
		this.bounds = bounds;
		setLabel(Messages.getString(644));
	}

	/**
	 * Sets only the label; editor, dependency and bounds are left unset.
	 */
	public CreateDependencyCommand(String label) {
		super(label);
	}

	public void runBatch() {
		// The command returned by addDependency is executed at once rather than kept for later.
		editor.addDependency(editModels, dependency, bounds, ShowScope.get(1)).execute();
	}
	
	@Override
	public void undo() {
		Stack stack=editModels.getAddEditModels();
		while(!stack.empty()){
			GraphicalEditModel model=(GraphicalEditModel) stack.pop();
			model.delete();
		}
		stack.removeAllElements();
	}

}
