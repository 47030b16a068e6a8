/*
 * Reacts to a change of the dimension combo by rebuilding the type text with that many bracket
 * pairs and storing the dimension in the dialog.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;

class DimensionModifyListener implements ModifyListener {

	final ParameterInputDialog dialog;

	DimensionModifyListener(ParameterInputDialog dialog, Combo typeCombo,
			Combo dimensionCombo) {
		this.dialog = dialog;

		this.typeCombo = typeCombo;
		this.dimensionCombo = dimensionCombo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events
	 * .ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		String type = typeCombo.getText();
		int dimensions = 0;

		try {
			dimensions = Integer.parseInt(dimensionCombo.getText());
		} catch (NumberFormatException e2) {
			dimensions = 0;
		}

		// Unlike the type listeners, this always rewrites the text, so lowering the dimension
		// removes brackets. At dimension 1, "int[][]" becomes "int[]", and at 0 it becomes "int".
		type = dialog.buildArrayType(type, dimensions);

		// This setText fires the type combo's modify listeners, which store the new type and
		// revalidate.
		typeCombo.setText(type);

		dialog.setDimensions(dimensions);
	}

	private final Combo typeCombo;

	private final Combo dimensionCombo;
}
