/*
 * Dialog asking for the name and integer value of a new enumeration literal. The constructor
 * snapshots the existing literals' names and sorted values. The dialog area adds two text fields
 * that share one listener, and it prefills the value with the lowest unused number. Each field
 * change runs validate, which enables OK only for a non-empty, unused name and a parseable, unused
 * integer.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

class LiteralValueDialog extends TitleAreaDialog {
    /**
     * Existing literal names, used for an exact, case-sensitive duplicate check.
     */
    private ArrayList names;

    /**
     * Existing literal values, sorted in the constructor because validate looks them up with
     * Arrays.binarySearch.
     */
    private int[] values;

    private StringDialogField nameField;

    private StringDialogField valueField;

    final EnumerationLiteralToolProvider owner;
    
    public LiteralValueDialog(EnumerationLiteralToolProvider owner, Shell parentShell, List literals) {
        super(parentShell);
        this.owner = owner;
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.names = new ArrayList(literals.size());
        this.values = new int[literals.size()];
        int i = 0;
        for (Iterator it = literals.iterator(); it.hasNext();) {
            EEnumLiteral l = (EEnumLiteral) it.next();
            names.add(l.getName());
            values[i++] = l.getValue();
        }
        // Without this sort, binarySearch in validate could miss a duplicate value.
        Arrays.sort(values);
    }
    
    @Override
    protected void okPressed() {
    	super.okPressed();
    }
    
    /**
     * Returns the lowest non-negative integer missing from the existing values. Only 0 to length-1
     * are probed, because if all of them are present the length itself cannot be in use. Examples:
     * values {0, 1, 3} give 2, values {0, 1, 2} give 3, values {5} give 0, and no values give 0.
     */
    protected int nextUnusedValue() {
        if (values.length > 0) {
            // a poor man's means of finding the next unused value:
            // search for the first missing value starting at 0.
            HashSet used = new HashSet();
            for (int i = 0; i < values.length; i++) {
                used.add(new Integer(values[i]));
            }
            for (int i = 0; i < values.length; i++) {
                if (!used.contains(new Integer(i))) {
                    return i;
                }
            }
        }
        // we didn't find a missing value below the size of the array, so 
        // return the current list size. 
        return values.length;
    }

    @Override
    protected Control createButtonBar(Composite parent) {
        Control c = super.createButtonBar(parent);
        // OK starts disabled, and only a validate call that finds no error enables it, so the
        // prefilled value alone cannot be accepted.
        getButton(IDialogConstants.OK_ID).setEnabled(false);
        return c;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        addFields(composite);
        setTitle(Messages.getString(373));
        setMessage(Messages.getString(374));
        return composite;
    }

    private void addFields(Composite composite) {
        Composite parent = new Composite(composite, SWT.NONE);
        int nCol = 2;
        GridLayout layout = new GridLayout();
        layout.numColumns = nCol;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        parent.setLayout(layout);
        IDialogFieldListener listener = new LiteralDialogFieldListener(this);
        nameField = new StringDialogField();
        nameField.setDialogFieldListener(listener);
        nameField.setLabelText(Messages.getString(375));
        valueField = new StringDialogField();
        valueField.setDialogFieldListener(listener);
        valueField.setLabelText(Messages.getString(376));

        // Prefilling the value changes the field, which may call validate before the button bar
        // exists; the OK-button null check in validate covers that case.
        setValue(nextUnusedValue());
        nameField.doFillIntoGrid(parent, nCol);
        valueField.doFillIntoGrid(parent, nCol);
        LayoutUtil.setWidthHint(nameField.getTextControl(null),
                convertWidthInCharsToPixels(40));
    }

    /**
     * Checks run in order and the first failure wins: empty name, empty value, value not an
     * integer, name already used, value already used. For example, a duplicate name with value "x"
     * reports the not-a-number message 379, because parsing happens before the name lookup.
     */
    final void validate() {
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (null == okButton)
            return;
        String name = nameField.getText();
        String value = valueField.getText();
        String error = null;
        if (name == null || name.equals("")) { // $NON-NLS-1$
            error = Messages.getString(377);
        } else if (value == null || value.equals("")) { // $NON-NLS-1$
            error = Messages.getString(378);
        } else {
            try {
                int val = Integer.parseInt(value);
                if (names.contains(name)) {
                    error = Messages.bind(380, name);
                } else if (Arrays.binarySearch(values, val) >= 0) {
                    error = Messages.bind(381, value);
                }
            } catch (NumberFormatException e) {
                error = Messages.getString(379);
            }
        }
        // Passing null to setErrorMessage clears an earlier error once the input becomes valid.
        okButton.setEnabled(error == null);
        setErrorMessage(error);
    }

    public String getName() {
        return nameField.getText();
    }
    
    public int getValue() {
        // Parses the field again and throws NumberFormatException for non-integer text; validate
        // enables OK only for text that parses.
        return Integer.parseInt(valueField.getText());
    }
    
    public void setValue(int value) {
       valueField.setText(String.valueOf(value));
    }
    
    public void setName(String name) {
        nameField.setText(name);
    } 
 
}
