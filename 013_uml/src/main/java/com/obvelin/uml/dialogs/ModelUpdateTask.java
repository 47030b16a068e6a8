/*
 * A posted follow-up to DiagramLoadTask that clears the model's dirty flag once the load steps
 * have already run.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

final class ModelUpdateTask
implements Runnable
{

	final DiagramLoadTask loadTask;
	private final DiagramEditModel model;

	ModelUpdateTask(DiagramLoadTask paramDiagramLoadTask, DiagramEditModel paramDiagramEditModel)
	{
		loadTask = paramDiagramLoadTask;
		this.model = paramDiagramEditModel;
	}

	/** @see java.lang.Runnable#run() */
	public void run()
	{
		model.getController().getEditModelFactory().setDiagramDirty(model, false);
	}

}
