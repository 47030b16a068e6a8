/*
 * Asks the user to pick or type one stereotype in a combo and returns it through getValue(). The
 * OK button stays disabled until the combo holds non-empty text. Each change in the combo both
 * stores its text in value and rechecks that rule.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.editing.BaseTitleDialog;

import java.util.Arrays;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StereotypeValueDialog extends BaseTitleDialog {

	private String value;
	private ComboDialogField stereotype;
	private String[] values;

	/**
	 * @param values the stereotypes offered in the combo
	 */
	public StereotypeValueDialog(String[] values) {
		super(UMLPlugin.getActiveWorkbenchShell());
		// Sorts the caller's array in place, so the caller sees the sorted order too.
		Arrays.sort(values);
		this.values = values;
	}

	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		setTitle("Add a stereotype");
		setMessage(null);
		Composite base = (Composite) super.createDialogArea(parent);
		Composite composite = new Composite(base, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL));

		createControls(composite);
		addListener();
		getShell().setText("Add");
		return composite;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	public Control createButtonBar(Composite parent) {
		Control buttonBar = super.createButtonBar(parent);
		// OK starts disabled, so the dialog can't be confirmed before the combo has been edited.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return buttonBar;
	}

	private void addListener() {
		stereotype.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				value = stereotype.getText();
				checkValidity();
			}
		});
	}

	private void checkValidity() {
		Button button = getButton(IDialogConstants.OK_ID);
		// The button can be null if the field listener fires before the button bar is made.
		if (button != null) {
			button.setEnabled(!stereotype.getText().equals(""));
		}
	}

	private void createControls(Composite composite) {
		stereotype = new ComboDialogField(SWT.DROP_DOWN);
		stereotype.setLabelText("");
		stereotype.setItems(values);
		stereotype.doFillIntoGrid(composite, 2);
		LayoutUtil.setHorizontalGrabbing(stereotype.getComboControl(composite));
		stereotype.setFocus();
	}

	public String getValue() {
		// Gives "" instead of null when the combo text never changed.
		return value == null ? "" : value;
	}

}
