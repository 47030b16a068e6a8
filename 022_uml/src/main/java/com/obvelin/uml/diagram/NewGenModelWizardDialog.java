/*
 * A wizard dialog that asks for a target genmodel file and a set of packages from a resource,
 * without creating anything itself. createWizard builds an anonymous NewWizardBase with two pages:
 * a file page tied to the project and a package selection page over the resource. Its
 * performFinish and doFinish do no work. When Finish is pressed, the dialog copies the chosen file
 * and the selected packages into its own fields, and callers read them later through getFile and
 * getPackages.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.importer.ImporterPlugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;

public class NewGenModelWizardDialog extends WizardDialog {
	public IFile file;
	public List packages;
	public Resource resource;

	public static INewWizard createWizard(IProject project, Resource resource) {
		NewWizardBase result = new NewWizardBase() {
			private GenModelFileCreationPage filePage;
			private PackageSelectionPage packagePage;
			// The parameters are kept in fields because addPages uses them when it runs later.
			public IProject wizardProject = project;
			public Resource wizardResource = resource;

			@Override
			public void addPages() {
				super.addPages();

				filePage = new GenModelFileCreationPage("Whatever1", wizardProject, new StructuredSelection());
				filePage.setTitle(Messages.getMessage(561));
				filePage.setDescription(Messages.getMessage(562));
				filePage.setFileName("My.genmodel");
				filePage.setImageDescriptor(ExtendedImageRegistry.INSTANCE.getImageDescriptor(ImporterPlugin.INSTANCE
						.getImage("full/wizban/NewGenModel")));
				// The container starts at the project root, and GenModelFileCreationPage rejects
				// files in any other project.
				IPath folderPath = wizardProject.getFullPath();
				filePage.setContainerFullPath(folderPath);
				addPage(filePage);

				packagePage = new PackageSelectionPage("Whatever6", wizardResource);
				packagePage.setTitle(ImporterPlugin.INSTANCE.getString("_UI_PackageSelection_title"));
				packagePage.setDescription(ImporterPlugin.INSTANCE.getString("_UI_PackageSelection_description"));
				packagePage.setImageDescriptor(ExtendedImageRegistry.INSTANCE.getImageDescriptor(ImporterPlugin.INSTANCE
						.getImage("full/wizban/NewGenModel")));
				addPage(packagePage);
			}

			@Override
			public boolean performFinish() {
				return true;
			}

			public IFile getFile() {
				// Returns the page's fixed file if resolveFile ran; otherwise it builds one from
				// the current container and name.
				return filePage.getTargetFile();
			}

			public List getCandidatePackages() {
				return packagePage.getCandidatePackages();
			}

			public List getSelectedPackages() {
				return packagePage.getSelectedPackages();
			}

			@Override
			public void doFinish(IProgressMonitor monitor) throws InterruptedException, CoreException {
			}

			@Override
			public ISchedulingRule getSchedulingRule() {
				// No scheduling rule is returned, since doFinish does nothing.
				return null;
			}

			public IJavaElement getJavaElement() {
				return null;
			}

		};

		result.init(UMLPlugin.getDefault().getWorkbench(), new StructuredSelection());
		return result;
	}

	public NewGenModelWizardDialog(Shell parent, IProject project, Resource resource) {
		super(parent, createWizard(project, resource));
		this.resource = resource;
	}

	@Override
	public void finishPressed() {
		NewWizardBase wizardBase = (NewWizardBase) getWizard();
		// The choices are read from the pages before super.finishPressed. That call closes the
		// dialog because performFinish returns true.
		file = wizardBase.getFile();
		packages = wizardBase.getSelectedPackages();
		super.finishPressed();
	}

	public IFile getFile() {
		return file;
	}

	public List getCandidatePackages() {
		// Unlike getPackages, this reads the package page directly instead of a value saved when
		// Finish was pressed.
		return ((NewWizardBase) getWizard()).getCandidatePackages();
	}

	public List getPackages() {
		return packages;
	}
}
