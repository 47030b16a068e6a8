/*
 * Asks for a name picked from a read-only combo of item names and flags bad choices: validate
 * rejects an empty name or one already in the sorted existingNames array. The constructor sets the
 * text and computes the first status, createDialogArea lays out the combo and attaches
 * ComboNameDialogListener to it, and the listener reruns validate and updateStatus on each change
 * or Enter.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TextFieldUtil;

import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ComboNameDialog extends StatusDialog {

	private static final String duplicateNameMessage = Messages.getString(1148);
	private static final String emptyNameMessage = Messages.getString(968);

	private static final String newTitle = Messages.getString(1144);
	private static final String editTitle = Messages.getString(1145);
	private static final String nameLabel = Messages.getString(1113);

	private ComboDialogField nameField;
	/**
	 * True when the constructor got a null name; here it only chooses the title.
	 */
	private boolean creating;

	private String[] existingNames = new String[0];
	private String[] itemNames = new String[0];

	/**
	 * Package-visible so ComboNameDialogListener can store each fresh validation result here.
	 */
	IStatus status;

	private ComboNameDialogListener listener;

	public ComboNameDialog(Shell parent, String nameValue, String[] existingNames, String[] itemNames) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);

		creating = nameValue == null;

		this.existingNames = existingNames;
		this.itemNames = itemNames;
		// Sorts the caller's array in place; the binarySearch in validate depends on this order.
		Arrays.sort(existingNames);

		updateTitle();

		nameField = new ComboDialogField(SWT.READ_ONLY);
		nameField.setLabelText(nameLabel);

		// The text is set before the first validate so the initial status describes the passed-in
		// name rather than an empty field.
		setNameText(nameValue);
		status = validate();
		updateStatus(status);
		nameField.setItems(itemNames);
		listener = new ComboNameDialogListener(this);
		nameField.setDialogFieldListener(listener);
	}

	public void setNameText(String name) {
		TextFieldUtil.setComboFieldValue(nameField, name);
	}

	public String getName() {
		return nameField.getText();
	}

	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);

		Composite composite = new Composite(container, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		int widthInChars = 50;
		PixelConverter converter = new PixelConverter(composite);
		// 50 average characters, converted to pixels for the current font, become the combo's
		// width hint.
		int widthHint = converter.convertWidthInCharsToPixels(widthInChars);

		nameField.doFillIntoGrid(composite, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getComboControl(composite));
		LayoutUtil.setWidthHint(nameField.getComboControl(composite), widthHint);

		// These SWT listeners are added alongside the dialog-field listener, so text changes and
		// Enter also trigger revalidation.
		nameField.getComboControl(composite).addKeyListener(listener);
		nameField.getComboControl(composite).addModifyListener(listener);

		// Requests focus on the combo through the display rather than directly.
		nameField.postSetFocusOnDialogField(parent.getDisplay());

		applyDialogFont(container);
		return container;
	}

	// Re-declared so the listener in this package can call it
	@Override
	protected void updateStatus(IStatus status) {
		super.updateStatus(status);
	}

	// Re-declared so the listener in this package can call it
	@Override
	protected void okPressed() {
		super.okPressed();
	}

	private void updateTitle() {
		if (creating) {
			setTitle(newTitle);
		} else {
			setTitle(editTitle);
		}
	}

	/**
	 * Checks run in order and the first failure wins: empty text gives the empty-name error, then
	 * a name found in existingNames gives the duplicate error, otherwise an OK StatusInfo.
	 * Example: with existing {"A","B"}, "B" yields the duplicate error and "C" passes; the check
	 * runs whether or not creating is set.
	 */
	final IStatus validate() {
		String name = nameField.getText();

		StatusInfo result = new StatusInfo();

		if (name.length() == 0) {
			result.setError(emptyNameMessage);
			return result;
		}

		if (Arrays.binarySearch(existingNames, name) >= 0) {
			result.setError(duplicateNameMessage);
			return result;
		}

		return result;
	}

}
