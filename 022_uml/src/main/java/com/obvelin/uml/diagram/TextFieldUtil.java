/*
 * Sets text on SWT Text and Combo widgets and on JDT dialog fields. All five methods follow the
 * same steps: null becomes the empty string, and the set is skipped when the current text already
 * matches. Skipping avoids a redundant setText, which on SWT widgets would send a modify event.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

public class TextFieldUtil {

    public static void setTextValue(Text text, String value) {
        if (value == null) {
            value = ""; //$NON-NLS-1$
        }
        // Compared with equals, so a value that differs only in case is still set.
        if (!value.equals(text.getText())) {
            text.setText(value);
        }
    }

    public static void setComboValue(Combo combo, String value) {
        if (value == null) {
            value = ""; //$NON-NLS-1$
        }
        if (!value.equals(combo.getText())) {
            combo.setText(value);
        }
    }

    /**
     * Uses the field's own getText and setText rather than reaching for an underlying widget.
     */
    public static void setComboFieldValue(ComboDialogField field, String value) {
        if (value == null) {
            value = ""; //$NON-NLS-1$
        }
        if (!value.equals(field.getText())) {
            field.setText(value);
        }
    }

    public static void setButtonFieldValue(StringButtonDialogField field,
            String value) {
        if (value == null) {
            value = ""; //$NON-NLS-1$
        }
        if (!value.equals(field.getText())) {
            field.setText(value);
        }
    }

    public static void setStringFieldValue(StringDialogField field, String value) {
        if (value == null) {
            value = ""; //$NON-NLS-1$
        }
        if (!value.equals(field.getText())) {
            field.setText(value);
        }
    }

}
