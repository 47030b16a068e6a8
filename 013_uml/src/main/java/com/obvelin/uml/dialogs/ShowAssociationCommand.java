/*
 * Shows an association on a class editor inside the given bounds. The edit models it adds are
 * collected so that undo can remove them again in reverse order.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Association;

public class ShowAssociationCommand extends GuardedCommand {

	private ClassBaseEditor editor;
	private Association association;
	private Rectangle bounds;
	private AddedModelsCollector history = new AddedModelsCollector();

	public ShowAssociationCommand(ClassBaseEditor editor,
			Association association, Rectangle bounds) {
		this.editor=editor;
		this.association=association;
		this.bounds=bounds;
		setLabel(Messages.get(207)); //$NON-NLS-1$
	}

	/**
	 * Sets only the label; editor, association and bounds stay null.
	 */
	public ShowAssociationCommand(String label) {
		super(label);
	}

	@Override
	protected void doExecute() {
		editor.showAssociation(history, association, bounds,ShowScope.of(1));
	}
	
	@Override
	public void undo() {
		// Only models recorded as added are removed; anything that was on the diagram before
		// execution stays.
		Stack stack = history.getAddEditModels();
		while(!stack.empty()){
			GraphicalEditModel m = (GraphicalEditModel)stack.pop();
			m.removeFromDiagram();
		}
		stack.removeAllElements();
	}
}
