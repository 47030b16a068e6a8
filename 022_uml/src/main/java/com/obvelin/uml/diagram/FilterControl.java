package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Field for a name filter text; the text can be typed or picked from the field's entries.
 */
public class FilterControl extends Composite {

	private Combo combo;

	public FilterControl(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		combo = new Combo(this, SWT.DROP_DOWN);
	}

	/**
	 * Selects the entry at the index; -1 selects none.
	 */
	public void setFilterIndex(int index) {
		if (index < 0) {
			combo.deselectAll();
		} else {
			combo.select(index);
		}
	}

	public void setFilterText(String text) {
		combo.setText(text);
	}

	public String getFilterText() {
		return combo.getText();
	}
}
