/*
 * Drives a new-diagram wizard page whose subclasses supply the base name, extension, container
 * resource and page texts. When the control is built, it adds any extra controls, proposes a free
 * default file name, validates and then syncs the container path. The file name is numbered by
 * probing the workspace through findFile until no file exists. validatePage checks, in order, the
 * license, the Java project, the container, the inherited checks and the extension. Showing the
 * page again re-syncs the container, and a container with no location cancels the wizard.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.LicenseManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public abstract class NewDiagramFilePage extends WizardNewFileCreationPage {
	public IWorkbench workbench;

	/**
	 * Create a <code>NewDiagramFilePage</code> on the given name.
	 * 
	 * @param workbench
	 *            the current workbench
	 * @param pageName
	 *            the name of the page
	 * @param selection
	 *            the current object selection
	 * @see WizardNewFileCreationPage
	 */
	public NewDiagramFilePage(IWorkbench workbench, String pageName,
			IStructuredSelection selection) {
		super(pageName, selection);
		this.workbench = workbench;
		// Title, description and image come from the abstract hooks, so they are read while the
		// subclass is still being constructed.
		this.setTitle(getPageTitle());
		this.setDescription(getPageDescription());
		this.setImageDescriptor(getPageImageDescriptor());
	}

	/**
	 * Returns null when no container resource is set, and validatePage then skips the license
	 * check.
	 */
	public IProject getProject() {
		if (getContainerResource() == null) {
			return null;
		}
		IProject prj = getContainerResource().getProject();
		return prj;
	}

	/*
	 * (non-Javadoc) Method declared on IDialogPage.
	 */
	@Override
	public void createControl(Composite parent) {
		// The order matters: the inherited control must exist before getControl can host the extra
		// controls, and the default name needs those controls before validation runs.
		super.createControl(parent);
		createExtraControls((Composite) getControl());
		setFileName(getDefaultFileName());
		setPageComplete(validatePage());
		updateContainerPath();
	}

	/**
	 * Hook for subclasses; it adds nothing by default.
	 */
	public void createExtraControls(Composite parent) {
	}

	public abstract String getFileBaseName();

	public abstract IResource getContainerResource();

	/**
	 * Starts at 1 for the bare base name, then tries base_2, base_3 and so on. For example, if
	 * Model and Model_2 both exist, the result is 3. A null from findFile (no container path) also
	 * stops the loop.
	 */
	public int nextFileNumber() {
		int iFileNumber = 1;
		IFile existing = this.findFile(getFileBaseName() + getFileExtension());
		while (existing != null && existing.exists()) {
			iFileNumber++;
			existing = this.findFile(getFileBaseName() + "_" + iFileNumber
					+ getFileExtension());
		}
		return iFileNumber;
	}

	/**
	 * Get the default file name
	 * 
	 * @return default file name
	 */
	public String getDefaultFileName() {
		StringBuffer defFileNameBuffer = new StringBuffer();
		String baseName = getFileBaseName();
		// An empty base name gives just the extension and no number.
		if (!baseName.equals("")) {//$NON-NLS-1$
			defFileNameBuffer.append(baseName);
			int count = nextFileNumber();
			// Number 1 means the bare base name is free, so no suffix is appended.
			if (count != 1) {
				defFileNameBuffer.append("_" + count); //$NON-NLS-1$
			}
		}
		defFileNameBuffer.append(getFileExtension());
		return defFileNameBuffer.toString();
	}

	public IFile findFile(String pFileName) {
		// The extension is assumed to start with a dot, which is removed here and added back by
		// addFileExtension.
		String fileExtension = getFileExtension().substring(1); // erase '.'
		IPath parentPath = null;
		String wireName = null;
		Object wireFile = null;
		parentPath = this.getContainerFullPath();
		if (parentPath == null) {
			return null;
		}
		if (pFileName == null) {
			wireName = this.getFileBaseName();
		} else {
			// Cuts the name just before the dot. For "Model_2.xyz" with extension ".xyz",
			// lastIndexOf gives 8 and substring(0, 7) yields "Model_2".
			int dotPos = pFileName.lastIndexOf(fileExtension);
			if (dotPos != -1) {
				wireName = pFileName.substring(0, dotPos - 1);
			} else {
				wireName = pFileName;
			}
		}
		if (wireName != "" && wireName != null) { //$NON-NLS-1$
			wireFile = parentPath.append(wireName);
		} else {
			wireFile = parentPath.append("unknown"); //$NON-NLS-1$
		}
		wireFile = ((IPath) wireFile).addFileExtension(fileExtension);
		IFile wire = WorkspaceFiles.workspaceFile(((IPath) wireFile)
				.toString());
		return wire;
	}

	/**
	 * Creates a new file resource in the selected container and with the
	 * selected name, then reveals it.
	 * 
	 * @return <code>true</code> if the file was created, <code>false</code>
	 *         otherwise.
	 */
	public boolean createFileAndReveal() {

		IFile modelFile = createNewFile();
		if (modelFile == null) {
			return false;
		}

		FileResourceUtil.openEditor(modelFile);
		return true;
	}

	@Override
	public boolean validatePage() {
		IProject project = getProject();
		// A license refusal fails the page without setting any error message.
		if (project != null && !LicenseManager.canCreateDiagram(DiagramKind.instance, project)) {
			return false;
		}
		try {
			// Any exception while getting the Java output location is taken to mean the project
			// cannot hold diagrams.
			JavaCore.create(getProject()).getOutputLocation();
		} catch (Exception e) {
			setErrorMessage(Messages.getMessage(973));
			return false;
		}
		if (getContainerFullPath() == null) {
			setErrorMessage(Messages.getMessage(1399));
			return false;
		}
		boolean isValid = super.validatePage();
		if (!isValid) {
			return isValid;
		}
		String fileName = this.getFileName();
		String extension = getFileExtension();
		// A name that starts with a dot is rejected before the extension check, so ".xyz" alone
		// fails here.
		if (fileName.startsWith(".")) { //$NON-NLS-1$
			setErrorMessage(Messages.getMessage(932));
			return false;
		} else if (!fileName.endsWith(extension)) {
			setErrorMessage(Messages.getFormattedMessage(567,
					extension));
			return false;
		}
		// Get the container path
		IPath diagramDirectory = getContainerFullPath();
		
		// Saving into an output folder only raises a warning, and the page stays valid.
		if (PluginProjectUtil.isOutputPath(getProject(), diagramDirectory)) {
			setMessage(Messages.getMessage(574), IMessageProvider.WARNING);
		}
		return true;

	}

	public IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	/**
	 * Get the filetye extension for the subclasses
	 * 
	 * @return filetye extension for the subclasses
	 */
	public abstract String getFileExtension();

	/**
	 * return the kind for the diagram type
	 * 
	 * @return the kind for the diagram type
	 */
	public abstract EditContext getDiagramType();

	public abstract ImageDescriptor getPageImageDescriptor();

	public abstract String getPageDescription();

	public abstract String getPageTitle();

	/**
	 * The container path and default name are set only when the resource exists and has a
	 * location. Otherwise an error is shown and the wizard is cancelled.
	 */
	public void updateContainerPath() {
		if (getContainerResource() != null
				&& getContainerResource().getLocation() != null) {
			setContainerFullPath(getContainerResource().getFullPath());
			setFileName(getDefaultFileName());
			return;
		}
		MessageDialog.openError(UMLPlugin.getActiveShell(),
				Messages.getMessage(335),
				Messages.getMessage(336));
		getWizard().performCancel();
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Re-syncs on every show, so changes made on earlier pages reach this page's path and file
		// name.
		if (visible) {
			updateContainerPath();
		}
	}
}
