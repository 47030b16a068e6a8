package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EcoreFactory;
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
 * User Interface dialog for adding parameters(EParameter).
 */
class ParameterDialog extends TitleAreaDialog {
	/**
	 * Parameter name
	 */
	private String name = "";

	/**
	 * The combo box that contains the existing data types.
	 */
	Combo typeCombo;

	/**
	 * The parameter created by this dialog.
	 */
	private EParameter parameter;

	private int index = 0; 

	final OperationEditDialog owner;

	/**
	 * Constructs new parameter dialog.
	 * 
	 * @param parentShell
	 *            parent shell
	 */
	public ParameterDialog(OperationEditDialog dialog, Shell parentShell, IProject project) {
		super(parentShell);
		// The owner supplies the type names, the types array and the operation model. Its
		// operation model is given the project here, when the dialog is constructed and before it
		// opens.
		this.owner = dialog;
		// set extended styles for the new dialog
		setShellStyle(getShellStyle() | SWT.RESIZE);

		// initialize the dialog with current Project
		dialog.operationModel.setProject(project);
	}

	/**
	 * Overrides in order to enable/disable OK button.
	 */
	@Override
	protected Control createButtonBar(Composite parent) {
		// The modify listeners run only on edits, so the initial OK state is set here from the
		// stored name. OK starts disabled while the name is empty.
		Control control;
		// get a complete button bar (this calls createButton)
		control = super.createButtonBar(parent);
		// check whether the name field is filled
		boolean isOK = (!name.equals(""));
		// disable the OK button if fields are not correctly filled
		getButton(IDialogConstants.OK_ID).setEnabled(isOK);
		// return the control
		return control;
	}

	/**
	 * Overriddes in order to save changes on the ok pressed event.
	 */
	@Override
	protected void okPressed() {
		// get the selected index in types combo list
		int selection = typeCombo.getSelectionIndex();

		// create the parameter
		parameter = EcoreFactory.eINSTANCE.createEParameter();
		// The combo index is used directly into owner.types, so the items from getTypeNames must
		// be in the same order as that array.
		parameter.setName(name);
		parameter.setEType(owner.types[selection]);
		super.okPressed();
	}

	//
	// GUI stuff
	//

	/**
	 * Creates the dialog area. Called from the parent class to create a custom
	 * area.
	 * 
	 * @param parent
	 *            parent composite
	 * @return a control representing the custom area.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// create the composite to hold the widgets
		Composite composite = (Composite) super.createDialogArea(parent);

		// create the desired layout for this wizard page
		createFields(composite);

		// set the dialog title and message
		this.setTitle(Messages.getString(146));
		this.setMessage(Messages.getString(147));

		// return the complete dialog
		return composite;
	}

	/**
	 * Creates the dialog's GUI elements.
	 * 
	 * @param parent
	 *            parent container
	 */
	private void createFields(Composite parent) {
		// create a new composite
		Composite composite = new Composite(parent, SWT.NONE);
		// create and set a new grid layout
		GridLayout layout = new GridLayout();
		// Two columns: each label sits to the left of its field.
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		// create the label for name and set its value
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.getString(148));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		label.setLayoutData(data);

		// create the text box for name and set its value
		Text nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		// Initial values are set before any listener is attached. ValidationListener needs the OK
		// button, and the dialog creates the button bar only after this area.
		nameText.setText(getName());
		// set the focus on the text edit field
		nameText.setFocus();
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		nameText.setLayoutData(data);
		// add listener to follow changes
		nameText.addModifyListener(new NameTextListener2(this));

		// create the label for type and set its value
		label = new Label(composite, SWT.NONE);
		label.setText(Messages.getString(149));
		data = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(data);

		// create the combo for parameter types
		typeCombo = new Combo(composite, SWT.READ_ONLY);
		// fill the combo with data from method dialog
		typeCombo.setItems(owner.getTypeNames());
		// set the text value to the one supplied by method dialog
		typeCombo.setText(owner.stringTypeName);
		data = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(data);

		// create listener for the text box and combo box
		ValidationListener validation = new ValidationListener(this, nameText);
		// whenever the text fields values change a listener is called
		nameText.addModifyListener(validation);
		// Listeners run in the order they were added, so on a name edit NameTextListener2 has
		// already stored the name when validation runs.
		typeCombo.addModifyListener(validation);
	}

	//
	// property handlers
	//

	/**
	 * Returns the parameter name.
	 * 
	 * @return the parameter name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the parameter name.
	 * 
	 * @param n the parameter name
	 */
	public void setName(String n) {
		name = n;
	}

	/**
	 * Returns the added parameter.
	 * 
	 * @return the parameter
	 */
	public EParameter getParameter() {
		return parameter;
	}

	/**
	 * Redeclared so the listeners in this package can reach the dialog buttons.
	 */
	@Override
	protected Button getButton(int id) {
		return super.getButton(id);
	}
}
