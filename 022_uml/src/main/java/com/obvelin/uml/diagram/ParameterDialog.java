/*
 * Collects one parameter's name, type and array dimension count for OperationEditDialog, which
 * reads them through the getters after this dialog returns OK. Modify listeners copy the text
 * field and the type combo into the name and typeName fields, and keep the "[]" suffix on the type
 * in step with the dimension combo. A validation listener enables OK only when the name is a valid
 * Java field name and the type is not empty. The constructor also sets the given project on the
 * owner dialog's model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ParameterDialog extends TitleAreaDialog {
	/**
	 * Defaults shown in the fields: JavaConstants.STRING for the type, an empty name and zero
	 * dimensions.
	 */
	private String typeName = JavaConstants.STRING;

	private String name = "";

	private int dimensions = 0;
	public final OperationEditDialog owner;

	public ParameterDialog(OperationEditDialog owner1, Shell parentShell, IProject project) {
		super(parentShell);
		owner = owner1;
		int flags = getShellStyle();
		flags = flags | SWT.RESIZE;
		setShellStyle(flags);
		// Sets the project on the owner dialog's current model before this dialog opens.
		owner1.getModel().setProject(project);
	}

	public Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		// Computed from the fields when the bar is built, so with the default empty name OK starts
		// disabled until the validation listener accepts a name.
		boolean enable = !name.equals("") && !typeName.equals("");
		getButton(IDialogConstants.OK_ID).setEnabled(enable);
		return control;
	}

	public void okPressed() {
		super.okPressed();
	}

	/*
	 * @see Dialog.createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		createFields(area);
		setTitle(Messages.getMessage(146));
		setMessage(Messages.getMessage(147));
		return area;
	}

	private void createFields(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		area.setLayout(layout);
		Label label = new Label(area, SWT.NONE);
		label.setText(Messages.getMessage(148));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		label.setLayoutData(data);
		final Text nameText = new Text(area, SWT.SINGLE | SWT.BORDER);
		nameText.setText(getName());
		nameText.setFocus();
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		nameText.setLayoutData(data);
		// Keeps the name field equal to the text after every change.
		nameText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				setName(((Text) e.getSource()).getText());
			}
		});

		Label typeLabel = new Label(area, SWT.NONE);
		typeLabel.setText(Messages.getMessage(149));
		typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite combine = new Composite(area, SWT.NONE);
		combine.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		layout2.marginWidth = 0;
		layout2.marginHeight = 0;
		combine.setLayout(layout2);
		final Combo typeCombo = new Combo(combine, SWT.NONE);
		// The combo is editable, so any type name can be typed in addition to the listed
		// primitives.
		typeCombo.setItems(JavaConstants.PRIMITIVES);
		typeCombo.setText(getTypeName());
		typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		final Button selectTypeButton = new Button(combine, SWT.PUSH);
		selectTypeButton
				.setText(Messages.getMessage(948));
		selectTypeButton.setLayoutData(new GridData(GridData.END));
		// Registered first on the combo; when the bracket listener rewrites the text, this
		// listener fires again and stores the bracketed text as typeName.
		typeCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				setTypeName(typeCombo.getText());
			}
		});

		Label dimensionLabel = new Label(area, SWT.NONE);
		dimensionLabel.setText(Messages.getMessage(150));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		dimensionLabel.setLayoutData(data);
		// Read-only, with items "0" to "5" and starting at "0", so parsing normally succeeds; a
		// parse failure falls back to zero dimensions.
		final Combo dimensionCombo = new Combo(area, SWT.READ_ONLY);
		dimensionCombo.setItems(OperationEditDialog.getDimensionLabels());
		dimensionCombo.setText("" + getDimensions());
		selectTypeButton
				.addSelectionListener(new TypeNameSelectionListener(this,
						dimensionCombo, typeCombo));
		// Runs after setTypeName. When at least one dimension is chosen and the text has no "[]",
		// the brackets are appended again. The setText call fires this listener once more, but by
		// then "[]" is present, so it stops.
		typeCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				String text = typeCombo.getText();
				int dimensions = 0;
				try {
					dimensions = Integer.parseInt(dimensionCombo.getText());
				} catch (NumberFormatException ex) {
				}
				if (dimensions >= 1 && text.indexOf("[]") == -1) {
					typeCombo
							.setText(appendDimensions(text, dimensions));
				}
			}
		});
		typeCombo.addFocusListener(new ArrayDimensionFocusListener(this,
				dimensionCombo, typeCombo));
		// Rebuilds the type text with exactly the chosen count of "[]". Example: "int[]" with 2
		// chosen becomes "int[][]", and with 0 it becomes "int". The setText call fires the combo
		// listeners, which update typeName.
		dimensionCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				String text = typeCombo.getText();
				int dimensions = 0;
				try {
					dimensions = Integer.parseInt(dimensionCombo.getText());
				} catch (NumberFormatException ex) {
				}
				typeCombo.setText(appendDimensions(text, dimensions));
				setDimensions(dimensions);
			}
		});
		// Added last to both widgets, so it runs after the name, type and bracket listeners. It
		// checks for an empty name, then an empty type, before calling
		// JavaConventions.validateFieldName, whose status message is shown when the name is not a
		// valid Java identifier, such as 1abc.
		ModifyListener listener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Button ok = getButton(IDialogConstants.OK_ID);
				if (nameText.getText().equals("")) {
					ok.setEnabled(false);
					setErrorMessage(Messages.getMessage(151));
				} else if (typeCombo.getText().equals("")) {
					ok.setEnabled(false);
					setErrorMessage(Messages.getMessage(152));
				} else {
					IStatus status = JavaConventions.validateFieldName(nameText
							.getText());
					if (!status.isOK()) {
						ok.setEnabled(false);
						setErrorMessage(status.getMessage());
					} else {
						ok.setEnabled(true);
						setErrorMessage(null);
					}
				}
			}
		};
		nameText.addModifyListener(listener);
		typeCombo.addModifyListener(listener);
	}

	/**
	 * Drops everything from the first "[]" onward, but only when it follows at least one
	 * character, then appends the given number of bracket pairs. Empty input returns an empty
	 * string whatever the count. Example: "String[][]" with 1 gives "String[]".
	 */
	private String appendDimensions(String typeName1, int dimensions) {
		String result = "";
		if (!typeName1.equals("")) {
			int j = typeName1.indexOf("[]");
			String baseName;
			if (j > 0) {
				baseName = typeName1.substring(0, j);
			} else {
				baseName = typeName1;
			}
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < dimensions; i++) {
				buffer.append("[]");
			}
			result = baseName + buffer.toString();
		}
		return result;
	}

	public String getName() {
		return name;
	}

	public String getTypeName() {
		return typeName;
	}

	public int getDimensions() {
		return dimensions;
	}

	public void setTypeName(String newTypeName) {
		typeName = newTypeName;
	}

	public void setName(String newName) {
		name = newName;
	}

	public void setDimensions(int newDimensions) {
		dimensions = newDimensions;
	}

	/**
	 * These static wrappers let the separate listener classes reach the private appendDimensions,
	 * the protected getButton and the owner dialog.
	 */
	public static String appendDimensions(ParameterDialog parameterDialog,
			String typeName, int dimensions) {
		return parameterDialog.appendDimensions(typeName, dimensions);
	}

	public static Button findButton(ParameterDialog parameterDialog, int i) {
		return parameterDialog.getButton(i);
	}

	public static OperationEditDialog getDialog(ParameterDialog instance) {
		return instance.owner;
	}

}
