package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Task in Job with Monitor.
 * 
 */
public interface MonitoredTask {
    /**
     * @return true if the task has completed, false otherwise.
     */
    public abstract boolean isCompleted();

    /**
     * Sets whether the task has completed.
     * 
     * @param completed
     *            the completion state
     */
    public abstract void setCompleted(boolean completed);

    /**
     * Records an error.
     * 
     * @param e
     *            the error
     */
    public abstract void setError(Exception e);

    /**
     * Runs the task.
     * 
     * @param monitor
     *            the progress monitor
     */
    public abstract void runTask(IProgressMonitor monitor);

    /**
     * Prepares the task.
     * 
     * @param monitor
     *            the progress monitor
     */
    public void prepare(final IProgressMonitor monitor);

    /**
     * Executes the task.
     * 
     * @param monitor
     *            the progress monitor
     */
    public void execute(final IProgressMonitor monitor);

    /**
     * Finishes the task.
     * 
     * @param monitor
     *            the progress monitor
     */
    public void finish(final IProgressMonitor monitor);

    /**
     * The only accessor for what the task works on. Its type ties every implementation to
     * CompilationUnitRewriter.
     */
    public CompilationUnitRewriter getResult();
}
