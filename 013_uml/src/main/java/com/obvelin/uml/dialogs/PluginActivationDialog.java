/*
 * Shows a form with email and activation key text boxes, prefilled from the values given at
 * construction. The message depends on these values: when both are empty it asks the user to fill
 * in the form, otherwise to update it. On OK the dialog closes through the base class and the
 * entered email is printed, with the key shown only as masked or empty.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PluginActivationDialog extends StatusTitleDialog
{

	/**
	 * Constructor.
	 */
	public PluginActivationDialog(Shell shell, String email, String activationKey)
	{
		super(shell);
		this.email = email;
		this.activationKey = activationKey;
	}

	/**
	 * Creates the dialog area for this dialog.
	 * 
	 * @param parent
	 *            the parent control
	 * @return the dialog area
	 */
	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);

		setTitle("Plugin Activation");

		String message = null;
		// Both constructor values must be non-null, since equals is called on them here and
		// setText is given them below.
		if (email.equals("") && activationKey.equals(""))
		{
			message = "Please fill this form to activate the plugin";
		}
		else
		{
			message = "Please update the content of this form";
		}
		setMessage(message);

		Group group = new Group(composite, SWT.SHADOW_NONE);
		GridLayout layout = new GridLayout();
		// Two columns pair each label with its text box on one row.
		layout.numColumns = 2;
		group.setLayout(layout);
		
		Label label = new Label(group, SWT.LEFT);
		label.setText("Email: ");
		
		emailField = new Text(group, SWT.NONE);
		emailField.setText(email);
		
		label = new Label(group, SWT.LEFT);
		label.setText("Key: ");
		
		keyField = new Text(group, SWT.NONE);
		keyField.setText(activationKey);
		
		// Dialog title
		getShell().setText("Plugin Activation");

		// Return container
		return composite;
	}

	@Override
	protected void okPressed()
	{
		super.okPressed();
		System.out.println("emailField.getText() = " + emailField.getText());
		// The key itself is a secret and is not written out
		System.out.println("activationKeyField = " + (keyField.getText().length() > 0 ? "****" : ""));
	}

	private String email;
	
	private String activationKey;
	
	private Text emailField;
	
	private Text	keyField;
}
