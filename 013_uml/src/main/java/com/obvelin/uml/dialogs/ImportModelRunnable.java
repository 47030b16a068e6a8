/*
 * Fetches the wizard's import page and, if any exchange tool is checked, casts the first one to an
 * importer, so a checked tool that is not an IImporter fails with a ClassCastException.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ImportModelWizard;
import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IImporter;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.ProjectModelFacade;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Runs the first checked importer of the wizard's import page on the file entered there, into the
 * page's project.
 */
public class ImportModelRunnable implements IRunnableWithProgress {

	final ImportModelWizard wizard;

	public ImportModelRunnable(ImportModelWizard wizard) {
		this.wizard = wizard;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		ImportPage page = ImportModelWizard.getImportPage(wizard);
		IExchangeTool[] tools = page.getCheckedTools();
		// With no checked tool there is nothing to run, so the method returns before any project
		// or resource is touched.
		if (tools.length == 0) {
			return;
		}
		// Only the first checked importer is used.
		IImporter importer = (IImporter) tools[0];
		IJavaProject javaProject = JavaCore.create(page.findProject());
		// The entered name is treated as a file-system path, made into a file URI and loaded
		// through the shared project resource set.
		importer.execute(javaProject, UMLModelHelper.getResource(ProjectModelFacade.getResourceSet(),
				URI.createFileURI(page.getEnteredName()), true), new JavaScopeResolver(javaProject), monitor);
	}
}
