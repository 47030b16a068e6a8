/*
 * Title-area dialog that collects a parameter's name, type and array dimension. It keeps them in
 * its own fields, which start as the STRING constant, an empty name and 0. createInputArea wires a
 * name field, an editable type combo with a browse button and a read-only dimension combo to small
 * listener classes. Those listeners write back into the fields and keep the type's trailing
 * brackets in step with the dimension. ValidationListener enables OK and sets the error message as
 * the name and type change, while createButtonBar sets the first OK state.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavaConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog to enter the name, type and array dimension of a parameter.
 */
class ParameterInputDialog extends TitleAreaDialog {

	public ParameterInputDialog(ClassDiagramEditModel2 editModel,
			Shell parentShell, IProject project) {
		super(parentShell);

		this.editModel = editModel;

		setShellStyle(getShellStyle() | SWT.RESIZE);

		// The project is set on the nested edit model before any widget exists, so it is already
		// in place when the browse button asks that model for a new type.
		editModel.editModel.setProject(project);
	}

	final ClassDiagramEditModel2 editModel;

	private String type = JavaConstants.STRING;

	private String name = ""; //$NON-NLS-1$

	private int dimensions = 0;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets
	 * .Composite)
	 */
	@Override
	protected Control createButtonBar(Composite parent) {
		Control bar = super.createButtonBar(parent);

		// This runs after the dialog area is built, so the fields hold their starting values; with
		// the empty starting name, OK begins disabled.
		boolean enabled = !name.equals("") && !type.equals(""); //$NON-NLS-1$ //$NON-NLS-2$

		getButton(IDialogConstants.OK_ID).setEnabled(enabled);

		return bar;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse
	 * .swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite comp = (Composite) super.createDialogArea(parent);
		createInputArea(comp);

		setTitle(Messages.getString(146));
		setMessage(Messages.getString(147));

		return comp;
	}

	@Override
	protected void okPressed() {
		super.okPressed();
	}

	private void createInputArea(Composite comp) {
		Composite child = new Composite(comp, SWT.NULL);
		GridLayout layout = new GridLayout();
		// Two columns: labels on the left and inputs on the right.
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		child.setLayout(layout);

		/* create name label */
		Label nameLabel = new Label(child, SWT.NONE);
		nameLabel.setText(Messages.getString(148));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		nameLabel.setLayoutData(data);

		/* create name text */
		final Text nameText = new Text(child, SWT.BORDER | SWT.SINGLE);
		nameText.setText(getName());
		nameText.setFocus();
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		nameText.setLayoutData(data);
		nameText.addModifyListener(new NameModifyListener(this));

		/* create type label */
		Label typeLabel = new Label(child, SWT.NONE);
		typeLabel.setText(Messages.getString(149));
		typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		/* create type input text */
		Composite c = new Composite(child, SWT.NONE);
		// The type combo and browse button share a nested two-column composite so both sit in the
		// right-hand column.
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		layout2.marginWidth = 0;
		layout2.marginHeight = 0;
		c.setLayout(layout2);

		final Combo typeCombo = new Combo(c, SWT.NONE);
		// The primitive names are offered as choices; without READ_ONLY the combo stays editable,
		// so any type name can be typed.
		typeCombo.setItems(JavaConstants.PRIMITIVES);
		typeCombo.setText(getType());
		typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Button typeBrowser = new Button(c, SWT.PUSH);
		typeBrowser.setText(Messages.getString(948));
		typeBrowser.setLayoutData(new GridData(3));

		typeCombo.addModifyListener(new TypeModifyListener(this, typeCombo));

		/* create dimension label */
		Label dimensionLabel = new Label(child, SWT.NONE);
		dimensionLabel.setText(Messages.getString(150));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		dimensionLabel.setLayoutData(data);

		/* create dimension text */
		final Combo dimensionText = new Combo(child, SWT.NONE | SWT.READ_ONLY);
		// READ_ONLY limits the dimension to the listed items.
		dimensionText.setItems(ClassDiagramEditModel2.ITEM_DIGITS);
		dimensionText.setText(String.valueOf(getDimensions()));

		// Each listener is added after its widget's initial setText, so no modify event runs
		// before the OK button exists.
		typeBrowser.addSelectionListener(new BrowseTypeListener(this,
				dimensionText, typeCombo));
		// Listeners on typeCombo run in the order added. TypeModifyListener stores the text,
		// ArrayTypeModifyListener may append brackets, and ValidationListener checks the result.
		typeCombo.addModifyListener(new ArrayTypeModifyListener(this,
				dimensionText, typeCombo));
		typeCombo.addFocusListener(new ArrayTypeFocusListener(this,
				dimensionText, typeCombo));
		dimensionText.addModifyListener(new DimensionModifyListener(this,
				typeCombo, dimensionText));

		// One listener instance serves both fields, so an edit to either one rechecks name and
		// type together.
		ValidationListener listener = new ValidationListener(this, nameText,
				typeCombo);
		nameText.addModifyListener(listener);
		typeCombo.addModifyListener(listener);
	}

	/**
	 * Keeps the text before the first "[]" as the element type and appends dimension pairs. For
	 * example ("int[]", 2) gives "int[][]" and ("int[]", 0) gives "int". Empty text gives an empty
	 * result for any dimension, and a negative dimension adds no brackets.
	 */
	final String buildArrayType(String t, int dimension) {
		String result = ""; //$NON-NLS-1$

		if (!t.equals("")) { //$NON-NLS-1$
			String rawType;
			int index = t.indexOf("[]"); //$NON-NLS-1$
			// Only a "[]" found after position 0 is stripped, so text that starts with "[]" is
			// kept whole before the suffix is added.
			if (index > 0) {
				rawType = t.substring(0, index);
			} else {
				rawType = t;
			}

			StringBuffer suffix = new StringBuffer();
			for (int i = 0; i < dimension; i++) {
				suffix.append("[]"); //$NON-NLS-1$
			}
			result = rawType + suffix.toString();
			return result;
		}

		return result;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the dimensions
	 */
	public int getDimensions() {
		return dimensions;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param dimensions
	 *            the dimensions to set
	 */
	public void setDimensions(int dimensions) {
		this.dimensions = dimensions;
	}
}
