/*
 * Text listener that forwards each modify event, together with the field it was built for, to
 * TextDialogField's static handleModifyEvent.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.TextDialogField;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Text modification listener.
 * 
 * 
 */
public class TextFieldModifyListener implements ModifyListener {

    /**
     * Constructor
     * 
     * @param field
     *            The TextDialogField instance.
     */
    public TextFieldModifyListener(TextDialogField field) {
        this.field = field;
    }

    /*
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        // All handling lives in handleModifyEvent; this class only binds the field to the event.
        TextDialogField.handleModifyEvent(field, e);
    }

    private final TextDialogField field;
}
