/*
 * Wizard page that proposes, checks and creates a new diagram file in a folder. Subclasses supply
 * the base name, the extension, the target container and the page texts. Both createControl and
 * setVisible reset the folder to the container resource and pick the first unused name. Validation
 * checks the license, the project's Java setup and the form of the name before the page counts as
 * complete.
 */
package com.obvelin.uml.diagram;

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

/**
 * Base wizard page for creating a new diagram file.
 */
@SuppressWarnings("restriction")
public abstract class AbstractFileCreationPage extends
		WizardNewFileCreationPage {

	public IWorkbench workbench;

	public AbstractFileCreationPage(IWorkbench workbench, String pageName,
			IStructuredSelection selection) {
		super(pageName, selection);
		this.workbench = workbench;
		// Title, description and image come from abstract methods called during construction, so
		// subclass overrides run before the subclass constructor body and must not rely on its
		// fields.
		setTitle(getPageTitle());
		setDescription(getPageDescription());
		setImageDescriptor(getImageDescriptor());
	}

	public IProject getProject() {
		if (getContainerResource() == null) {
			return null;
		}
		return getContainerResource().getProject();
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		// Extra controls go into the page's own composite after the standard ones exist, and the
		// default name is set before validation so the page starts complete when that name is
		// valid.
		createExtraControls((Composite) getControl());
		setFileName(getDefaultFileName());
		setPageComplete(validatePage());
		initContainerPath();
	}

	public void createExtraControls(Composite container) {
	}

	public abstract String getBaseName();

	public abstract IResource getContainerResource();

	/**
	 * Probes base plus extension, then base_2, base_3 and so on until no such file exists; with
	 * Diagram and Diagram_2 taken it returns 3. It returns 1 when no folder is set, because
	 * getFileByName then gives null.
	 */
	public int findUnusedIndex() {
		int nWrap = 1;
		IFile file = getFileByName(getBaseName() + getFileExtension());

		while (file != null && file.exists()) {
			nWrap++;
			file = getFileByName(getBaseName() + "_" + nWrap
					+ getFileExtension());
		}
		return nWrap;
	}

	public String getDefaultFileName() {
		StringBuffer sb = new StringBuffer();
		String baseName = getBaseName();
		// An empty base name yields only the extension, and index 1 adds no suffix, so the first
		// file gets the bare base name.
		if (!baseName.equals("")) {
			sb.append(baseName);
			int index = findUnusedIndex();
			if (index != 1)
				sb.append("_" + index);
		}
		sb.append(getFileExtension());
		return sb.toString();
	}

	public IFile getFileByName(String fileName) {
		// Drops the leading character of the extension, expected to be the dot, because
		// addFileExtension adds its own dot.
		String fileExtension = getFileExtension().substring(1);
		IFile retval = null;

		IPath fileLocation = getContainerFullPath();
		if (fileLocation == null) {
			return retval;
		}
		// A null name falls back to the base name; otherwise the extension and the character
		// before it are cut off so they are not doubled, e.g. Foo.ext becomes Foo.
		if (fileName == null) {
			fileName = getBaseName();
		} else {
			int nWrap = fileName.indexOf(fileExtension);
			if (nWrap != -1) {
				fileName = fileName.substring(0, nWrap - 1);
			}
		}
		IPath file;
		if (fileName == "" || fileName == null) { //$NON-NLS-1$
			file = fileLocation.append("unknown");//$NON-NLS-1$
		} else {
			file = fileLocation.append(fileName);
		}
		IPath filePath = file.addFileExtension(fileExtension);
		retval = ResourceUtil2.getFileByPath(filePath.toString());
		return retval;
	}

	public boolean createAndOpenFile() {
		IFile file = createNewFile();
		if (file == null) {
			return false;
		}
		DiagramOpener.openDiagram(file);

		return true;
	}

	/**
	 * The first failing check returns false, in this order: the diagram license, the Java output
	 * location, a chosen folder, the standard checks, then no leading dot and the required
	 * extension. A location for which ProjectFileChecker.isInProject holds only adds a warning and
	 * still returns true.
	 */
	public boolean validatePage() {
		IProject project = getProject();
		if (project != null
				&& !LicenseManager.canCreateDiagram(LicenseFeatures.DIAGRAM,
						project)) {
			return false;
		}
		try {
			JavaCore.create(getProject()).getOutputLocation();
		} catch (Exception e1) {
			this.setErrorMessage(Messages.getMessage(973));
			return false;
		}

		if (getContainerFullPath() == null) {
			setErrorMessage(Messages.getMessage(1399));
			return false;
		}

		boolean pageComplete = super.validatePage();

		if (!pageComplete) {
			return pageComplete;
		}

		String fileName = getFileName();
		String extension = getFileExtension();
		if (fileName.startsWith(".")) { //$NON-NLS-1$
			setErrorMessage(Messages.getMessage(932));
			return false;
		}
		if (!fileName.endsWith(extension)) {
			setErrorMessage(Messages.getMessage(567, extension));
			return false;
		}

		IPath fileLocation = getContainerFullPath();
		if (ProjectFileChecker.isInProject(getProject(), fileLocation)) {
			setMessage(Messages.getMessage(574),
					IMessageProvider.WARNING);
		}
		return true;
	}

	public IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	public abstract String getFileExtension();

	public abstract EditContext getDiagramType();

	public abstract ImageDescriptor getImageDescriptor();

	public abstract String getPageDescription();

	public abstract String getPageTitle();

	public void initContainerPath() {
		if (getContainerResource() == null || getContainerResource().getLocation() == null) {
			MessageDialog.openError(UMLPlugin.getShell(),
					Messages.getMessage(335),
					Messages.getMessage(336));
			getWizard().performCancel();
			return;
		}
		// Overwrites any name the user typed with a fresh unused default, since this runs every
		// time the page is shown.
		setContainerFullPath(getContainerResource().getFullPath());
		setFileName(getDefaultFileName());
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			initContainerPath();
		}
	}
}
