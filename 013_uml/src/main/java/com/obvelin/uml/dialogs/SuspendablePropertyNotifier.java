package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.UniqueList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Display;

/**
 * Defers property change events while any thread has suspended notification.
 * Suspensions nest per thread; when the last one is released, the pending
 * changes are fired together on the UI thread.
 * 
 */

public class SuspendablePropertyNotifier {

	/**
	 * Single shared instance. All static methods delegate to it, so suspensions are global.
	 */
	private static SuspendablePropertyNotifier INSTANCE = new SuspendablePropertyNotifier();

	/**
	 * Tracks nested suspend calls per thread. A suspend increments the count,
	 * a release decrements it and removes the thread when nothing is left.
	 */
	private Map suspendCounts = new HashMap();

	/**
	 * Changes collected while suspended, flushed on the UI thread.
	 */
	private List pendingChanges = new UniqueList();

	private PropertyChangeQueue activeQueue;

	private SuspendablePropertyNotifier() {
		super();
	}

	public static void suspend() {
		INSTANCE.incrementSuspend();
	}

	public static boolean isSuspended() {
		return INSTANCE.hasSuspended();
	}

	protected synchronized boolean hasSuspended() {
		return !this.suspendCounts.isEmpty();
	}

	public static void resume() {
		INSTANCE.releaseSuspend(true);
	}

	/**
	 * Releases one suspension held by the current thread. Once no thread holds
	 * a suspension, the pending changes are fired on the UI thread.
	 * 
	 * @param resumeDelay
	 *            not used; the pending changes are always fired on the UI
	 *            thread
	 */
	public static void resume(boolean resumeDelay) {
		INSTANCE.releaseSuspend(resumeDelay);
	}

	/**
	 * By default, messages queue if there's a suspension, on release, they'll
	 * be fired in turn.
	 * 
	 */
	public static void firePropertyChange(PropertyChangeSupport support, Object source, String name, Object oldValue, Object newValue) {
		INSTANCE.firePropertyChange2(support, source, name, oldValue, newValue);
	}

	/**
	 * Delegates to the support, but can be delayed if there's deferred
	 * processes. This is completely transparent to the objects receiving the
	 * property updates, except in ordering.
	 */
	public void firePropertyChange2(PropertyChangeSupport support, Object source, String name, Object oldValue, Object newValue) {
		PropertyChangeEvent evt = new PropertyChangeEvent(source, name, oldValue, newValue);
		// While any thread holds a suspension, events from every thread are deferred, not only
		// those from the suspender.
		synchronized (this) {
			if (hasSuspended()) {
				this.pendingChanges.add(new DeferredPropertyChange(support, evt));
				return;
			}
		}
		// During a flush the active queue may take the event. Otherwise, or when the queue
		// declines it, the event fires at once.
		if (this.activeQueue == null || !this.activeQueue.enqueue(new DeferredPropertyChange(support, evt))) {
			support.firePropertyChange(evt);
		}
	}

	private boolean equalsNullSafe(Object a, Object b) {
		if (a == null) {
			if (b == null) {
				return true;
			} else
				return false;
		} else {
			return a.equals(b);
		}
	}

	/**
	 * Whenever waiting changes are pending, release the listeners.
	 * 
	 * @param delay
	 *            not used
	 */
	private void releaseSuspend(boolean delay) {
		Thread caller = Thread.currentThread();
		synchronized (this) {
			Integer currentSuspends = (Integer) this.suspendCounts.get(caller);
			// An unmatched resume logs a warning and still falls through. If no thread is suspended,
			// the pending changes are flushed.
			if (currentSuspends == null || currentSuspends.intValue() < 1) {
				Log.logWarning("resuming while not registered as suspender..."); //$NON-NLS-1$
			} else if (currentSuspends.intValue() == 1) {
				this.suspendCounts.remove(caller);
			} else {
				// More than one suspend left, only decrement the count
				Integer newSuspends = new Integer(currentSuspends.intValue() - 1);
				this.suspendCounts.put(caller, newSuspends);
				// The caller still holds suspensions, so nothing is flushed yet.
				return;
			}
			// Another thread may still be suspended. In that case its final release does the flush.
			if (!this.suspendCounts.isEmpty()) {
				return;
			}
		}
		this.flushOnUiThread();
	}

	/**
	 * Fires the pending changes on the UI thread. If the calling thread is the
	 * UI thread, they are flushed immediately.
	 */
	private void flushOnUiThread() {
		Display disp = Display.getDefault();
		// On the UI thread the changes are flushed directly. Otherwise syncExec blocks the caller
		// until the flush completes there.
		if (disp.getThread() == Thread.currentThread()) {
			this.flushPendingChanges();
		} else {
			disp.syncExec(new FlushRunnable(this));
		}
	}

	final void flushPendingChanges() {
		List evts;
		synchronized (this) {
			if (this.pendingChanges.isEmpty() || hasSuspended()) {
				return;
			}
			// The list is swapped before running, so changes deferred during firing collect in the
			// new list.
			evts = this.pendingChanges;
			this.pendingChanges = new UniqueList();
		}
		this.activeQueue = new PropertyChangeQueue(evts);
		this.activeQueue.run();
		// Cleared after the run, so later events fire directly again.
		this.activeQueue = null;
	}

	/**
	 * Nested suspends are counted per thread. Each one needs a matching resume on the same thread.
	 */
	private synchronized void incrementSuspend() {
		Thread thread = Thread.currentThread();
		Integer counts = (Integer) this.suspendCounts.get(thread);
		Integer newCounts = null;
		if (counts == null) {
			newCounts = new Integer(1);
		} else {
			newCounts = new Integer(counts.intValue() + 1);
		}
		this.suspendCounts.put(thread, newCounts);
	}

}
