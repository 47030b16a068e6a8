/*
 * Dialog for creating or editing a node. createComboControl builds a two-column grid with a name,
 * a description, a stereotype combo and a stereotype-shown checkbox. loadValue fills these from
 * the NodeEditModel in edit mode, or only validates in create mode. saveValue writes them back.
 * The name and description fields rerun validate on every change, and validate enables OK only
 * when at least one of them is not blank. model and stereotypeCombo are inherited from
 * SchemaNameDialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NodeEditDialog extends SchemaNameDialog {
	/**
	 * True when the dialog creates a new node. It selects the title and message and skips loading
	 * values from the model.
	 */
	private boolean creating;
	private Text nameText;
	private Text descriptionText;
	private Button stereotypeButton;

	public NodeEditDialog(Shell shell, IProject project, boolean creating) {
		super(shell, project);
		this.creating = creating;
	}

	/*
	 * Store the contents of edit fields in EditModel-object.
	 */
	public void saveValue() {
		// All four widgets are copied. The combo text is stored as typed, so a stereotype outside
		// the list is kept as well.
		NodeEditModel node = (NodeEditModel) model;
		node.setName(nameText.getText());
		node.setDescription(descriptionText.getText());
		node.setStereotypeShown(stereotypeButton.getSelection());
		node.setStereotype(stereotypeCombo.getText());
	}

	/*
	 * Initialize the edit-fields with values from EditModel-object.
	 */
	public void loadValue() {
		// Null model values are skipped because SWT's setText rejects null, so those fields stay
		// empty.
		if (!creating) {
			NodeEditModel node = (NodeEditModel) model;
			String name = node.getName();
			if (name != null)
				nameText.setText(name);

			String desc = node.getDescription();
			if (desc != null)
				descriptionText.setText(desc);

			stereotypeButton.setSelection(node.isStereotypeShown());

			String stereotype = node.getStereotype();
			if (stereotype != null)
				stereotypeCombo.setText(stereotype);
		} else {
			// In create mode both fields start empty, so OK is disabled and the error is shown
			// until something is typed.
			validate();
		}
	}

	public void createComboControl(Composite parent) {
		Composite compo = new Composite(parent, SWT.NONE);
		GridData cdata = new GridData();
		cdata.horizontalAlignment = GridData.FILL;
		compo.setLayoutData(cdata);

		// Labels and fields are added in pairs; with two columns each label lands to the left of
		// its field.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		compo.setLayout(layout);

		Label lab = new Label(compo, SWT.NONE);
		lab.setText(Messages.getString(848));
		GridData data;
		lab.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText = new Text(compo, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		nameText.setLayoutData(data);

		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		// The name field gets the initial focus.
		nameText.setFocus();
		lab = new Label(compo, SWT.NONE);
		lab.setText(Messages.getString(849));
		lab.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		descriptionText = new Text(compo, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		descriptionText.setLayoutData(data);

		descriptionText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});

		lab = new Label(compo, SWT.NONE);
		lab.setText(Messages.getString(847));
		lab.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stereotypeCombo = new Combo(compo, SWT.NONE);
		// The combo is editable (SWT.NONE, not READ_ONLY); NODE_STEREOTYPES only supplies the
		// suggestions.
		stereotypeCombo.setItems(getComboItems());
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		stereotypeCombo.setLayoutData(data);

		Label lbAss = new Label(compo, SWT.NONE);
		lbAss.setText(Messages.getString(854));
		lbAss.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The checkbox's caption is the label added just before it, in the left column.
		stereotypeButton = new Button(compo, SWT.CHECK);
		GridData renamedData = new GridData(GridData.FILL_HORIZONTAL);
		stereotypeButton.setLayoutData(renamedData);

	}

	/*
	 * Validate the user input.
	 */
	public void validate() {
		String name = nameText.getText().trim();
		String description = descriptionText.getText().trim();
		String errorMsg = null;
		// A non-blank name turns the checkbox on each time validate runs. Clearing the name later
		// does not turn it off; for example, typing "a" then deleting it leaves the box checked.
		if (!name.equals("")) stereotypeButton.setSelection(true);
		boolean enabled = true;
		// Values are trimmed first. A name of "  " with an empty description gives error 947 and a
		// disabled OK, while an empty name with description "x" passes.
		if (name.equals("") && description.equals("")) {
			errorMsg = Messages.getString(947);
			enabled = false;
		}
		setOkEnabled(enabled);
		// errorMsg stays null when the input is valid.
		setErrorMessage(errorMsg);
	}

	public String getDialogMessage() {
		// The creating flag chooses between the create and edit messages.
		if (creating)
			return Messages.getString(839);
		return Messages.getString(846);
	}

	public String getShellTitle() {
		return Messages.getString(898);
	}

	public String[] getComboItems() {
		return StereotypeKeywords.NODE_STEREOTYPES;
	}

	public String getDialogTitle() {
		if (creating)
			return Messages.getString(838);
		return Messages.getString(845);
	}

}
