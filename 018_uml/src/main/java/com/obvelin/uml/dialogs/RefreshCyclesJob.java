/*
 * Runs a cycle search for one project as a background job and hands the found cycles to the UI
 * thread. There, a RefreshCyclesRunnable builds a CycleChangesHandler and shows its changes
 * dialog.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class RefreshCyclesJob extends Job {
	private static final String JOB_NAME = "Refresh Cycles";
	private CycleExplorerView view;
	private IProject project;

	public RefreshCyclesJob(CycleExplorerView view, IProject project) {
		super(JOB_NAME);
		this.view = view;
		this.project = project;
	}

	protected IStatus run(IProgressMonitor monitor) {
		try {
			// The search is built from the view's stored data for this project: its cycle type,
			// its Java project and its diagram options.
			CycleExplorerData data = view.getCycleData(project);
			IJavaProject javaProject = JavaCore.create(data.getProject());
			CycleOptions refresher = CycleSearchFactory.create(data.getCycleType(), javaProject, data.getDiagramOptions());
			refresher.run(monitor);
			scheduleUpdate(refresher.getCycles());
		} finally {
			// done sits in the finally block so progress ends even if the search throws; OK is
			// returned only after a normal run.
			monitor.done();
		}
		return Status.OK_STATUS;
	}

	final CycleChangesHandler createRefreshOperation(List cycles) {
		return new CycleChangesHandler(view, project, cycles);
	}

	private void scheduleUpdate(List cycles) {
		RefreshCyclesRunnable updateRoutine = new RefreshCyclesRunnable(this, cycles);
		UiThreadRunner.execute(updateRoutine);
	}

}
