/*
 * Runs once after the first ready refresh, posted by AbstractLayoutPart: it lays out the diagram
 * and then marks the model as not dirty.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

final class DiagramInitTask
implements Runnable
{

	final AbstractLayoutPart diagram;
	private final DiagramEditModel model;

	DiagramInitTask(AbstractLayoutPart paramAbstractLayoutPart, DiagramEditModel paramDiagramEditModel)
	{
		diagram = paramAbstractLayoutPart;
		this.model = paramDiagramEditModel;
	}

	/** @see java.lang.Runnable#run() */
	public void run()
	{
		diagram.layoutDiagram();
		// The flag is cleared after layoutDiagram, so the layout's own changes are not counted as
		// user edits.
		model.getController().getEditModelFactory().setDiagramDirty(model, false);
	}

}
