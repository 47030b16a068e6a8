/*
 * Handles the browse button of the parameter dialog. It asks the dialog's edit model for a new
 * type and, when one comes back, writes that type's fully qualified name into the type combo with
 * brackets for the chosen dimension.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IType;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

class BrowseTypeListener extends SelectionAdapter {

	final ParameterInputDialog dialog;

	BrowseTypeListener(ParameterInputDialog dialog, Combo dimensionCombo,
			Combo typeCombo) {
		this.dialog = dialog;

		this.dimensionCombo = dimensionCombo;
		this.typeCombo = typeCombo;
	}

	public void widgetSelected(SelectionEvent e) {

		IType type = dialog.editModel.createNewType();
		// A null result leaves the type combo as it was.
		if (type != null) {
			String name = type.getFullyQualifiedName();

			int dimension = 0;

			try {
				dimension = Integer.parseInt(dimensionCombo.getText());
			} catch (NumberFormatException e2) {
				dimension = 0;
			}
			// An unparsable dimension counts as 0, which adds no brackets. With dimension 2, "a.B"
			// becomes "a.B[][]".
			name = dialog.buildArrayType(name, dimension);
			typeCombo.setText(name);
		}
	}

	private final Combo dimensionCombo;

	private final Combo typeCombo;
}
