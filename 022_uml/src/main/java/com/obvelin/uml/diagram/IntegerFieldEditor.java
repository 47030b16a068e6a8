package com.obvelin.uml.diagram;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Preference field editor that shows a label and an integer spinner across two grid columns.
 */
public class IntegerFieldEditor extends FieldEditor {
	/**
	 * The spinner, or <code>null</code> if none.
	 */
	private Spinner spinner;

	/**
	 * The label.
	 */
	private Label label;

	private PropertyChangeListener listener;

	/**
	 * Creates an integer field editor.
	 * 
	 * @param name
	 *            the name of the preference this field editor works on
	 * @param labelText
	 *            the label text of the field editor
	 * @param parent
	 *            the parent of the field editor's control
	 */
	public IntegerFieldEditor(String name, String labelText, Composite parent) {
		// init must come before createControl, because laying out the controls reads the label
		// text that init sets.
		init(name, labelText);
		createControl(parent);
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public void adjustForNumColumns(int numColumns) {
		// Assumes doFillIntoGrid has already given both controls GridData. The label spans one
		// column and the spinner spans the rest.
		Control control = getLabelControl();
		((GridData) control.getLayoutData()).horizontalSpan = 1;
		((GridData) spinner.getLayoutData()).horizontalSpan = numColumns - 1;
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public void doFillIntoGrid(Composite parent, int numColumns) {
		Control control = getLabelControl(parent);
		GridData gd = new GridData();
		gd.horizontalSpan = 1;
		control.setLayoutData(gd);

		spinner = createSpinner(parent);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.verticalAlignment = GridData.FILL;
		// The spinner spans at least one column. For example, 3 columns give a span of 2 and 1
		// column gives a span of 1.
		gd.horizontalSpan = numColumns > 1 ? numColumns - 1 : 1;
		gd.grabExcessHorizontalSpace = true;
		spinner.setLayoutData(gd);
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public void doLoad() {
		// spinner is cleared when its widget is disposed, so loading is skipped once the control
		// is gone.
		if (spinner != null) {
			int value = getPreferenceStore().getInt(getPreferenceName());
			spinner.setSelection(value);
		}
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public void doLoadDefault() {
		if (spinner != null) {
			int value = getPreferenceStore().getDefaultInt(getPreferenceName());
			spinner.setSelection(value);
		}

	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public void doStore() {
		// Requires a live spinner; unlike doLoad, there is no null guard here.
		getPreferenceStore().setValue(getPreferenceName(), spinner.getSelection());
	}

	/**
	 * Returns the spinner, creating it if it does not exist yet.
	 * 
	 * @return the spinner
	 */
	public Spinner createSpinner(Composite parent) {
		// A later call reuses the existing spinner and only checks that the parent matches.
		if (spinner == null) {
			spinner = new Spinner(parent, SWT.NONE);
			// Clearing the field on dispose lets the null checks in load and focus skip a dead
			// widget.
			spinner.addDisposeListener(new DisposeListener(){
				public void widgetDisposed(DisposeEvent e) {
					IntegerFieldEditor.this.spinner = null;					
				}});
		} else {
			checkParent(spinner, parent);
		}
		return spinner;
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public int getNumberOfControls() {
		// The label plus the spinner.
		return 2;
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public void setFocus() {
		if (spinner != null) {
			spinner.setFocus();
		}
	}

	/**
	 * Requires the control to have been created first, since spinner is used directly.
	 */
	public void setMaximum(int i) {
		spinner.setMaximum(i);
	}

	public void setMinimum(int i) {
		spinner.setMinimum(i);
	}

}
