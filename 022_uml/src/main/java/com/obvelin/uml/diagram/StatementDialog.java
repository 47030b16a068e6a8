/*
 * Dialog that lets the user pick a control-flow statement kind from a read-only combo and enter a
 * name for it. Callers set starting values through setStatementType and setStatementName before
 * opening, because the fields read them only when they are created. After the dialog closes,
 * getStatementType and getStatementName return what storeValues copied out. Both fields share one
 * listener that validates on every change and enables OK only when a statement kind is chosen. In
 * read-only mode the controls are shown but disabled.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.StatementType;

import java.util.Arrays;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class StatementDialog extends TitleAreaDialog {

	/**
	 * Selects between the create and the edit title and message in updateTitle.
	 */
	public boolean newMode;
	private StatementType statementType;
	private String statementName;
	private StringDialogField nameField;
	private ComboDialogField typeCombo;
	private boolean readOnly;

	public StatementDialog(Shell parentShell, boolean newMode, boolean readOnly) {
		super(parentShell);
		this.readOnly = readOnly;
		// Adds resizing to the inherited shell style.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.newMode = newMode;
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		this.createInputArea(composite);
		updateTitle();
		getShell().setText(Messages.getMessage(426));
		return composite;
	}

	public void updateTitle() {
		if (newMode) {
			setTitle(Messages.getMessage(1));
			setMessage(Messages.getMessage(356));
		} else {
			setTitle(Messages.getMessage(426));
			setMessage(Messages.getMessage(461));
		}
	}

	private void createInputArea(Composite parent) {
		Composite areaComposite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		areaComposite.setLayoutData(gridData);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		areaComposite.setLayout(gridLayout);
		createFields(areaComposite);
	}

	public void createFields(Composite areaComposite) {
		createTypeField(areaComposite);
		createNameField(areaComposite);
	}

	public void createTypeField(Composite areaComposite) {
		typeCombo = new ComboDialogField(SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		typeCombo.setLabelText(Messages.getMessage(570));
		String[] statementLiterals = {
				StatementType.ifStatement.getName(),
				StatementType.elseStatement.getName(),
				StatementType.forStatement.getName(),
				StatementType.whileStatement.getName(),
				
				StatementType.switchStatement.getName(),
				StatementType.caseStatement.getName(),
				StatementType.defaultCaseStatement.getName(),
				StatementType.doWhileStatement.getName() };
		// Sorted by name so the combo lists the kinds alphabetically, whatever order they are
		// written in above.
		Arrays.sort(statementLiterals);
		typeCombo.setItems(statementLiterals);

		// A null type, or one whose name matches StatementType.none, leaves the combo empty.
		// validateInput will then report that a statement must be chosen.
		if (statementType != null
				&& !statementType.getName().equals(StatementType.none.getName())) {

			typeCombo.setText(statementType.getName());
		}
		typeCombo.setFocus();
		typeCombo.doFillIntoGrid(areaComposite, 2);
		Combo control = typeCombo.getComboControl(areaComposite);
		control.setEnabled(!readOnly);
		typeCombo.setDialogFieldListener(fieldListener);
		LayoutUtil.setHorizontalGrabbing(typeCombo.getComboControl(areaComposite));
	}
	public void createNameField(Composite areaComposite) {
		PixelConverter pixelConverter = new PixelConverter(areaComposite);
		// Width hint of fifty average characters, converted to pixels for the current font.
		int widthHint = pixelConverter.convertWidthInCharsToPixels(50);
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(571));
		if (statementName != null)
			nameField.setText(statementName);
		nameField.doFillIntoGrid(areaComposite, 2);
		Text control = nameField.getTextControl(areaComposite);
		control.setEditable(!readOnly);
		nameField.setDialogFieldListener(fieldListener);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(areaComposite));
		LayoutUtil.setWidthHint(nameField.getTextControl(areaComposite), widthHint);

	}
	/**
	 * Assigned by an instance initializer, so the listener exists before open() builds the fields
	 * that register it.
	 */
	private final IDialogFieldListener fieldListener = new IDialogFieldListener() {
		public void dialogFieldChanged(DialogField field) {
			validateInput();
		}

	};

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		// create OK and Cancel buttons by default
		Button okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// OK stays disabled until a field change runs validateInput, which enables it once the
		// combo holds a value.
		okButton.setEnabled(false);
	}

	@Override
	public void buttonPressed(int buttonId) {
		// Button id 10 copies the field values into this dialog without closing it. Every other id
		// goes to the inherited handling, which routes OK to okPressed.
		if (10 == buttonId) {
			storeValues();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	@Override
	public void okPressed() {
		// Values are copied before the inherited okPressed closes the dialog and its widgets are
		// disposed.
		storeValues();
		super.okPressed();
	}

	public void storeValues() {
		// The combo text is mapped back to a StatementType by literal.
		statementType = StatementType.getByLiteral(typeCombo.getText());
		statementName = nameField.getText();
	}

	public void validateInput() {
		String errorMsg = null;
		boolean blnIsOK = true;
		if (typeCombo.getText().equals("")) {
			errorMsg = "A statement must be chosen.";
			blnIsOK = false;
		}
		setOkEnabled(blnIsOK);
		setErrorMessage(errorMsg);
	}

	public void setOkEnabled(boolean valid) {
		// getButton returns null for a button that was never created, hence the checks for both OK
		// and id 10.
		Button aButton = getButton(IDialogConstants.OK_ID);
		if (aButton != null) {
			aButton.setEnabled(valid);
		}
		aButton = getButton(10);
		if (aButton != null) {
			aButton.setEnabled(valid);
		}
	}

	public String getStatementName() {
		return statementName;
	}

	public void setStatementName(String statementName) {
		this.statementName = statementName;
	}

	public StatementType getStatementType() {
		return statementType;
	}

	public void setStatementType(StatementType statementType) {
		this.statementType = statementType;
	}

}
