/*
 * Handles the add-parameter button of OperationEditDialog by opening a ParameterDialog. On OK it
 * appends the new parameter to the dialog's parameters table only, and the operation model
 * receives it when the dialog's OK reads the table back.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EParameter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddParameterListener extends SelectionAdapter
{
	final OperationEditDialog owner;
	AddParameterListener(OperationEditDialog owner)
	{
		this.owner = owner;
	}
	public void widgetSelected(SelectionEvent evt)
	{
        ParameterDialog dialog = new ParameterDialog(owner, 
                                                      owner.getShell(), 
                                                      owner.operationModel.getProject());
		if (dialog.open() == Window.OK)
		{
            EParameter p = dialog.getParameter();
			owner.parametersViewer.add(p);
		}
		// Revalidates whether the nested dialog was confirmed or cancelled.
		owner.validate();
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e)
	{
		Log.logDebug("button addParameterButton default selected");
	}
}
