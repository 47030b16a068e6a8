package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

/**
 * Integer input field. Each change of the value, typed or set, is reported to the change listeners
 * with the old and new values, as FloatSpinner does for floats.
 */
public class NumericSpinner extends PropertyChangeComposite {

	private Spinner spinner;

	private int value;

	public NumericSpinner(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		spinner = new Spinner(this, SWT.BORDER);
		spinner.setMaximum(Integer.MAX_VALUE);
		value = spinner.getSelection();
		spinner.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				applyValue(spinner.getSelection());
			}
		});
	}

	public void setEnabled(boolean enabled) {
		spinner.setEnabled(enabled);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int newValue) {
		spinner.setSelection(newValue);
		applyValue(spinner.getSelection());
	}

	/**
	 * The current value is clamped to the new minimum.
	 */
	public void setMinimum(int minimum) {
		spinner.setMinimum(minimum);
		applyValue(spinner.getSelection());
	}

	/**
	 * An unchanged value fires no event.
	 */
	void applyValue(int newValue) {
		int oldValue = value;
		if (newValue != oldValue) {
			value = newValue;
			firePropertyChange("", new Integer(oldValue), new Integer(newValue)); //$NON-NLS-1$
		}
	}
}
