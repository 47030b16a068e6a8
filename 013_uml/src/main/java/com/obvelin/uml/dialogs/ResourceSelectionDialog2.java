/*
 * Dialog asking for a name and a workspace file path; the path must point to an existing resource
 * and the name must not be in a given list. createDialogArea builds a status label, the name field
 * and a path field whose button is handled by WorkspaceFileFieldAdapter. Both fields share one
 * ResourceSelectionListener, which copies their text into name and value and calls validate.
 * validate writes its message into the label and enables OK only when there is none.
 * ResourceSelectionValidator returns the errorStatus and okStatus constants declared here.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

public class ResourceSelectionDialog2 extends Dialog {

	/**
	 * Held as a list so validate can look a name up with indexOf, which compares with equals.
	 */
	private List existingNames;

	String name;
	String value;
	StringDialogField nameField;

	StringButtonDialogField valueField;

	private Label statusLabel;

	private final IDialogFieldListener changeListener = new ResourceSelectionListener(
			this);

	public ResourceSelectionDialog2(String[] existingNames, String name,
			String value) {
		super(UMLPlugin.getActiveShell());
		setShellStyle(SWT.RESIZE | getShellStyle());
		this.existingNames = Arrays.asList(existingNames);
		this.name = name;
		this.value = value;
	}

	@Override
	protected Control createDialogArea(final Composite oldParent) {
		final Shell shell = getShell();
		// The shell title depends on whether a starting name was passed in.
		shell
				.setText(name == null ? Messages.get(1028)
						: Messages.get(1029));

		final Composite parent = (Composite) super.createDialogArea(oldParent);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		parent.setLayout(layout);
		LayoutUtil.setWidthHint(parent, 440);

		statusLabel = new Label(parent, SWT.NONE);
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.horizontalSpan = 3;
		statusLabel.setLayoutData(labelData);
		statusLabel.setAlignment(SWT.LEFT);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.get(1023));
		nameField.doFillIntoGrid(parent, 3);
		nameField.setDialogFieldListener(changeListener);
		LayoutUtil.setWidthHint(nameField.getTextControl(parent), 150);

		valueField = new StringButtonDialogField(
				new WorkspaceFileFieldAdapter(this));
		valueField.setLabelText(Messages.get(1030));

		valueField.doFillIntoGrid(parent, 3);
		valueField.getChangeControl(parent).setText(Messages.get(1031));
		valueField.setDialogFieldListener(changeListener);
		GridData newData = new GridData(GridData.FILL_HORIZONTAL);
		valueField.getTextControl(parent).setLayoutData(newData);
		LayoutUtil.setWidthHint(valueField.getTextControl(parent), 260);
		GridData newData1 = new GridData();
		newData1.grabExcessHorizontalSpace = false;
		valueField.getChangeControl(parent).setLayoutData(newData1);

		// setTextWithoutUpdate fills the fields without notifying the listener, so no validation
		// runs here. OK stays disabled, as set in createButtonsForButtonBar, until a field is
		// edited.
		if (name != null) {
			nameField.setTextWithoutUpdate(name);
		}

		if (value != null) {
			valueField.setTextWithoutUpdate(value);
		}

		return parent;
	}

	/**
	 * Builds an ElementSelectionDialog on the active shell, with a ProgressMonitorDialog as its
	 * container and a new ElementProvider.
	 */
	protected SelectionStatusDialog createSelectionDialog() {
		final Shell shell = UMLPlugin.getActiveShell();

		ProgressMonitorDialog container = new ProgressMonitorDialog(shell);

		SelectionStatusDialog dialog = new ElementSelectionDialog(shell,
				container, -1, new ElementProvider());
		return dialog;
	}

	/**
	 * Checks run in order and the first failure wins: empty name, empty path, path not found by
	 * WorkspaceFileLocator, then name already listed. Example: a listed name with an empty path
	 * reports the empty-path message, because that check comes first.
	 */
	final void validate() {
		String value = valueField.getText();
		String infoMessage = null;
		String name = nameField.getText();

		try {
			if (name.equals("")) {
				infoMessage = Messages.get(1032);

			} else if (value.equals("")) {
				infoMessage = Messages.get(1033);

			} else if (!WorkspaceFileLocator.locate(value).exists()) {
				infoMessage = Messages.get(1034);

			} else if (existingNames.indexOf(name) != -1) {
				infoMessage = Messages.get(1035);

			}
		} catch (Exception e) {
			infoMessage = e.getMessage();
			if (infoMessage == null || infoMessage.equals("")) {
				infoMessage = "Something is wrong.";
				Log.logException(e);
			}
		}

		Button ok = getButton(IDialogConstants.OK_ID);

		if (ok != null) {
			ok.setEnabled(infoMessage == null);
		}

		// An SWT label rejects null text, so a passing check clears it to the empty string.
		if (infoMessage == null) {
			infoMessage = "";
		}

		statusLabel.setText(infoMessage);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		Button ok = getButton(IDialogConstants.OK_ID);
		ok.setEnabled(false);
	}

	static final ViewerFilter resourceFilter = new ResourceFilter();
	static final ISelectionStatusValidator selectionValidator = new ResourceSelectionValidator();
	static final IStatus errorStatus = new Status(IStatus.ERROR, "com.obvelin.uml",
			IStatus.ERROR, "", null);//$NON-NLS-1$ //$NON-NLS-2$
	static final IStatus okStatus = new Status(IStatus.OK, "com.obvelin.uml", IStatus.OK,
			"", null);//$NON-NLS-1$ //$NON-NLS-2$

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
