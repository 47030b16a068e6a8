/*
 * Base JFace wizard that passes every page handed out by getStartingPage and getNextPage to the
 * onPageEntered hook before returning it, with nextPageOf as the overridable step that picks the
 * next page. It also holds the diagram options and the Java element; both must be set before their
 * getters are used, which otherwise throw IllegalStateException.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public abstract class AbstractWizard extends Wizard {

	private ClassDiagramOptions options;
	
	private IJavaElement element;
	/**
	 * @see org.eclipse.jface.wizard.Wizard#getStartingPage()
	 */
	@Override
	public IWizardPage getStartingPage() {
		IWizardPage startingPage = super.getStartingPage();
		onPageEntered(startingPage);
		return startingPage;
	}
	
	/**
	 * @see org.eclipse.jface.wizard.Wizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		// At the last page the superclass returns null, so onPageEntered can receive null.
		IWizardPage nextPage = nextPageOf(page);
		onPageEntered(nextPage);
		return nextPage; 
	}
	
	protected IWizardPage nextPageOf(IWizardPage page) {
		return super.getNextPage(page);
	}

	/**
	 * Called whenever a page is about to be shown; does nothing by default.
	 */
	public void onPageEntered(IWizardPage page) {
	}

	public ClassDiagramOptions getOptions() {
		if (options == null) {
			throw new IllegalStateException();
		}
		return options;
	}

	public void setOptions(ClassDiagramOptions options) {
		this.options = options;
	}

	public IJavaElement getElement() {
		if(element==null)
		{
			throw new IllegalStateException();
		}
		return element;
	}

	/**
	 * Same precondition as getElement; the project is derived from the element on each call.
	 */
	public IJavaProject getJavaProject() {
		if(element==null)
		{
			throw new IllegalStateException();
		}
		return element.getJavaProject();
	}

	public void setElement(IJavaElement element) {
		this.element=element;
		
	}
	
}
