/*
 * Opens a name/value dialog from the panel's add-entry button and, on OK, stores the pair in the
 * details of the annotation selected in the tree.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddDetailListener extends SelectionAdapter {
    final AnnotationDetailsPanel owner;

    AddDetailListener(AnnotationDetailsPanel owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent e) {
        // The keys already in the table go to the dialog with the new pair, and the same message
        // text is passed for both of its string arguments.
        NewPropertyDialog dialog = new NewPropertyDialog(owner.getKeys(), Messages.get(1053), Messages
                .get(1053));
        if (dialog.open() == Window.OK) {
            owner.putDetail(dialog.getName(), dialog.getValue());
        }
    }
}
