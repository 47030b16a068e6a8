package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IProgressMonitorWithBlocking;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ProgressMonitorWrapper;

/**
 * <p>
 * <code>ProgressMonitorAdapter</code> ensures that the delegation target is a true progress monitor.
 * </p>
 * <p>
 * The implementation ensures that the <code>ProgressMonitorWrapper</code> is unwrapped such that
 * the wrapper must not implement the different interfaces. In addition a 
 * <code>DelegatingMonitor</code> is directly replaced by its target.
 * </p> 
 * 
 */
public class ProgressMonitorAdapter implements IProgressMonitorWithBlocking {

	private IProgressMonitor delegate;

	/**
	 * Create a monitor adapter.
	 * 
	 * @param delegate
	 *            The delegates for my method calls. This might either be a <code>IProgressMonitor</code>,
	 *            <code>IProgressMonitorWithBlocking</code> or even a <code>ProgressMonitorWrapper</code>.
	 */
	public ProgressMonitorAdapter(IProgressMonitor delegate) {
		super();
		// A null delegate is rejected at construction.
		Assert.isNotNull(delegate);
		IProgressMonitor target = delegate;
		// Only one level of ProgressMonitorWrapper is unwrapped.
		if (target instanceof ProgressMonitorWrapper) {
			target = ((ProgressMonitorWrapper) target).getWrappedProgressMonitor();
		}
		// A DelegatingMonitor is skipped and its target used directly.
		if (target instanceof DelegatingMonitor) {
			this.delegate = ((DelegatingMonitor) target).getTarget();
		} else if (target instanceof ProgressMonitorAdapter) {
			// Wrapping another adapter reuses its delegate; a DelegatingMonitor delegate
			// is replaced by its target.
			IProgressMonitor pm = ((ProgressMonitorAdapter) target)
					.getDelegate();
			if (pm instanceof DelegatingMonitor) {
				this.delegate = ((DelegatingMonitor) pm).getTarget();
			} else {
				this.delegate = pm;
			}
		} else {
			// Any other monitor is used directly as the target of delegation.
			this.delegate = target;
		}
	}

	public void beginTask(String name, int totalWork) {
		delegate.beginTask(name, totalWork);
	}

	public void clearBlocked() {
		// Blocking calls are ignored when the delegate lacks blocking support.
		if (delegate instanceof IProgressMonitorWithBlocking) {
			((IProgressMonitorWithBlocking) delegate).clearBlocked();
		}
	}

	public void done() {
		delegate.done();
	}

	/**
	 * Answer the target of my delegation.
	 * 
	 * @return the target <code>IProgressMonitor</code>.
	 */
	public IProgressMonitor getDelegate() {
		return delegate;
	}

	public void internalWorked(double work) {
		delegate.internalWorked(work);
	}

	public boolean isCanceled() {
		return delegate.isCanceled();
	}

	public void setBlocked(IStatus reason) {
		if (delegate instanceof IProgressMonitorWithBlocking) {
			((IProgressMonitorWithBlocking) delegate).setBlocked(reason);
		}
	}

	public void setCanceled(boolean canceled) {
		delegate.setCanceled(canceled);
	}

	public void setTaskName(String name) {
		delegate.setTaskName(name);
	}

	public void subTask(String name) {
		delegate.subTask(name);
	}

	public void worked(int work) {
		delegate.worked(work);
	}
}
