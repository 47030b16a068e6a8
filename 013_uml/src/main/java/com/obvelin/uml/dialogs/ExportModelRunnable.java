package com.obvelin.uml.dialogs;

import com.obvelin.uml.ExportModelWizard;
import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IExporter;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Hands the compilation units checked on the wizard's resources page to each exporter in turn,
 * with the same target path, then refreshes the workspace so the written files show.
 */
public class ExportModelRunnable implements IRunnableWithProgress {

	final ExportModelWizard wizard;
	final IExchangeTool[] tools;
	final String filePath;

	public ExportModelRunnable(ExportModelWizard wizard, IExchangeTool[] tools, String filePath) {
		this.wizard = wizard;
		this.tools = tools;
		this.filePath = filePath;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		List checked = ExportModelWizard.getResourcesPage(wizard).getCheckedItems();
		// With no checked unit nothing is exported and the workspace is not refreshed.
		if (checked.size() == 0) {
			return;
		}
		ICompilationUnit[] units = new ICompilationUnit[checked.size()];
		checked.toArray(units);
		// Each exporter gets a 100-tick share of the task.
		monitor.beginTask("", 100 * tools.length);
		for (int i = 0; i < tools.length; i++) {
			IExporter exporter = (IExporter) tools[i];
			monitor.setTaskName(exporter.getName());
			IProgressMonitor subMonitor = new SubProgressMonitor(monitor, 100);
			subMonitor.beginTask("", 100);
			exporter.export(units, filePath, subMonitor);
			subMonitor.done();
		}
		try {
			ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (CoreException e) {
			// a failed refresh leaves the exported files in place
		}
	}
}
