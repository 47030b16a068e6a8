package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class BuildPhaseRunner {
	/**
	 * Constant used to tell a runner/worker that it should just do the normal
	 * thing.
	 */
	public static final int NONE = 0;
	/**
	 * Constant used to tell a runner/worker that it is about to enter the first
	 * stage of its run.
	 */
	public static final int BEFORE_FIRST = 1;
	/**
	 * Constant used to tell a runner/worker that it has just left the first
	 * stage of its run.
	 */
	public static final int AFTER_FIRST = 2;
	/**
	 * Constant used to tell a runner/worker that it is about to enter the
	 * second stage of its run.
	 */
	public static final int BEFORE_SECOND = 3;
	/**
	 * Constant used to tell a runner/worker that it has just left the second
	 * stage of its run.
	 */
	public static final int AFTER_SECOND = 4;
	/**
	 * Constant used to tell a runner/worker that it is about to enter the third
	 * stage of its run.
	 */
	public static final int BEFORE_THIRD = 5;
	/**
	 * Constant used to tell a runner/worker that it has just left the third
	 * stage of its run.
	 */
	public static final int AFTER_THIRD = 6;

	/**
	 * BEFORE_ERROR and AFTER_ERROR surround each step's cancel.
	 */
	public static final int BEFORE_ERROR = 7;

	public static final int AFTER_ERROR = 8;

	/**
	 * Steps run in the order they were added.
	 */
	public Collection steps = new ArrayList();

	public void addStep(ProgressOperation step) {
		steps.add(step);
	}

	public void removeStep(ProgressOperation step) {
		steps.remove(step);
	}

	public boolean run(IProgressMonitor monitor) {
		// NONE matches no phase, so no callback is run.
		return runPhases(null, NONE, monitor);
	}

	/**
	 * Calls prepare on every step, then run on every step, then finish on every step. Only steps
	 * whose isFinished() is true take part. The callback runs around each such step when phase
	 * matches, so it can run once per step. On JavaModelException every such step is cancelled,
	 * the error is logged and false is returned. Other exceptions are not caught.
	 */
	public boolean runPhases(Runnable callback, int phase,
			IProgressMonitor monitor) {
		try {
			for (Iterator iter = steps.iterator(); iter.hasNext();) {
				ProgressOperation op = (ProgressOperation) iter.next();
				if (op.isFinished()) {
					if (callback != null && phase == BEFORE_FIRST)
						callback.run();
					op.prepare(monitor);
					if (callback != null && phase == AFTER_FIRST)
						callback.run();
				}
			}
			for (Iterator iter = steps.iterator(); iter.hasNext();) {
				ProgressOperation op = (ProgressOperation) iter.next();
				if (op.isFinished()) {
					if (callback != null && phase == BEFORE_SECOND)
						callback.run();
					op.run(monitor);
					if (callback != null && phase == AFTER_SECOND)
						callback.run();
				}
			}
			for (Iterator iter = steps.iterator(); iter.hasNext();) {
				ProgressOperation op = (ProgressOperation) iter.next();
				if (op.isFinished()) {
					if (callback != null && phase == BEFORE_THIRD)
						callback.run();
					op.finish(monitor);
					if (callback != null && phase == AFTER_THIRD)
						callback.run();
				}
			}
			return true;
		} catch (JavaModelException e) {
			for (Iterator iter = steps.iterator(); iter.hasNext();) {
				ProgressOperation op = (ProgressOperation) iter.next();
				if (op.isFinished()) {
					if (callback != null && phase == BEFORE_ERROR)
						callback.run();
					op.cancel(monitor);
					if (callback != null && phase == AFTER_ERROR)
						callback.run();
				}
			}
			PluginLog.logException(e);

		}
		return false;
	}

}
