/*
 * Edits a component's name and stereotype in a dialog whose base class supplies the edit model,
 * the stereotype combo and the load and save hooks. createFields builds a two-column panel with a
 * name row and a stereotype row, and wires the name field to ComponentNameListener, which calls
 * validate on every edit. loadValues fills the fields only for an existing component, and
 * saveValues writes both back into the model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ComponentPropertiesPage extends AbstractEditDialog {
	private Text nameText;

	/**
	 * Decides whether values are loaded and which message and name label are returned.
	 */
	private boolean isNew;

	public ComponentPropertiesPage(Shell parentShell, IProject project,
			boolean isNew) {
		super(parentShell, project);
		this.isNew = isNew;
	}

	@Override
	protected void saveValues() {
		// The base class's edit model must be a ComponentEditModel, or this cast throws
		// ClassCastException.
		ComponentEditModel diagramInfo = (ComponentEditModel) editModel;
		// The name is saved as typed; only validate trims it.
		diagramInfo.setName(nameText.getText());
		diagramInfo.setStereotype(stereotypeCombo.getText());
	}

	@Override
	protected void loadValues() {
		if (!isNew) {
			ComponentEditModel diagramInfo = (ComponentEditModel) editModel;

			String name = diagramInfo.getName();
			// A null model value leaves the field as created, empty.
			if (name != null) {
				nameText.setText(name);
			}
			String stereotype = diagramInfo.getStereotype();
			if (stereotype != null) {
				stereotypeCombo.setText(stereotype);
			}
		} else {
			// A new component starts with an empty name, so this disables OK and shows the name
			// error before any typing.
			validate();
		}
	}

	@Override
	protected void createFields(Composite parent) {
		Composite displayPanel = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		displayPanel.setLayoutData(gridData);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		displayPanel.setLayout(layout);

		Label nameLabel = new Label(displayPanel, SWT.NONE);
		nameLabel.setText(Messages.getString(848));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		nameLabel.setLayoutData(data);

		nameText = new Text(displayPanel, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		nameText.setLayoutData(data);
		nameText.addModifyListener(new ComponentNameListener(this));
		nameText.setFocus();

		Label kindLabel = new Label(displayPanel, SWT.NONE);
		kindLabel.setText(Messages.getString(847));
		data = new GridData(GridData.FILL_HORIZONTAL);
		kindLabel.setLayoutData(data);

		// SWT.NONE makes the combo editable, so a stereotype outside the list can be typed and
		// saved.
		stereotypeCombo = new Combo(displayPanel, SWT.NONE);
		stereotypeCombo.setItems(getStereotypes());
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		stereotypeCombo.setLayoutData(data);
	}

	protected void validate() {
		// Trimming makes a name of only spaces count as blank.
		String name = nameText.getText().trim();
		boolean enabled = true;
		String errorMessage = null;

		if (name.equals("")) { //$NON-NLS-1$
			enabled = false;
			errorMessage = Messages.getString(968);
		}
		setOkEnabled(enabled);
		setErrorMessage(errorMessage);
	}

	public String getMessage() {
		if (isNew) {
			return Messages.getString(792);
		}
		return Messages.getString(807);
	}

	@Override
	protected String getDialogTitle() {
		return Messages.getString(884);
	}

	@Override
	protected String[] getStereotypes() {
		return StereotypeKeywords.COMPONENT_STEREOTYPES;
	}

	@Override
	protected String getNameLabel() {
		if (isNew) {
			return Messages.getString(802);
		}
		return Messages.getString(803);
	}
}
