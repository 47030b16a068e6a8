/*
 * Modal dialog asking for a skin file name and a target folder. It gives the full export path once
 * OK is pressed. Both fields start with defaults, the skin name plus ".skin" and the user's home
 * folder. Each edit revalidates both fields and enables OK only when they are valid, and
 * validation must run after the buttons exist. A browse listener gets at the folder field through
 * the static accessors.
 */
package com.obvelin.uml.editor;

import java.io.File;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.obvelin.uml.core.Activator;
import org.obvelin.uml.core.message.CoreMessages;

public class SkinExportDialog extends TitleAreaDialog {

	private String filePath;
	private Text nameText;
	private Text folderText;
	private String skinName;

	/**
	 * Opens over the workbench's currently active shell.
	 */
	public SkinExportDialog(String skinName) {
		super(Activator.getDefault().getWorkbench().getDisplay()
				.getActiveShell());
		this.skinName = skinName;
	}

	public Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		getShell().setText(CoreMessages.SkinExporter_DIALOG_TITLE);
		setTitle(CoreMessages.SkinExporter_DIALOG_MESSAGE);
		initializeDialogUnits(area);
		Composite contents = new Composite(area, SWT.NONE);
		// Three columns per row: label, text field and a third cell, which holds the browse button
		// in the folder row.
		contents.setLayout(new GridLayout(3, false));
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalIndent = convertHorizontalDLUsToPixels(7);
		gd.verticalIndent = convertVerticalDLUsToPixels(7);
		contents.setLayoutData(gd);

		Label nameLabel = new Label(contents, SWT.LEFT);
		nameLabel.setText(CoreMessages.SkinExporter_DIALOG_NAME_LABEL);
		nameLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		nameText = new Text(contents, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		nameText.setLayoutData(data);
		nameText.setText(skinName + ".skin"); //$NON-NLS-1$

		// Empty filler for the name row's third column, so the folder label starts a new row.
		new Label(contents, SWT.NONE);

		Label label = new Label(contents, SWT.NONE);
		label.setText(CoreMessages.SkinExporter_DIALOG_FOLDER_LABEL);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		folderText = new Text(contents, SWT.BORDER | SWT.LEFT_TO_RIGHT);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		folderText.setLayoutData(data);
		String userHomePath = System.getProperty("user.home");
		folderText.setText(userHomePath);

		Button findElementButton = new Button(contents, SWT.PUSH);
		findElementButton.setText(CoreMessages.SkinExporter_DIALOG_BROWSE_BUTTON);
		setButtonLayoutData(findElementButton);
		findElementButton.addSelectionListener(new SkinExporterBrowseListener(this));
		// One shared listener reruns validation on every change to either field.
		ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDialog(SkinExportDialog.this);
			}
		};
		nameText.addModifyListener(modifyListener);
		folderText.addModifyListener(modifyListener);

		return area;
	}

	/**
	 * Validation runs here and not in createDialogArea because the OK button is made after the
	 * dialog area; getButton(OK) would be null earlier.
	 */
	public Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		validate();
		return contents;
	}

	/**
	 * Error messages overwrite one another, so a missing folder wins over a missing name, which
	 * wins over a wrong extension. Example: name "" and folder "/home" first set the extension
	 * error, since "" does not end with ".skin", then the file error. The folder branch leaves
	 * that message, and OK is disabled.
	 */
	private void validate() {
		boolean valid = true;
		String name = nameText.getText();
		String folder = folderText.getText();
		boolean hasName = name.length() > 0;
		boolean hasFolder = folder.length() > 0;
		if (!name.endsWith(".skin")) { //$NON-NLS-1$
			valid = false;
			setErrorMessage(CoreMessages.SkinExporter_DIALOG_ERROR_MSG);
		}
		if (!hasName){
			setErrorMessage(CoreMessages.SkinExporter_DIALOG_ERROR_FILE);
		}
		if (!hasFolder){
			setErrorMessage(CoreMessages.SkinExporter_DIALOG_ERROR_CONTAINER);
		}else if (valid && hasName){
			setErrorMessage(null);
		}
		Button okButton = getButton(OK);
		okButton.setEnabled(valid && hasName && hasFolder);
	}

	/**
	 * Joins folder and name with the platform separator, so "/home" and "a.skin" give
	 * "/home/a.skin" on Unix-like systems.
	 */
	public void okPressed() {
		this.filePath = folderText.getText() + File.separatorChar
				+ nameText.getText();
		super.okPressed();
	}

	/**
	 * Null until OK has been pressed.
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * Static accessors let the browse listener read or set the folder field and rerun validation.
	 */
	public static Text getFolderText(SkinExportDialog dialog) {
		return dialog.folderText;
	}

	public static void validateDialog(SkinExportDialog dialog) {
		dialog.validate();
	}

}
