package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

/**
 * Base wizard holding class diagram options and the selected Java element.
 * 
 */
abstract public class ClassDiagramWizard extends Wizard {

	private ClassDiagramOptions options;
	private IJavaElement javaElement;

	
	/**
	 * The starting page also gets the pageShown callback.
	 */
	public IWizardPage getStartingPage() {
		IWizardPage page = super.getStartingPage();
		pageShown(page);
		return page;
	}

	
	/**
	 * pageShown receives whatever findNextPage returns, which is null after the last page.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = findNextPage(page);
		pageShown(nextPage);
		return nextPage;
	}

	/**
	 * Subclasses can override this to change page order and still get the pageShown callback from
	 * getNextPage.
	 */
	public IWizardPage findNextPage(IWizardPage page) {
		return super.getNextPage(page);
	}

	/**
	 * Callback whenever a page is about to be shown. Subclasses may override
	 * this method to initialize wizard pages.
	 * 
	 * @param page
	 *            the page which is shown
	 */
	public void pageShown(IWizardPage page) {
	}

	/**
	 * Options and the Java element must be set before these getters are called; otherwise they
	 * throw IllegalStateException instead of returning null.
	 */
	public ClassDiagramOptions getOptions() {
		if (options == null) {
			throw new IllegalStateException();
		}
		return options;
	}

	public void setOptions(ClassDiagramOptions options) {
		this.options = options;
	}

	public IJavaElement getJavaElement() {
		if (javaElement == null) {
			throw new IllegalStateException();
		}
		return javaElement;
	}

	public IJavaProject getJavaProject() {
		if (javaElement == null) {
			throw new IllegalStateException();
		}
		return javaElement.getJavaProject();
	}

	public void setJavaElement(IJavaElement javaElement) {
		this.javaElement = javaElement;
	}

}
