/*
 * Background job behind AbstractDependencyDiagramAction. It runs the action's runnable off the UI
 * thread and, once that finishes without error, queues the diagram opening on the display thread.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

class DependencyComputeJob extends Job {
	final AbstractDependencyDiagramAction action;
	private final IPackageFragmentRoot root;
	private final ClassDiagramOptions options;

	DependencyComputeJob(AbstractDependencyDiagramAction action, String name,
			IPackageFragmentRoot root, ClassDiagramOptions options) {
		super(name);
		this.action = action;
		this.root = root;
		this.options = options;
		// Marked as a user job with interactive priority, so it is shown to the user and scheduled
		// ahead of longer background work.
		setSystem(false);
		setUser(true);
		setPriority(Job.INTERACTIVE);
	}

	protected IStatus run(IProgressMonitor monitor) {
		IRunnableWithProgress runnable = action.createRunnable(root, options);
		try {
			runnable.run(monitor);
			// The diagram opening goes through asyncExec because UI work must run on the display
			// thread, and it is queued only after the runnable returns normally.
			Display.getDefault().asyncExec(
					new OpenDiagramTask(this, root, options));
		} catch (InvocationTargetException e) {
			// Errors and cancellation are handled here, and the job still returns an OK status.
			ProjectsDiagramEditorPlugin.getLogger().logError(
					"An error has occured", e);
		} catch (InterruptedException e) {
			// cancelled; nothing to open
		}
		return Status.OK_STATUS;
	}
}
