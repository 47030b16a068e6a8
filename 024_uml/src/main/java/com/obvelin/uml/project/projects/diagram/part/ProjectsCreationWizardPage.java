/*
 * Wizard page for creating a projects diagram file, whose content depends on a license check made
 * in the constructor. When the feature is enabled, the standard GMF file page is built with an
 * extra group of two check boxes. When it is not, the page holds only an information label.
 * createAndOpenDiagram turns the check boxes into an integer option and hands it, with the file
 * details, to ProjectsDiagramEditorUtil. validatePage also rejects a name whose matching .projects
 * model file already exists in the workspace.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.common.license.LicenseNameConstants;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards.EditorWizardPage;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.util.DiagramFileCreator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

public class ProjectsCreationWizardPage extends EditorWizardPage {
	/**
	 * Read once, in the constructor. It decides which content createControl builds and whether the
	 * base page's visibility handling runs.
	 */
	private final boolean featureEnabled;

	private Button firstOptionButton;

	private Button secondOptionButton;

	public ProjectsCreationWizardPage(IWorkbench workbench,
			IStructuredSelection selection) {
		super("CreationWizardPage", workbench, selection); //NON-NLS-1
		setTitle(MessageBundle.getString(1555));
		setDescription(MessageBundle.getString(1556));
		featureEnabled = LicenseManager
				.isFeatureEnable(
						DiagramKind.instance,
						26, false);
	}

	@Override
	public void setVisible(boolean visible) {
		// When the feature is off, the base page was never built, so only the plain control is
		// shown or hidden.
		if (featureEnabled) {
			super.setVisible(visible);
		}
		getControl().setVisible(visible);

	}

	public void createControl(Composite parent) {
		if (featureEnabled) {
			super.createControl(parent);
			createOptionsGroup((Composite) getControl());
		} else {
			// Fallback content: a single label naming the licensed component, with no file fields.
			Composite pageContent = new Composite(parent, SWT.NONE);
			GridLayout pageLayout = new GridLayout();
			pageLayout.numColumns = 1;
			pageLayout.marginHeight = 5;
			pageLayout.marginWidth = 5;
			pageContent.setLayout(pageLayout);
			Label infoLabel = new Label(pageContent, SWT.NONE);
			infoLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			infoLabel
					.setText(MessageBundle.getString(1441, LicenseNameConstants.DEPENDENCIES_ANALYSIS_COMPONENT));

			// Message and error text are cleared so that only the info label is shown.
			setMessage(null);
			setErrorMessage(null);
			setControl(pageContent);
		}

	}

	private void createOptionsGroup(Composite parent) {
		Group optionsGroup = new Group(parent, SWT.NONE);
		optionsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gridLayout0 = new GridLayout();
		gridLayout0.numColumns = 2;
		optionsGroup.setLayout(gridLayout0);
		Label label = new Label(optionsGroup, SWT.NONE);
		label.setText(MessageBundle.getString(1554));
		GridData gdLabel = new GridData(GridData.FILL_HORIZONTAL);
		gdLabel.horizontalSpan = 2;
		label.setLayoutData(gdLabel);

		// Both check boxes start checked, so by default the options value sent with the new file
		// is 15.
		firstOptionButton = new Button(optionsGroup, SWT.CHECK);
		firstOptionButton.setText(MessageBundle.getString(1550));
		firstOptionButton.setSelection(true);
		firstOptionButton.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		secondOptionButton = new Button(optionsGroup, SWT.CHECK);
		secondOptionButton.setSelection(true);
		secondOptionButton.setText(MessageBundle.getString(1551));
		secondOptionButton.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
	}

	public IFile createAndOpenDiagram(IPath containerFullPath, String fileName,
			InputStream initialContents, String diagramKind,
			IWorkbenchWindow workbenchWindow, IProgressMonitor progressMonitor,
			boolean showErrorDialogOnOverwrite) {
		// option flags for the diagram content, chosen by the check boxes
		int options = 0;
		// Relies on the buttons made by createOptionsGroup, so createControl must have run with
		// the feature enabled. Both boxes checked gives 15, only the first gives 7, only the
		// second gives 8, and neither leaves 0.
		if (firstOptionButton.getSelection() && secondOptionButton.getSelection()) {
			options = 15;
		} else if (firstOptionButton.getSelection()) {
			options = 7;
		} else if (secondOptionButton.getSelection()) {
			options = 8;
		}
		// The open-editor flag comes from the base page's setting, so creating and opening both go
		// through ProjectsDiagramEditorUtil with the chosen options.
		return ProjectsDiagramEditorUtil.createDiagramFile(
				getDiagramFileCreator(), containerFullPath, fileName,
				initialContents, diagramKind, workbenchWindow, progressMonitor,
				isOpenNewlyCreatedDiagramEditor(),
				showErrorDialogOnOverwrite, options);

	}

	protected String getDefaultFileName() {
		return "default"; //NON-NLS-1
	}

	public DiagramFileCreator getDiagramFileCreator() {
		return ProjectsDiagramFileCreator.getInstance();
	}

	protected String getDiagramKind() {
		return DiagramEditPart.defaultName;
	}

	protected boolean validatePage() {
		if (super.validatePage()) {
			String filename = getFileName();
			// Without a file name no model path can be built, so the page stays invalid.
			if (filename == null) {
				return false;
			}

			// Builds the path of the model file next to the diagram. The name foo gets the
			// creator's extension, which is then replaced by projects, giving
			// container/foo.projects.
			IPath path = getContainerFullPath().append(
					getDiagramFileCreator().appendExtensionToFileName(filename))
					.removeFileExtension().addFileExtension("projects");

			// An existing model file keeps the page invalid, and its name is shown in the error.
			if (ResourcesPlugin.getWorkspace().getRoot().exists(path)) {
				setErrorMessage("Model File already exists: " + path.lastSegment());
				return false;
			}
			return true;
		}
		return false;
	}

}
