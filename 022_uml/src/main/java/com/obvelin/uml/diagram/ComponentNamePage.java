/*
 * Wizard page for a component's name and stereotype. createControl builds a name field and a
 * stereotype combo filled from the component stereotype list. loadFromModel and saveToModel copy
 * values between those controls and the ComponentEditModel, and validateName keeps the page's
 * valid state and error message in step with the name. createControl must run first, because both
 * transfer methods use the controls. editMode changes the title and message, and makes loading
 * validate the name instead of filling the controls.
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

public class ComponentNamePage extends UmlWizardPage {
	private boolean editMode;
	private Text nameText;

	public ComponentNamePage(Shell parentShell, IProject p, boolean editMode) {
		super(parentShell, p);
		this.editMode = editMode;
	}

	/**
	 * Transfers the data from the controls to the model.
	 */
	@Override
	public void saveToModel() {
		ComponentEditModel clModel = (ComponentEditModel) model;
		clModel.setComponentName(nameText.getText());
		// The combo text is stored as the model's tooltip, while loading reads getText back into
		// the combo.
		clModel.setTooltip(stereotypeCombo.getText());
	}

	/**
	 * Transfers the data from the model to the controls, or only validates
	 * the name when editMode is set.
	 */
	@Override
	public void loadFromModel() {
		if (!editMode) {
			ComponentEditModel clModel = (ComponentEditModel) model;
			String s = clModel.getComponentName();
			if (s != null) {
				nameText.setText(s);
			}

			String tooltip = clModel.getText();
			if (tooltip != null) {
				stereotypeCombo.setText(tooltip);
			}
		} else {
			validateName();
		}
	}

	/**
	 * Creates the SWT controls for the page.
	 * 
	 * @param parent
	 *            the parent composite.
	 */
	@Override
	public void createControl(Composite parent) {
		// main composite
		Composite mainComposite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		mainComposite.setLayoutData(gd);

		// main grid
		GridLayout gl = new GridLayout();
		// Two columns put each label beside its control, giving a name row and then a stereotype
		// row.
		gl.numColumns = 2;
		gl.marginHeight = 5;
		gl.marginWidth = 5;
		mainComposite.setLayout(gl);

		// Name controls
		Label nameLabel = new Label(mainComposite, SWT.NONE);
		nameLabel.setText(Messages.getMessage(848));
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		nameText = new Text(mainComposite, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		nameText.setLayoutData(gd);
		// Validation reruns on every edit, so the page's valid state follows the text as it is
		// typed.
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateName();
			}
		});
		nameText.setFocus();

		Label stereotypeLabel = new Label(mainComposite, SWT.NONE);
		stereotypeLabel.setText(Messages.getMessage(847));
		stereotypeLabel
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stereotypeCombo = new Combo(mainComposite, SWT.NONE);
		stereotypeCombo.setItems(getStereotypeItems());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		stereotypeCombo.setLayoutData(gd);
	}

	public void validateName() {
		// Only a blank name fails: input such as "  " trims to empty and makes the page invalid
		// with an error message, while any other text makes it valid and clears the message by
		// passing null.
		String input = nameText.getText().trim();
		boolean valid = true;
		String message = null;
		if (input.equals("")) {
			valid = false;
			message = Messages.getMessage(968);
		}
		setValid(valid);
		setErrorMessage(message);
	}

	@Override
	public String getPageTitle() {
		if (editMode) {
			return Messages.getMessage(792);
		}
		return Messages.getMessage(807);
	}

	@Override
	public String getPageMessage() {
		if (editMode) {
			return Messages.getMessage(802);
		}
		return Messages.getMessage(803);
	}

	@Override
	public String getPageDescription() {
		return Messages.getMessage(884);
	}

	@Override
	public String[] getStereotypeItems() {
		return StereotypeKeywords.COMPONENT_STEREOTYPES;
	}

}
