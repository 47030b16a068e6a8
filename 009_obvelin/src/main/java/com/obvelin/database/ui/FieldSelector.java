package com.obvelin.database.ui;

import com.obvelin.database.external.model.DatabaseDefinition;

import java.util.ArrayList;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Preference field editor showing a driver class name in a single-line text. The text can be
 * edited only when its value is not "none".
 */
public class FieldSelector extends FieldEditor {
	private Text text;

	private ArrayList definitions;

	/**
	 * Values for the field driver class.
	 */
	public FieldSelector(String name, String labelText, ArrayList fields,
			Composite parent) {
		init(name, labelText);
		this.definitions = fields;

		// createControl calls doFillIntoGrid, so definitions are assigned first.
		createControl(parent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.preference.FieldEditor#adjustForNumColumns(int)
	 */
	protected void adjustForNumColumns(int numColumns) {
		Control control = getLabelControl();
		if (control != null) {
			((GridData) control.getLayoutData()).horizontalSpan = numColumns;
		}
		((GridData) text.getLayoutData()).horizontalSpan = numColumns;
	}

	/**
	 * Fill into grid. Method declared on FieldEditor.
	 */
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		Label lbl = new Label(parent, SWT.NONE);
		lbl.setText(getLabelText());
		GridData gd = new GridData();
		lbl.setLayoutData(gd);
		lbl.setFont(parent.getFont());
		if (text == null) {
			text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		}
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.setFont(parent.getFont());
		// Starts read-only; doLoad, selectValue and setTextValue turn editing on for values other
		// than "none".
		text.setEditable(false);
	}

	/**
	 * Method declared on FieldEditor.
	 */
	protected void doLoad() {
		// This method sets the text widget with the current preference value
		if ("none".compareTo(getPreferenceStore().getString(getPreferenceName())) != 0) {
			// doLoad only turns editing on and never turns it off.
			text.setEditable(true);
		}
		text.setText(getPreferenceStore().getString(getPreferenceName()));
	}

	/**
	 * Method declared on FieldEditor.
	 */
	protected void doLoadDefault() {
		// This method sets the text widget with the default preference value
		text.setText(getPreferenceStore().getDefaultString(
				getPreferenceName()));
	}

	/**
	 * Method declared on FieldEditor.
	 */
	protected void doStore() {
		// This method sets the preference value with the value
		// in the text widget
		if (text == null) {
			// With no text widget, the default is stored.
			getPreferenceStore().setToDefault(getPreferenceName());
		} else {
			getPreferenceStore().setValue(getPreferenceName(), text.getText());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.FieldEditor#getNumberOfControls()
	 */
	public int getNumberOfControls() {
		// This method returns the number of columns the editor occupies
		return 2;
	}

	public void selectValue(String selected) {
		// Made read-only first, so only a matched definition whose driver class is not "none"
		// leaves it editable.
		text.setEditable(false);
		for (int i = 0; i < definitions.size(); i++) {
			// selected must be non-null once the list has entries.
			if (selected.equals(((DatabaseDefinition) definitions.get(i)).getName())) {
				if ("none".compareTo(((DatabaseDefinition) definitions.get(i))
						.getJdbcClass()) != 0) {
					text.setEditable(true);
				}
				text.setText(((DatabaseDefinition) definitions.get(i)).getJdbcClass());
				return;
			}
		}

		// An unknown id shows "none" and stays read-only; with an empty list the text is left
		// unchanged.
		if (definitions.size() > 0) {
			text.setText("none");
		}
	}

	public String getValue() {
		if (text == null) {
			// Returns "" before the controls exist.
			return "";
		}

		return text.getText();
	}

	public Text getTextControl() {
		return text;
	}

	public void setTextEditable(boolean isEditable) {
		text.setEditable(isEditable);
	}

	public void setTextValue(String classname) {
		text.setEditable(false);
		// classname must be non-null, since compareTo throws on null.
		if ("none".compareTo(classname) != 0) {
			text.setEditable(true);
		}
		text.setText(classname);
	}
}
