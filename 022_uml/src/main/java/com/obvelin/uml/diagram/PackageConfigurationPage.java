/*
 * Wizard page that hosts a package list panel for a project and shows the panel's messages in the
 * page's own message area. The panel is built in createControl, which must run before getPackages.
 * Its listener is detached again in dispose.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class PackageConfigurationPage extends WizardPage {
	private IProject project;
	private PackageListPanel packageList;
	
	/**
	 * Passes each message and its type from the panel straight into the page's message area.
	 */
	private StringIntHandler listener = new StringIntHandler() {
		public void handle(String message, int type) {
			PackageConfigurationPage.this.setMessage(message, type);
		}
	};

	public PackageConfigurationPage(IProject project) {
		super("PACKAGE_CONFIGURATION"); //$NON-NLS-1$
		this.project = project;
	}

	public void createControl(Composite parent) {
		packageList = new PackageListPanel(parent, SWT.NONE);
		packageList.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL));
		packageList.setProject(project);
		packageList.addListener(listener);
		setControl(packageList);
	}

	public List getPackages() {
		return packageList.getPackages();
	}

	@Override
	public void dispose() {
		packageList.removeListener(listener);
		super.dispose();
	}

	/**
	 * Keeps the Next button disabled, whatever the panel holds.
	 */
	public boolean canFlipToNextPage() {
		return false;
	}
	
	/**
	 * The page counts as complete exactly when no error message is set on it.
	 */
	@Override
	public boolean isPageComplete() {
		if (getErrorMessage() == null)
			return true;
		else
			return false;
	}
}
