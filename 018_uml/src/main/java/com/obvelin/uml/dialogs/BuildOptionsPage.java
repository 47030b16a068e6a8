/*
 * Shows a checkbox tree of the wizard's projects, three option checkboxes and an add-required
 * button, and copies the option states into the owning wizard's fields. Every checkbox click and
 * every tree check change ends in updateOptions. It reads the boxes back into the wizard, may
 * switch the feature box off after a license check, and refreshes the page's warning. Tree check
 * changes also ask the requirements checker whether referenced projects are missing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.common.license.LicenseManager;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

class BuildOptionsPage extends CheckedTreePage {
	protected Button featureButton;
	protected Button reverseButton;
	protected Button dependencyButton;
	
	/**
	 * canBuild is false while a checked item's project references a project outside the checked
	 * set that lacks the UMLPlugin.NATURE_ID nature.
	 */
	RequiredProjectsChecker requirements = new RequiredProjectsChecker(this);
	
	/**
	 * Receives the option flags; addPages passes the same wizard as owner and wizard, so these are
	 * the fields that getBuildFlags and performFinish read.
	 */
	final ProjectBuildWizard owner;
	private ProjectBuildWizard wizard;
	Button addRequiredButton;
	
	public BuildOptionsPage(ProjectBuildWizard owner, ProjectBuildWizard wizard, String title) {
		super(title, new StructuredSelection(wizard.getProjects()));
		this.owner = owner;
		this.wizard = wizard;
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		getCheckboxViewer().addCheckStateListener(
				new BuildOptionsCheckListener(this));
		// addRequiredButton is assigned only in createButtons, so it must exist by now; it starts
		// enabled only when referenced projects are missing.
		updateAddRequiredButton();
	}

	protected JavaTreeContentProvider createContentProvider() {
		return new JavaTreeContentProvider(this);
	}

	protected void createOptionsGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));  
		
		Group optionsGroup = new Group(composite, SWT.SHADOW_NONE);
		optionsGroup.setLayout(new GridLayout());
		optionsGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
        optionsGroup.setText(Labels.getString(6));
        featureButton = new Button(optionsGroup, SWT.CHECK);
        featureButton.setText(Labels.getString(418));
        // Starts from the wizard's license-derived flag; reverse always starts unchecked and
        // dependency starts from the detected project state.
        featureButton.setSelection(owner.featureEnabled);
        featureButton.addSelectionListener(new EnableOptionListener(this));

        reverseButton = new Button(optionsGroup, SWT.CHECK);
        reverseButton.setText(Labels.getString(8));
        reverseButton.setSelection(false);
        reverseButton.addSelectionListener(new DisableReverseListener(this));

        dependencyButton = new Button(optionsGroup, SWT.CHECK);
        dependencyButton.setText(Labels.getString(581));
        dependencyButton.setSelection(owner.hasUmlProjects);
        dependencyButton.addSelectionListener(new DisableDependencyListener(this));

        setTitle(Labels.getString(9));
		// Pushes the initial checkbox states into the wizard and shows the first warning before
		// any click.
		updateOptions(false);
    }

    @Override
    protected void createButtons(Font font, Composite buttonComposite) {
        super.createButtons(font, buttonComposite);
        addRequiredButton = createButton(buttonComposite, 
    		1024, "add required", false);
        SelectionListener selectionListener = 
        	new AddRequiredSelectionAdapter( this );
        addRequiredButton.addSelectionListener( selectionListener );
        addRequiredButton.setFont(font);
        setButtonLayoutData(addRequiredButton);
        // Sits on the same viewer as the listener added in createControl, so one check change both
        // re-applies options and re-evaluates the add-required button.
        getCheckboxViewer().addCheckStateListener(new AddRequiredCheckListener(this));
    }
    
    protected void updateAddRequiredButton() {
    	addRequiredButton.setEnabled(!requirements.canBuild());
    }
    
    protected void updateOptions(boolean keyChecked) {
    	// keyChecked is true only for clicks on the feature box, so the license check gets true
    	// only when that click left the box checked.
    	owner.featureEnabled = featureButton.getSelection();
    	boolean enabled = LicenseManager.isFeatureEnable(DiagramKind.instance, 19, 
    		keyChecked && owner.featureEnabled);
    	// If the box is checked but the check fails, it is cleared and disabled, so it stays off
    	// on this page and featureEnabled ends false.
    	if (owner.featureEnabled && !enabled) {
    		featureButton.setSelection(false);
    		featureButton.setEnabled(false);
    		owner.featureEnabled = false;
		}
    	// Defaults to false so the flag is defined even when the reverse box does not exist.
    	owner.rebuildAll = false;
    	if (reverseButton != null) {
    		owner.rebuildAll = reverseButton.getSelection();
    	}
    	owner.hasUmlProjects = dependencyButton.getSelection();
    	
		// buildWarningMessage always returns a non-empty string, so the page always shows a
		// warning.
		String message = wizard.buildWarningMessage(enabled, owner.featureEnabled, owner.rebuildAll);
		setMessage(message, IMessageProvider.WARNING);
    }
}
