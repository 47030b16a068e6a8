/*
 * Dialog for an ExtendsEditModel that puts a tab with one text field for the extension point ahead
 * of the superclass tabs. The isNew constructor flag picks the shell title and message.
 * refreshControls copies the model's extension point into the field, and applySettings writes it
 * back. OK starts disabled, and any edit turns it on unless the dialog is locked.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class ExtendsDialog extends WireRouterDialog {

	private String initialText;
	private StringDialogField nameField;
	private String shellTitle;
	private String dialogTitle;
	private String dialogMessage;

	private boolean isNew;

	public ExtendsDialog(Shell parentShell, boolean isNew) {
		super(parentShell);
		this.isNew = isNew;

		// Both branches use message 1172 for the dialog title; only the shell title and message
		// differ, 1171 and 1173 when new, 1174 and 1175 otherwise.
		if (isNew) {
			shellTitle = Messages.getMessage(1171);
			dialogTitle = Messages.getMessage(1172);
			dialogMessage = Messages.getMessage(1173);
		} else {
			shellTitle = Messages.getMessage(1174);
			dialogTitle = Messages.getMessage(1172);
			dialogMessage = Messages.getMessage(1175);
		}
	}

	/**
	 * Create the dialog area and set its titles and message.
	 * 
	 * @param parent
	 *            parent
	 * @return control
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(dialogTitle);
		setMessage(dialogMessage);
		getShell().setText(shellTitle);
		return area;
	}

	@Override
	public void createTabs(TabFolder folder) {
		// The router tab is created before the superclass tabs, so it appears first in the folder.
		createRouterTab(folder);
		super.createTabs(folder);
	}

	private void createRouterTab(TabFolder folder) {
		Composite inner = new Composite(folder, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		inner.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		inner.setLayoutData(gridData);

		TabItem tabItem = new TabItem(folder, SWT.NULL);
		tabItem.setText(Messages.getMessage(355));
		tabItem.setControl(inner);

		// The 50-character width is turned into pixels from the inner composite's font, so the
		// field scales with that font.
		final int prefWidthInChars = 50;
		PixelConverter pc = new PixelConverter(inner);
		int nameFieldWidth = pc.convertWidthInCharsToPixels(prefWidthInChars);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(1176));
		if (initialText != null) {
			nameField.setText(initialText);
		}
		nameField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				updateButtonState();
			}
		});
		nameField.setFocus();
		nameField.doFillIntoGrid(inner, 2);
		// A locked dialog shows the name read-only, and updateButtonState keeps OK disabled.
		nameField.getTextControl(inner).setEditable(!isLocked());
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(inner));
		LayoutUtil.setWidthHint(nameField.getTextControl(inner), nameFieldWidth);

		nameField.getTextControl(inner).addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				// Enter in the field calls okPressed directly, without going through the OK
				// button.
				if (e.keyCode == SWT.CR) {
					okPressed();
				}
			}
		});

	}

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK starts off here and is only switched on once a field change reaches
		// updateButtonState.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	@Override
	public void refreshControls() {
		super.refreshControls();
		ExtendsEditModel editModel = (ExtendsEditModel) getEditModel();
		String extensionPoint = editModel.getExtensionPoint();
		// A null extension point leaves the text that the field already holds.
		if (extensionPoint != null) {
			nameField.setText(extensionPoint);
		}
	}

	@Override
	public void applySettings() {
		super.applySettings();
		ExtendsEditModel editModel = (ExtendsEditModel) getEditModel();
		// Runs after the superclass applies its settings and stores the field text as it is,
		// including an empty string.
		editModel.setExtensionPoint(nameField.getText());
	}

	public void updateButtonState() {
		setOkEnabled(!isLocked());
	}

	/**
	 * Enables or disables the OK button.
	 * 
	 * @param enabled
	 */
	public void setOkEnabled(boolean enabled) {
		Button button = getButton(IDialogConstants.OK_ID);
		// getButton returns null before the button bar exists, so calls made that early do
		// nothing.
		if (button != null) {
			button.setEnabled(enabled);
		}
	}
}
