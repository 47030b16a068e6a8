/*
 * Creates a package dependency diagram through a wizard: a package selection page comes first,
 * then the ClassDiagramWizard2 pages. Moving to mainPage copies the chosen element into the wizard
 * and builds project options for it. On a successful finish, the diagram opens for a package root
 * or for a single package.
 */
package com.obvelin.edepend;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.diagram.ClassDiagramWizard2;
import com.obvelin.uml.wizard.ElementSelectionPage;
import com.obvelin.uml.wizard.PackageSelectionPage;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewPackageDependencyDiagramWizard extends
		ClassDiagramWizard2 implements INewWizard {

	private ElementSelectionPage packagePage;

	public void addPages() {
		packagePage = new PackageSelectionPage();
		addPage(packagePage);
		super.addPages();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	@Override
	public void onPageChanged(IWizardPage page) {
		if (page == this.mainPage) {
			setJavaElement(this.packagePage.getElement());
			setOptions(createOptions(this.packagePage.getElement()));
		}
		super.onPageChanged(page);
	}

	public boolean performFinish() {
		boolean result = super.performFinish();
		if (result) {
			IJavaElement element = this.getJavaElement();
			if(element.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT)
			{
				UMLDiagramUI.openDiagram((IPackageFragmentRoot) element, getOptions());
			}
			else if(element.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
			{
				// A single package is wrapped in a one-element array to use the openDiagram
				// overload that takes packages.
				UMLDiagramUI.openDiagram(new IPackageFragment[]{(IPackageFragment) element}, getOptions());
			}
			else
			{
				// Any other element type fails the finish with this exception, whose message
				// includes the element.
				throw new IllegalStateException(new StringBuilder(
						"Unexpected element type: ").append(element).toString());
			}
		}
		return result;
	}
	
	private ClassDiagramOptions createOptions(IJavaElement element) {
		// Starts from project options, sets visibility 4 and navigation 1 before markDirty and the
		// description after it, in the same order as the class wizard.
		ClassDiagramOptions options = UMLDiagramUI.createProjectOptions();
		options.setVisibilityLevel(4);
		options.setNavigationLevel(1);
		options.markDirty();
		options.setDescription("eDepend");
		return options;
	}

}
