package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.CompilationUnitRewriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Runs the steps of an element dialog's apply in the order they were added. Each enabled step is
 * started, applied and ended; the compilation unit modifiers the steps hand back are committed
 * once all steps ran. A failing step stops the run: every step is told of the error.
 */
public class CommandExecutor {

	private List commands = new ArrayList();

	public void add(EditCommand command) {
		if (command != null) {
			commands.add(command);
		}
	}

	public void addCommand(EditCommand command) {
		add(command);
	}

	/**
	 * Makes the given step the only one to run.
	 */
	public void setCommand(EditCommand command) {
		commands.clear();
		add(command);
	}

	/**
	 * Runs the added steps.
	 * 
	 * @return false if a step failed or the run was cancelled
	 */
	public boolean execute(IProgressMonitor monitor) {
		return run(commands, monitor);
	}

	/**
	 * Runs the given step alone, at once.
	 */
	public boolean execute(EditCommand command) {
		List single = new ArrayList();
		if (command != null) {
			single.add(command);
		}
		return run(single, new NullProgressMonitor());
	}

	/**
	 * Runs the added steps, then the given apply step, sharing the monitor's work between them.
	 */
	public boolean execute(Runnable runnable, int work, IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		monitor.beginTask("", work);
		try {
			if (!run(commands, new SubProgressMonitor(monitor, work - 1))) {
				return false;
			}
			runnable.run();
			monitor.worked(1);
			return true;
		} finally {
			monitor.done();
		}
	}

	private boolean run(List steps, IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		List rewriters = new ArrayList();
		try {
			for (Iterator iter = steps.iterator(); iter.hasNext();) {
				EditCommand command = (EditCommand) iter.next();
				if (!command.getEnabled()) {
					continue;
				}
				if (monitor.isCanceled()) {
					for (Iterator it = steps.iterator(); it.hasNext();) {
						((EditCommand) it.next()).onCancel(monitor);
					}
					return false;
				}
				command.onStart(monitor);
				command.applyChanges(monitor);
				command.onEnd(monitor);
				CompilationUnitRewriter rewriter = command.getPostAction();
				if (rewriter != null && !rewriters.contains(rewriter)) {
					rewriters.add(rewriter);
				}
			}
			for (Iterator iter = rewriters.iterator(); iter.hasNext();) {
				((CompilationUnitRewriter) iter.next()).commit(true,
						UMLPreferences.isSourceFormatEnabled(), monitor);
			}
			return true;
		} catch (Exception e) {
			for (Iterator iter = steps.iterator(); iter.hasNext();) {
				((EditCommand) iter.next()).onError(e);
			}
			return false;
		}
	}
}
