/*
 * Imports a model file into a Java project through the first importer selected on its single page.
 * addPages builds the page from the Java elements found at init; when the page finds no project,
 * an error dialog appears and the page is not added, so canFinish stays false. Finish runs the
 * importer on the UI thread with the project, a TemplateScopeResolver for it and the resource
 * loaded from the page's source path.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IImporter;
import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.diagram.ExceptionLogger;
import com.obvelin.uml.diagram.ImportPage;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.TemplateScopeResolver;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.diagram.Messages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The main import model wizard.
 */
public class ImportModelWizard extends Wizard implements IImportWizard {

    private ImportPage importPage;
    private IStructuredSelection selection = null;

    /* (non-Javadoc)
     * Method declared on IWizard.
     */
    public boolean performCancel() {

        return true;
    }

    /* (non-Javadoc)
     * Method declared on IWizard.
     */
    @Override
    public boolean canFinish() {

        // importPage is null only before addPages has run; without a project the page is not added.
        if (importPage == null || getPageCount() == 0) {

            return false;
        }

        return super.canFinish();
    }

    /* (non-Javadoc)
     * Method declared on IWizard.
     */
    public boolean performFinish() {

        try {

            // fork=false keeps the runnable on the UI thread, where reading the page's values is
            // allowed; cancelable=true allows cancelling.
            getContainer().run(false, true, new IRunnableWithProgress() {

                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

                    IExchangeTool[] tools = importPage.getSelectedImporters();

                    if (tools.length == 0) {

                        // No importer selected: nothing is imported, and finish still closes the
                        // wizard.
                        return;
                    }

                    // Only the first selected importer runs; with two selected, the second is
                    // ignored.
                    IImporter importer = (IImporter) tools[0];
                    final IJavaProject javaProject = JavaCore.create(importPage.getProject());

                    TemplateScopeResolver scopeResolver = new TemplateScopeResolver(javaProject);

                    // The source path is a local file system path, turned into a file URI before
                    // it is loaded.
                    importer.execute(javaProject,
                            UMLJavaBridge.getResource(ProjectModelFacade.getDelegate(), URI.createFileURI(importPage.getSourcePath()), true),
                            scopeResolver, monitor);
                }
            });

        } catch (InvocationTargetException e) {

            // Failures thrown by the importer arrive wrapped, are logged, and keep the wizard
            // open; an interrupt closes it.
            ExceptionLogger.logException(e);
            return false;

        } catch (InterruptedException e) {
        }

        return true;
    }

    /* (non-Javadoc)
     * Method declared on IWorkbenchWizard.
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {

        // The selection argument is replaced by the Java elements found by EclipseUtils.
        this.selection = EclipseUtils.getSelectedJavaElements();
    }

    
	@Override
	public void addPages() {
		super.addPages();
		// The page is built before the project check, so importPage is non-null even when it is
		// not added.
		importPage = new ImportPage("Options", selection);

	
		if (importPage.getProject() != null) {
			addPage(importPage);
		} else {
			MessageDialog.openError(UMLPlugin.getActiveWorkbenchShell(), Messages.getMessage(421),
					Messages.getMessage(161));
		}
	}

}
