/*
 * Exports diagram images through a two-page wizard: the first page picks diagram files, the second
 * picks FileSaveHandler instances that do the writing. On finish each file is shown in an editor,
 * opened only if it is not already open, every chosen handler saves from that editor's graphical
 * viewer, and editors opened here are closed again, with a progress dialog counting one step per
 * file. Both pages exist only when the license check in addPages passes.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.DiagramEditorPart;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.ElementCreationPage;
import com.obvelin.uml.diagram.FileSaveHandler;
import com.obvelin.uml.diagram.SelectionWizardPage;
import com.obvelin.uml.diagram.BaseDiagramEditor;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;

public class ExportImageWizard extends Wizard implements IExportWizard {

	/**
	 * Set by init and handed to the file page in addPages, so init must run first.
	 */
	public IStructuredSelection selection;

	public ElementCreationPage imageSelectionPage;

	public SelectionWizardPage primitiveSelectionPage;

	public boolean performFinish() {
		// Do export
		Object[] modelElements = imageSelectionPage.getSelectedResources();
		FileSaveHandler[] handlers = primitiveSelectionPage.getSelectedItems();

		// Finishing with nothing chosen just closes the wizard; files chosen with no handlers are
		// still opened and closed.
		if (modelElements.length == 0 && handlers.length == 0) {
			// exit directly if no any resources selected
			return true;
		}

		// show progress monitor
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin
				.getActiveWorkbenchShell());

		try {

			dialog.open();

			IProgressMonitor progressMonitor = dialog.getProgressMonitor();
			// Total work is the file count, matched by worked(1) per file; three files give 3
			// units.
			progressMonitor.beginTask(
					Messages.getMessage(993), modelElements.length);
			for (int i = 0; i < modelElements.length; i++) {

				IFile fileHandle = (IFile) modelElements[i];

				progressMonitor.subTask(fileHandle.getLocation().toString());

				IEditorPart oldEditor = EditorUtility
						.isOpenInEditor(fileHandle);

				// Records whether this wizard opened the editor, so only such editors are closed
				// afterwards and editors the user already had open stay open.
				boolean wasClosed = oldEditor == null ? true : false;

				if (wasClosed) {
					oldEditor = EditorUtility.openInEditor(fileHandle);
				}
				// Assumes every chosen file opens in a BaseDiagramEditor whose graphical viewer is
				// a DiagramEditorPart; any other editor ends in a ClassCastException.
				BaseDiagramEditor editor = (BaseDiagramEditor) oldEditor;

				for (int j = 0; j < handlers.length; j++) {
					FileSaveHandler saveHander = handlers[j];
					saveHander.save((DiagramEditorPart) editor
							.getGraphicalViewer());
				}

				// Passing false closes without a save prompt and discards any unsaved changes in
				// that editor.
				if (wasClosed)
					editor.getSite().getPage().closeEditor(editor, false);

				progressMonitor.worked(1);
			}

		} catch (PartInitException pe) {
			pe.printStackTrace();
			MessageDialog.openError(getShell(), getWindowTitle(), pe.getMessage());
			return false;
		} catch (JavaModelException e) {
			e.printStackTrace();
			MessageDialog.openError(getShell(), getWindowTitle(), e.getMessage());
			return false;
		} finally {
			// The dialog is closed even when opening an editor fails; the wizard then reports
			// the error and stays open.
			dialog.close();
		}
		return true;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}

	@Override
	public void addPages() {
		super.addPages();

		// Check licence
		if (!HiddenLicenseManager.canExportDiagramImage(
				DiagramKind.instance, false)) {
			// Without the license no page is added, and both page fields stay null.
			return;
		}

		imageSelectionPage = new ElementCreationPage(
				"NewProjectCreationWizard", selection);//$NON-NLS-1$
		imageSelectionPage.setTitle(Messages.getMessage(996));
		imageSelectionPage.setDescription(Messages.getMessage(997));

		addPage(imageSelectionPage);

		primitiveSelectionPage = new SelectionWizardPage(
				"NewProjectPrimitiveSelecionWizard");//$NON-NLS-1$
		primitiveSelectionPage.setTitle(Messages.getMessage(994));
		primitiveSelectionPage.setDescription(Messages.getMessage(995));

		addPage(primitiveSelectionPage);
	}
}
