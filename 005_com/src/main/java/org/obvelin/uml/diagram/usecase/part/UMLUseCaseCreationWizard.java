/*
 * New-file wizard that creates a use case diagram file and its UML domain model file together.
 * init stores the workbench and selection. addPages builds one page for the ucs diagram file and
 * one for the uml model file. performFinish runs the creation from the two pages' URIs as a
 * workspace operation and can then open the editor. The created resource is kept in
 * diagramResource, and finish succeeds only when it is non-null.
 */
package org.obvelin.uml.diagram.usecase.part;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class UMLUseCaseCreationWizard extends Wizard implements INewWizard {

	private IWorkbench workbench;

	public IStructuredSelection selection;

	public UMLUseCaseCreationWizardPage diagramModelPage;

	public UMLUseCaseCreationWizardPage domainModelPage;

	public Resource diagramResource;

	/**
	 * When true, performFinish opens the new diagram; setOpenEditor can turn this off before
	 * finishing.
	 */
	private boolean openEditor = true;

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public final Resource getDiagramResource() {
		return diagramResource;
	}

	public final boolean isOpenEditor() {
		return openEditor;
	}

	public void setOpenEditor(boolean openEditor) {
		this.openEditor = openEditor;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle("New UMLUseCase Diagram");
		setDefaultPageImageDescriptor(UMLUseCaseDiagramEditorPlugin.findImageDescriptor("icons/wizban/NewUMLWizard.gif"));
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		diagramModelPage = new UMLUseCaseCreationWizardPage("DiagramModelFile", getSelection(), "ucs");
		diagramModelPage
				.setTitle("Create UMLUseCase Diagram");
		diagramModelPage
				.setDescription("Select file that will contain diagram model.");
		addPage(diagramModelPage);
		domainModelPage = new UMLUseCaseCreationWizardPage("DomainModelFile", getSelection(), "uml");
		domainModelPage
				.setTitle("Create UMLUseCase Diagram");
		domainModelPage
				.setDescription("Select file that will contain domain model.");
		addPage(domainModelPage);
	}

	public boolean performFinish() {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation(null) {
			public void execute(IProgressMonitor monitor)
					throws CoreException, InterruptedException {
				diagramResource = UMLUseCaseDiagramEditorUtil
						.createDiagramAndModel(diagramModelPage.getUri(),
								domainModelPage.getUri(), monitor);
				// A null resource from createDiagramAndModel skips the editor and makes
				// performFinish return false.
				if (isOpenEditor() && diagramResource != null) {
					try {
						UMLUseCaseDiagramEditorUtil.openEditor(diagramResource);
					} catch (PartInitException ex) {
						// An editor that fails to open is reported in a dialog, but the files stay
						// created and finish still succeeds.
						ErrorDialog.openError(getContainer().getShell(), 
							"Error opening diagram editor", null, ex.getStatus());
					}
				}
			}
		};
		try {
			// Runs without forking and can be cancelled; exceptions from execute arrive wrapped in
			// InvocationTargetException.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			// Cancellation returns false, so the wizard stays open.
			return false;
		} catch (InvocationTargetException e) {
			// CoreException statuses are shown to the user, and any other failure is only logged.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(),
						"Creation Problems", null, ((CoreException) e.getTargetException()).getStatus()); //$NON-NLS-1$
			} else {
				UMLUseCaseDiagramEditorPlugin.getInstance().logError(
						"Error creating diagram", e.getTargetException()); //$NON-NLS-1$
			}
			return false;
		}
		return diagramResource != null ? true : false;
	}
}
