/*
 * Serves as the single listener for ParameterCreationDialog's fields, routing browse presses,
 * field changes, text edits and focus loss back into the dialog. A field change revalidates that
 * field and shows the more severe of the type and name statuses. Type and multiplicity edits
 * rebuild the type text through the dialog's manageArrayType.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ParameterCreationDialog;

import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class ParameterDialogFieldListener extends FocusAdapter implements
		IDialogFieldListener, IStringButtonAdapter, ModifyListener {
	final ParameterCreationDialog dialog;

	/**
	 * This constructor is private; the public one at the end delegates here and does not keep its
	 * second argument.
	 */
	private ParameterDialogFieldListener(ParameterCreationDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void changeControlPressed(DialogField field) {
		dialog.openTypeDialog();
	}

	public void dialogFieldChanged(DialogField field) {
		// A multiplicity result is stored in typeStatus, so it takes the place of the type status
		// rather than having a slot of its own.
		if (field == dialog.nameField) {
			dialog.nameStatus = dialog.nameUpdated();
		} else if (field == dialog.typeField) {
			dialog.typeStatus = dialog.typeUpdated();
		} else if (field == dialog.multiplicityField) {
			dialog.typeStatus = dialog.multiplicityUpdated();
		}
		// Only typeStatus and nameStatus feed the dialog status, and the more severe of the two is
		// shown.
		dialog.updateStatus(StatusUtil.getMoreSevere(dialog.typeStatus,
				dialog.nameStatus));
	}

	public void modifyText(ModifyEvent e) {
		// Edits from the type combo only add array brackets when they are needed. Edits from any
		// other widget always rebuild the type from its current text and the multiplicity.
		if (e.widget == dialog.typeField.getComboControl(null)) {
			setTypeMultiplicity();
		} else {
			String text = dialog.typeField.getText();
			int dim = 0;
			// Non-numeric multiplicity text, for example "x", leaves dim at 0.
			try {
				dim = Integer.parseInt(dialog.multiplicityField.getText());
			} catch (NumberFormatException exc) {
				// ignore exc
			}
			String typename = dialog.manageArrayType(text, dim);
			// This branch writes with setTextWithoutUpdate, while setTypeMultiplicity writes with
			// setText.
			dialog.typeField.setTextWithoutUpdate(typename);
		}
	}

	public void focusLost(FocusEvent e) {
		// Set the type multiplicity.
		setTypeMultiplicity();
	}

	private void setTypeMultiplicity() {
		int dim = 0;
		try {
			dim = Integer.parseInt(dialog.multiplicityField.getText());
		} catch (NumberFormatException exc) {
			// ignor exc
		}
		String text = dialog.typeField.getText();
		// Rewrites the type only when dim > 0 and the text has no "[]". "int[]" with multiplicity
		// 2 is left alone, as is "int" with multiplicity 0.
		if (dim > 0 && text.indexOf("[]") == -1) { //$NON-NLS-1$
			dialog.typeField.setText(dialog.manageArrayType(text, dim));
		}
	}

	/**
	 * The listener argument is accepted but not used; only the dialog is passed on.
	 */
	public ParameterDialogFieldListener(ParameterCreationDialog dialog,
			ParameterDialogFieldListener listener) {
		this(dialog);
	}
}
