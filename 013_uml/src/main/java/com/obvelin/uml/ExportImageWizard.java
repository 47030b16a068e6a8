/*
 * Exports diagram files as images. addPages adds a file page and a format page only when the
 * licence check passes. performFinish opens each chosen file in an editor, passes its graphical
 * viewer to every chosen ExportFormat, and closes any editor it opened itself. Progress is shown
 * with one unit per file, and init must run before addPages because the file page is built from
 * the stored selection.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.dialogs.AbstractDiagramEditor;
import com.obvelin.uml.dialogs.DiagramEditPart;
import com.obvelin.uml.dialogs.ExportFormat;
import com.obvelin.uml.dialogs.ImageFilePage;
import com.obvelin.uml.dialogs.ImagePrimitivePage;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.obf.DiagramKind;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

public class ExportImageWizard extends Wizard implements IExportWizard {

	protected IStructuredSelection selection;
	protected ImageFilePage filePage;
	protected ImagePrimitivePage primitivePage;

	@Override
	public boolean canFinish() {
		// Finish stays disabled when the licence check kept the pages out.
		if (filePage == null)
			return false;
		return super.canFinish();
	}

	public boolean performFinish() {
		Object[] resources = filePage.getSelectedFiles();
		ExportFormat[] exporters = primitivePage.getExportFormats();
		// The wizard closes at once only when both lists are empty. With files but no formats,
		// each file is still opened and closed without any export.
		if (resources.length == 0 && exporters.length == 0)
			return true;
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		try {
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			monitor.beginTask(Messages.get(993), resources.length);
			for (int i = 0; i < resources.length; i++) {
				// Each selected item is cast to IFile, so the file page must return workspace
				// files only.
				IFile file = (IFile) resources[i];
				monitor.subTask(file.getLocation().toString());
				IEditorPart editor = EditorUtility.isOpenInEditor(file);
				boolean isOpen = editor != null;
				if (!isOpen) {
					editor = EditorUtility.openInEditor(file);
				}
				AbstractDiagramEditor diagramEditor = (AbstractDiagramEditor) editor;
				try {
					for (int j = 0; j < exporters.length; j++) {
						DiagramEditPart diagramPart = (DiagramEditPart) diagramEditor.getGraphicalViewer();
						exporters[j].export(diagramPart);
					}
				} finally {
					// Editors opened here are closed without saving even when an export throws,
					// while editors the user already had open stay open.
					if (!isOpen) {
						diagramEditor.getSite().getPage().closeEditor(diagramEditor, false);
					}
				}
				monitor.worked(1);
			}
		} catch (CoreException e) {
			e.printStackTrace();
			ErrorDialog.openError(UMLPlugin.getActiveShell(), null, null, e.getStatus());
			// A CoreException ends the whole run, so the remaining files are skipped, and
			// returning false keeps the wizard open.
			return false;
		} finally {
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
		// Check license
		if (!HiddenLicenseManager.canExportDiagramImage(DiagramKind.instance, false)) {
			return;
		}
		filePage = new ImageFilePage("NewProjectCreationWizard", selection);
		filePage.setTitle(Messages.get(996));
		filePage.setDescription(Messages.get(997));
		addPage(filePage);
		primitivePage = new ImagePrimitivePage("NewProjectPrimitiveSelecionWizard");
		primitivePage.setTitle(Messages.get(994));
		primitivePage.setDescription(Messages.get(995));
		addPage(primitivePage);
	}

}
