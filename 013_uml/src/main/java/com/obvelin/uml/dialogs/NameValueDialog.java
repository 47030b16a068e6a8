/*
 * Edits a name/value pair. The name is shown read-only, and the value is either typed into a text
 * field or picked from a read-only combo, chosen once in the constructor by whether any allowed
 * values were given. NameValueDialogListener listens to the fields. validate judges only the name:
 * empty is an error, and when creating, a name already in the sorted names array is a duplicate.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TextFieldUtil;

import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class NameValueDialog extends StatusDialog {

	private static final String duplicateNameMessage = Messages.getString(1148);
	private static final String emptyNameMessage = Messages.getString(968);

	private static final String editTitle = Messages.getString(1147);
	private static final String newTitle = Messages.getString(1146);
	private static final String valueLabel = Messages.getString(1154);
	private static final String nameLabel = Messages.getString(1153);

	private StringDialogField nameField;
	private StringDialogField valueField;
	private ComboDialogField valueCombo;
	private boolean creating;

	private String[] existingNames = new String[0];

	IStatus status;
	private IStatus valueStatus;

	private NameValueDialogListener listener;

	public NameValueDialog(Shell parent, String nameValue, String valueValue, String[] names, String[] values) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);

		// A null name means a new pair; this picks the title and turns on the duplicate check in
		// validate.
		creating = nameValue == null;

		this.existingNames = names;
		// Sorts the caller's array in place so validate can binarySearch it.
		Arrays.sort(names);

		updateTitle();

		listener = new NameValueDialogListener(this);

		// Starts as an OK StatusInfo and stays unvalidated until the listener first fires.
		status = new StatusInfo();

		nameField = new StringDialogField();
		nameField.setLabelText(nameLabel);

		TextFieldUtil.setStringFieldValue(nameField, nameValue);
		nameField.setDialogFieldListener(listener);

		valueStatus = new StatusInfo();
		// Exactly one of valueCombo and valueField is created here, and setValueText, getValueText
		// and createDialogArea branch on valueCombo being null. Example: values {"low","high"}
		// gives a combo with those items; null or an empty array gives a free text field.
		if (values != null && values.length > 0) {
			valueCombo = new ComboDialogField(SWT.READ_ONLY);
			valueCombo.setLabelText(valueLabel);
			valueCombo.setItems(values);
			TextFieldUtil.setComboFieldValue(valueCombo, valueValue);
			valueCombo.setDialogFieldListener(listener);
		} else {
			valueField = new StringDialogField();
			valueField.setLabelText(valueLabel);
			TextFieldUtil.setStringFieldValue(valueField, valueValue);
			valueField.setDialogFieldListener(listener);
		}
	}

	public void setNameText(String name) {
		TextFieldUtil.setStringFieldValue(nameField, name);
	}

	public String getName() {
		return nameField.getText();
	}

	public void setValueText(String value) {
		if (valueCombo != null) {
			TextFieldUtil.setComboFieldValue(valueCombo, value);
		} else {
			TextFieldUtil.setStringFieldValue(valueField, value);
		}
	}

	public String getValueText() {
		if (valueCombo != null) {
			return valueCombo.getText();
		} else {
			return valueField.getText();
		}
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

		// Both rows share one width hint of 50 average characters in pixels.
		int widthInChars = 50;
		PixelConverter converter = new PixelConverter(composite);
		int widthHint = converter.convertWidthInCharsToPixels(widthInChars);

		nameField.doFillIntoGrid(composite, 3);
		// The name cannot be typed into, so after construction only setNameText changes it.
		nameField.getTextControl(composite).setEditable(false);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite), widthHint);

		if (valueCombo != null) {
			valueCombo.doFillIntoGrid(composite, 3);
			LayoutUtil.setHorizontalGrabbing(valueCombo.getComboControl(composite));
			LayoutUtil.setWidthHint(valueCombo.getComboControl(composite), widthHint);
		} else {
			valueField.doFillIntoGrid(composite, 3);
			LayoutUtil.setHorizontalGrabbing(valueField.getTextControl(composite));
			LayoutUtil.setWidthHint(valueField.getTextControl(composite), widthHint);
		}

		// Key and modify listeners go on the read-only name text, so Enter pressed there also runs
		// the listener's OK check.
		nameField.getTextControl(composite).addKeyListener(listener);
		nameField.getTextControl(composite).addModifyListener(listener);

		// Focus goes to whichever value control exists, the only editable one.
		if (valueCombo != null) {
			valueCombo.postSetFocusOnDialogField(parent.getDisplay());
		} else {
			valueField.postSetFocusOnDialogField(parent.getDisplay());
		}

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
	 * Only the name is checked, never the value, and the first failure wins. Example: with names
	 * {"x","y"}, creating with "y" gives the duplicate error, editing "y" passes because the
	 * duplicate check is skipped, and "" fails in either mode.
	 */
	final IStatus validate() {
		String name = nameField.getText();

		StatusInfo result = new StatusInfo();

		if (name.length() == 0) {
			result.setError(emptyNameMessage);
			return result;
		}
		if (creating && Arrays.binarySearch(existingNames, name) >= 0) {
			result.setError(duplicateNameMessage);
			return result;
		}

		return result;
	}

}
