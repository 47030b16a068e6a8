package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Combo;

class ArrayTypeFocusListener extends FocusAdapter {

	final ParameterInputDialog dialog;

	ArrayTypeFocusListener(ParameterInputDialog dialog,
			Combo dimensionCombo, Combo typeCombo) {

		this.dialog = dialog;

		this.dimensionCombo = dimensionCombo;
		this.typeCombo = typeCombo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.FocusAdapter#focusLost(org.eclipse.swt.events.FocusEvent
	 * )
	 */
	public void focusLost(FocusEvent e) {
		int dimension = 0;

		try {
			dimension = Integer.parseInt(dimensionCombo.getText());
		} catch (NumberFormatException e2) {
			dimension = 0;
		}
		String type = typeCombo.getText();
		// Same rule as ArrayTypeModifyListener, applied on focus loss. With dimension 3, "Foo"
		// becomes "Foo[][][]". Text already holding "[]", or a dimension of 0, is left as
		// typed.
		if (dimension > 0 && type.indexOf("[]") == -1) { //$NON-NLS-1$
			type = dialog.buildArrayType(type, dimension);
			typeCombo.setText(type);
		}
	}

	private final Combo dimensionCombo;

	private final Combo typeCombo;
}
