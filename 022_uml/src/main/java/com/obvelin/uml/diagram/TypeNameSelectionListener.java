/*
 * Fills the parameter dialog's type combo when the user picks a new type. The picked type's fully
 * qualified name is combined with the dimension through ParameterDialog.appendDimensions.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IType;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

public final class TypeNameSelectionListener extends SelectionAdapter
{
    public final ParameterDialog owner;

    private final Combo dimensionCombo;

    private final Combo typeCombo;

    public TypeNameSelectionListener(ParameterDialog owner, Combo dimensionCombo, Combo typeCombo)
    {
		this.owner = owner;
        this.dimensionCombo = dimensionCombo;
        this.typeCombo = typeCombo;
    }

    public void widgetSelected(SelectionEvent e)
    {
        IType newType = OperationEditDialog.getNewType(ParameterDialog.getDialog(owner));
        // With no type returned, nothing changes.
        if (newType != null) {
            String typeFullName = newType.getFullyQualifiedName();
            int dimension = 0;
            try {
                // Text that is not an integer counts as 0. Unlike the dimension field's focus
                // listener, this listener replaces the type text whatever the dimension is and
                // whether or not the old text had brackets.
                dimension = Integer.parseInt(dimensionCombo.getText());
            } catch (NumberFormatException ex) {
                // not a number: no dimension
            }
            typeCombo.setText(ParameterDialog.appendDimensions(owner, typeFullName, dimension));
        }
    }
}
