package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * A wizard dialog for creating new types.
 * 
 */
public class ClassCreationWizardDialog extends WizardDialog {

	public ClassCreationWizardDialog(Shell parentShell,
			IStructuredSelection selection, IProject project) {
		super(parentShell, ClassCreationWizardDialog.createWizard(selection,
				project));
	}

	public ClassCreationWizardDialog(Shell parentShell, EClass eClass,
			IProject project) {
		super(parentShell, ClassCreationWizardDialog.createWizard(eClass,
				project));
	}

	/**
	 * Creates a new element wizard initialized with the given selection.
	 */
	public static INewWizard createWizard(IStructuredSelection selection,
			final IProject project) {

		// Wizard that starts from a selection; its eClass stays null until finishPage creates a
		// type.
		EClassWizard wiz = new EClassWizard() {

			private EClassTypeWizardPage page;
			private IProject wizardProject;
			private EClass eClass;

			{
				setDefaultPageImageDescriptor(DiagramImages.newEClassWizard);
				// Dialog settings are shared with the JDT plugin, so stored values carry over
				// between it and this wizard.
				setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
				setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);

				this.wizardProject = project;

			}

			@Override
			public void addPages() {
				super.addPages();
				page = new EClassTypeWizardPage();
				addPage(page);
				// The page is initialised after it is added. In this wizard eClass is null here,
				// because init(IWorkbench, IStructuredSelection) never sets it.
				page.initFromSelection(eClass, getSelection());
			}

			@Override
			public void finishPage(IProgressMonitor monitor)
					throws InterruptedException, CoreException {
				page.applyToEClass(monitor);
				// Replaces eClass with the type the page just created, so getEClass returns the
				// new class once the wizard finishes.
				eClass = (EClass) page.getEClassifier();
			}

			public EClass getEClass() {
				return this.eClass;
			}

			public void init(IWorkbench workbench, EClass eClass) {
				super.init(workbench, new StructuredSelection(eClass
						.getEPackage()));
				this.eClass = eClass;
			}

		};
		wiz.init(UMLPlugin.getDefault().getWorkbench(), selection);
		return wiz;
	}

	/**
	 * Creates a new element wizard for the given type.
	 */
	public static INewWizard createWizard(EClass eClass,
			final IProject project) {
		// Same wizard as above, but it starts from an existing EClass and not from a selection.
		EClassWizard wiz = new EClassWizard() {

			private EClassTypeWizardPage page;
			private IProject wizardProject;
			private EClass eClass;

			{
				setDefaultPageImageDescriptor(DiagramImages.newEClassWizard);
				setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
				setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);

				this.wizardProject = project;

			}

			@Override
			public void addPages() {
				super.addPages();
				page = new EClassTypeWizardPage();
				addPage(page);
				page.initFromSelection(eClass, getSelection());
			}

			@Override
			public void finishPage(IProgressMonitor monitor)
					throws InterruptedException, CoreException {
				page.applyToEClass(monitor);
				eClass = (EClass) page.getEClassifier();
			}

			public EClass getEClass() {
				return this.eClass;
			}

			public void init(IWorkbench workbench, EClass eClass) {
				// The initial selection is the EClass's package, so the page opens in that
				// package. The field is set afterwards; the parameter shadows it.
				super.init(workbench, new StructuredSelection(eClass
						.getEPackage()));
				this.eClass = eClass;
			}

		};
		wiz.init(UMLPlugin.getDefault().getWorkbench(), eClass);
		return wiz;
	}

	/**
	 * Both factories build an EClassWizard, so the cast holds for any wizard made here.
	 * Returns null until a type is created, unless the wizard was started from an EClass.
	 */
	public EClass getEClass() {
		return ((EClassWizard) getWizard()).getEClass();

	}

	/**
	 * Wizard that creates an EClass and exposes it.
	 */
	private abstract static class EClassWizard extends NewElementOperation {
		public abstract void init(IWorkbench workbench, EClass eClass);

		public abstract EClass getEClass();
	}
}
