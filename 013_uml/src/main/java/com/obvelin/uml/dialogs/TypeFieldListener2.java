/*
 * Binds TypeSelectionDialog's type field to the dialog: its field-change callback re-runs
 * validateInput, and pressing the field's button opens the type picker, then shows the chosen
 * type's fully qualified name and stores the type on the dialog. A cancelled picker returns null
 * and changes nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;

class TypeFieldListener2 implements IDialogFieldListener, IStringButtonAdapter {

		final TypeSelectionDialog owner;

		TypeFieldListener2(TypeSelectionDialog dialog) {
			owner= dialog;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener#dialogFieldChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
		 */
		public void dialogFieldChanged(DialogField field) {
			owner.validateInput();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter#changeControlPressed(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
		 */
		public void changeControlPressed(DialogField field) {
			IType type= owner.selectType();
			if (type != null) {
				String fullyQualifiedName= type.getFullyQualifiedName();
				owner.typeField.setText(fullyQualifiedName);
				owner.type= type;
			}
		}
	}
