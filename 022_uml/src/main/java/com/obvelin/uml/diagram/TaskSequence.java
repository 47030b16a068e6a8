/*
 * Runs a list of ModelOperation steps in three passes: reconcile, then open, then save. Each pass
 * touches only steps that report dirty at that moment. An optional hook can run just before or
 * after one kind of call, chosen by a phase number. A JavaModelException from any pass stops the
 * run, closes the dirty steps, logs the error and returns false.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class TaskSequence {

	public static final int PHASE_CHECK_BEFORE = 0;
	public static final int PHASE_CHECK_AFTER = 1;
	public static final int PHASE_PREPARE = 2;
	public static final int PHASE_EXECUTE = 3;
	public static final int PHASE_VALIDATE = 4;
	public static final int PHASE_COMMIT = 5;
	public static final int PHASE_CLEANUP_START = 6;
	public static final int PHASE_CLEANUP_END = 7;
	public static final int PHASE_FINISH = 8;

	/**
	 * Steps run in insertion order; every element must be a ModelOperation, or the cast in
	 * runSteps fails.
	 */
	public Collection steps = new ArrayList();

	public void addStep(ModelOperation step) {
		steps.add(step);
	}

	public void removeStep(ModelOperation step) {
		steps.remove(step);
	}

	public boolean runAll(IProgressMonitor monitor) {
		return runSteps(null, 0, monitor);
	}

	/**
	 * Runs the dirty steps through reconcile, open and save, calling the hook
	 * around the step that matches the given phase. On failure the dirty steps
	 * are closed and the error is logged.
	 */
	public boolean runSteps(Runnable hook,
			int phase, IProgressMonitor monitor) {
		try {

			Iterator iterator = steps.iterator();
			while (iterator.hasNext()) {
				ModelOperation step = (ModelOperation) iterator.next();
				if (step.isDirty()) {
					// The hook runs once per dirty step: phase 1 before and 2 after reconcile, 3
					// and 4 around open, 5 and 6 around save, 7 and 8 around close. With two dirty
					// steps and phase 3, it runs twice.
					if (hook != null && phase == 1)
						hook.run();
					step.reconcile(monitor);
					if (hook != null && phase == 2)
						hook.run();
				}
			}

			// All dirty steps are reconciled before any is opened; isDirty is asked again, so a
			// step cleaned by reconcile is skipped here.
			iterator = steps.iterator();
			while (iterator.hasNext()) {
				ModelOperation step = (ModelOperation) iterator.next();
				if (step.isDirty()) {
					if (hook != null && phase == 3)
						hook.run();
					step.open(monitor);
					if (hook != null && phase == 4)
						hook.run();
				}
			}

			iterator = steps.iterator();
			while (iterator.hasNext()) {
				ModelOperation step = (ModelOperation) iterator.next();
				if (step.isDirty()) {
					if (hook != null && phase == 5)
						hook.run();
					step.save(monitor);
					if (hook != null && phase == 6)
						hook.run();
				}
			}

			return true;
		} catch (JavaModelException e) {
			Iterator iterator = steps.iterator();
			while (iterator.hasNext()) {
				ModelOperation step = (ModelOperation) iterator
						.next();
				if (step.isDirty()) {
					if (hook != null && phase == 7)
						hook.run();
					step.close(monitor);
					if (hook != null && phase == 8)
						hook.run();
				}
			}

			PluginLog.logException(e);
			return false;
		}
	}
}
