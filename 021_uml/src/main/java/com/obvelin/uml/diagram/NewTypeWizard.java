/*
 * Base wizard that creates a Java type through a JDT NewTypeWizardPage and then may open it. The
 * constructor takes JDT's dialog settings, stores the project and initialises the wizard with the
 * workbench and selection. typePage and dialogOptions must be assigned before finishPage runs.
 * finishPage creates the type and queues afterCreate on the UI thread, where the type's diagram
 * preference decides whether the compilation unit is opened and its classifier resolved.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Classifier;

@SuppressWarnings({"restriction", "javadoc"})
public abstract class NewTypeWizard extends AbstractNewElementWizard {

    public NewTypeWizardPage typePage;
    public NewClassifierPropertiesPage dialogOptions;
    private Classifier classifier;
    public IProject project;

    public NewTypeWizard(IStructuredSelection selection, IProject p) {
        super();
        IDialogSettings settings = JavaPlugin.getDefault()
                .getDialogSettings();
        this.setDialogSettings(settings);
        project = p;
        init(UMLPlugin.getDefault().getWorkbench(), selection);
    }

    public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
        typePage.createType(monitor);
        // asyncExec runs afterCreate later on the display thread, after finishPage has returned,
        // so failures there do not surface through finishPage.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                afterCreate();
            }
        });
    }

    public void afterCreate() {
        IType type = getCreatedType();
        DiagramPreference2 diagramPreference = ElementNameResolver.getPreferenceProvider().getPreference(project, type);
        // Without a preference the check is skipped and the unit always opens. With one, its
        // options are replaced by the dialog's, and the editor opens only when the mapping
        // satisfies DEFAULT_OPEN_MODE.
        if (diagramPreference != null) {
            diagramPreference.setOptions(dialogOptions
                    .getOptions());
            EditorOpenCondition mapping = new EditorOpenCondition();
            mapping.setMapping(ElementNameResolver.getMappingProvider().getMapping(
                    diagramPreference));
            boolean shouldOpenEditor = mapping.isSatisfied(UMLPlugin.DEFAULT_OPEN_MODE);
            if (!shouldOpenEditor) {
                return;
            }
        }

        ICompilationUnit cu = type.getCompilationUnit();
        // A working copy is swapped for its primary unit, so the opened resource is the underlying
        // file.
        if (cu.isWorkingCopy())
            cu = cu.getPrimary();
        if (cu != null)
            openResource(cu.getResource());
        // The classifier is resolved only when the type exists or the unit is openable, and it is
        // kept in the private field.
        if (type.exists() || DiagramOpener.isOpenable(cu)) {
            this.classifier = StereotypeResolver.resolveClassifier(project, type);
        }
    }

    /**
     * Returns the created type.
     *
     * @return the created type
     */
    public IType getCreatedType() {
        // The page's created type is passed through JavaModelUtil2.toOriginal before being
        // returned.
        return JavaModelUtil2.toOriginal(typePage.getCreatedType());
    }

    public void setEnclosingTypeSelection(boolean isInnerClassSelected,
            boolean canModifyDialog) {
        // Passes the call straight to the type page.
        typePage.setEnclosingTypeSelection(isInnerClassSelected,
                canModifyDialog);
    }

    public void setEnclosingType(IType type, boolean canModifyDialog) {
        typePage.setEnclosingType(type, canModifyDialog);
    }

}
