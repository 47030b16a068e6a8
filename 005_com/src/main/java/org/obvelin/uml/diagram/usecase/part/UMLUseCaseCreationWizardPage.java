/*
 * File-creation wizard page tied to one required file extension. When its controls are created, it
 * replaces the initial file name with one that is unique in the chosen container. It exposes the
 * chosen path as a platform resource URI and rejects names that do not end with the extension.
 */
package org.obvelin.uml.diagram.usecase.part;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class UMLUseCaseCreationWizardPage extends WizardNewFileCreationPage {

	private final String extension;

	public UMLUseCaseCreationWizardPage(String pageName,
			IStructuredSelection selection, String extension) {
		super(pageName, selection);
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}

	public URI getUri() {
		return URI.createPlatformResourceURI(getFullFilePath().toString());
	}

	public IPath getFullFilePath() {
		IPath fullPath = getContainerFullPath();
		// A missing container or file name gives a partial path instead of null.
		if (fullPath == null) {
			fullPath = new Path(""); //$NON-NLS-1$
		}
		String fileName = getFileName();
		if (fileName != null) {
			fullPath = fullPath.append(fileName);
		}
		return fullPath;
	}

	/**
	 * Appends a number to the file name until no resource with that name
	 * exists in the container.
	 */
	private String makeUniqueFileName(IPath containerFullPath,
			String fileName) {
		if (containerFullPath == null) {
			containerFullPath = new Path(""); //$NON-NLS-1$
		}
		// Blank or missing names fall back to default, so a candidate always exists.
		if (fileName == null || fileName.trim().length() == 0) {
			fileName = "default"; //$NON-NLS-1$
		}

		IPath fileNamePath = containerFullPath.append(fileName);

		String extension = getExtension();
		// Adds the extension unless the name already has it; for example, model with extension ucs
		// gives model.ucs.
		if (extension != null && !extension.equals(fileNamePath.getFileExtension())) {
			fileNamePath = fileNamePath.addFileExtension(extension);
		}
		String extension1 = fileNamePath.getFileExtension();
		String lastSegment = fileNamePath.removeFileExtension().lastSegment();

		// The first candidate keeps the bare name, and each collision raises the suffix, so the
		// sequence is model.ucs, model2.ucs, model3.ucs until no resource exists.
		int suffix = 1;
		while (UMLUseCaseDiagramEditorUtil.resourceExists(fileNamePath)) {
			suffix++;
			fileNamePath = containerFullPath.append(lastSegment + suffix);
			if (extension1 != null) {
				fileNamePath = fileNamePath.addFileExtension(extension1);
			}
		}

		return fileNamePath.lastSegment();
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		// Seeds the name field with a unique name, then recomputes completeness for that name.
		setFileName(makeUniqueFileName(getContainerFullPath(), getFileName()));
		setPageComplete(validatePage());
	}

	@Override
	public boolean validatePage() {
		if (!super.validatePage()) {
			return false;
		}
		String requiredExt = getExtension();
		if (requiredExt != null) {
			// Compares the whole path's suffix case-sensitively, so for ucs both model.UCS and
			// model.ucs.bak fail.
			if (!getFullFilePath().toString().endsWith("." + requiredExt)) { //$NON-NLS-1$
				setErrorMessage(NLS.bind("File name should have ''{0}'' extension.", requiredExt)); //$NON-NLS-1$
				return false;
			}
		}
		return true;
	}
}
