package com.obvelin.uml.database;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A text row with a button after the text; pressing the button is handed to the row's button
 * listener.
 */
public class FieldEditor extends TextFieldEditor
{
	private WizardTreeRemoveListener buttonListener;
	private Button button;
	private String buttonLabel = "";
	private boolean buttonEnabled = true;

	public FieldEditor(WizardTreeRemoveListener buttonListener)
	{
		this.buttonListener = buttonListener;
	}

	public void setButtonLabel(String label)
	{
		buttonLabel = label;
		if (isWidgetValid(button))
			button.setText(label);
	}

	/**
	 * Runs the button's action.
	 */
	public void performAction()
	{
		buttonListener.itemAdded(this);
	}

	/**
	 * Creates the button once; later calls return the same button.
	 */
	public Button createButton(Composite parent)
	{
		if (button == null)
		{
			ensureCreated(parent);
			button = new Button(parent, SWT.PUSH);
			button.setFont(parent.getFont());
			button.setText(buttonLabel);
			button.setEnabled(isEnabled() && buttonEnabled);
			button.addSelectionListener(new ActionSelectionListener(this));
		}
		return button;
	}

	/**
	 * The button can be off while the row is on; it is on only when both are.
	 */
	public void setButtonEnabled(boolean enabled)
	{
		buttonEnabled = enabled;
		if (isWidgetValid(button))
			button.setEnabled(isEnabled() && enabled);
	}

	protected void refresh()
	{
		super.refresh();
		if (isWidgetValid(button))
			button.setEnabled(isEnabled() && buttonEnabled);
	}
}
