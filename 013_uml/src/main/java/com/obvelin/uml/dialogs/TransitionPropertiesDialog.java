/*
 * Extends a wire options dialog with a first tab for a transition's name, type, stereotype and
 * description. Values come from setModel or setValues and fill the text fields when the tab is
 * built. The modify listeners write them back into the fields on every keystroke. When the dialog
 * is built with lists of existing transitions, updateButtonState disables OK and shows an error
 * while the name is empty or while name, type and stereotype together match an existing entry.
 * Otherwise OK stays enabled. The originals recorded by setValues let an unchanged transition pass
 * instead of matching itself.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class TransitionPropertiesDialog extends WireOptionsDialog {

	private String title;
	private String message;

	private String name = ""; //$NON-NLS-1$

	private String type = ""; //$NON-NLS-1$

	private String stereotype = ""; //$NON-NLS-1$

	private String description = ""; //$NON-NLS-1$

	/**
	 * Parallel arrays: entry i of the names, types and stereotypes together describes one existing
	 * transition.
	 */
	private String[] existingNames = new String[0];

	private String[] existingTypes = new String[0];

	private String[] existingStereotypes = new String[0];

	/**
	 * Set only by setValues. A triple equal to these originals is never reported as a duplicate.
	 */
	private String originalName = ""; //$NON-NLS-1$

	private String originalType = ""; //$NON-NLS-1$

	private String originalStereotype = ""; //$NON-NLS-1$

	/**
	 * True only when the constructor that receives existing entries is used.
	 */
	private boolean checkDuplicates = false;

	/**
	 * Package-visible so the modify listeners can read the current text.
	 */
	Text nameText;
	Text typeText;
	Text stereotypeText;
	Text descriptionText;

	/**
	 * Turns on duplicate checking. The arrays are stored as given, so none may be null, and the
	 * type and stereotype arrays must be at least as long as the name array.
	 */
	public TransitionPropertiesDialog(Shell shell, String title,
			String message, String[] existingNames, String[] existingTypes,
			String[] existingStereotypes) {
		super(shell);
		setShellStyle(getShellStyle() | SWT.RESIZE);

		this.title = title;
		this.message = message;
		this.existingNames = existingNames;
		this.existingTypes = existingTypes;
		this.existingStereotypes = existingStereotypes;
		this.checkDuplicates = true;
	}

	public TransitionPropertiesDialog(Shell shell, String title, String message) {
		super(shell);
		setShellStyle(getShellStyle() | SWT.RESIZE);

		this.title = title;
		this.message = message;
		this.existingNames = new String[0];
		this.existingTypes = new String[0];
		this.existingStereotypes = new String[0];
		this.checkDuplicates = false;
	}
	
	/**
	 * Runs after the dialog area, so it sets the initial OK state and error message for the loaded
	 * values. With checking on, OK is enabled only if the name is non-empty and updateButtonState
	 * also allows it.
	 */
	@Override
	protected Control createButtonBar(Composite parent) {
		Control controls = super.createButtonBar(parent);
		boolean enableButton = true;
		if (checkDuplicates) {
			enableButton = (name == null ? false : !name.equals("")); //$NON-NLS-1$
		}
		updateButtonState();
		
		Button ok = getButton(IDialogConstants.OK_ID);		
		ok.setEnabled(enableButton && ok.isEnabled());

		getShell().setText(Messages.getString(868));
		return controls;
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite contents = (Composite) super.createDialogArea(parent);

		setTitle(title);
		setMessage(message);		
				
		return contents;
	}
	
	/**
	 * The model must be a TransitionEditModel, or the cast throws ClassCastException. Values go
	 * through the setters, so the originals used by the duplicate check are not changed here.
	 */
	@Override
	public void setModel(WireEditModel model) {
		super.setModel(model);
		TransitionEditModel tarnsitionModel = (TransitionEditModel) model;
		setDescription(tarnsitionModel.getDescription());
		setType(tarnsitionModel.getType());
		setStereotype(tarnsitionModel.getStereotype());
		setName(tarnsitionModel.getName());
	}
	
	/**
	 * Puts the transition tab before the inherited tabs.
	 */
	@Override
	protected void createTabs(final TabFolder tabFolder) {
		createRouterTab(tabFolder);
		super.createTabs(tabFolder);
	}

	private void createRouterTab(TabFolder tabFolder) {
		Composite containerFrame = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		containerFrame.setLayout(layout);
					
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(Messages.getString(54));
		tabItem.setControl(containerFrame);
		tabItem.setImage(Images.getImage(Images.TRANSITION));
		
		Label nameLabel = new Label(containerFrame, SWT.NONE);
		nameLabel.setText(Messages.getString(713));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 150;
		nameLabel.setLayoutData(gridData);

		nameText = new Text(containerFrame, SWT.SINGLE | SWT.BORDER);
		nameText.setText(this.getName());
		nameText.setFocus();
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		nameText.setLayoutData(gridData);
		// Each text is filled before its listener is attached, so loading the initial values
		// triggers no button update before OK exists.
		nameText.addModifyListener(new NameModifyListener3(this));
		
		Label typeLabel = new Label(containerFrame, SWT.NONE);
		typeLabel.setText(Messages.getString(714));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 150;
		typeLabel.setLayoutData(gridData);

		typeText = new Text(containerFrame, SWT.SINGLE | SWT.BORDER);
		typeText.setText(this.getType());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		typeText.setLayoutData(gridData);
		typeText.addModifyListener(new TypeModifyListener2(this));
		
		Label stereotypeLabel = new Label(containerFrame, SWT.NONE);
		stereotypeLabel.setText(Messages.getString(715));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 150;
		stereotypeLabel.setLayoutData(gridData);

		stereotypeText = new Text(containerFrame, SWT.SINGLE | SWT.BORDER);
		stereotypeText.setText(this.getStereotype());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		stereotypeText.setLayoutData(gridData);
		stereotypeText.addModifyListener(new StereotypeModifyListener2(this));
		
		Label descriptionLabel = new Label(containerFrame, SWT.NONE);
		descriptionLabel.setText(Messages.getString(716));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 150;
		descriptionLabel.setLayoutData(gridData);

		descriptionText = new Text(containerFrame, SWT.SINGLE | SWT.BORDER);
		descriptionText.setText(this.getDescription());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		descriptionText.setLayoutData(gridData);
		descriptionText.addModifyListener(new DescriptionModifyListener(this));
		
		// Read-only comes from the parent dialog: the fields stay visible but cannot be edited.
		nameText.setEditable(!isReadOnly());
		typeText.setEditable(!isReadOnly());
		stereotypeText.setEditable(!isReadOnly());
		descriptionText.setEditable(!isReadOnly());
	}

	/**
	 * These getters map null to "", so the text fields and duplicate comparisons never receive
	 * null from them.
	 */
	public String getName() {
		return name == null ? "" : name; //$NON-NLS-1$
	}

	public String getType() {
		return type == null ? "" : type; //$NON-NLS-1$
	}

	public String getStereotype() {
		return stereotype == null ? "" : stereotype; //$NON-NLS-1$
	}

	public String getDescription() {
		return description == null ? "" : description; //$NON-NLS-1$
	}

	public void setName(String string) {
		name = string;
	}

	public void setType(String string) {
		type = string;
	}

	public void setStereotype(String string) {
		stereotype = string;
	}

	public void setDescription(String string) {
		description = string;
	}

	/**
	 * originalName keeps n as given, while originalType and originalStereotype go through the
	 * getters, so a null type or stereotype is recorded as "".
	 */
	public void setValues(String n, String t, String s, String d) {
		name = n;
		type = t;
		stereotype = s;
		description = d;
		originalName = n;
		originalType = getType();
		originalStereotype = getStereotype();
	}

	/**
	 * Calls getButton without a null check, so this may run only once the button bar exists.
	 */
	final void updateButtonState() {
		if (!checkDuplicates) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
			return;
		}
		boolean valid = true;
		String message = null;
		if (name == null || name.equals("")) { //$NON-NLS-1$
			valid = false;
			message = Messages.getString(577);
		} else {
			boolean isDupe = false;
			// Stops at the first matching entry because the loop condition tests isDupe.
			for (int i = 0; i < existingNames.length && !isDupe; i++) {
				// Example: originals ("a", "", ""), existing names ["a", "b"] with empty types and
				// stereotypes. Renaming to "b" is not identical and matches entry 1, so OK is
				// disabled. Typing "a" again equals the originals and passes, even though entry 0
				// matches.
				boolean identical = (name.equals(originalName)
						&& getType().equals(originalType) && getStereotype()
						.equals(originalStereotype));
				if (!identical && name.equals(existingNames[i])
						&& getType().equals(existingTypes[i])
						&& getStereotype().equals(existingStereotypes[i])) {
					isDupe = true;
					valid = false;
					message = Messages.format(981, name, type,
							stereotype);
				}
			}
		}
		// The error message is replaced on every check, and it is null when the values are valid.
		getButton(IDialogConstants.OK_ID).setEnabled(valid);
		setErrorMessage(message);

	}
}
