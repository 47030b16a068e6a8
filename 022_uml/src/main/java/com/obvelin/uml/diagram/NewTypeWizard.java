package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Classifier;

/**
 * Operation that creates a Java type, then applies options to its model element and reveals it.
 */
public abstract class NewTypeWizard extends NewElementOperation {

    public NewTypeWizardPage typePage;

    public StereotypePropertiesWizardPage options;

    public IProject project;

    private Classifier classifier;

    public NewTypeWizard(IStructuredSelection selection, IProject project) {
        // Uses the JDT plugin's dialog settings rather than this plugin's own.
        setDialogSettings(JavaPlugin.getDefault().getDialogSettings());

        this.project = project;
        init(UMLPlugin.getDefault().getWorkbench(), selection);
    }

    @Override
    public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
        typePage.createType(monitor);
        // finishType is posted to the UI thread and runs after finishPage has returned.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                finishType();
            }
        });
    }

    /**
     * Applies the option page's properties to the type's model element, reveals the compilation
     * unit and records the matching classifier.
     */
    public void finishType() {

        IType type = getCreatedType();

        TypeModel element = DiagramNameHelper.getModelValidator().createTypeModel(project, type);
        if (element != null) {
            element.setProperties(options.getProperties());
            TaskSequence batch = new TaskSequence();
            batch.addStep(DiagramNameHelper.getDiagramFactory().getHolderOperation(element));
            // stop when the update is not applied
            if (!batch.runAll(UMLPlugin.executionContext)) {
                return;
            }
        }

        ICompilationUnit cu= type.getCompilationUnit();
        // A working copy is replaced by its primary unit before its resource is revealed.
        if (cu.isWorkingCopy())
            cu= cu.getPrimary();
        if (cu != null)
        	revealResource(cu.getResource());

        // classifier is looked up only when the type exists or an editor is registered for the
        // unit.
        if (type.exists() || DiagramEditorResolver.hasEditorFor(cu)) {
			classifier = ProjectModelFacade.findClassifier(project, type);
		}
    }

    /**
     * Returns the created type
     * 
     * @return the created type
     */
    public IType getCreatedType() {
        return JavaModelHelper.toOriginal(typePage.getCreatedType());
    }

    /**
     * Sets the selection of the enclosing type checkbox.
     * 
     * @param enabled
     *            The selection state of the enclosing type checkbox
     * @param canModify
     *            Determines if the selection state can be changed by the user
     */
    public void setEnclosingTypeSelection(boolean enabled, boolean canModify) {
        typePage.setEnclosingTypeSelection(enabled, canModify);
    }

    /**
     * Sets the enclosing type. Typically the enclosing type is initialized with
     * the context in which the type is created. Clients can overwrite the
     * selected type.
     * 
     * @param type
     *            The enclosing type to set
     * @param canModify
     *            Determines if the selected enclosing type can be changed by
     *            the user
     */
    public void setEnclosingType(IType type, boolean canModify) {
        typePage.setEnclosingType(type, canModify);
    }

}
