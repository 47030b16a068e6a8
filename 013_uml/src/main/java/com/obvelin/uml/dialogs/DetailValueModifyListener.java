/*
 * Writes the in-place value field's text into the selected annotation under the key captured when
 * editing began. This runs on every change through the panel's putDetail, which also rebuilds the
 * table.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

class DetailValueModifyListener implements ModifyListener {
    final DetailEditListener owner;
    private final String name;
    private final Text value;

    DetailValueModifyListener(DetailEditListener owner, String name, Text value) {
        this.owner = owner;
        this.name = name;
        this.value = value;
    }

    public void modifyText(ModifyEvent e) {
        owner.owner.putDetail(name, value.getText());
    }
}
