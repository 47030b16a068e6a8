/*
 * Handles the type field's browse button: it opens a single-selection ProfileSelectionDialog and,
 * on OK, stores the chosen type in the owning dialog, rebuilds the combo list with that type's
 * name first and selects it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Type;

class TypeButtonAdapter implements IStringButtonAdapter
{
    final StereotypeAttributeDialog owner;

    TypeButtonAdapter(StereotypeAttributeDialog stereotypeAttributeDialog)
    {
        owner = stereotypeAttributeDialog;
    }

    public void changeControlPressed(final DialogField field)
    {
        final ProfileSelectionDialog dialog = new ProfileSelectionDialog(UMLPlugin.getActiveWorkbenchShell());
        dialog.setSingleCheckMode(true);
        if (dialog.open() == Window.OK) {
            final Object[] input = dialog.getResult();
            // Only the first result is used, and it must be a UML Type for the cast to succeed.
            owner.selectedType = (Type) input[0];
            owner.typeField.setItems(owner.getTypeNames());
            owner.typeField.setText(owner.selectedType.getName());
        }
    }
}
