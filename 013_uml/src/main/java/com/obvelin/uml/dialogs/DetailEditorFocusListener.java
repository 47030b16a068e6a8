/*
 * Hides the in-place value field of the details table when it loses focus. A field that has
 * already been disposed, as happens when a newer edit replaced it, is left alone.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Text;

class DetailEditorFocusListener extends FocusAdapter {
    final DetailEditListener owner;
    private final Text value;

    DetailEditorFocusListener(DetailEditListener owner, Text value) {
        this.owner = owner;
        this.value = value;
    }

    public void focusLost(FocusEvent e) {
        if (!value.isDisposed()) {
            value.setVisible(false);
        }
    }
}
