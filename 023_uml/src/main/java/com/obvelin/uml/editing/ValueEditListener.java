/*
 * Selection listener for the attribute table. It either records a check toggle on the row's
 * attribute or opens an inline text editor over the value column of the selected row. Each edit
 * writes the value to both the row and the attribute, and checks both only when the value is
 * non-empty. Every selection event marks the panel modified.
 */
package com.obvelin.uml.editing;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public final class ValueEditListener extends SelectionAdapter {
    public final StereotypeSelectionPanel owner;

    public ValueEditListener(StereotypeSelectionPanel stereotypeselectionpanel)
    {
        owner = stereotypeselectionpanel;
    }

    public void widgetSelected(SelectionEvent event) {
        StereotypeSelectionPanel.setModified(owner, true);
        int selection = StereotypeSelectionPanel.getTable(getOwner()).getSelectionIndex();
        // A check toggle, or an event with no row selected, only copies the checked flag to the
        // attribute.
        if (event.detail == SWT.CHECK || selection == -1) {
            TableItem tableitem = (TableItem) event.item;
            ((AttributeDefinition) tableitem.getData()).setChecked(tableitem.getChecked());
            return;
        }
        final TableItem selectedItem = StereotypeSelectionPanel.getTable(getOwner()).getItem(selection);
        // Rows whose attribute kind is FIXED open no editor.
        if (((AttributeDefinition) selectedItem.getData()).getKind().equals("FIXED")) {
            return;
        }
        // Only one editor exists at a time: the previous one is disposed before a new one is
        // placed.
        Control oldeditor = StereotypeSelectionPanel.getTableEditor(getOwner()).getEditor();
        if (oldeditor != null) {
            oldeditor.dispose();
        }
        Text newEditor = new Text(StereotypeSelectionPanel.getTable(getOwner()), SWT.NONE);
        newEditor.setText(selectedItem.getText(1));
        newEditor.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                Text text = (Text) event.getSource();
                String newValue = text.getText();
                selectedItem.setText(1, newValue);
                // The checked state follows the text: typing a value checks the row, and clearing
                // it unchecks the row.
                boolean checked = (!newValue.equals(""));
                selectedItem.setChecked(checked);
                ((AttributeDefinition) selectedItem.getData()).setValue(newValue);
                ((AttributeDefinition) selectedItem.getData()).setChecked(checked);
                StereotypeSelectionPanel.setModified(getOwner(), true);
            }
        });
        StereotypeSelectionPanel.getTableEditor(getOwner()).horizontalAlignment = SWT.LEFT;
        StereotypeSelectionPanel.getTableEditor(getOwner()).grabHorizontal = true;
        StereotypeSelectionPanel.getTableEditor(getOwner()).minimumWidth = 50;
        // Column 1 is the value column; the editor fills its width but is at least 50 pixels wide.
        StereotypeSelectionPanel.getTableEditor(getOwner()).setEditor(newEditor, selectedItem, 1);
        newEditor.setFocus();

    }

    public StereotypeSelectionPanel getOwner() {
        return owner;
    }

}
