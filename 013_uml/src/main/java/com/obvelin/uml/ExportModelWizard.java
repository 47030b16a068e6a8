package com.obvelin.uml;

import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.diagram.FileOverwriteChecker;
import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.dialogs.ExceptionLogger;
import com.obvelin.uml.dialogs.ExportModelRunnable;
import com.obvelin.uml.dialogs.ExportPage;
import com.obvelin.uml.dialogs.JavaElementSelectionPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard to export existing model UML data to a file on the disk.
 */
public class ExportModelWizard extends Wizard implements IExportWizard {
	/**
	 * Resource page for selecting packages to export.
	 */
	private JavaElementSelectionPage resourcesPage;
	/**
	 * Option Page.
	 */
	private ExportPage optionsPage;
	/**
	 * Selection on the Package Explorer pane
	 */
	private IStructuredSelection selection;

	/**
	 * Needed because performFinish runs the export through the container with a progress monitor.
	 */
	public ExportModelWizard() {
		setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection incoming) {
		// The incoming selection is ignored; the pages get the selection from EclipseUtils
		// instead.
		this.selection = EclipseUtils.getSelectedJavaElements();
	}

	@Override
	public void addPages() {
		super.addPages();
		resourcesPage = new JavaElementSelectionPage("Resources", selection);
		addPage(resourcesPage);
		optionsPage = new ExportPage("Options", selection);
		addPage(optionsPage);
	}

	public boolean performCancel() {
		return true;
	}

	public boolean performFinish() {
		try {
			// Validate save file
			if (!FileOverwriteChecker.confirmOverwrite(optionsPage.getEnteredName())) {
				return false;
			}
			// Exchange tools
			IExchangeTool[] tools = optionsPage.getTools();
			// With no exchange tool chosen, the wizard closes without exporting.
			if (tools.length == 0) {
				return true;
			}
			// Save path
			String filePath = optionsPage.getEnteredName();
			// Execute export
			getContainer().run(true, true, new ExportModelRunnable(this, tools, filePath));
		} catch (InvocationTargetException ex) {
			// An export failure is logged and keeps the wizard open. Cancelling closes it.
			ExceptionLogger.logException(ex);
			return false;
		} catch (InterruptedException ex) {
			// Do nothing just to dismiss dialog
		}
		return true;
	}

	/**
	 * Returns resources pages.
	 * 
	 * @return JavaElementSelectionPage
	 */
	public static JavaElementSelectionPage getResourcesPage(ExportModelWizard wizard) {
		// Static accessor for the private resources page of the given wizard.
		return wizard.resourcesPage;
	}
}
