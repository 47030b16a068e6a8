/*
 * Creates or edits a node's name, label, stereotype and a checkbox flag, working on the
 * NodeEditModel held by the base class. createControls builds a two-column form. loadFromModel
 * fills it from the model when editing, or only validates when creating, and saveToModel writes
 * every field back. Modify listeners on both text fields call validate on each edit, which keeps
 * OK disabled and shows an error while both texts are blank.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NodeNameDialog extends AbstractEditDialog {

	private boolean creating = false;

	private Text nameText;

	private Text labelText;

	private Button checkButton;

	public NodeNameDialog(Shell parentShell, IProject project, boolean flag) {
		super(parentShell, project);
		creating = flag;
	}

	@Override
	protected void saveToModel() {
		// All four fields are written every time, so a blank text is stored as an empty string
		// rather than left unchanged.
		NodeEditModel nodeeditmodel = (NodeEditModel) editModel;
		nodeeditmodel.setName(nameText.getText());
		nodeeditmodel.setLabel(labelText.getText());
		nodeeditmodel.setChecked(checkButton.getSelection());
		// stereotypeCombo is inherited from the base class and filled by createControls.
		nodeeditmodel.setStereotype(stereotypeCombo.getText());
	}

	@Override
	protected void loadFromModel() {
		// When creating, nothing is loaded; validate runs instead, so OK starts disabled with the
		// error shown while both new text fields are still empty.
		if (!creating) {
			NodeEditModel nodeeditmodel = (NodeEditModel) editModel;
			String s = nodeeditmodel.getName();
			// A null model value leaves the widget as created.
			if (s != null) {
				nameText.setText(s);
			}
			String s1 = nodeeditmodel.getLabel();
			if (s1 != null) {
				labelText.setText(s1);
			}
			checkButton.setSelection(nodeeditmodel.isChecked());
			String s2 = nodeeditmodel.getStereotype();
			if (s2 != null) {
				stereotypeCombo.setText(s2);
			}
		} else {
			validate();
		}
	}

	@Override
	protected void createControls(Composite composite) {
		Composite composite1 = new Composite(composite, 0);
		GridData griddata = new GridData();
		griddata.horizontalAlignment = 4;
		composite1.setLayoutData(griddata);
		GridLayout gridlayout = new GridLayout();
		gridlayout.numColumns = 2;
		gridlayout.marginHeight = 5;
		gridlayout.marginWidth = 5;
		composite1.setLayout(gridlayout);
		Label label = new Label(composite1, 0);
		label.setText(Messages.getString(848));
		griddata = new GridData(768);
		label.setLayoutData(griddata);
		nameText = new Text(composite1, 2052);
		griddata = new GridData(768);
		griddata.widthHint = 200;
		nameText.setLayoutData(griddata);
		nameText.addModifyListener(new NameModifyListener2(this));
		nameText.setFocus();

		Label label2 = new Label(composite1, 0);
		label2.setText(Messages.getString(849));
		griddata = new GridData(768);
		label2.setLayoutData(griddata);
		labelText = new Text(composite1, 2052);
		griddata = new GridData(768);
		griddata.widthHint = 200;
		labelText.setLayoutData(griddata);
		labelText.addModifyListener(new TitleModifyListener(this));
		Label label3 = new Label(composite1, 0);
		label3.setText(Messages.getString(847));
		griddata = new GridData(768);
		label3.setLayoutData(griddata);
		stereotypeCombo = new Combo(composite1, 0);
		stereotypeCombo.setItems(getStereotypes());
		griddata = new GridData(768);
		griddata.widthHint = 200;
		stereotypeCombo.setLayoutData(griddata);
		Label label4 = new Label(composite1, 0);
		label4.setText(Messages.getString(854));
		griddata = new GridData(768);
		label4.setLayoutData(griddata);
		checkButton = new Button(composite1, 32);
		griddata = new GridData(768);
		checkButton.setLayoutData(griddata);
	}

	protected void validate() {
		// Both texts are trimmed, so input made only of spaces counts as blank: "  " behaves
		// exactly like "".
		String s = nameText.getText().trim();
		String s1 = labelText.getText().trim();
		String s2 = null;
		// A non-blank name also ticks the checkbox, and clearing the name later does not untick
		// it.
		if (!s.equals("")) {
			checkButton.setSelection(true);
		}
		// at least one of the two texts must be filled in
		boolean flag = true;
		if (s.equals("") && s1.equals("")) {
			flag = false;
			s2 = Messages.getString(947);
		}
		// Example: name "A" with an empty label keeps flag true and s2 null; name "  " with an
		// empty label gives flag false and the message for key 947.
		setOkEnabled(flag);
		setErrorMessage(s2);
	}

	@Override
	public String getMessage() {
		// Create and edit mode use different wording, as getTitle does.
		if (creating) {
			return Messages.getString(839);
		} else {
			return Messages.getString(846);
		}
	}

	@Override
	protected String getHeader() {
		return Messages.getString(898);
	}

	@Override
	protected String[] getStereotypes() {
		return StereotypeKeywords.NODE_STEREOTYPES;
	}

	@Override
	protected String getTitle() {
		if (creating) {
			return Messages.getString(838);
		} else {
			return Messages.getString(845);
		}
	}

}
