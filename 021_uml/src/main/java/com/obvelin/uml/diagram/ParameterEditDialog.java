/*
 * Asks for a name and a type and creates one new EParameter for an OperationEditDialog. The type
 * combo is filled from the owner's type labels and preset to the owner's default type name.
 * Because the labels follow the owner's types array, the selected combo index picks the type
 * directly in okPressed. A modify listener keeps OK disabled while the name or type is empty, and
 * the owner reads the result through getParameter after OK.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EcoreFactory;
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

/**
 * A dialog for creating a parameter of an operation.
 * 
 * 
 */
public class ParameterEditDialog extends TitleAreaDialog {

	/**
	 * Kept in step with the name field by its modify listener, and read by okPressed and
	 * createButtonBar.
	 */
	private String name = "";
	private Combo typeCombo;

	private EParameter parameter;
	private int index = 0;
	private final OperationEditDialog owner;

	public ParameterEditDialog(OperationEditDialog owner, Shell parent, IProject project) {
		super(parent);

		this.owner = owner;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		// Sets the project on the owner's draft as a side effect of opening this dialog.
		owner.getOperationModel().setProject(project);
	}

	/**
	 * The name is empty when the dialog first opens, so OK starts disabled until a name is typed.
	 */
	public Control createButtonBar(Composite parent) {
		Control top = super.createButtonBar(parent);
		boolean enable = !name.equals("");
		getButton(IDialogConstants.OK_ID).setEnabled(enable);
		return top;
	}

	public void okPressed() {
		final int selectedIndex = typeCombo.getSelectionIndex();
		parameter = EcoreFactory.eINSTANCE.createEParameter();
		this.parameter.setName(name);
		// Combo index i is owner.getTypes()[i] because both come from the same sorted array, e.g.
		// selecting the third label gives types[2].
		parameter.setEType(owner.getTypes()[selectedIndex]);
		super.okPressed();
	}

	public Control createDialogArea(Composite parent) {
		Composite top = (Composite) super.createDialogArea(parent);

		createFields(top);

		setTitle(Messages.getString(146));
		setMessage(Messages.getString(147));

		return top;
	}

	private void createFields(Composite parent) {
		// Create the components for the dialog

		Composite top = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		top.setLayout(layout);

		// Name label
		Label nameLabel = new Label(top, SWT.NONE);
		nameLabel.setText(Messages.getString(148));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		nameLabel.setLayoutData(data);

		// Name text field
		Text nameText = new Text(top, SWT.SINGLE | SWT.BORDER);
		nameText.setText(getName());
		nameText.setFocus();
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 250;
		nameText.setLayoutData(gd);

		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				setName(((Text) evt.widget).getText());
			}
		});

		// Type label
		Label typeLabel = new Label(top, SWT.NONE);
		typeLabel.setText(Messages.getString(149));
		typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Type combo
		typeCombo = new Combo(top, SWT.READ_ONLY);
		// getTypeNames must run before getDefaultTypeName, since it is what records the default
		// name.
		typeCombo.setItems(owner.getTypeNames());
		typeCombo.setText(owner.getDefaultTypeName());

		data = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(data);

		// Registered after the initial texts are set, so presetting the fields does not run it;
		// the name is checked before the type, so only one error message shows at a time.
		ModifyListener listener = new ModifyListener() {

			public void modifyText(ModifyEvent event) {
				Button okButton = getButton(IDialogConstants.OK_ID);

				if (nameText.getText().equals("")) {
					okButton.setEnabled(false);
					setErrorMessage(Messages.getString(151));
					return;
				}
				if (typeCombo.getText().equals("")) {
					okButton.setEnabled(false);
					setErrorMessage(Messages.getString(152));
					return;
				}

				okButton.setEnabled(true);
				setErrorMessage(null);
			}
		};
		nameText.addModifyListener(listener);
		typeCombo.addModifyListener(listener);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Null until okPressed has run, so it is only meaningful after the dialog returned OK.
	 */
	public EParameter getParameter() {
		return parameter;
	}

}
