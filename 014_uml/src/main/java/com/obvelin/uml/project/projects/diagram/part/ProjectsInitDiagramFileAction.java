/*
 * Context-menu action for a selected model file. It loads the file's first root element in a new
 * editing domain and opens ProjectsNewDiagramFileWizard to build a diagram file for that element.
 * run uses the part from setActivePart and the file from selectionChanged, so both calls must come
 * before it.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ProjectsInitDiagramFileAction implements IObjectActionDelegate {

	private IWorkbenchPart activePart;

	private IFile file;

	private IStructuredSelection selection;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		activePart = targetPart;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// The state is reset on every change. The action is enabled only for a non-empty
		// structured selection, whose first element must be an IFile.
		file = null;
		this.selection = StructuredSelection.EMPTY;
		action.setEnabled(false);
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			this.selection = (IStructuredSelection) selection;
			file = (IFile) ((IStructuredSelection) selection).getFirstElement();
			action.setEnabled(true);
		} else {
			return;
		}
	}

	public void run(IAction action) {
		TransactionalEditingDomain editingDomain = GMFEditingDomainFactory.INSTANCE
				.createEditingDomain();
		ResourceSet resourceSet = editingDomain.getResourceSet();
		EObject domainModelElement = null;
		// A load failure (WrappedException) and an empty resource (IndexOutOfBoundsException) are
		// both logged and leave the element null.
		try {
			domainModelElement = resourceSet.getResource(
					URI.createPlatformResourceURI(file.getFullPath()
							.toString()), true).getContents().get(0);
		} catch (WrappedException | IndexOutOfBoundsException we) {
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to load resource: " + file.getFullPath().toString(), we);
		}
		if (domainModelElement == null) {
			MessageDialog.openError(activePart.getSite().getShell(), "Error",
					"Model file loading failed");
			// On failure the new editing domain is disposed here, because no wizard is created to
			// receive it.
			editingDomain.dispose();
			return;
		}
		Wizard wizard = new ProjectsNewDiagramFileWizard(file, 
				activePart.getSite().getPage(), selection, domainModelElement, editingDomain);
		IDialogSettings settings = ProjectsDiagramEditorPlugin.getInstance()
				.getDialogSettings();
		// The settings section is created the first time and reused afterwards from the plugin's
		// dialog settings.
		IDialogSettings section = settings.getSection("InisDiagramFile");
		if (section == null) {
			section = settings.addNewSection("InisDiagramFile");
		}
		wizard.setDialogSettings(section);
		wizard.setForcePreviousAndNextButtons(false);
		wizard.setWindowTitle("Initialize new " + DiagramEditPart.defaultName + " diagram file");
		WizardDialog dialog = new WizardDialog(activePart.getSite().getShell(),
				wizard);
		dialog.create();
		// The width is at least 500 and the height is always 500; for example, a natural width of
		// 420 gives 500x500, and 640 gives 640x500.
		dialog.getShell().setSize(
				Math.max(500, dialog.getShell().getSize().x), 500);
		dialog.open();
	}

}
