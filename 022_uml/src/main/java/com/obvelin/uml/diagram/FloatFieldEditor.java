/*
 * Edits a float preference with a label and a FloatSpinner laid out on one grid row. The JFace
 * FieldEditor base drives it: init and createControl in the constructor lead to doFillIntoGrid,
 * which creates both controls. The load and store methods then move values between the spinner and
 * the preference store. When the spinner is disposed its field is cleared, so later loads and
 * focus calls skip it.
 */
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

public class FloatFieldEditor extends FieldEditor {
	private FloatSpinner spinner;

	private Label label;

	private PropertyChangeListener listener;

	public FloatFieldEditor(String name, String labelText, Composite parent) {
		init(name, labelText);
		createControl(parent);
	}

	/**
	 * The label keeps one column and the spinner spans the rest, so with 3 columns the spinner
	 * spans 2.
	 */
	@Override
	public void adjustForNumColumns(int numColumns) {

		((GridData) ((Control) getLabelControl()).getLayoutData()).horizontalSpan = 1;

		((GridData) spinner.getLayoutData()).horizontalSpan = numColumns - 1;

	}

	@Override
	public void doFillIntoGrid(Composite parent, int numColumns) {

		Control control = getLabelControl(parent);

		GridData gd = new GridData();

		gd.horizontalSpan = 1;

		control.setLayoutData(gd);

		spinner = createSpinner(parent);

		gd = new GridData(GridData.FILL_HORIZONTAL);

		gd.verticalAlignment = GridData.FILL;

		// With a single column the spinner still spans 1 rather than 0, so it wraps onto the next
		// row.
		gd.horizontalSpan = numColumns > 1 ? numColumns - 1 : 1;

		gd.grabExcessHorizontalSpace = true;

		spinner.setLayoutData(gd);
	}

	@Override
	public void doLoad() {
		if (spinner != null) {

			float value = getPreferenceStore().getFloat(getPreferenceName());

			spinner.setValue(value);
		}
	}

	@Override
	public void doLoadDefault() {
		if (spinner != null) {

			float value = getPreferenceStore().getDefaultFloat(getPreferenceName());

			spinner.setValue(value);

		}
	}

	@Override
	public void doStore() {
		// Needs a live spinner, because unlike the load methods this does not check for null.
		getPreferenceStore().setValue(getPreferenceName(), spinner.getValue());
	}

	public FloatSpinner createSpinner(Composite parent) {
		// The spinner is created only once, and a later call reuses it while checkParent verifies
		// that it already belongs to the given parent.
		if (spinner == null) {
			spinner = new FloatSpinner(parent, SWT.NONE);

			spinner.addDisposeListener(new DisposeListener() {
				@Override
				public void widgetDisposed(DisposeEvent event) {
					// Clearing the field on disposal lets doLoad, doLoadDefault and setFocus skip
					// a dead widget.
					setSpinner(FloatFieldEditor.this, null);
				}
			});
		} else {
			checkParent(spinner, parent);
		}
		return spinner;
	}

	@Override
	public int getNumberOfControls() {
		return 2;
	}

	@Override
	public void setFocus() {

		if (spinner != null) {
			spinner.setFocus();
		}
	}

	/**
	 * The range and increment setters need the spinner to exist, so call them only after the
	 * constructor has built the controls.
	 */
	public void setMinimumValue(float value) {
		spinner.setMinimum(value);
	}

	public void setMaximumValue(float value) {
		spinner.setMaximum(value);
	}

	public void setIncrement(float value) {
		spinner.setIncrement(value);
	}

	public static void setSpinner(FloatFieldEditor floatFieldEditor, FloatSpinner spinner) {
		floatFieldEditor.spinner = spinner;
	}

}
