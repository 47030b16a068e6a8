package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Wizard that builds a class diagram for a Java element using class cycle jobs.
 */
public class NewClassWizard2 extends DiagramWizardBase {
	public NewClassWizard2() {
	}

	public NewClassWizard2(ClassDiagramOptions co, IJavaElement elem) {
		setOptions(co);
		setElement(elem);
	}

	/**
	 * Cycle type used by this wizard.
	 * @return {@link CycleType#CLASS}
	 */
	@Override
	protected CycleType getCycleType() {
		return CycleType.CLASSIFIER;
	}

	@Override
	public void onPageEntered(IWizardPage page) {
		super.onPageEntered(page);
		if (page == optionsPage) {
			// A package fragment root gets a warning message instead of the usual one.
			if (getElement().getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
				optionsPage.setMessage(Messages.getString(1471), IMessageProvider.WARNING);
			} else {
				optionsPage.setMessage(Messages.getString(1449));
			}
		}
	}

	@Override
	protected DiagramOptionsWizardPage createPage() {
		DiagramOptionsWizardPage page = new ConditionalWizardPage();
		page.setTitle(Messages.getString(1454));
		return page;
	}

	@Override
	protected void configureElementJob() {
		setCycleJob(new ElementCycleJob(getElement(), getOptions()));
	}

	@Override
	protected void configureClassJob() {
		// The cycle type is applied to the options before the job is created from them.
		OptionsUtil.applyCycleType(getOptions(), cycleType.getValue());
		
		IJavaElement element = getElement();
		// A compilation unit or type is widened to its package. A package fragment root gets a job
		// with neither a type name nor the page choices.
		if(element.getElementType() == IJavaElement.COMPILATION_UNIT || element.getElementType() == IJavaElement.TYPE) {
			element = element.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
		}

		if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
			setCycleJob(new ClassCycleJob(element, getOptions()));
		} else {
			// getSimpleTypeName may pass null here when the qualified name has no '/'.
			setCycleJob(new ClassCycleJob(element, getOptions(), getSimpleTypeName(), optionsPage.isSecondChoiceSelected(), optionsPage.isFirstChoiceSelected()));
		}
	}

	@Override
	protected CycleSearchJob createPackageSearch() {
		
		IJavaElement element = getElement();
		if(element.getElementType() == IJavaElement.COMPILATION_UNIT || element.getElementType() == IJavaElement.TYPE) {
			// The package search widens to the package fragment root instead of the package.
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
		String fullName = DiagramNameHelper.getModelLoader().getQualifiedName(getElement());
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
