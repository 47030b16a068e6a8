/*
 * Listens to the details table. A plain selection only refreshes the panel's buttons. A default
 * selection opens a text field over the value cell of the chosen row, where
 * DetailValueModifyListener writes every change to the annotation and DetailEditorFocusListener
 * hides the field when it loses focus.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TextFieldUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

class DetailEditListener extends SelectionAdapter {
    final AnnotationDetailsPanel owner;
    private final TableEditor editor;

    DetailEditListener(AnnotationDetailsPanel owner, TableEditor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    public void widgetSelected(SelectionEvent e) {
        owner.updateButtons();
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent e) {
        int idx = owner.table.getSelectionIndex();
        // No field opens without a selected row or in read-only mode.
        if (idx == -1 || owner.isReadOnly()) {
            return;
        }
        TableItem item = owner.table.getItem(idx);
        // Any previous value field is disposed, so only one editor sits on the table.
        Control old = editor.getEditor();
        if (old != null) {
            old.dispose();
        }
        final Text value = new Text(owner.table, SWT.NONE);
        // The key is captured now because each edit goes through putDetail, which rebuilds the
        // table and disposes this item.
        final String name = item.getText(0);
        TextFieldUtil.setTextValue(value, item.getText(1));
        value.addModifyListener(new DetailValueModifyListener(this, name, value));
        value.addFocusListener(new DetailEditorFocusListener(this, value));
        editor.horizontalAlignment = SWT.LEFT;
        editor.grabHorizontal = true;
        editor.minimumWidth = 50;
        // Column 1 is the value column; the key in column 0 is not editable in place.
        editor.setEditor(value, item, 1);
        value.setFocus();
    }
}
