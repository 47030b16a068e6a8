package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Group of radio buttons, each with a label and a value.
 *  
 */
public class RadioButtonGroup {

	private Composite container;

	private List buttons;

	private List labels;

	private ArrayList items = new ArrayList();

	private List values;

	/** Style that decides whether the buttons are laid out vertically */
	private int style = SWT.NONE;

	public RadioButtonGroup(Composite parent, int style) {
		super();
		container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());
		labels = new ArrayList();
		buttons = new ArrayList();
		values = new ArrayList();
		this.style = style;
	}

	/**
	 * Create the radios with the specified names
	 * 
	 * @param names
	 *            Labels to set into the radio
	 */
	public void setLabels(String names[]) {
		// Unless the vertical style bit is set, the grid gets one column per button so they sit in
		// one row. The column count only grows, never shrinks.
		if ((style & SWT.VERTICAL) != SWT.VERTICAL
				&& ((GridLayout) container.getLayout()).numColumns < names.length)
			((GridLayout) container.getLayout()).numColumns = names.length;
		for (int i = 0; i < names.length; i++) {
			// If exists a button in the corresponding position = i then change
			// the label if not create a new button and set the label.
			Button button;
			// Buttons are matched by position, so calling both setLabels and setValues with the
			// same length uses the same buttons rather than adding new ones.
			if (buttons.size() <= i) {
				button = new Button(container, SWT.RADIO);
				buttons.add(i, button);
			} else
				button = (Button) buttons.get(i);
			labels.add(i, names[i]);
			button.setText(names[i]);
		}
	}

	/**
	 * Create the radios with the specified values. These values are used to
	 * find a specific button by value (for setting for example)
	 * 
	 * @param values
	 *            Values to set
	 */
	public void setValues(String values[]) {
		if ((style & SWT.VERTICAL) != SWT.VERTICAL
				&& ((GridLayout) container.getLayout()).numColumns < values.length)
			((GridLayout) container.getLayout()).numColumns = values.length;
		for (int i = 0; i < values.length; i++) {
			// If exists a button in the corresponding position = i then change
			// the value if not create a new button and set the value.
			Button button;
			if (buttons.size() <= i) {
				button = new Button(container, SWT.RADIO);
				buttons.add(i, button);
			} else
				button = (Button) buttons.get(i);
			if (this.values.size() > i)
				this.values.set(i, values[i]);
			else
				this.values.add(i, values[i]);
		}
	}
	
	public void setSelectedValue(String value) {
		// A value that matches no entry leaves buttonId at 0, selecting the first button. The old
		// selection is cleared first because setting a radio button's selection from code does not
		// deselect its siblings.
		int buttonId = 0, i = 0;
		for (Iterator iter = values.iterator(); iter.hasNext();) {
			String currentValue = (String) iter.next();
			if (currentValue.equals(value)) {
				buttonId = i;
				break;
			}
			i++;
		}
		
		((Button)buttons.get(getSelectedIndex())).setSelection(false);
		((Button)buttons.get(buttonId)).setSelection(true);
	}
	/**
	 * Return the value of the button that is selected.
	 * @return Value of the selected button. The first value if none of the
	 *         radios is selected.
	 */
	public String getSelectedValue() {
		return (String)values.get(getSelectedIndex());
	}
	
	/**
	 * Returns the index of the first selected button, or 0 when none is selected. Callers then
	 * index the lists with it, which throws if no buttons exist yet.
	 */
	private int getSelectedIndex()
	{
		// Test for each button
		int buttonId = 0, i = 0;
		for (Iterator iter = buttons.iterator(); iter.hasNext();) {
			Button currentButton = (Button) iter.next();
			if (currentButton.getSelection()) {
				buttonId = i;
				break;
			}
			i++;
		}
		return buttonId;
	}

	public void setLayoutData(GridData data) {
		container.setLayoutData(data);
	}

	/**
	 * Only buttons existing now are affected; buttons created later by setLabels or setValues are
	 * not.
	 */
	public void setEnabled(boolean enabled) {
		Button button;
		for (Iterator iter = buttons.iterator(); iter.hasNext();) {
			button = (Button) iter.next();
			button.setEnabled(enabled);
		}
	}

	/**
	 * Listeners reach only the buttons that exist now, so call this after the labels or values are
	 * set.
	 */
	public void addSelectionListener(SelectionListener listener) {
		Button button;
		for (Iterator iter = buttons.iterator(); iter.hasNext();) {
			button = (Button) iter.next();
			button.addSelectionListener(listener);
		}
	}

	public void setForeground2(Color color) {
		Button button;
		for (Iterator iter = buttons.iterator(); iter.hasNext();) {
			button = (Button) iter.next();
			button.setForeground(color);
		}
	}

	public void setSelectedForeground(Color color) {
		((Button)buttons.get(getSelectedIndex())).setForeground(color);
	}
}
