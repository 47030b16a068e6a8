/*
 * Lets the Return key in the name text or type combo of a StereotypeAttributeDialog act like the
 * OK button by calling okPressed; other keys are ignored.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class EnterKeyAdapter extends KeyAdapter
{
    final StereotypeAttributeDialog owner;

    EnterKeyAdapter(StereotypeAttributeDialog attributeDialog)
    {
        owner = attributeDialog;
    }

    public void keyPressed(final KeyEvent event)
    {
        if (event.keyCode == SWT.CR) {
            owner.okPressed();
        }
    }
}
