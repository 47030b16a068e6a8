package com.obvelin.uml.diagram;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Combo;

public final class ArrayDimensionFocusListener extends FocusAdapter
{
    public final ParameterDialog owner;

    private final Combo dimensionCombo;

    private final Combo typeCombo;

    public ArrayDimensionFocusListener(ParameterDialog owner, Combo dimensionCombo, Combo typeCombo)
    {
		this.owner = owner;
        this.dimensionCombo = dimensionCombo;
        this.typeCombo = typeCombo;
    }

    /**
     * On leaving the dimension field, brackets are added to the type unless it already contains
     * "[]". Non-numeric text counts as 0, and only dimensions above 0 change the type.
     */
    public void focusLost(FocusEvent e)
    {
        int dimension = 0;
        try {
            dimension = Integer.parseInt(dimensionCombo.getText());
        } catch (NumberFormatException ex) {
            // not a number: no dimension
        }
        String type = typeCombo.getText();
        if (dimension > 0 && type.indexOf("[]") == -1) { //$NON-NLS-1$
            typeCombo.setText(ParameterDialog.appendDimensions(owner, type, dimension));
        }
    }
}
