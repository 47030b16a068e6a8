/*
 * Abstract JFace wizard base for class diagram creation that carries a ClassDiagramOptions object
 * and a Java element, both supplied by callers through the setters before the getters are used.
 * Each page that getStartingPage or getNextPage is about to return is first passed to
 * onPageChanged, an empty hook that subclasses override to prepare that page. The getters throw
 * IllegalStateException while their value is unset, so a wizard must be primed before its pages
 * query it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public abstract class ClassDiagramWizard extends Wizard {

    private ClassDiagramOptions options;

    private IJavaElement javaElement;

    public ClassDiagramWizard() {
    }

    public IWizardPage getStartingPage() {
        IWizardPage page = super.getStartingPage();

        onPageChanged(page);

        return page;
    }

    public IWizardPage getNextPage(IWizardPage page) {
        // The page comes from getSuperNextPage, so an override of that method changes which page
        // reaches onPageChanged; past the last page JFace returns null and the hook receives null.
        IWizardPage nextPage = getSuperNextPage(page);

        onPageChanged(nextPage);

        return nextPage;
    }

    public IWizardPage getSuperNextPage(IWizardPage page) {
        return super.getNextPage(page);
    }

    /**
     * Does nothing here; it receives the page about to be shown, which may be null.
     */
    public void onPageChanged(IWizardPage nextPage) {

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

    public IJavaElement getJavaElement() {
        if (javaElement == null) {
            throw new IllegalStateException();
        }
        return javaElement;
    }

    /**
     * Derived from the stored element, so it also needs setJavaElement first.
     */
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
