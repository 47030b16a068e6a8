/*
 * Float-valued spinner built from a bordered text field whose vertical scroll-bar arrows act as
 * step buttons. Typed edits go through TextVerifyListener, which vetoes text that would not parse,
 * and then through TextModifyListener, which stores the parsed value without rewriting the field.
 * Arrow clicks reach onScrollSelection through SpinnerSelectionListener, which steps by increment,
 * clamps to minimum and maximum, and rewrites the text. Only arrow steps are clamped; typed values
 * and setValue are stored as given, and each real change fires a property change.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Text;

public class FloatSpinner extends PropertyChangeComposite {
	Text textField;
	private ScrollBar scrollBar;
	/**
	 * The default bounds are the largest finite float magnitude in each direction.
	 */
	private float minimum = -3.40282347E38f;
	private float maximum = 3.40282347E38f;
	private float value = 0;
	private float increment = 1;

	public FloatSpinner(Composite parent, int style) {
		super(parent, style);

		GridLayout lay = new GridLayout();
		lay.numColumns = 2;
		setLayout(lay);

		textField = new Text(this, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		textField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		textField.setTextLimit(10);

		textField.addModifyListener(new TextModifyListener(this));
		textField.addVerifyListener(new TextVerifyListener(this));

		scrollBar = textField.getVerticalBar();
		scrollBar.setEnabled(true);
		// onScrollSelection reads only the event's arrow detail, never the bar's position.
		scrollBar.setIncrement(0);
		scrollBar.setPageIncrement(0);

		scrollBar.addSelectionListener(new SpinnerSelectionListener(this));
	}

	public void setEnabled(boolean enabled) {
		textField.setEnabled(enabled);
		scrollBar.setEnabled(enabled);
	}

	/**
	 * Builds the text as it would be after the edit: the characters before event.start, then
	 * event.text, then the characters from event.end on. Example: with field "2.5" and "x" typed
	 * at position 3, the result is "2.5x", which fails to parse, so doit is false and the key is
	 * dropped.
	 */
	public void filterInput(VerifyEvent event) {
		StringBuffer textBeingModified = new StringBuffer();
		char[] textArray = textField.getText().toCharArray();
		char[] textWithModifications = event.text.toCharArray();
		for (int i = 0; i < event.start; i++)
			textBeingModified.append(textArray[i]);
		for (int i = 0; i < textWithModifications.length; i++)
			textBeingModified.append(textWithModifications[i]);
		for (int i = event.end; i < textArray.length; i++)
			textBeingModified.append(textArray[i]);

		try {
			Float.parseFloat(textBeingModified.toString());
			event.doit = true;
		} catch (NumberFormatException e) {
			event.doit = false;
		}
	}

	public void onScrollSelection(SelectionEvent event) {
		float newValue = value;

		// Any other detail, such as a thumb drag, leaves the value unchanged before clamping.
		// Example: value 9.5, increment 1, maximum 10 and an up arrow give 10.5, clamped to 10.
		if (event.detail == SWT.ARROW_DOWN) {
			newValue -= increment;
		} else if (event.detail == SWT.ARROW_UP) {
			newValue += increment;
		}

		if (newValue < minimum)
			newValue = minimum;
		if (newValue > maximum)
			newValue = maximum;

		setValue(newValue);
	}

	public void updateTextField() {
		textField.setText("" + value);
	}

	public float getIncrement() {
		return increment;
	}

	public float getValue() {
		return value;
	}

	public void setIncrement(float f) {
		increment = f;
	}

	public void setValue(float j) {
		applyValue(j, true);
	}

	/**
	 * An unchanged value returns without touching the text or firing an event.
	 */
	void applyValue(float j, boolean updateText) {
		float oldValue = value;
		float newValue = j;
		if (newValue != oldValue) {
			value = newValue;
			// An empty field is filled with the new value even when updateText is false.
			if (textField.getText().equals(""))
				textField.setText(newValue + "");
			// TextModifyListener passes false so that the text being typed is not overwritten.
			if (updateText)
				updateTextField();
			firePropertyChange("", new Float(oldValue), new Float(newValue));
		}
	}

	public void setMaximum(float f) {
		maximum = f;
	}

	public void setMinimum(float f) {
		minimum = f;
	}
}
