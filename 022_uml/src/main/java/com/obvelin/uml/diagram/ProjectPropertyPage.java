/*
 * Project property page that lists packages. createContents builds a PackageListPanel filled from
 * MetaPackageConfigurationStore's merged packages for the page's project, and performOk writes the
 * panel's packages back for that project.
 */
package com.obvelin.uml.diagram;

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

	private PackageListPanel editor;

	/**
	 * Lets the panel show its messages in the page's message area, passing the text and the
	 * message type id through unchanged.
	 */
	private StringIntHandler messageListener = new StringIntHandler() {
		public void handle(String source, int id) {
			setMessage(source, id);
		}
	};

	public ProjectPropertyPage() {
		super();
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	public Control createContents(Composite parent) {
		// This works here because PreferencePage creates the Defaults and Apply buttons only after
		// createContents returns.
		noDefaultAndApplyButton();
		IProject project = getProject();
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);
		Label label = new Label(container, SWT.NULL);
		label.setText(ClassDiagramMessages.ConfigurationDialog_MESSAGE);
		editor = new PackageListPanel(container, SWT.NULL);
		editor.setLayoutData(new GridData(GridData.FILL_BOTH));
		editor.setProject(project);
		editor.setPackages(MetaPackageConfigurationStore.loadMergedPackages(project));
		editor.setMessageHandler(messageListener);
		return container;
	}

	/**
	 * Method getProject.
	 * 
	 * @return IProject
	 */
	private IProject getProject() {
		return (IProject) getElement().getAdapter(IProject.class);
	}

	/**
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	@Override
	public boolean performOk() {
		// This uses editor, so createContents must have run first; the project is looked up again
		// from the page element.
		MetaPackageConfigurationStore.saveConfigurations(getProject(),
				editor.getPackages());
		return super.performOk();
	}

}
