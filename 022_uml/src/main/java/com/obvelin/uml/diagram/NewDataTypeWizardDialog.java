/*
 * Wizard dialog for creating an EMF data type, wrapping one of two anonymous DataTypeWizard
 * variants: one starts from a structured selection, the other from an existing data type. Both add
 * a NewDataTypeWizardPage bound to the project and let that page create the type when the wizard
 * finishes. Both keep the created type so the dialog can return it through getCreatedType.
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
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewDataTypeWizardDialog extends WizardDialog {

	public NewDataTypeWizardDialog(Shell parent, EDataType dataType,
			IProject project) {

		super(parent, createWizardFromType(dataType, project));
	}

	public NewDataTypeWizardDialog(Shell parent, IStructuredSelection selection,
			IProject project) {
		super(parent, createWizardFromSelection(selection, project));
	}

	public static INewWizard createWizardFromSelection(
			IStructuredSelection selection, final IProject project) {
		DataTypeWizard o = new DataTypeWizard() {
			private NewDataTypeWizardPage page;
			private IProject wizardProject;
			private EDataType dataType;
			{
				setDefaultPageImageDescriptor(DiagramImages.newEDataTypeWizard);
				setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
				setWindowTitle(NewWizardMessages.NewClassCreationWizard_title); 
				wizardProject = project;
			}

			@Override
			public void initWithDataType(IWorkbench workbench,
					EDataType dataType) {
				super.init(workbench, (IStructuredSelection) null);
				this.dataType = dataType;
			}

			@Override
			public void addPages() {
				super.addPages();
				page = new NewDataTypeWizardPage(wizardProject);
				addPage(page);
				// The page receives the current dataType together with the wizard's selection; in
				// this variant dataType is null unless initWithDataType ran first.
				page.setInput(dataType, getSelection());
			}

			@Override
			public void finishPage(IProgressMonitor monitor)
					throws InterruptedException, CoreException {
				// Once the page creates the type, dataType is replaced with it, which is what
				// getCreatedType then returns.
				page.createDataType(monitor);
				dataType = page.getDataType();
			}

			@Override
			public EDataType getCreatedType() {
				return dataType;
			}
		};
		// This variant is initialised from the selection only, so no initial data type is
		// recorded.
		o.init(UMLPlugin.getDefault().getWorkbench(), selection);
		return o;

	}

	public static INewWizard createWizardFromType(EDataType type,
			final IProject project) {
		DataTypeWizard o = new DataTypeWizard() {
			private NewDataTypeWizardPage page;
			private IProject wizardProject;
			private EDataType dataType;
			{
				setDefaultPageImageDescriptor(DiagramImages.newEDataTypeWizard);
				setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
				setWindowTitle(NewWizardMessages.NewClassCreationWizard_title); 
				wizardProject = project;
			}

			@Override
			public void initWithDataType(IWorkbench workbench,
					EDataType dataType) {
				// Initialises with an empty selection, then records the given type so that
				// addPages can pass it to the page.
				super.init(workbench, new StructuredSelection());
				this.dataType = dataType;
			}

			@Override
			public void addPages() {
				super.addPages();
				page = new NewDataTypeWizardPage(wizardProject);
				addPage(page);
				page.setInput(dataType, getSelection());
			}

			@Override
			public void finishPage(IProgressMonitor monitor)
					throws InterruptedException, CoreException {
				page.createDataType(monitor);
				dataType = page.getDataType();
			}

			@Override
			public EDataType getCreatedType() {
				return dataType;
			}
		};
		// Calling initWithDataType here, not init, is what stores the given type before the pages
		// are added.
		o.initWithDataType(UMLPlugin.getDefault().getWorkbench(), type);
		return o;
	}

	public EDataType getCreatedType() {
		// The cast holds for both constructors because each passes a wizard from these factories;
		// before finishing, this returns the initial type or null.
		return ((DataTypeWizard) getWizard()).getCreatedType();
	}

	/**
	 * Wizard that creates a data type and exposes the created type.
	 */
	private abstract static class DataTypeWizard extends NewElementOperation {
		/**
		 * Lets the factory variants take an initial type and lets the dialog read the result
		 * without knowing the concrete anonymous class.
		 */
		public abstract void initWithDataType(IWorkbench workbench,
				EDataType dataType);

		public abstract EDataType getCreatedType();
	}
}
