/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards.EditorWizardPage of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.util.DiagramFileCreator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * The page of a diagram creation wizard: it names the new diagram file, and finishing creates and opens it.
 */
public abstract class EditorWizardPage extends WizardNewFileCreationPage {

	private final IWorkbench workbench;

	public EditorWizardPage(String pageName, IWorkbench workbench, IStructuredSelection selection) {
		super(pageName, selection);
		this.workbench = workbench;
	}

	public abstract DiagramFileCreator getDiagramFileCreator();

	protected abstract String getDiagramKind();

	public abstract IFile createAndOpenDiagram(IPath containerFullPath, String fileName, InputStream initialContents,
			String diagramKind, org.eclipse.ui.IWorkbenchWindow workbenchWindow, IProgressMonitor progressMonitor,
			boolean showErrorDialogOnOverwrite);

	protected boolean isOpenNewlyCreatedDiagramEditor() {
		return true;
	}

	/**
	 * Creates and opens the diagram named on the page; false when no file came of it.
	 */
	public boolean finish() {
		return createAndOpenDiagram(getContainerFullPath(), getFileName(), getInitialContents(), getDiagramKind(),
			workbench.getActiveWorkbenchWindow(), new NullProgressMonitor(), true) != null;
	}
}
