/*
 * Dialog that edits an artifact's name and stereotype, either for a new artifact or for an
 * existing one, as chosen by the constructor flag. createFields builds a name text field and a
 * stereotype combo, and each one calls validateInput on every change. loadValues then fills the
 * fields from the edit model, or for a new artifact only validates, and applyValues copies the
 * field text back into the model. loadValues and applyValues both touch the widgets, so they
 * depend on createFields having run first.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;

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

/**
 * Set properties for artifacts.
 * 
 */
public class ArtifactPropertiesDialog extends ArtifactDialogBase {

	/**
	 * Set once at construction; it selects the title and the message, and decides whether
	 * loadValues reads from the edit model.
	 */
	private boolean isNewArtifact;

	private Text nameText;

	// Constructor

	public ArtifactPropertiesDialog(Shell parentShell, IProject selectedProject,
			boolean isNewArtifact) {
		super(parentShell, selectedProject);
		this.isNewArtifact = isNewArtifact;
	}

	@Override
	public void applyValues() {
		ArtifactEditModel model = ((ArtifactEditModel) editModel);
		model.setName(nameText.getText());
		model.setStereotype(stereotypeCombo.getText());

	}

	@Override
	public void loadValues() {
		// A new artifact starts with empty fields, so validating at once marks the dialog invalid
		// and shows the error until both fields are filled.
		if (isNewArtifact) {
			validateInput();
		} else {
			ArtifactEditModel model = ((ArtifactEditModel) editModel);
			String name = model.getName();
			// Null values are skipped, which leaves the field empty; setText fires the modify
			// listeners, so validation also runs while loading.
			if (name != null) {
				nameText.setText(name);
			}
			String stereotype = model.getStereotype();
			if (stereotype != null) {
				stereotypeCombo.setText(stereotype);
			}
		}
	}

	@Override
	public void createFields(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gridData);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		composite.setLayout(gridLayout);

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Messages.getString(848));
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData nameGridData = new GridData(GridData.FILL_HORIZONTAL);
		nameGridData.widthHint = 200;
		nameText.setLayoutData(nameGridData);
		nameText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent arg0) {
				validateInput();
			}

		});
		nameText.setFocus();

		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.getString(847));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stereotypeCombo = new Combo(composite, SWT.NONE);
		// The items come from getStereotypes, but the combo also accepts typed text, and
		// applyValues stores whatever text it holds.
		stereotypeCombo.setItems(getStereotypes());
		GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
		gridData1.widthHint = 200;
		stereotypeCombo.setLayoutData(gridData1);
		stereotypeCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent arg0) {
				validateInput();
			}
		});

	}

	public void validateInput() {

		String name = nameText.getText().trim();
		String strerotype = stereotypeCombo.getText().trim();
		boolean ret = true;
		String errorMessage = null;
		// Both values are trimmed first, so a name of only spaces counts as empty; either empty
		// value makes the dialog invalid and shows one shared error message.
		if (strerotype.equals("") || name.equals("")) {
			ret = false;
			errorMessage = Messages.getString(967);
		}

		setValid(ret);
		setErrorMessage(errorMessage);
	}

	@Override
	public String getMessage() {
		if (isNewArtifact) {
			return Messages.getString(796);
		} else {
			return Messages.getString(807);
		}
	}

	@Override
	public String getShellTitle() {
		return Messages.getString(878);
	}

	@Override
	public String[] getStereotypes() {
		return StereotypeKeywords.ARTIFACT_STEREOTYPES;
	}

	@Override
	public String getDialogTitle() {
		if (isNewArtifact) {
			return Messages.getString(795);
		} else {
			return Messages.getString(806);
		}
	}
}
