package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Text;

/**
 * A text field whose vertical scroll bar serves as up and down arrows. The minimum and maximum
 * apply only to arrow steps, not to typed values.
 */
public class FloatSpinner extends ObservableComposite {
	
	private Text textField;
	private ScrollBar scrollBar;
	
	private float minimum = -Float.MAX_VALUE;
	private float maximum = Float.MAX_VALUE;
	private float value = 0;
	private float increment = 1;
	
	public FloatSpinner(Composite parent, int style) {
		super(parent,style);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayout(layout);
		
		textField = new Text(this,SWT.MULTI|SWT.V_SCROLL|SWT.BORDER);
		textField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// At most 10 characters can be typed.
		textField.setTextLimit(10);
		// add a listener on the text field to verify that the input is the good one.
		
		textField.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				try {
					// Empty text leaves the value unchanged. Typed values are not written back to
					// the text, so the text the user is editing is left as typed.
					if (!textField.getText().equals("")) {
						float aValue = Float.parseFloat(textField.getText());
										
						// only change the value if the user set an other one.
						applyValue(FloatSpinner.this, aValue, false);
					}
				} catch (NumberFormatException ex) {
					// do nothing here
				}

			}
			
		});
		
		textField.addVerifyListener(new VerifyListener() {

			public void verifyText(VerifyEvent e) {
				// Builds the text as it would read after the edit and cancels the edit unless
				// Float.parseFloat accepts it. For example, typing "a" inside "12" gives "1a2",
				// which is rejected. Forms such as "1e3" or "NaN" pass.
				verifyInput(e);
			}
		});
		
		scrollBar = textField.getVerticalBar();
		scrollBar.setEnabled(true);
		// Zero increments. Only the arrow detail of a selection event changes the value.
		scrollBar.setIncrement(0);
		scrollBar.setPageIncrement(0);
		scrollBar.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				onScroll(e);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				onScroll(e);
			}
			
		});
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Control#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean enabled) {

		textField.setEnabled(enabled);
		scrollBar.setEnabled(enabled);
	}

	public void verifyInput(VerifyEvent e) {
		StringBuffer buffer = new StringBuffer();
		char[] chars = textField.getText().toCharArray();
		char[] textChars = e.text.toCharArray();
		
		for (int i = 0; i < e.start; i++) {
			buffer.append(chars[i]);
		}
		
		for (int i = 0; i < textChars.length; i++) {
			buffer.append(textChars[i]);
		}
		
		for (int i = e.end; i < chars.length; i++) {
			buffer.append(chars[i]);
		}
		
		
		try {
			Float.parseFloat(buffer.toString());
			e.doit = true;
			
			
		} catch (NumberFormatException ex) {
			e.doit=false;
		}
		
	}
	
	public void onScroll(SelectionEvent e) {
	
			
		
		float workValue = value;
		
		// Any other scroll detail leaves the value as is, apart from clamping.
		if (e.detail==SWT.ARROW_DOWN) {
			workValue -= increment;
		} else 
			if (e.detail == SWT.ARROW_UP) {
				workValue += increment;		
		} 
		
		if (workValue< minimum) {
			workValue = minimum;
		}
		
		if (workValue > maximum) {
			workValue = maximum;
		}
		
		setValue(workValue);
		
	}
	
	public void updateText() {
		textField.setText(value+"");
	}

	/**
	 * @return The value increment.
	 */
	public float getIncrement() {
		return increment;
	}

	/**
	 * @return The value.
	 */
	public float getValue() {
		return value;
	}

	/**
	 * Sets the value increment to newIncrement.
	 * 
	 * @param newIncrement
	 */
	public void setIncrement(float newIncrement) {
		increment = newIncrement;
	}

	/**
	 * Sets the value to newValue and updates the text.
	 * 
	 * @param newValue
	 *            value to set
	 */
	public void setValue(float newValue) {
		setValueInternal(newValue, true);
	}

	private void setValueInternal(float newValue, boolean updateText) {
		float oldValue = value;
		
		// An unchanged value fires no event and leaves the text alone. NaN never equals itself, so
		// setting NaN always proceeds.
		if (newValue == oldValue) {
			return;
		}
			
		this.value = newValue;
		// An empty field is filled even when updateText is false.
		if (textField.getText().equals("")) {
			textField.setText(newValue+"");
		}
		if (updateText) {
			updateText();
		}
		// Listeners get an empty property name with the old and new values boxed.
		firePropertyChange2("",new Float(oldValue), new Float(newValue));
	}

	/**
	 * Sets the maximum value supported to be newMaximum.
	 * 
	 * @param newMaximum
	 *            maximum new value
	 */
	public void setMaximum(float newMaximum) {
		maximum = newMaximum;
		
	}

	/**
	 * Sets the minimum value supported to be newMinimum.
	 * 
	 * @param newMinimum
	 */
	public void setMinimum(float newMinimum) {
		minimum = newMinimum;
		
	}
    
    /**
     * method: getTextField<br>
     * @param spinner
     * @return Text
     */
    public static Text getTextField(FloatSpinner spinner) {
        return spinner.textField;
    }
    /**
     * method: applyValue<br>
     * @param spinner 
     * @param value 
     * @param updateText 
     */
    public static void applyValue(FloatSpinner spinner,
        float value,
        boolean updateText) {
        spinner.setValueInternal(value,updateText);
    }
    
}
