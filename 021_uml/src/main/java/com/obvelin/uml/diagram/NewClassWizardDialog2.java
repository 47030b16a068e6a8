/*
 * Wizard dialog for creating an EMF data type in a project. Each constructor builds its wizard
 * through a static factory that subclasses the private DataTypeWizard anonymously. The wizard adds
 * a NewDataTypeWizardPage for the project, and finishing the page creates the type and keeps it in
 * the wizard's dataType field. getDataType on the dialog reads that field back, giving the created
 * type after finish or the starting value before.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewClassWizardDialog2  extends WizardDialog{
	
	public NewClassWizardDialog2(Shell parentShell, EDataType dataType, IProject project) {
		super(parentShell, createDataTypeWizard(dataType, project));
	}
	
	public NewClassWizardDialog2(Shell parentShell, IStructuredSelection selection, IProject project) {
		super(parentShell, createWizard(selection, project));
	}
	
	/**
	 * Starts with no data type; init is called with the selection, so the page is seeded with a
	 * null type and that selection.
	 */
	public static INewWizard createWizard(IStructuredSelection selection, final IProject project) {
		DataTypeWizard fWizard = new DataTypeWizard() {
			private NewDataTypeWizardPage page;

			private IProject wizardProject;

			private EDataType dataType;
			{
				setDefaultPageImageDescriptor(DiagramImages.newEDataTypeWizard);
				setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
				setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);
				wizardProject = project;
			}
			
			public void initDataType(IWorkbench workbench, EDataType dataType) {
				// Calls init with a null selection, then stores the type the page will be seeded
				// with.
				super.init(workbench, null);
				this.dataType = dataType;
			}

			public void addPages() {
				super.addPages();
				// Built here rather than at construction, so setInput sees the dataType stored by
				// initDataType.
				page = new NewDataTypeWizardPage(wizardProject);
				addPage(page);
				page.setInput(dataType, getSelection());
			}

			public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
				// The field is replaced by the page's result, which getDataType then returns.
				page.createDataType(monitor);
				dataType = page.getDataType();
			}

			@Override
			public EDataType getDataType() {
				return dataType;
			}
		};
		fWizard.init(UMLPlugin.getDefault().getWorkbench(), selection);
		return fWizard;
	}

	/**
	 * Same wizard body as createWizard, but started through initDataType with an existing type and
	 * no selection.
	 */
	public static INewWizard createDataTypeWizard(EDataType dataType, final IProject project) {
		DataTypeWizard fWizard = new DataTypeWizard() {
			private NewDataTypeWizardPage page;

			private IProject wizardProject;

			private EDataType dataType;
			{
				setDefaultPageImageDescriptor(DiagramImages.newEDataTypeWizard);
				setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
				setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);
				wizardProject = project;
			}
			
			public void initDataType(IWorkbench workbench, EDataType dataType) {
				super.init(workbench, null);
				this.dataType = dataType;
			}

			public void addPages() {
				super.addPages();
				page = new NewDataTypeWizardPage(wizardProject);
				addPage(page);
				page.setInput(dataType, getSelection());
			}

			public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
				page.createDataType(monitor);
				dataType = page.getDataType();
			}

			@Override
			public EDataType getDataType() {
				return dataType;
			}
		};
		fWizard.initDataType(UMLPlugin.getDefault().getWorkbench(), dataType);
		return fWizard;
	}

	public EDataType getDataType() {
		// The cast holds because both factories return DataTypeWizard subclasses.
		return ((DataTypeWizard) getWizard()).getDataType();
	}

	/**
	 * Wizard that creates a data type and exposes it.
	 */
	private abstract static class DataTypeWizard extends AbstractNewElementWizard {
		public abstract void initDataType(IWorkbench workbench, EDataType dataType);

		public abstract EDataType getDataType();
	}
}
