package com.obvelin.uml.diagram;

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

/**
 * This dialog allows the user to specify a new enumeration literal name and
 * value. Both must differ from those of the literals already defined.
 */
public class EnumLiteralDialog extends TitleAreaDialog {

	// The source action
	public final EnumLiteralAction action;

	// Name and value input fields
	private StringDialogField nameField, valueField;

	// The literal names already defined on the model
	private ArrayList literalNames;

	// The (ordered) literal values already defined on the model
	private int[] literalValues;

	/**
	 * Names and values are copied once, so later changes to the list are not seen.
	 */
	public EnumLiteralDialog(EnumLiteralAction action, Shell parent, List literals) {
		super(parent);
		this.action = action;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		// Initialize the list of literals and values already defined on this
		// enumeration.
		literalNames = new ArrayList(literals.size());
		literalValues = new int[literals.size()];
		int k = 0;
		for (Iterator it = literals.iterator(); it.hasNext();) {
			EEnumLiteral literal = (EEnumLiteral) it.next();
			literalNames.add(literal.getName());
			literalValues[k++] = literal.getValue();
		}
		// To allow facilitate value validation, order the literal values
		Arrays.sort(literalValues);
	}

	/** @see org.eclipse.jface.dialogs.Dialog#okPressed() */
	public void okPressed() {
		super.okPressed();
	}

	/** Get a value that isn't in use. Worst case, return one past the end. */
	public int findFreeValue() {
		if (literalValues.length > 0) {
			HashSet existingValues = new HashSet();
			for (int k = 0; k < literalValues.length; ++k)
				existingValues.add(new Integer(literalValues[k]));
			for (int k = 0; k < literalValues.length; ++k) {
				if (!existingValues.contains(new Integer(k)))
					return k;
			}
		}
		return literalValues.length;
	}

	/** @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite) */
	public Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		// OK starts disabled until a field change triggers validation.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return control;
	}

	/** @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite) */
	public Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		// Create the GUI in the selected area.
		createFields(area);
		// Set the title bar information.
		setTitle(Messages.getMessage(373));
		setMessage(Messages.getMessage(374));
		return area;
	}

	/** Create and arrange the GUI objects. */
	private void createFields(Composite area) {
		Composite fields = new Composite(area, SWT.NONE);
		int numColumns = 2;
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		fields.setLayout(layout);

		DialogFieldChangeListener listener = new DialogFieldChangeListener(this);

		// Name field
		nameField = new StringDialogField();
		nameField.setDialogFieldListener(listener);
		nameField.setLabelText(Messages.getMessage(375));

		// Id field
		valueField = new StringDialogField();
		valueField.setDialogFieldListener(listener);
		valueField.setLabelText(Messages.getMessage(376));
		setLiteralValue(findFreeValue());

		nameField.doFillIntoGrid(fields, numColumns);
		valueField.doFillIntoGrid(fields, numColumns);

		// Must stay after doFillIntoGrid, which has already created the control read here with a
		// null parent.
		LayoutUtil.setWidthHint(nameField.getTextControl(null),
				convertWidthInCharsToPixels(40));
	}

	private void validateFields() {
		Button button = getButton(IDialogConstants.OK_ID);
		// Validation can fire before the button bar exists.
		if (button == null)
			return;

		// Cache the name and value specified by the user
		String name = nameField.getText();
		String value = valueField.getText();

		// Put the warning/error messages in the title bar
		String msg = null;

		// Check for string or value errors
		if (name != null && !name.equals("")) {
			if (value != null && !value.equals("")) {
				try {
					// Checks run in the order empty name, empty value, non-integer, duplicate
					// name, duplicate value; only the first problem is reported. Name matching is
					// case sensitive.
					int i = Integer.parseInt(value);
					if (literalNames.contains(name))
						msg = Messages.getMessage(380, name);
					else if (Arrays.binarySearch(literalValues, i) >= 0)
						msg = Messages.getMessage(381, value);
				} catch (NumberFormatException ex) {
					msg = Messages.getMessage(379);
				}
			} else {
				// The value is required
				msg = Messages.getMessage(378);
			}
		} else {
			msg = Messages.getMessage(377);
		}
		// Flip the 'ok' button state based on the message
		button.setEnabled(msg == null);
		setErrorMessage(msg);
	}

	/** @return The literal's name. */
	public String getLiteralName() {
		return nameField.getText();
	}

	/** @return The enumeration literal's {@link EEnumLiteral#getValue() id}. */
	public int getLiteralValue() {
		// Non-integer text throws NumberFormatException; OK only enables when the text parses.
		return Integer.parseInt(valueField.getText());
	}

	/** @param value The new enumeration literal's {@link EEnumLiteral#getValue() value}. */
	public void setLiteralValue(int value) {
		valueField.setText(String.valueOf(value));
	}

	/**
	 * @param value The new enumeration literal's
	 *        {@link EEnumLiteral#getName() name}.
	 */
	public void setLiteralName(String value) {
		nameField.setText(value);
	}

	/**
	 * Static entry point so DialogFieldChangeListener can reach the private validation.
	 */
	public static void revalidate(EnumLiteralDialog d) {
		d.validateFields();
	}
}
