/*
 * Copies nullable strings into SWT text and combo widgets and JDT dialog fields, turning null into
 * empty text so no widget receives null. The setValue, setComboText and setFieldText overloads
 * forward to setText or to each other and end in the same conversion.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * Fills the widgets of the dialog tabs from model values, which may be null: a null value shows
 * as empty text.
 */
public class WidgetUtil {

	private WidgetUtil() {
	}

	private static String toText(String value) {
		return value == null ? "" : value; //$NON-NLS-1$
	}

	public static void setText(Text text, String value) {
		text.setText(toText(value));
	}

	public static void setText(Combo combo, String value) {
		combo.setText(toText(value));
	}

	/**
	 * Same effect as setText(Combo, String).
	 */
	public static void setComboText(Combo combo, String value) {
		setText(combo, value);
	}

	public static void setValue(Text text, String value) {
		setText(text, value);
	}

	public static void setValue(Combo combo, String value) {
		setText(combo, value);
	}

	public static void setValue(StringDialogField field, String value) {
		field.setText(toText(value));
	}

	public static void setValue(ComboDialogField field, String value) {
		field.setText(toText(value));
	}

	/**
	 * Forwards to setValue, so the field gets the same text.
	 */
	public static void setFieldText(StringDialogField field, String value) {
		setValue(field, value);
	}

	public static void setFieldText(ComboDialogField field, String value) {
		setValue(field, value);
	}

	public static void setFieldText(Combo combo, String value) {
		setText(combo, value);
	}
}
