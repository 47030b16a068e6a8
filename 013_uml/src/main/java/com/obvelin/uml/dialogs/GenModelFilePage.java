/*
 * Checks the file chosen for a new GenModel. The file must lie in the given project, outside that
 * project's Java output folder, and have the genmodel extension. captureFile copies the current
 * path into the file field, and getFile returns that copy from then on instead of rebuilding the
 * path from the page's fields.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * Wizard page for choosing the GenModel file to create.
 */
public class GenModelFilePage extends WizardNewFileCreationPage {

	protected IFile file;
	protected IProject project;
	protected String outputLocation;

	public GenModelFilePage(String pageName, IProject project,
			IStructuredSelection selection) {
		super(pageName, selection);
		this.project = project;
		try {
			// If the Java model throws, the exception is swallowed and outputLocation stays null,
			// so validatePage skips the output-folder check.
			this.outputLocation = JavaCore.create(project)
					.getOutputLocation().toString();
		} catch (JavaModelException e) {
		}
	}

	@Override
	protected boolean validatePage() {
		if (super.validatePage()) {
			IFile file = getFile();
			if (file.getProject() != project) {
				setErrorMessage(Messages.getString(559,
						project.getName()));
				return false;
			}
			// A segment-wise prefix match on the full path. Example: output "/p/bin" rejects
			// "/p/bin/My.genmodel".
			if (outputLocation != null && new Path(outputLocation).isPrefixOf(file.getFullPath())) {
				setErrorMessage(Messages.getString(560));
				return false;
			} else {
				// Only the name field is checked. "My" has no extension and is rejected, and so is
				// "My.GenModel", because equals is case-sensitive.
				Path fullPath2 = new Path(getFileName());
				String extension = fullPath2.getFileExtension();
				if (extension == null || !extension.equals("genmodel")) {
					setErrorMessage(Messages.getString(558));
					return false;
				}
			}

			return true;
		}
		return false;
	}

	public boolean captureFile() {
		file = getFile();
		return true;
	}

	/**
	 * Until captureFile runs, each call builds a new handle from the container path plus the file
	 * name.
	 */
	public IFile getFile() {
		return file == null ? ResourcesPlugin.getWorkspace().getRoot()
				.getFile(getContainerFullPath().append(getFileName())) : file;
	}

}
