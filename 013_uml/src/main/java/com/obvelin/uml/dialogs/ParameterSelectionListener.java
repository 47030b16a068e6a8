package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Up is enabled only when the selected row is not the first. Down is enabled while a row is
 * selected and index + 1 is below the row count.
 */
class ParameterSelectionListener implements ISelectionChangedListener
{
	final OperationEditDialog owner;
	ParameterSelectionListener(OperationEditDialog owner)
	{
		this.owner = owner;
	}
	public void selectionChanged(SelectionChangedEvent sel) {
		int index = owner.parametersViewer.getTable().getSelectionIndex();
		int count = owner.parametersViewer.getTable().getItemCount();
		owner.moveUpButton.setEnabled(index > 0);
		owner.moveDownButton.setEnabled(index >= 0 && index + 1 < count);
		owner.validate();
	}
}
