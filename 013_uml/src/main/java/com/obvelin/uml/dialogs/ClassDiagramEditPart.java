/*
 * Diagram edit part whose helper is the action controller's layout handler; commands and open
 * requests fetch that helper, bind it to this part, act, and then release it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.model.IModelClassDiagram;

import org.eclipse.gef.LayerConstants;

/**
 * ClassDiagramEditPart
 */
public class ClassDiagramEditPart extends AbstractLayoutPart implements IModelClassDiagram, LayerConstants {

	@Override
	protected EditorLifecycleHandler createDiagramHelper() {
		return getActionController().getLayoutHandler();
	}

	@Override
	public void runCommand(Object id) {
		EditorLifecycleHandler action = createDiagramHelper();
		action.setEditPart(this);
		action.execute(id);
		action.release();
	}

	@Override
	public void onOpen() {
		EditorLifecycleHandler action = createDiagramHelper();
		action.setEditPart(this);
		action.open();
		action.release();
	}

}
