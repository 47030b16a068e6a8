/*
 * Shows a dialog asking for an enum literal's name and integer value and checks them against the
 * other literals passed in. The constructor records their names and sorted values;
 * createDialogArea builds the two fields and proposes the lowest free value. Each field change
 * runs updateOkButton, which enables OK only for a non-empty unused name and a parsable unused
 * value.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EEnumLiteral;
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

class LiteralDialog extends TitleAreaDialog {

	final EnumWizardPage page;
	private StringDialogField nameField;

	private StringDialogField valueField;

	private ArrayList existingNames;

	/**
	 * Sorted in the constructor so updateOkButton can use a binary search.
	 */
	private int[] existingValues;

	public LiteralDialog(EnumWizardPage page, Shell parent, List elements) {
		super(parent);
		this.page = page;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		
		existingNames= new ArrayList(elements.size());
		existingValues= new int[elements.size()];

		int i= 0;
		for (Iterator itr= elements.iterator(); itr.hasNext();) {
			EEnumLiteral elem= (EEnumLiteral) itr.next();
			existingNames.add(elem.getName());
			existingValues[i++]= elem.getValue();
		}

		Arrays.sort(existingValues);
	}

	protected void okPressed() {
		super.okPressed();
	}

	/**
	 * Returns the smallest value from 0 up that no existing literal uses.
	 */
	protected int findFreeValue() {
		// With n values, at least one of 0 to n is free, so checking 0 to n-1 and falling back to
		// n is enough. For example {0, 1, 3} gives 2, {5, 6} gives 0 and {0, 1, 2} gives 3.
		if (existingValues.length > 0) {
			HashSet has= new HashSet();
			for (int i= 0; i < existingValues.length; i++) {
				has.add(new Integer(existingValues[i]));
			}
			for (int i= 0; i < existingValues.length; i++) {
				if (!has.contains(new Integer(i)))
					return i;
			}
		}
		return existingValues.length;
	}

	@Override
	protected Control createButtonBar(Composite parent) {
		Control control= super.createButtonBar(parent);
		// OK starts disabled; only updateOkButton turns it on after a field change.
		getButton(OK).setEnabled(false);
		return control;
	}

	protected Control createDialogArea(Composite parent) {
		Composite contents= (Composite) super.createDialogArea(parent);
		addFields(contents);
		setTitle(Messages.getString(373));
		setMessage(Messages.getString(374));
		return contents;
	}

	private void addFields(Composite composite) {
		Composite inner= new Composite(composite, SWT.NONE);

		int nColumns= 2;
		GridLayout layout= new GridLayout();
		layout.numColumns= nColumns;
		layout.marginHeight= 5;
		layout.marginWidth= 5;
		inner.setLayout(layout);

		LiteralDialogListener listener= new LiteralDialogListener(this);

		this.nameField= new StringDialogField();
		this.nameField.setDialogFieldListener(listener);
		this.nameField.setLabelText(Messages.getString(375));

		this.valueField= new StringDialogField();
		this.valueField.setDialogFieldListener(listener);
		this.valueField.setLabelText(Messages.getString(376));

		int freeValue= findFreeValue();
		setValue(freeValue);

		this.nameField.doFillIntoGrid(inner, nColumns);
		this.valueField.doFillIntoGrid(inner, nColumns);

		LayoutUtil.setWidthHint(this.nameField.getTextControl(null), this.page.getFieldWidth());
	}

	final void updateOkButton() {
		Button okButton= getButton(IDialogConstants.OK_ID);
		// Field changes made while the dialog area is built, such as the proposed value, arrive
		// before the button bar exists.
		if (okButton == null) {
			return;
		}
		String name= this.nameField.getText();
		String value= this.valueField.getText();
		String error= null;
		if (name == null || name.equals("")) { //$NON-NLS-1$
			error= Messages.getString(377);
		} else if (value == null || value.equals("")) { //$NON-NLS-1$
			error= Messages.getString(378);
		} else {
			// Parsing comes first, so a value that is not a number reports that error even when
			// the name is a duplicate.
			int val= 0;
			try {
				val= Integer.parseInt(value);
				if (existingNames.contains(name)) {
					error= Messages.getString(380, name);
				} else if (Arrays.binarySearch(existingValues, val) >= 0) {
					error= Messages.getString(381, value);
				}
			} catch (NumberFormatException e) {
				error= Messages.getString(379);
			}
		}
		okButton.setEnabled(error == null);
		setErrorMessage(error);
	}

	public String getName() {
		return this.nameField.getText();
	}

	public int getValue() {
		// Throws NumberFormatException for non-numeric text; OK is only enabled once the value
		// parses.
		return Integer.parseInt(this.valueField.getText());
	}

	public void setValue(int freeValue) {
		this.valueField.setText(String.valueOf(freeValue));
	}

	public void setName(String name) {
		this.nameField.setText(name);
	}

}
