/*
 * Creates a class dependency diagram through a wizard: a class selection page comes first, then
 * the pages of NewClassWizard2. When the wizard moves to mainPage, the chosen element becomes the
 * wizard's Java element and createOptions builds its diagram options. After a successful finish,
 * UMLDiagramUI.openDiagram opens the diagram with those options.
 */
package com.obvelin.edepend;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.dialogs.NewClassWizard2;
import com.obvelin.uml.wizard.ClassSelectionPage;
import com.obvelin.uml.wizard.ElementSelectionPage;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewClassDependencyDiagramWizard extends NewClassWizard2
		implements INewWizard {

	private ElementSelectionPage diagramPage;

	public void addPages() {
		// Added before super.addPages so the selection page appears ahead of the inherited pages.
		diagramPage = new ClassSelectionPage();
		addPage(diagramPage);
		super.addPages();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	@Override
	public void onPageChanged(IWizardPage page) {
		// The element and options are set before super.onPageChanged, so the base handling of
		// mainPage already sees them; other pages pass straight through.
		if (page == mainPage) {
			setJavaElement(diagramPage.getElement());
			setOptions(createOptions(diagramPage.getElement()));
		}
		super.onPageChanged(page);
	}

	public boolean performFinish() {
		// The diagram opens only when the base finish succeeds; a false result is returned with
		// nothing opened.
		boolean result = super.performFinish();
		if (result) {
			UMLDiagramUI.openDiagram(getJavaElement(), getOptions());
		}
		return result;
	}

	private ClassDiagramOptions createOptions(IJavaElement element) {
		ClassDiagramOptions options = UMLDiagramUI.createOptions(element);
		// A package root shows with project scope. A compilation unit becomes the only root package.
		// Other elements keep the options createOptions returns.
		if (element instanceof IPackageFragmentRoot) {
			options.setShowScope(ShowScope.inProject);
		} else if (element instanceof ICompilationUnit) {
			EList rootPackages = new BasicEList();
			// For a compilation unit the list has exactly one entry: the name the model loader
			// computes for that unit.
			rootPackages.add(DiagramNameHelper.getModelLoader().computeElementName(
					element));
			options.setGroups(rootPackages);
		}
		// Visibility level 4, navigation level 1 and hidden members are set before markDirty. The description is
		// assigned after it.
		options.setVisibilityLevel(4);
		options.setNavigationLevel(1);
		options.setShowAttributes(false);
		options.setShowOperations(false);
		options.markDirty();

		options.setDescription("eDepend");
		return options;
	}

}
