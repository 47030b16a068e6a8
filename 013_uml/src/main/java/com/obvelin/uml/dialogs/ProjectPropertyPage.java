/*
 * Property page that edits a project's merged package configurations. createContents loads them
 * with MergedPackages.readMergedPackages into a MetaPackageConfigurationControl and routes that
 * control's errors to the page message area. performOk writes the control's configurations back
 * before the default OK handling runs.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ClassDiagramMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;

public class ProjectPropertyPage extends PropertyPage implements
		IWorkbenchPropertyPage {
	private MetaPackageConfigurationControl configPanel;
	private ErrorHandler listener = new PageMessageListener(this);

	protected Control createContents(Composite parent) {
		// The page shows no Defaults or Apply buttons, so its changes are saved only through
		// performOk.
		noDefaultAndApplyButton();
		IProject project = getProject();
		Composite flatCnt = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		flatCnt.setLayout(gl);
		Label label = new Label(flatCnt, SWT.NONE);
		label.setText(ClassDiagramMessages.ConfigurationDialog_MESSAGE);
		configPanel = new MetaPackageConfigurationControl(flatCnt, SWT.NONE);
		GridData gdPM = new GridData(GridData.FILL_BOTH);
		configPanel.setLayoutData(gdPM);
		configPanel.setProject(project);
		configPanel.setConfigurations(MergedPackages
				.readMergedPackages(project));
		configPanel.setErrorHandler(listener);
		return flatCnt;
	}

	private IProject getProject() {
		// The element is adapted rather than cast, so any page element that adapts to IProject can
		// be edited here.
		return (IProject) getElement().getAdapter(IProject.class);
	}

	@Override
	public boolean performOk() {
		MergedPackages.writeConfigurations(getProject(), configPanel
				.getConfigurations());
		return super.performOk();
	}

}
