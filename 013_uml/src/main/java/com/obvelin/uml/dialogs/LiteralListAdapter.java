/*
 * Links the enumeration dialog's literals list to its owner. Pressing the custom button prompts
 * for a name, appends it, and revalidates the dialog.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;

class LiteralListAdapter implements IDialogFieldListener, IListAdapter {
	LiteralListAdapter(EnumerationLiteralsDialog owner) {
		super();
		this.owner = owner;
	}

	final EnumerationLiteralsDialog owner;

	public void dialogFieldChanged(final DialogField field) {
	}

	public void customButtonPressed(final ListDialogField field, final int index) {
		// The button index is not checked, since Remove is handled by ListDialogField itself.
		if (field == owner.literalsField) {
			final String name = owner.promptNewLiteral();
			if (name != null) {
				// Revalidating after the add refreshes the OK state; removals do not pass through
				// here, because dialogFieldChanged is empty.
				owner.literalsField.addElement(name);
				// update buttons
				owner.validateInput();
			}
		}
	}

	public void selectionChanged(final ListDialogField field) {
		// nothing to do
	}

	public void doubleClicked(final ListDialogField field) {
		// nothing to do
	}
}
