/*
 * Runs the registered MonitoredTask objects in three passes: runTask, then prepare, then execute.
 * Each pass goes over the tasks in registration order and only touches tasks whose isCompleted is
 * true. A JavaModelException from any pass stops the run, calls finish on the completed tasks,
 * logs the error and returns false; otherwise the result is true. An optional Runnable can run
 * before or after each task of one chosen pass, or of the error pass.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class ModelCommandRunner {
	/**
	 * Hook positions for executeWithHooks; NONE matches no position, so the runnable never runs.
	 */
	public static final int NONE = 0;
	public static final int FIRST_BEFORE = 1;
	public static final int FIRST_AFTER = 2;
	public static final int SECOND_BEFORE = 3;
	public static final int SECOND_AFTER = 4;
	public static final int THIRD_BEFORE = 5;
	public static final int THIRD_AFTER = 6;
	public static final int ERROR_BEFORE = 7;
	public static final int ERROR_AFTER = 8;

	Collection listeners = new ArrayList();

	public void addListener(MonitoredTask task) {
		listeners.add(task);
	}

	public void removeListener(MonitoredTask task) {
		listeners.remove(task);
	}

	public boolean execute(IProgressMonitor monitor) {
		return executeWithHooks(null, NONE, monitor);
	}

	/**
	 * With when set to SECOND_AFTER, for example, r runs once after prepare on each completed task
	 * and at no other point.
	 */
	public boolean executeWithHooks(Runnable r, int when, IProgressMonitor monitor) {
		try {
			// phase 1
			for (Iterator iter = listeners.iterator(); iter.hasNext();) {
				MonitoredTask task = (MonitoredTask) iter.next();
				if (task.isCompleted()) {
					if (r != null && when == FIRST_BEFORE) {
						r.run();
					}
					task.runTask(monitor);
					if (r != null && when == FIRST_AFTER) {
						r.run();
					}
				}
			}
			// phase 2
			for (Iterator iter = listeners.iterator(); iter.hasNext();) {
				MonitoredTask task = (MonitoredTask) iter.next();
				if (task.isCompleted()) {
					if (r != null && when == SECOND_BEFORE) {
						r.run();
					}
					task.prepare(monitor);
					if (r != null && when == SECOND_AFTER) {
						r.run();
					}
				}
			}
			// phase 3
			for (Iterator iter = listeners.iterator(); iter.hasNext();) {
				MonitoredTask task = (MonitoredTask) iter.next();
				if (task.isCompleted()) {
					if (r != null && when == THIRD_BEFORE) {
						r.run();
					}
					task.execute(monitor);
					if (r != null && when == THIRD_AFTER) {
						r.run();
					}
				}
			}
		} catch (JavaModelException e) {
			// finish
			for (Iterator iter = listeners.iterator(); iter.hasNext();) {
				MonitoredTask task = (MonitoredTask) iter.next();
				if (task.isCompleted()) {
					if (r != null && when == ERROR_BEFORE) {
						r.run();
					}
					task.finish(monitor);
					if (r != null && when == ERROR_AFTER) {
						r.run();
					}
				}
			}
			// report error
			Log.logException(e);
			return false;
		}
		return true;
	}
}
