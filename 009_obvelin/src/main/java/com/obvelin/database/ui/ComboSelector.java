package com.obvelin.database.ui;

import com.obvelin.database.external.model.DatabaseDefinition;

import java.util.ArrayList;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Preference field editor showing database definitions by label in a read-only combo, while the
 * preference itself holds the definition id.
 */
public class ComboSelector extends FieldEditor {
	
	private Combo combo;
	
	private String value;

	public static final int NO_SELECTION = -1;

	private ArrayList databases;

	/**
	 * Creates a field editor that selects one of the given database definitions
	 * in a read-only combo.
	 */
	public ComboSelector(String name, String labelText, ArrayList databases, Composite parent) {
		init(name, labelText);
		this.databases = databases;
		// createControl ends up in createCombo, which reads databases, so the list must be
		// assigned before this call.
		createControl(parent);
	}

	public Combo getCombo() {
		return combo;
	}

	public void setComboEnabled(boolean enabled) {
		combo.setEnabled(enabled);
	}

	protected void adjustForNumColumns(int numColumns) {
		Control control = getLabelControl();
		if (control != null) {
			((GridData) control.getLayoutData()).horizontalSpan = numColumns;
		}
		((GridData) combo.getLayoutData()).horizontalSpan = numColumns;
	}

	protected void doFillIntoGrid(Composite parent, int numColumns) {
		Label lbl = new Label(parent, SWT.NONE);
		lbl.setText(getLabelText());
		GridData gd = new GridData();
		lbl.setLayoutData(gd);
		lbl.setFont(parent.getFont());
		combo = createCombo(parent);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo.setFont(parent.getFont());
	}

	protected void doLoad() {
		// Selects the combo entry for the current preference value
		selectValue(getPreferenceStore().getString(getPreferenceName()));
	}

	protected void doLoadDefault() {
		// Selects the combo entry for the default preference value
		selectValue(getPreferenceStore().getDefaultString(getPreferenceName()));
	}

	protected void doStore() {
		// This method sets the preference value with the selected value
		if (value == null) {
			getPreferenceStore().setToDefault(getPreferenceName());
		} else {
			getPreferenceStore().setValue(getPreferenceName(), value);
		}
	}

	public int getNumberOfControls() {
		return 2;
	}

	/**
	 * Creates the combo on first use, filled with the labels of the definitions.
	 */
	public Combo createCombo(Composite parent) {
		// The combo is built only once; later calls return it with the original entries, even for
		// a different parent.
		if (combo == null) {
			combo = new Combo(parent, SWT.READ_ONLY);
			for (int i = 0; i < databases.size(); i++) {
				combo.add(((DatabaseDefinition) databases.get(i)).getLabel(), i);
			}
		}
		return combo;
	}

	/**
	 * Returns the id of the definition with the given label, or "database_none".
	 */
	public String getValueForName(String selected) {
		// The first definition whose label matches wins, so duplicate labels always resolve to the
		// earlier id.
		for (int i = 0; i < databases.size(); i++) {
			Object o = databases.get(i);
			DatabaseDefinition def = (DatabaseDefinition) o;
			if(def.getLabel().equals(selected)){
				return def.getName();
			}
		}

		return "database_none";
	}

	public String getInfoForName(String selected) {
		for (int i = 0; i < databases.size(); i++) {
			Object o = databases.get(i);
			DatabaseDefinition def = (DatabaseDefinition) o;
			if(def.getLabel().equals(selected)){
				return def.getName();
			}
		}
		return "";
	}

	/**
	 * Returns the JDBC URL template of the definition with the given label, or "".
	 */
	public String getUrl(String selected) {
		for (int i = 0; i < databases.size(); i++) {
			DatabaseDefinition def = (DatabaseDefinition) databases.get(i);
			if (def.getLabel().equals(selected)) {
				return def.getJdbcUrl();
			}
		}
		return "";
	}

	/**
	 * Sets only the stored value, not the combo text, and marks the editor as non-default so
	 * doStore writes it.
	 */
	public void setValue(String value) {
		this.value = value;
		super.setPresentsDefaultValue(false);
	}

	public String getValue() {
		return value;
	}

	/**
	 * Shows the definition with the given id in the combo; falls back to
	 * "database_none" when no definition matches.
	 */
	public void selectValue(String selected) {
		// With an empty list the given id is kept as is. Otherwise an unknown id becomes
		// "database_none" and the combo text is left unchanged. selected must be non-null once the
		// list has entries.
		this.value = selected;
		for (int i = 0; i < databases.size(); i++) {
			if (selected.equals(((DatabaseDefinition) databases.get(i)).getName())) {
				combo.setText(((DatabaseDefinition) databases.get(i)).getLabel());
				return;
			}
		}

		if (databases.size() > 0) {
			value = "database_none";
		}
	}

}
