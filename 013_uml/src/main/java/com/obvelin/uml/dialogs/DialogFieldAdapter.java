/*
 * Routes events from the fields and the list field of a MappingDialog back to that dialog. Any
 * field change calls applyChanges, and list button presses are forwarded with their button index
 * to handleCustomButton. Selection changes and double clicks are ignored. One adapter instance is
 * shared by the name field and the mapping list.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;

class DialogFieldAdapter implements IDialogFieldListener, IListAdapter
{
	final MappingDialog owner;

	/**
	 * Constructor.
	 */
	DialogFieldAdapter(MappingDialog MappingDialog)
	{
		this.owner = MappingDialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener#dialogFieldChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	public void dialogFieldChanged(DialogField field)
	{
		// The field argument is ignored, so the name field and the mapping list both trigger the
		// same applyChanges.
		owner.applyChanges();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter#customButtonPressed(org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField,
	 *      int)
	 */
	public void customButtonPressed(ListDialogField field, int index)
	{
		// The index is the button's position in the label array given to the ListDialogField.
		owner.handleCustomButton(field, index);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter#selectionChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField)
	 */
	public void selectionChanged(ListDialogField field)
	{
		// Does nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter#doubleClicked(org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField)
	 */
	public void doubleClicked(ListDialogField field)
	{
		// Does nothing
	}
}
