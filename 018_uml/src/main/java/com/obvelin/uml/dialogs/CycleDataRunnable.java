package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DependencyFilter;
import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Wraps the CycleOptions class as a runnable with progress.
 */
public class CycleDataRunnable implements IRunnableWithProgress {

	/** the cycle refresher. */
	private CycleOptions source;

	/** Whether the resolving job is cancelled or not. */
	private boolean cancelled;

	/** Whether the resolving job is empty or not. */
	private boolean empty;

	/** the Cycle Explorer */
	CycleExplorerView cycleExplorer;

	/**
	 * Constructor.
	 * 
	 * @param source
	 *            the cycle calculation thread.
	 * @param cycleExplorer
	 *            the cycle explorer.
	 */
	public CycleDataRunnable(CycleOptions source,
			CycleExplorerView cycleExplorer) {
		this.source = source;
		this.cycleExplorer = cycleExplorer;
	}

	/**
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) {
		// Two units of work. One is reported after the refresher finishes, and done() closes the
		// task.
		monitor.beginTask(CycleMessages.NewCycleDataRunnable_Task_name, 2);
		source.run(monitor);
		// Cancellation is read right after the refresher runs. Results are applied only if it was
		// not cancelled.
		cancelled = monitor.isCanceled();
		monitor.worked(1);
		if (!cancelled) {
			applyResult(source);
		}
		monitor.done();
	}

	/**
	 * Apply cycles result to the CycleExplorerView.
	 * 
	 * @param source
	 *            the resolving job
	 */
	private void applyResult(CycleOptions source) {
		List groups = source.getCycles();
		// An empty result leaves the explorer data untouched, and isEmpty() reports it.
		empty = groups.isEmpty();
		if (empty) {
			return;
		}
		boolean addToPart = false;
		IProject project = source.getProject().getProject();
		CycleExplorerData cDataItem = cycleExplorer.getCycleData(project);
		// A project without data gets new data with the refresher's type and options. Existing
		// data keeps its type and options and only has its groups replaced.
		if (cDataItem == null) {
			addToPart = true;
			cDataItem = OptionsFactory.eINSTANCE.createCycleExplorerData();
			cDataItem.setProject(project);
			cDataItem.setCycleType(source.getCycleType());
			cDataItem.setDiagramOptions(source.getOptions());
		}
		cDataItem.getCycles().clear();
		cDataItem.getCycles().addAll(DependencyFilter.createGroupSets(project, groups));
		if (addToPart) {
			// Only newly created data is pushed to the view, and on the UI thread, since this
			// runnable may run on a worker thread.
			UiThreadRunner.run(new SetInputRunnable(this, cDataItem));
		}
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public boolean isEmpty() {
		return empty;
	}
}
