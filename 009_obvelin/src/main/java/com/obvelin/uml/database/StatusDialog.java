/*
 * Base dialog whose button bar carries a status line above the OK and Cancel buttons. setStatus
 * stores the status and, once the controls exist, shows it in the StatusLabel and disables OK
 * while the status matches ERROR. A status set earlier is applied in create. The title and image
 * can be set before or after the shell exists.
 */
package com.obvelin.uml.database;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public abstract class StatusDialog extends Dialog
{
	private Button okButton;
	private StatusLabel statusLabel;
	private IStatus status;
	private String title;
	private Image titleImage;

	public StatusDialog(Shell parent)
	{
		super(parent);
		status = new SimpleStatus();
	}

	protected void setStatus(IStatus status)
	{
		this.status = status;
		// Before the button bar is built, only the field changes; create applies it later.
		if (statusLabel != null && !statusLabel.isDisposed())
		{
			updateOkButton(status);
			statusLabel.setStatus(status);
		}
	}

	public IStatus getStatus()
	{
		return status;
	}

	protected void updateOkButton(IStatus status)
	{
		if (okButton != null && !okButton.isDisposed())
			okButton.setEnabled(!status.matches(IStatus.ERROR));
	}

	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		if (title != null)
			newShell.setText(title);
	}

	public void create()
	{
		super.create();
		if (status != null)
		{
			// An error status present at creation is swapped for an error with an empty message.
			// OK stays disabled, but StatusLabel shows nothing for an empty message.
			if (status.matches(IStatus.ERROR))
			{
				status = new SimpleStatus();
				((SimpleStatus) status).setError("");
			}
			setStatus(status);
		}
	}

	protected void createButtonsForButtonBar(Composite parent)
	{
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL,
				false);
	}

	protected Control createButtonBar(Composite parent)
	{
		// One-column composite that stacks the status label above the standard button bar.
		// super.createButtonBar builds that bar inside it and calls createButtonsForButtonBar.
		Composite buttonBarComposite = new Composite(parent, SWT.NONE);
		GridLayout buttonBarLayout = new GridLayout();
		buttonBarLayout.numColumns = 1;
		buttonBarLayout.marginHeight = 0;
		buttonBarLayout.marginWidth = convertHorizontalDLUsToPixels(7);
		buttonBarComposite.setLayout(buttonBarLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		buttonBarComposite.setLayoutData(gd);
		statusLabel = new StatusLabel(buttonBarComposite);
		statusLabel.setAlignment(SWT.LEFT);
		statusLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Starts blank; create sets the real status after this.
		statusLabel.setStatus(null);
		applyDialogFont(buttonBarComposite);
		super.createButtonBar(buttonBarComposite);
		return buttonBarComposite;
	}

	public void setTitle(String title)
	{
		if (title != null)
			this.title = title;
		else
			this.title = "";
		Shell shell = getShell();
		if (shell != null && !shell.isDisposed())
			shell.setText(this.title);
	}

	public void setTitleImage(Image newImage)
	{
		titleImage = newImage;
		Shell shell = getShell();
		if (shell != null && !shell.isDisposed())
			shell.setImage(titleImage);
	}
}
