/*
 * Lets the user pick a statement type from a sorted read-only combo and enter an optional name.
 * Callers set starting values with setStatementType and setStatementName before opening, because
 * the fields read them while the area is built. After OK the results come back through the
 * getters. StatementValidateListener calls validateInput on every change to either field, and OK
 * is enabled only once a type is chosen. readOnly disables both inputs, and newItem picks the
 * title texts.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.StatementType;

import java.util.Arrays;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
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

public class StatementDialog extends StatusTitleDialog {

    /**
     * Starting value before opening and result after OK; null or NONE leaves the combo empty.
     */
    private StatementType statementType;

    private String statementName;

    private StringDialogField nameField;

    private ComboDialogField typeCombo;

    private boolean readOnly;

    /**
     * Chooses between the two title and message pairs in updateTitle.
     */
    protected boolean newItem;

    /**
     * One listener is shared by the type combo and the name field.
     */
    private final IDialogFieldListener listener = new StatementValidateListener(
            this);

    public StatementDialog(Shell parentShell, boolean isNewItem,
            boolean readOnly) {
        super(parentShell);
        this.readOnly = readOnly;
        // Adds SWT.RESIZE so the dialog can be resized.
        setShellStyle(getShellStyle() | SWT.RESIZE);
        newItem = isNewItem;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite dlgArea = (Composite) super.createDialogArea(parent);
        createTypeRow(dlgArea);
        updateTitle();
        getShell().setText(Messages.get(426));
        return dlgArea;
    }

    protected void updateTitle() {
        if (newItem) {
            setTitle(Messages.get(1));
            setMessage(Messages.get(356));
        } else {
            setTitle(Messages.get(426));
            setMessage(Messages.get(461));
        }
    }

    private void createTypeRow(Composite parent) {
        Composite panel = new Composite(parent, SWT.NULL);
        GridData panelData = new GridData();
        // Only horizontal fill is set, so the panel widens with the dialog but does not stretch
        // vertically.
        panelData.horizontalAlignment = GridData.FILL;
        panel.setLayoutData(panelData);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        panel.setLayout(layout);
        createFields(panel);
    }

    protected void createFields(Composite parent) {
        // Each field spans both columns of the two-column panel, label plus control, so the type
        // row comes first and the name row below it.
        createTypeCombo(parent);
        createNameText(parent);
    }

    protected void createTypeCombo(Composite parent) {
        typeCombo = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN
                | SWT.READ_ONLY);
        typeCombo.setLabelText(Messages.get(570));
        // Eight types are offered; NONE is not among them.
        String[] items = new String[] { StatementType.IF.getName(),
                StatementType.FOR.getName(), StatementType.WHILE.getName(),
                StatementType.DO.getName(), StatementType.SWITCH.getName(),
                StatementType.TRY.getName(),
                StatementType.SYNCHRONIZED.getName(),
                StatementType.RETURN.getName() };
        // Sorting orders the items alphabetically by name, not in the order they are listed here.
        Arrays.sort(items);
        typeCombo.setItems(items);
        // Preselects only a set type other than NONE; otherwise the combo stays empty, which
        // validateInput treats as no choice.
        if (statementType != null
                && !statementType.getName().equals(StatementType.NONE.getName())) {
            typeCombo.setText(statementType.getName());
        }
        typeCombo.setFocus();
        typeCombo.doFillIntoGrid(parent, 2);
        // Read-only disables the combo; the name field below is made non-editable instead.
        typeCombo.getComboControl(parent).setEnabled(!readOnly);
        typeCombo.setDialogFieldListener(listener);

        LayoutUtil.setHorizontalGrabbing(typeCombo.getComboControl(parent));

    }

    protected void createNameText(Composite parent) {
        PixelConverter converter = new PixelConverter(parent);
        int textWidth = converter.convertWidthInCharsToPixels(50);
        nameField = new StringDialogField();
        nameField.setLabelText(Messages.get(571));
        // A null name leaves the field at its default text.
        if (statementName != null) {
            nameField.setText(statementName);
        }
        nameField.doFillIntoGrid(parent, 2);
        nameField.getTextControl(parent).setEditable(!readOnly);

        nameField.setDialogFieldListener(listener);
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));

        LayoutUtil.setWidthHint(nameField.getTextControl(parent), textWidth);
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        Button b = createButton(parent, IDialogConstants.OK_ID,
                IDialogConstants.OK_LABEL, false);
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
        // OK starts disabled even when a type is preset, because the listener was attached after
        // the initial texts; it becomes enabled only after a field change runs validateInput.
        b.setEnabled(false);
    }

    @Override
    protected void buttonPressed(int buttonId) {
        // Pressing a button with PROCEED_ID stores the field values without closing the dialog;
        // every other id goes to the superclass handling.
        if (IDialogConstants.PROCEED_ID == buttonId) {
            saveValues();
        } else {
            super.buttonPressed(buttonId);
        }
    }

    @Override
    protected void okPressed() {
        saveValues();
        super.okPressed();
    }

    protected void saveValues() {
        // StatementType.fromName maps the combo text back to a type; the name is stored as typed
        // and may be "".
        statementType = StatementType.fromName(typeCombo.getText());
        statementName = nameField.getText();
    }

    /**
     * Only the type is required, so an empty name is accepted. A null error clears the message
     * area.
     */
    protected void validateInput() {
        String error = null;
        boolean enabled = true;
        if (typeCombo.getText().equals("")) {
            enabled = false;
            error = "A statement must be chosen.";
        }
        setOkEnabled(enabled);
        setErrorMessage(error);
    }

    protected void setOkEnabled(boolean enabled) {
        Button button = getButton(IDialogConstants.OK_ID);
        if (button != null)
            button.setEnabled(enabled);

        // Also enables or disables a PROCEED_ID button when one exists.
        button = getButton(IDialogConstants.PROCEED_ID);
        if (button != null)
            button.setEnabled(enabled);
    }

    public String getStatementName() {
        return statementName;
    }

    public void setStatementName(String transitionName) {
        this.statementName = transitionName;
    }

    public StatementType getStatementType() {
        return statementType;
    }

    public void setStatementType(StatementType transitionType) {
        this.statementType = transitionType;
    }

}
