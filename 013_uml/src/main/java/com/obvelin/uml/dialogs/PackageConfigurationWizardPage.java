/*
 * Hosts a MetaPackageConfigurationControl for the given project and returns its configurations.
 * The control's reports reach the page message through PackageConfigurationPageListener.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class PackageConfigurationWizardPage extends WizardPage {

	private IProject project;

	private MetaPackageConfigurationControl packageControl;

	private ErrorHandler listener = new PackageConfigurationPageListener(this);

	public PackageConfigurationWizardPage(IProject project) {
		super("PACKAGE_CONFIGURATION");
		this.project = project;
	}

	public void createControl(Composite parent) {
		// createControl must run before getSelectedPackages, because that method reads the control
		// created here.
		packageControl = new MetaPackageConfigurationControl(parent, SWT.NONE);

		packageControl.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		packageControl.setProject(project);
		packageControl.setErrorHandler(listener);
		setControl(packageControl);
	}

	public List getSelectedPackages() {
		return packageControl.getConfigurations();
	}

	@Override
	public void dispose() {
		// The handler is detached before disposal so the control stops reporting into a disposed
		// page.
		packageControl.setErrorHandler(null);
		super.dispose();
	}

	/**
	 * Don't allow next pages.
	 */
	public boolean canFlipToNextPage() {
		return false;
	}

	@Override
	public boolean isPageComplete() {
		// Completion depends only on whether an error message is set.
		if (getErrorMessage() == null) {
			return true;
		} else {
			return false;
		}
	}
}
