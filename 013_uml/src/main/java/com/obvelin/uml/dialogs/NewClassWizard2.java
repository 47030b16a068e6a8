/*
 * Runs a cycle search over classifiers for a chosen Java element, as a wizard built on
 * CycleExplorerWizard. Its main page is a ConditionalWizardPage whose message warns when the
 * element is a package fragment root. When that page finishes, the checked dependency types are
 * written into the options and a ClassCycleJob runs. Unless the element is a root, the job is
 * narrowed to a simple type name and the page's two choices. createModel and onMainPageFinish both
 * lift a compilation unit or type to an ancestor before use, but not to the same one.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CycleExplorerWizard;
import com.obvelin.uml.diagram.DependencyFilter;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.DiagramOptionsWizardPage;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;

public class NewClassWizard2 extends CycleExplorerWizard {

	private SourcePage optionsPage;

	public NewClassWizard2() {
	}

	public NewClassWizard2(ClassDiagramOptions co, IJavaElement elem) {
		setOptions(co);
		setJavaElement(elem);
	}

	/**
	 * Cycle type used by this wizard.
	 * @return {@link CycleType#CLASS}
	 */
	@Override
	public CycleType getCycleType() {
		return CycleType.CLASSIFIER;
	}

	@Override
	public void onPageChanged(IWizardPage page) {
		super.onPageChanged(page);
		// The message is set again each time the options page is shown.
		if (page == optionsPage) {
			if (getJavaElement().getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
				optionsPage.setMessage(Messages.getString(1471), IMessageProvider.WARNING);
			} else {
				optionsPage.setMessage(Messages.getString(1449));
			}
		}
	}

	@Override
	public DiagramOptionsWizardPage createMainPage() {
		optionsPage = new ConditionalWizardPage();
		optionsPage.setTitle(Messages.getString(1454));
		return optionsPage;
	}

	@Override
	public void finishThirdPage() {
		runWithProgress(new ElementCycleJob(getJavaElement(), getOptions()));
	}

	@Override
	public void onMainPageFinish() {
		// The checked dependency types are applied to the options before the job is created from them.
		DependencyFilter.setDependencyFilter(getOptions(), mainPage.getCheckedTypes());
		
		IJavaElement element = getJavaElement();
		// A compilation unit or type is replaced here by its package, while createModel lifts it
		// to the package fragment root.
		if(element.getElementType() == IJavaElement.COMPILATION_UNIT || element.getElementType() == IJavaElement.TYPE) {
			element = element.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
		}

		if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
			runWithProgress(new ClassCycleJob(element, getOptions()));
		} else {
			runWithProgress(new ClassCycleJob(element, getOptions(), getSimpleTypeName(), optionsPage.isSecondChoiceSelected(), optionsPage.isFirstChoiceSelected()));
		}
	}

	@Override
	public CycleOptions createModel() {
		
		IJavaElement element = getJavaElement();
		if(element.getElementType() == IJavaElement.COMPILATION_UNIT || element.getElementType() == IJavaElement.TYPE) {
			element = element.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);
		}
		return new PackageCycleSearch(getJavaProject(), element, getOptions());
	}

	/**
	 * Extracts the simple type name from the qualified name of the element.
	 * 
	 * @return simple type name, or null if the qualified name has no '/'
	 */
	private String getSimpleTypeName() {
		// Examples: in "a/b.C" the last '.' at 3 comes after the first '/' at 1, giving "C"; in
		// "p.q/R" the last '.' at 1 comes before the '/' at 3, giving "R".
		String fullName = DiagramNameHelper.getModelLoader().computeElementName(getJavaElement());
		String simpleJavaTypeName = null;
		if (fullName.contains("/")) { //$NON-NLS-N$
			if (fullName.lastIndexOf(".") > fullName.indexOf("/")) {
				simpleJavaTypeName = fullName.substring((fullName.lastIndexOf(".") + 1), fullName.length());
			} else {
				simpleJavaTypeName = fullName.substring((fullName.indexOf("/") + 1), fullName.length());
			}
		}
		return simpleJavaTypeName;
	}
}
