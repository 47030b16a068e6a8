/*
 * Five overloads write a string into a Text, a Combo or one of three JDT dialog fields, and call
 * setText only when the new value differs from the current text.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

public class TextFieldUtils {

	public static void setTextIfChanged(Text text, String newValue) {
		// A null value counts as empty, so null clears a field, and a field that is already empty
		// is left untouched.
		if (newValue == null)
			newValue = "";
		// Compares before writing; for example, pushing "A" into a field already showing "A" makes
		// no setText call.
		if (!newValue.equals(text.getText())) {
			text.setText(newValue);
		}
	}

	public static void setTextIfChanged(Combo text, String newValue) {
		if (newValue == null)
			newValue = "";
		if (!newValue.equals(text.getText())) {
			text.setText(newValue);
		}
	}

	public static void setTextIfChanged(ComboDialogField text, String newValue) {
		if (newValue == null)
			newValue = "";
		if (!newValue.equals(text.getText())) {
			text.setText(newValue);
		}
	}

	public static void setTextIfChanged(StringButtonDialogField text, String newValue) {
		if (newValue == null)
			newValue = "";
		if (!newValue.equals(text.getText())) {
			text.setText(newValue);
		}
	}

	public static void setTextIfChanged(StringDialogField text, String newValue) {
		if (newValue == null)
			newValue = "";
		if (!newValue.equals(text.getText())) {
			text.setText(newValue);
		}
	}
}
