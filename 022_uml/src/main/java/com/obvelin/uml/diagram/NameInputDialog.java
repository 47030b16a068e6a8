/*
 * Dialog for entering a name and a value, used both to create and to rename. The value is edited
 * in a read-only combo when choices are given and in a text field otherwise, and each accessor
 * branches on which one exists. A shared listener revalidates the name on each change and shows
 * the result as the dialog status. When creating, a name already among the existing names is
 * refused.
 */
package com.obvelin.uml.diagram;

import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to enter a name.
 * 
 */
public class NameInputDialog extends StatusDialog {

	private static final String duplicateMessage = Messages
			.getMessage(1148); 	
	private static final String emptyMessage = Messages.getMessage(968); 	
	private static final String renameTitle = Messages.getMessage(1147); 	
	private static final String newTitle = Messages.getMessage(1146); 	
	private static final String valueLabel = Messages.getMessage(1154); 
	private static final String nameLabel = Messages.getMessage(1153); 	
	/**
	 * True when the constructor got a null name. It selects the title and turns on the duplicate
	 * check.
	 */
	private boolean creating;
	private String[] existingNames = new String[0];
	private FieldListener listener;
	private StringDialogField nameField;
	private IStatus nameStatus;
	private StringDialogField valueField;
	private ComboDialogField comboField;
	private IStatus valueStatus;

	public NameInputDialog(Shell parent, String nameText, String valueText,
			String[] existingNames, String[] comboChoices) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		creating = nameText == null;
		this.existingNames = existingNames;
		// Sorts the caller's array in place, which the binary search in validate needs, so
		// existingNames must not be null.
		Arrays.sort(existingNames);
		updateTitle();
		listener = new FieldListener();
		nameStatus = new StatusInfo();
		nameField = new StringDialogField();
		nameField.setLabelText(nameLabel);
		TextFieldUtil.setStringFieldValue(nameField, nameText);
		nameField.setDialogFieldListener(listener);
		valueStatus = new StatusInfo();
		// Exactly one of comboField and valueField is created; a null or empty choices array gives
		// the text field.
		if (comboChoices != null && comboChoices.length > 0) {
			comboField = new ComboDialogField(SWT.READ_ONLY);
			comboField.setLabelText(valueLabel);
			comboField.setItems(comboChoices);
			TextFieldUtil.setComboFieldValue(comboField, valueText);
			comboField.setDialogFieldListener(listener);
		} else {
			valueField = new StringDialogField();
			valueField.setLabelText(valueLabel);
			TextFieldUtil.setStringFieldValue(valueField, valueText);
			valueField.setDialogFieldListener(listener);
		}
	}

	public void setNameText(String nameText) {
		TextFieldUtil.setStringFieldValue(nameField, nameText);
	}

	public String getNameText() {
		return nameField.getText();
	}

	public void setValue(String value) {
		if (comboField != null) {
			TextFieldUtil.setComboFieldValue(comboField, value);
		} else {
			TextFieldUtil.setStringFieldValue(valueField, value);
		}
	}

	public String getValue() {
		if (comboField != null) {
			return comboField.getText();
		}
		return valueField.getText();
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite panel = new Composite(composite, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gd);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		panel.setLayout(layout);
		PixelConverter converter = new PixelConverter(panel);
		// Both fields get a width hint of 50 average characters and take extra horizontal space
		// when the dialog is resized.
		int w = converter.convertWidthInCharsToPixels(50);
		nameField.doFillIntoGrid(panel, 3);
		nameField.getTextControl(panel).setEditable(true);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(panel));
		LayoutUtil.setWidthHint(nameField.getTextControl(panel), w);
		if (comboField != null) {
			comboField.doFillIntoGrid(panel, 3);
			LayoutUtil.setHorizontalGrabbing(comboField.getComboControl(panel));
			LayoutUtil.setWidthHint(comboField.getComboControl(panel), w);
		} else {
			valueField.doFillIntoGrid(panel, 3);
			LayoutUtil.setHorizontalGrabbing(valueField.getTextControl(panel));
			LayoutUtil.setWidthHint(valueField.getTextControl(panel), w);
		}
		// The name is revalidated on each keystroke through the modify listener, and Enter goes to
		// keyPressed.
		nameField.getTextControl(panel).addKeyListener(listener);
		nameField.getTextControl(panel).addModifyListener(listener);
		if (comboField != null) {
			// Initial focus goes to the value control, not to the name.
			comboField.postSetFocusOnDialogField(parent.getDisplay());
		} else {
			valueField.postSetFocusOnDialogField(parent.getDisplay());
		}
		applyDialogFont(composite);
		return composite;
	}

	private void updateTitle() {
		if (creating) {
			setTitle(newTitle);
		} else {
			setTitle(renameTitle);
		}
	}

	/**
	 * An empty name is checked first. Duplicates are checked only when creating, so a rename may
	 * pick an existing name. For example, existing names {b, a} are sorted to {a, b}; typing a
	 * finds index 0 and gives the duplicate error, while typing c gives a negative index and an OK
	 * status.
	 */
	private IStatus validate() {
		String name = nameField.getText();
		StatusInfo status = new StatusInfo();
		if (name.length() == 0) {
			status.setError(emptyMessage);
			return status;
		}
		if (creating && Arrays.binarySearch(existingNames, name) >= 0) {
			status.setError(duplicateMessage);
			return status;
		}
		return status;
	}

	private class FieldListener extends KeyAdapter implements
			IDialogFieldListener, ModifyListener {
		/**
		 * Changes to the value field also arrive here, but validate looks only at the name.
		 */
		public void dialogFieldChanged(DialogField field) {
			nameStatus = validate();
			updateStatus(nameStatus);
		}

		public void modifyText(ModifyEvent e) {
			nameStatus = validate();
			updateStatus(nameStatus);
		}

		/**
		 * Enter in the name field closes the dialog as the OK button would.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.keyCode == SWT.CR) {
				// carriage return pressed
				okPressed();
			}
		}
	}
}
