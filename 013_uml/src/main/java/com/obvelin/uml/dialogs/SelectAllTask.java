/*
 * Selects all the text in the direct-edit control when the posted task runs. It returns quietly if
 * the cell editor or its control is gone by then.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Text;

final class SelectAllTask
implements Runnable
{

	final DirectEditManager2 manager;

	SelectAllTask(DirectEditManager2 editManager)
	{
		manager = editManager;
	}

	/** @see java.lang.Runnable#run() */
	public void run()
	{
		CellEditor cellEditor = manager.getCellEditor();
		if (cellEditor == null)
		{
			return;
		}
		Text text = (Text) cellEditor.getControl();
		if (text == null)
		{
			return;
		}
		text.selectAll();
	}

}
