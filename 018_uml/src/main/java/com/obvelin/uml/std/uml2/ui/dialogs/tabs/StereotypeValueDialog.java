/*
 * Shows a modal dialog where the user picks or types a stereotype name in an editable drop-down
 * filled from a sorted list of choices. createDialogArea builds the combo and attaches a field
 * listener that is given this dialog, and createButtonBar then disables OK. checkValidity enables
 * OK only while the combo text is non-empty, and getValue hands back the public value field, or an
 * empty string if nothing has set it.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.StatusTitleDialog;
import com.obvelin.uml.dialogs.StereotypeValueFieldListener;

import java.util.Arrays;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StereotypeValueDialog extends StatusTitleDialog {
	private String[] values;
	public String value;
	public ComboDialogField stereotype;

	public StereotypeValueDialog(String[] values) {
		super(UMLPlugin.getActiveWorkbenchShell());
		// Sorts the caller's array in place, so the combo lists entries alphabetically and the
		// caller also sees its own array reordered.
		Arrays.sort(values);
		this.values = values;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		setTitle("Add a stereotype");
		setMessage(null);
		Composite container = (Composite) super.createDialogArea(parent);
		Composite area = new Composite(container, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		area.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		area.setLayoutData(gd);
		createControls(area);
		addListener();
		getShell().setText("Add");
		return area;
	}

	@Override
	protected Control createButtonBar(Composite parent) {
		Control ctrl = super.createButtonBar(parent);
		// OK starts disabled because the combo begins empty, and checkValidity is what turns it
		// back on.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return ctrl;
	}

	private void addListener() {
		stereotype.setDialogFieldListener(new StereotypeValueFieldListener(this));
	}

	public final void checkValidity() {
		Button okButton = getButton(IDialogConstants.OK_ID);
		// JFace builds the dialog area before the button bar, so a call made while the combo is
		// being set up finds no OK button yet, and this guard skips it.
		if (okButton != null) {
			okButton.setEnabled(!stereotype.getText().equals(""));
		}
	}

	private void createControls(Composite area) {
		stereotype = new ComboDialogField(SWT.DROP_DOWN);
		stereotype.setLabelText("");
		stereotype.setItems(values);
		stereotype.doFillIntoGrid(area, 2);
		LayoutUtil.setHorizontalGrabbing(stereotype.getComboControl(area));
		stereotype.setFocus();
	}

	public String getValue() {
		return value == null ? "" : value;
	}
}
