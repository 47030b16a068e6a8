package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;

class ArrayTypeModifyListener implements ModifyListener {

	final ParameterInputDialog dialog;

	ArrayTypeModifyListener(ParameterInputDialog dialog,
			Combo dimensionsCombo, Combo typeCombo) {
		this.dialog = dialog;

		this.dimensionCombo = dimensionsCombo;
		this.typeCombo = typeCombo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events
	 * .ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		int dimension = 0;

		try {
			dimension = Integer.parseInt(dimensionCombo.getText());
		} catch (NumberFormatException e2) {
			dimension = 0;
		}
		String type = typeCombo.getText();
		// Brackets are added for a dimension of 1 or more when the text has none, so "int" with
		// dimension 2 becomes "int[][]". The setText call fires this listener again, but the new
		// text contains "[]", so it does not loop.
		if (dimension > 0 && type.indexOf("[]") == -1) { //$NON-NLS-1$
			type = dialog.buildArrayType(type, dimension);
			typeCombo.setText(type);
		}
	}

	private final Combo dimensionCombo;

	private final Combo typeCombo;
}
