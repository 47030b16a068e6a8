package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.importer.ImporterPlugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Wizard that asks for a GenModel file and the packages to import.
 */
class ImportWizard extends BaseWizard {

	/**
	 * The resource holding the packages.
	 */
	Resource resource;

	/**
	 * the GenModel file page
	 */
	private GenModelFilePage filePage;

	/**
	 * the package selection page
	 */
	private ImportGenModelPage packagePage;
	IProject project;

	/**
	 * Creates the import wizard.
	 */
	public ImportWizard(IProject project, Resource resource) {
		super();
		this.project = project;
		this.resource = resource;
	}

	/**
	 * Adds the pages to the wizard.
	 */
	@Override
	public void addPages() {
		super.addPages();

		// The container defaults to the project root and the name ends in .genmodel, so the page
		// starts out passing its project and extension checks.
		filePage = new GenModelFilePage("Whatever1", project,
				new StructuredSelection());
		filePage.setTitle(Messages.getString(561));
		filePage.setDescription(Messages.getString(562));
		filePage.setFileName("My.genmodel");
		filePage.setImageDescriptor(ExtendedImageRegistry.INSTANCE
				.getImageDescriptor(ImporterPlugin.INSTANCE
						.getImage("full/wizban/NewGenModel")));
		filePage.setContainerFullPath(project.getFullPath());
		addPage(filePage);
		// The package page lists the packages of the resource given to the constructor.
		packagePage = new ImportGenModelPage("Whatever6", resource);
		packagePage
				.setTitle(ImporterPlugin.INSTANCE
						.getString("_UI_PackageSelection_title"));
		packagePage
				.setDescription(ImporterPlugin.INSTANCE
						.getString("_UI_PackageSelection_description"));
		packagePage
				.setImageDescriptor(ExtendedImageRegistry.INSTANCE
						.getImageDescriptor(ImporterPlugin.INSTANCE
								.getImage("full/wizban/NewGenModel")));
		addPage(packagePage);
	}

	/**
	 * Performs the finish action.
	 */
	@Override
	public boolean performFinish() {

		// Finishing does no work here. ImportWizardDialog.finishPressed reads the file and
		// selected packages, and its caller acts on them.
		return true;
	}

	/**
	 * Returns the selected file.
	 */
	public IFile getFile() {
		// Returns the captured file if captureFile was called; otherwise the file is built from
		// the current container and name.
		return filePage.getFile();
	}

	/**
	 * @return Returns the packages listed by the package page.
	 */
	public List getPackages() {
		return packagePage.getPackages();
	}

	@Override
	protected void performOperation(IProgressMonitor monitor) {
	}

	@Override
	protected ISchedulingRule getSchedulingRule() {
		// performOperation does nothing, so no scheduling rule is supplied.
		return null;
	}

	/**
	 * @return Returns the selectedPackages.
	 */
	public List getSelectedPackages() {
		return packagePage.getSelectedPackages();
	}

	public IJavaElement getCreatedElement() {
		return null;
	}
}
