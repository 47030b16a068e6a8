/*
 * A new-file wizard page that accepts a target only if it lies in the given project, sits outside
 * that project's Java output folder and ends in "genmodel". The constructor reads the output
 * folder once. After that, validatePage checks the page's current choice against it. Calling
 * resolveFile fixes the target file, so later getTargetFile calls return that same handle instead
 * of rebuilding it from the container and name.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * A new-file page that only accepts a "genmodel" file inside the given project
 * and outside its Java output folder.
 */
public class GenModelFileCreationPage extends WizardNewFileCreationPage {
	public IFile file;
	public IProject project;
	public String outputLocation;

	public GenModelFileCreationPage(String pageName, IProject wizardProject, IStructuredSelection selection) {
		super(pageName, selection);
		this.project = wizardProject;
		try {
			IJavaProject javaProject = JavaCore.create(project);
			IPath outputPath = javaProject.getOutputLocation();
			// If the Java model lookup fails, the exception is ignored and outputLocation stays
			// null, which turns off the output-folder check in validatePage.
			outputLocation = outputPath.toString();
		} catch (JavaModelException exception) {
		}
	}

	@Override
	public boolean validatePage() {
		if (super.validatePage()) {
			IFile file = getTargetFile();
			if (file.getProject() != project) {
				setErrorMessage(Messages.getFormattedMessage(559, project.getName()));
				return false;
			}
			// A segment-wise prefix test, so output "/p/bin" rejects "/p/bin/x.genmodel" but not
			// "/p/bin2/x.genmodel".
			if (outputLocation != null && new Path(outputLocation).isPrefixOf(file.getFullPath())) {
				setErrorMessage(Messages.getMessage(560));
				return false;
			}
			String fileExtension = new Path(getFileName()).getFileExtension();
			// A name with no dot has a null extension and is rejected. "x.GENMODEL" is also
			// rejected, because equals compares case-sensitively.
			if (fileExtension == null || !fileExtension.equals("genmodel")) {
				setErrorMessage(Messages.getMessage(558));
				return false;
			}
			return true;
		}
		return false;
	}

	public boolean resolveFile() {
		file = getTargetFile();
		return true;
	}

	public IFile getTargetFile() {
		// Until resolveFile runs, the file is built from the container path and the file name. For
		// example, "/p" and "My.genmodel" give "/p/My.genmodel".
		return file == null ? ResourcesPlugin.getWorkspace().getRoot().getFile(getContainerFullPath().append(getFileName())) : file;
	}
}
