/*
 * Edits the extension point of an extends connection, with a name tab placed before the wire
 * option tabs inherited from WireOptionsDialog. The constructor picks the window title and message
 * according to whether the element is being created or edited. initValues fills the name field
 * from the model, and applyChanges writes it back after the inherited changes. OK starts disabled;
 * each edit of the name field calls validate, which enables OK unless the dialog is read-only.
 * Pressing Return in the field also triggers okPressed.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class NameEditDialog extends WireOptionsDialog {

	private String initialText;

	private StringDialogField nameField;

	private String windowTitle;

	private String title;

	private String message;

	private boolean creating;

	/**
	 * constructor
	 * 
	 * @param shell
	 * @param creating
	 */
	public NameEditDialog(Shell shell, boolean creating) {
		super(shell);
		this.creating = creating;
		// Only the window title and the message differ between the two modes; both use the same
		// title.
		if (creating) {
			windowTitle = Messages.getString(1171);
			title = Messages.getString(1172);
			message = Messages.getString(1173);
		} else {
			windowTitle = Messages.getString(1174);
			title = Messages.getString(1172);
			message = Messages.getString(1175);
		}
	}

	/*
	 * Framework method. Called by parent.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		setTitle(title);
		setMessage(message);
		getShell().setText(windowTitle);
		return composite;
	}

	protected void createTabs(TabFolder tabFolder) {
		// Added before the inherited tabs, so the name tab comes first.
		createRouterTab(tabFolder);

		super.createTabs(tabFolder);
	}

	private void createRouterTab(TabFolder tabFolder) {
		Composite composite = new Composite(tabFolder, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;

		composite.setLayoutData(gd);

		TabItem basicTab = new TabItem(tabFolder, SWT.NONE);
		basicTab.setText(Messages.getString(355));
		basicTab.setControl(composite);

		PixelConverter converter = new PixelConverter(composite);
		int widthHint = converter.convertWidthInCharsToPixels(50);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(1176));
		if (initialText != null) {
			nameField.setText(initialText);
		}
		// Every change to the field calls validate, which is how the OK button becomes enabled
		// after the first edit.
		nameField.setDialogFieldListener(new NameFieldListener(this));
		nameField.setFocus();

		nameField.doFillIntoGrid(composite, 2);
		nameField.getTextControl(composite).setEditable(!isReadOnly());
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite), widthHint);

		nameField.getTextControl(composite).addKeyListener(
				new EnterKeyListener(this));
	}

	/*
	 * @see Dialog#createButtonsForButtonBar(Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK starts disabled, so a dialog that is opened and left unchanged cannot be confirmed
		// with the button.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/*
	 * Use the model as initial values for the dialog fields	
	 */
	protected void initValues() {
		// Runs after the superclass values are loaded and needs nameField to exist already. A
		// non-null extension point replaces any text that was set earlier in the field.
		super.initValues();
		ExtendsEditModel model = (ExtendsEditModel) getModel();
		String value = model.getExtensionPoint();
		if (value != null) {
			nameField.setText(value);
		}
	}

	/*
	 * @see WireOptionsDialog#applyChanges()
	 */
	protected void applyChanges() {
		// The inherited wire options are applied first, then the extension point, both on the same
		// model cast to ExtendsEditModel.
		super.applyChanges();

		ExtendsEditModel model = (ExtendsEditModel) getModel();
		model.setExtensionPoint(nameField.getText());
	}

	protected void validate() {
		// Does not look at the text, so an empty name still enables OK whenever the dialog is
		// editable.
		setOkEnabled(!isReadOnly());
	}

	protected void setOkEnabled(boolean enabled) {
		// getButton returns null before the button bar exists, so an early field change does
		// nothing instead of failing.
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null) {
			button.setEnabled(enabled);
		}
	}
}
