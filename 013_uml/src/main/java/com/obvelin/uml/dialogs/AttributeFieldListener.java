/*
 * Forwards every change in a StereotypeAttributeDialog field to that dialog's validate method, so
 * the error message and OK button follow each edit; the button-press callback does nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;

class AttributeFieldListener implements IDialogFieldListener, IStringButtonAdapter
{
    final StereotypeAttributeDialog owner;

    AttributeFieldListener(StereotypeAttributeDialog stereotypeAttribute)
    {
        owner = stereotypeAttribute;
    }

    public void dialogFieldChanged(final DialogField field)
    {
        owner.validate();
    }

    public void changeControlPressed(final DialogField field)
    {
    }
}
