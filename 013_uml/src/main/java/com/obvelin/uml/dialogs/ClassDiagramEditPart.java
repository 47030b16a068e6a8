package com.obvelin.uml.dialogs;

import com.obvelin.uml.model.IModelClassDiagram;

import org.eclipse.gef.LayerConstants;

/**
 * ClassDiagramEditPart
 */
public class ClassDiagramEditPart extends AbstractLayoutPart implements IModelClassDiagram, LayerConstants {

	@Override
	protected LayoutCommandHandler createDiagramHelper() {
		return getActionController().getLayoutHandler();
	}

	@Override
	public void runCommand(Object id) {
		LayoutCommandHandler action = createDiagramHelper();
		action.setEditPart(this);
		action.execute(id);
		action.release();
	}

	@Override
	public void onOpen() {
		LayoutCommandHandler action = createDiagramHelper();
		action.setEditPart(this);
		action.open();
		action.release();
	}

}
