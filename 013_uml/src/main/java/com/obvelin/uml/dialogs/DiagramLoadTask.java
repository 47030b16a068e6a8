/*
 * Runs on the UI thread when refresh finds the grid not visible. It opens the diagram through the
 * helper, refreshes the children and marks the grid visible.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.swt.widgets.Display;

final class DiagramLoadTask
implements Runnable
{

	final AbstractLayoutPart diagram;

	DiagramLoadTask(AbstractLayoutPart paramAbstractLayoutPart)
	{
		diagram = paramAbstractLayoutPart;
	}

	/** @see java.lang.Runnable#run() */
	public void run()
	{
		diagram.prepareDiagram();

		diagram.finishLoading();

		DiagramEditModel model = diagram.getDiagramModel();
		// This makes the grid check in refresh false, so the load is not posted again.
		model.setGridVisible(true);
		// The dirty flag is cleared in a later posted task, after the work above.
		Display.getDefault().asyncExec(new ModelUpdateTask(this, model));
	}

}
