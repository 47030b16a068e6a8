/*
 * Collects one label-and-value pair for the mapping list of its owning MappingDialog. The label
 * comes from a read-only combo of the owner's labels, sorted, and is locked in edit mode; the
 * value is free text. Every change to either control runs validate. In add mode validate rejects a
 * label already in the owner's list, and in both modes it requires both fields to be non-empty,
 * setting the error message and the OK button. On OK the control text is copied into name and
 * value, which callers read through the getters.
 */
package com.obvelin.uml.dialogs;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog to add or edit a single mapping entry.
 */
class MappingEntryDialog extends StatusTitleDialog
{

	private String title;

	private String message;

	private Combo nameCombo;

	private Text valueText;

	/**
	 * Set by setEntry before opening to preset the controls, and overwritten by readFields on OK.
	 */
	private String name;

	private String value;

	private boolean addMode;

	/**
	 * Constructor.
	 */
	public MappingEntryDialog(MappingDialog MappingDialog, Shell parentShell,
			String title, String message, boolean addMode)
	{
		super(parentShell);
		this.owner = MappingDialog;
		this.addMode = addMode;
		int shellStyle = getShellStyle();
		setShellStyle(shellStyle | SWT.RESIZE);
		this.title = title;
		this.message = message;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
	 */
	@Override
	protected Control createButtonBar(Composite control)
	{
		Control c = super.createButtonBar(control);
		Button ok = getButton(IDialogConstants.OK_ID);
		// The dialog area is built before the button bar, so the validate call there cannot reach
		// this button. OK therefore starts disabled and stays so until the user changes a control.
		ok.setEnabled(false);
		return c;
	}

	/**
	 * Creates the area.
	 * 
	 * @param parent
	 *            the parent composite
	 * @return the created dialog area
	 */
	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite text = (Composite) super.createDialogArea(parent);
		createFields(text);
		// Default values.
		setTitle(title);
		setMessage(message);
		// Shows any error for the preset values at once. The OK button does not exist yet, so only
		// the message is affected.
		validate();
		return text;
	}

	/**
	 * Create the composite fields.
	 */
	private void createFields(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Messages.get(816));
		GridData nameLabelData = new GridData(GridData.FILL_HORIZONTAL);
		nameLabelData.widthHint = 150;
		nameLabel.setLayoutData(nameLabelData);

		// READ_ONLY limits the choice to the owner's labels. A preset name is shown only if it
		// matches one of the items.
		nameCombo = new Combo(composite, SWT.READ_ONLY);
		Collection values = owner.keyToLabel.values();
		nameCombo.setEnabled(addMode);
		String[] items = (String[]) values.toArray(new String[values.size()]);
		// Sorting gives a fixed order, since the labels come from a HashMap's values.
		Arrays.sort(items);
		nameCombo.setItems(items);
		GridData idData = new GridData(GridData.FILL_HORIZONTAL);
		nameCombo.setLayoutData(idData);

		if (name != null)
		{
			nameCombo.setText(name);
		}

		Label versionLabel = new Label(composite, SWT.NONE);
		versionLabel.setText(Messages.get(778));
		GridData versionLabelData = new GridData(GridData.FILL_HORIZONTAL);
		versionLabelData.widthHint = 150;
		versionLabel.setLayoutData(versionLabelData);

		valueText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		if (value != null)
		{
			valueText.setText(value);
		}
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		textData.widthHint = 250;
		valueText.setLayoutData(textData);

		// Listener
		EntryModifyListener modifyListener = new EntryModifyListener(this);
		// Listeners are added after the preset text is set, so presetting does not trigger
		// validation.
		valueText.addModifyListener(modifyListener);
		nameCombo.addModifyListener(modifyListener);
	}

	protected void validate()
	{
		// Values are not trimmed, so a value of only spaces passes the empty check.
		String versionContent = valueText.getText();
		String idContent = nameCombo.getText();
		String errorMessage = null;
		boolean canFinish = true;

		// Check if the mapping already exists
		if (addMode)
		{
			List entries = owner.mappingList.getElements();
			// Example: with entries labelled A and B, choosing B in add mode sets the duplicate
			// error. The empty check is then skipped, so that message is the one shown.
			for (int j = 0; j < owner.mappingList.getSize(); j++)
			{
				MappingEntry entry = (MappingEntry) entries.get(j);
				if (entry.getKey().equals(idContent))
				{
					canFinish = false;
					errorMessage = Messages.get(965);
					break;
				}
			}
		}

		// Check if the id or value field is empty
		if (canFinish)
		{
			if (idContent.equals("") || versionContent.equals(""))//$NON-NLS-1$ //$NON-NLS-2$
			{
				canFinish = false;
				errorMessage = Messages.get(966);
			}
		}

		// Error message
		setErrorMessage(errorMessage);

		setOkButtonEnabled(canFinish);
	}

	/**
	 * Enables or disables the OK button.
	 * 
	 * @param enabled
	 *            <code>true</code> if the OK button is enabled
	 */
	protected void setOkButtonEnabled(boolean enabled)
	{
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
		{
			okButton.setEnabled(enabled);
		}
	}

	@Override
	protected void okPressed()
	{
		readFields();
		super.okPressed();
	}

	protected void readFields()
	{
		// Read before super.okPressed closes the dialog and disposes these controls.
		name = nameCombo.getText();
		value = valueText.getText();
	}

	public String getValue()
	{
		return value;
	}

	public String getName()
	{
		return name;
	}

	public void setEntry(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	final MappingDialog owner;
}
