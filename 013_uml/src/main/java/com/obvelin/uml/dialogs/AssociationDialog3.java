/*
 * Edits an association's name and its kind (plain association, aggregation or composition) in a
 * tab added to a wire options dialog. Callers set name and type through the setters before
 * opening. createTabs puts the tab built here ahead of the inherited tabs, and populateFields
 * copies the stored values into the widgets. On OK the widget values are copied back into name and
 * type before the inherited OK handling runs, so callers read the result through the getters
 * afterwards. The creating flag only chooses which title and message are shown.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AssociationType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class AssociationDialog3 extends WireOptionsDialog {

	/**
	 * Set at construction: true selects the create wording for the title and message in
	 * createDialogArea, false the edit wording.
	 */
	private boolean creating = false;

	private java.lang.String name;

	private AssociationType type;

	private Text nameText;

	private Combo typeCombo;

	public AssociationDialog3(Shell parentShell, boolean flag) {
		super(parentShell);
		creating = flag;
	}

	@Override
	protected Control createDialogArea(Composite composite) {
		getShell().setText(Messages.getString(875));
		if (creating) {
			setTitle(Messages.getString(464));
			setMessage(Messages.getString(465));
		} else {
			setTitle(Messages.getString(520));
			setMessage(Messages.getString(523));
		}
		return (Composite) super.createDialogArea(composite);
	}

	@Override
	protected void createTabs(TabFolder tabfolder) {
		// Created before the inherited tabs, so this tab is appended to the folder first.
		createRouterTab(tabfolder);
		super.createTabs(tabfolder);
	}

	private void createRouterTab(TabFolder tabfolder) {
		Composite composite = new Composite(tabfolder, SWT.NONE);
		GridData griddata = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(griddata);
		TabItem tabitem = new TabItem(tabfolder, SWT.NONE);
		tabitem.setText(Messages.getString(54));
		tabitem.setControl(composite);
		tabitem.setImage(Images.getImage(Images.ASSOCIATION));
		GridLayout gridlayout = new GridLayout();
		gridlayout.numColumns = 2;
		gridlayout.marginHeight = 5;
		gridlayout.marginWidth = 5;
		composite.setLayout(gridlayout);
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.getString(538));
		griddata = new GridData(GridData.FILL_HORIZONTAL);
		griddata.widthHint = 150;
		label.setLayoutData(griddata);
		nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		griddata = new GridData(GridData.FILL_HORIZONTAL);
		griddata.widthHint = 250;
		nameText.setLayoutData(griddata);
		nameText.setFocus();
		// In read-only mode the values are still shown but cannot be edited, and the combo below
		// is disabled in the same case.
		nameText.setEditable(!isReadOnly());
		Label label2 = new Label(composite, SWT.NONE);
		label2.setText(Messages.getString(539));
		griddata = new GridData(GridData.FILL_HORIZONTAL);
		label2.setLayoutData(griddata);
		// Read-only, so the user can only pick one of the three listed names.
		typeCombo = new Combo(composite, SWT.READ_ONLY);
		typeCombo.setItems(new String[] { AssociationType.ASSOCIATION.getName(),
				AssociationType.AGGREGATION.getName(),
				AssociationType.COMPOSITION.getName() });
		griddata = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(griddata);
		typeCombo.setEnabled(!isReadOnly());
		// Runs only after both widgets exist, since it writes into nameText and typeCombo.
		populateFields();
	}

	private void populateFields() {
		if (name != null) {
			nameText.setText(name);
		}
		// With no type set, the combo defaults to the plain association entry; a null name leaves
		// the text field empty.
		if (type == null) {
			typeCombo.setText(AssociationType.ASSOCIATION.getName());
		} else {
			typeCombo.setText(type.getName());
		}
	}

	@Override
	protected void okPressed() {
		name = nameText.getText();
		// Turns the selected entry back into an AssociationType through its name, the same names
		// used to fill the combo.
		type = AssociationType.forName(typeCombo.getText());
		super.okPressed();
	}

	public java.lang.String getName() {
		return name;
	}

	public void setName(java.lang.String s) {
		name = s;
	}

	public AssociationType getType() {
		return type;
	}

	public void setType(AssociationType associationType) {
		type = associationType;
	}
}
