/*
 * Exports Java compilation units to a model file: the first page lists checkable units from the
 * workbench selection, the second gives the output path and the exchange tools. Finish confirms
 * overwriting the path, then runs every checked tool as an IExporter over the same units in a
 * forked, cancelable operation, and finally refreshes the whole workspace so the output becomes
 * visible.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.diagram.ExceptionLogger;
import com.obvelin.uml.diagram.ExportFilePage;
import com.obvelin.uml.diagram.FileOverwriteChecker;
import com.obvelin.uml.diagram.JavaElementCheckPage;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The main export model wizard.
 */
public class ExportModelWizard extends Wizard implements IExportWizard {

	private JavaElementCheckPage resourcesPage;
	private ExportFilePage optionsPage;
	private IStructuredSelection selection;

	/**
	 * Constructs a new wizard.
	 */
	public ExportModelWizard() {

		// Gives the container a progress monitor, which getContainer().run in performFinish
		// reports into.
		setNeedsProgressMonitor(true);
	}

	/* (non-Javadoc)
     * Method declared on IWorkbenchWizard.
     */
	public void init(IWorkbench workbench, IStructuredSelection selection) {

		// The selection passed in is not used; the pages get the Java elements found by
		// EclipseUtils instead.
		this.selection = EclipseUtils.getSelectedJavaElements();
	}

	@Override
	public void addPages() {

		super.addPages();

		resourcesPage = new JavaElementCheckPage("Resources", selection);//$NON-NLS-1$
		addPage(resourcesPage);

		optionsPage = new ExportFilePage("Options", selection);//$NON-NLS-1$
		addPage(optionsPage);
	}

	public boolean performCancel() {

		return true;
	}

	/**
     * Performs any actions appropriate in response to the user having pressed
     * the Finish button, or refuse if finishing now is not permitted.
     */
	public boolean performFinish() {

		try {

			if (!FileOverwriteChecker
					.confirmOverwrite(optionsPage.getNameValue())) {

				// Returning false keeps the wizard open when the user declines to overwrite.
				return false;
			}

			final IExchangeTool[] tools = optionsPage.getCheckedTools();

			if (tools.length == 0) {

				// No tool checked closes the wizard without exporting.
				return true;
			}

			final String path = optionsPage.getNameValue();

			// fork=true runs the runnable outside the UI thread; cancelable=true enables the
			// cancel button.
			getContainer().run(true, true, new IRunnableWithProgress() {

				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {

					List checkJavaList = resourcesPage
							.getResourceGroup()
							.getAllCheckedListItems();

					if (checkJavaList.size() == 0) {

						return;
					}

					ICompilationUnit[] checkedJavaUnits = new ICompilationUnit[checkJavaList
							.size()];

					checkJavaList.toArray(checkedJavaUnits);

					// Each tool gets 100 units through its own SubProgressMonitor; with 3 tools
					// the task is 300 units and each finished tool moves it by 100.
					monitor.beginTask("Export Model", 100 * tools.length);//$NON-NLS-1$

					for (int i = 0; i < tools.length; i++) {

						IExporter exporter = (IExporter) tools[i];
						monitor.setTaskName(exporter.getName());

						IProgressMonitor subMonitor = new SubProgressMonitor(monitor, 100);
						subMonitor.beginTask("",100);
						//Export Model
						exporter.export(checkedJavaUnits, path,
								subMonitor);

						subMonitor.done();
					}

					try {

						// Refreshes to full depth so files written by the exporters show up; a
						// CoreException here is ignored and does not fail the export.
						UMLPlugin
								.getWorkspace()
								.getRoot()
								.refreshLocal(IResource.DEPTH_INFINITE, monitor);

					} catch (CoreException e) {
					}
				}
			});

		} catch (InvocationTargetException e) {

			// Exceptions thrown inside run arrive wrapped here; they are logged and false keeps
			// the wizard open, whereas an interrupt falls through and closes it.
			ExceptionLogger.logException(e);
			return false;

		} catch (InterruptedException e) {
		}

		return true;
	}
}
