/*
 * Dialog page for naming a component and choosing its stereotype, either for a new component or
 * for editing an existing one. createComboControl builds a two-column grid with a name field and a
 * stereotype combo. Each name edit runs validatePage, which disables OK and shows an error while
 * the trimmed name is empty. When editing, loadValue copies the edit model's values into the
 * fields, and saveValue writes both fields back. Titles and messages switch on the editing flag.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ComponentNamePage extends SchemaNameDialog {
	private boolean editing;
	private Text nameText;

	public ComponentNamePage(Shell shell, IProject project, boolean editing) {
		super(shell, project);
		this.editing = editing;
	}

	/**
	 * Interacts with <code>ComponentEditModel</code> to save all component's
	 * information.
	 */
	public void saveValue() {
		// The inherited model field must hold a ComponentEditModel, or the cast throws
		// ClassCastException. createComboControl must already have run, because nameText and combo
		// are read here.
		ComponentEditModel model = (ComponentEditModel) this.model;

		model.setName(nameText.getText());
		model.setStereotype(combo.getText());
	}

	
	public void loadValue() {
		// When creating, the fields keep their state and only validation runs; when editing, the
		// model's name and stereotype are copied in.
		if (!editing) {
			validatePage();
		} else {
			ComponentEditModel model = (ComponentEditModel) this.model;

			String name = model.getName();
			// A null name or stereotype leaves that field unchanged rather than clearing it.
			if (name != null)
				nameText.setText(name);

			String stereoType = model.getStereotype();
			if (stereoType != null)
				combo.setText(stereoType);
		}
	}

	/**
	 * creates and Initializes shell layout widgets.
	 */
	public void createComboControl(Composite parent) {

		// The wrapper composite fills horizontally so the label-and-input grid stretches with the
		// parent.
		Composite big = new Composite(parent, SWT.NULL);
		GridData bigLayout = new GridData();
		bigLayout.horizontalAlignment = GridData.FILL;
		big.setLayoutData(bigLayout);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		big.setLayout(layout);

		Label name = new Label(big, SWT.NULL);
		name.setText(Messages.getString((848)));

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		name.setLayoutData(data);

		nameText = new Text(big, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);

		data.widthHint = 200;
		nameText.setLayoutData(data);
		// Validating on each keystroke keeps the OK button and the error message in step with the
		// name field.
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				validatePage();
			}
		});

		nameText.setFocus();

		Label stereoTypeLabel = new Label(big, SWT.NULL);
		stereoTypeLabel.setText(Messages.getString((847)));

		data = new GridData(GridData.FILL_HORIZONTAL);
		stereoTypeLabel.setLayoutData(data);

		// Assigns the inherited combo field, which saveValue and loadValue later read.
		combo = new Combo(big, SWT.NULL);
		combo.setItems(getComboItems());
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		combo.setLayoutData(data);
	}

	/**
	 * Validates the input content of the dialog.
	 */
	public void validatePage() {
		String name = nameText.getText().trim();

		boolean correctLength = true;
		String errorMessage = null;
		// Trimming first means a whitespace-only name such as "   " counts as empty and disables
		// OK.
		if (name.equals("")) { //$NON-NLS-1$

			correctLength = false;
			errorMessage = Messages.getString((968)
					);
		}

		// For a non-empty name, errorMessage is still null when it is passed on.
		setOkEnabled(correctLength);
		setErrorMessage(errorMessage);
	}

	public String getDialogMessage() {
		if (editing) {
			return Messages.getString((792)
					);
		}
		return Messages.getString((807)
				);
	}

	public String getShellTitle() {
		return Messages.getString((884));
	}

	public String[] getComboItems() {
		// Returns the shared constant array itself rather than a new array.
		return StereotypeKeywords.COMPONENT_STEREOTYPES;
	}

	public String getDialogTitle() {
		if (editing) {
			return Messages.getString
					(802);
		}
		return Messages.getString((803)
				);
	}
}
