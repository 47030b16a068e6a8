package com.obvelin.uml.diagram;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.util.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Field editor showing a preference as a combo of label/value pairs.
 */
public class ComboFieldEditor extends FieldEditor {

	/**
	 * The list of name/value pairs. Contains arrays of String with 2 elements:
	 * [0] = name, [1] = value
	 */
	private String[][] items;

	/** The combo control. */
	private Combo combo;

	/** The selection value. */
	private String currentValue;

	/**
	 * The style bits passed into the Combo constructor. SWT.READ_ONLY by
	 * default.
	 */
	private int comboStyle;

	/**
	 * Creates a read-only combo box field editor.
	 * 
	 * @param name
	 *            the name of the preference this field editor works on
	 * @param labelText
	 *            the label text of the field editor
	 * @param entryNamesAndValues
	 *            the label/value pairs; each entry is {label, value}
	 * @param parent
	 *            the parent of the field editor's control
	 */
	public ComboFieldEditor(String name, String labelText, String[][] entryNamesAndValues,
			Composite parent) {
		// The default style is read-only, so only the listed labels can be chosen.
		this(name, labelText, entryNamesAndValues, parent, SWT.READ_ONLY);
	}

	/**
	 * Creates a combo box field editor with the given combo style.
	 * 
	 * @param name
	 *            the name of the preference this field editor works on
	 * @param labelText
	 *            the label text of the field editor
	 * @param entryNamesAndValues
	 *            the label/value pairs; each entry is {label, value}
	 * @param parent
	 *            the parent of the field editor's control
	 * @param style
	 *            The style bits passed to the Combo
	 */
	public ComboFieldEditor(String name, String labelText, String[][] entryNamesAndValues,
			Composite parent, int style) {
		init(name, labelText);
		Assert.isTrue(isValidItems(entryNamesAndValues));
		items = entryNamesAndValues;
		comboStyle = style;
		// This creates the controls, so items and comboStyle must be set before it.
		doFillIntoGrid(parent, getNumberOfControls());
	}

	/**
	 * Checks that a valid array of items was passed in to the receiver when it
	 * was created. The String[][] should have a length of two for each
	 * contained element (label, value), and no element should be null.
	 * 
	 * @param in
	 *            the String[][] that was passed into the receiver's constructor
	 *            during creation
	 * @return true if the passed array is valid for the receiver
	 */
	private boolean isValidItems(String[][] in) {
		if (in == null) {
			return false;
		}

		for (int i = 0; i < in.length; i++) {
			String[] sa = in[i];
			// Only the pair arrays are checked, not the strings in them. An empty array is
			// accepted.
			if (sa == null || sa.length != 2) {
				return false;
			}
		}

		return true;
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	public void adjustForNumColumns(int numColumns) {
		Control control = getLabelControl();
		// The label may not exist. The combo always does by this point.
		if (control != null) {
			((GridData) control.getLayoutData()).horizontalSpan = 1;
		}
		((GridData) combo.getLayoutData()).horizontalSpan = numColumns > 1 ? numColumns - 1 : 1;
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	public void doFillIntoGrid(Composite parent, int numColumns) {
		Control control = getLabelControl(parent);
		GridData gd = new GridData();
		gd.horizontalSpan = 1;
		control.setLayoutData(gd);

		control = createCombo(parent);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.verticalAlignment = GridData.FILL;
		// The combo takes the remaining columns, at least one. For example, 3 columns give the
		// label 1 and the combo 2.
		gd.horizontalSpan = numColumns > 1 ? numColumns - 1 : 1;
		gd.grabExcessHorizontalSpace = true;
		control.setLayoutData(gd);
		control.setFont(parent.getFont());
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	public void doLoad() {
		selectValue(getPreferenceStore().getString(getPreferenceName()));
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	public void doLoadDefault() {
		selectValue(getPreferenceStore().getDefaultString(getPreferenceName()));
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	public void doStore() {
		// With no value, the preference is reset to its default rather than storing null.
		if (currentValue == null) {
			getPreferenceStore().setToDefault(getPreferenceName());
			return;
		}

		getPreferenceStore().setValue(getPreferenceName(), currentValue);
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public int getNumberOfControls() {
		// One label and one combo.
		return 2;
	}

	/**
	 * Lazily create and return the Combo control.
	 */
	public Combo createCombo(Composite parent) {
		// Built once; later calls return the same combo without adding items or listeners again.
		if (combo == null) {
			combo = new Combo(parent, comboStyle);
			for (int i = 0; i < items.length; i++) {
				// Only labels are shown; the value is looked up from the label when the text
				// changes.
				combo.add(items[i][0], i);
			}
			combo.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					String oldValue = currentValue;
					String name = combo.getText();
					currentValue = getValueForLabel(name);
					setPresentsDefaultValue(false);
					fireValueChanged(VALUE, oldValue, currentValue);
				}
			});
			// Typing into an editable combo updates the value the same way a selection does.
			combo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent evt) {
					String oldValue = currentValue;
					String name = combo.getText();
					currentValue = getValueForLabel(name);
					setPresentsDefaultValue(false);
					fireValueChanged(VALUE, oldValue, currentValue);
				}
			});
		}
		return combo;
	}

	/**
	 * Returns the value corresponding to the given name.
	 * 
	 * @param name
	 *            the name
	 * @return the value
	 */
	public String getValueForLabel(String name) {
		for (int i = 0; i < items.length; i++) {
			String[] entry = items[i];
			// The first entry with an equal label wins.
			if (name.equals(entry[0])) {
				return entry[1];
			}
		}

		// An unmatched label falls back to the first entry. With no items this throws
		// ArrayIndexOutOfBoundsException.
		return items[0][1];
	}

	/*
	 * Set the name in the combo widget to match the specified value.
	 */
	public void selectValue(String value) {
		boolean found = false;

		if (value != null) {
			for (int i = 0; i < items.length; i++) {
				if (value.equals(items[i][1])) {
					// On a match only the combo text is set here; currentValue is not assigned in
					// this branch.
					combo.setText(items[i][0]);
					found = true;
					break;
				}
			}
		}

		// A null or unknown value selects the first entry's value and shows its label in the
		// combo. With no items, the value is kept as given.
		if (!found) {
			currentValue = value;
			if (items.length > 0) {
				currentValue = items[0][1];
				combo.setText(items[0][0]);
			}
		}
	}
}
