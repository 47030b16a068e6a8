package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.UniqueList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Display;

/**
 * Supports the broadcasting of property change events. Events are fired
 * immediately unless some thread has suspended dispatching; then they are
 * queued and fired once the last suspension is released.
 */
public class PropertyChangeDispatcher {

	/**
	 * The single shared dispatcher; every static method works on it.
	 */
	static private PropertyChangeDispatcher instance = new PropertyChangeDispatcher();

	/**
	 * Number of suspension requests per thread. A thread may make nested
	 * requests; its entry is removed when the outermost one is released.
	 */
	private Map suspendCounts = Collections.synchronizedMap(new HashMap());

	/**
	 * The pending property change records, kept as a {@link UniqueList list of
	 * unique entries}; the entire list is flushed on resumption of
	 * notifications.
	 */
	private List pendingChanges = new UniqueList();

	/**
	 * The batch being flushed, or <code>null</code>. Changes fired while it
	 * runs are offered to it first.
	 */
	private LocationChangeBatch currentBatch;

	/**
	 * PropertyChangeDispatcher constructor.
	 */
	private PropertyChangeDispatcher() {
		super();
	}

	public static void suspend() {
		instance.addSuspender();
	}

	public static boolean isSuspended() {
		return instance.hasSuspenders();
	}

	public boolean hasSuspenders() {
		return !suspendCounts.isEmpty();
	}

	public static void resume() {
		instance.releaseSuspension(true);
	}

	public static void resume(boolean notify) {
		instance.releaseSuspension(notify);
	}

	public static void firePropertyChange(PropertyChangeSupport emitter,
			Object source, String property, Object oldValue, Object newValue) {
		instance.fireOrQueue(emitter, source, property, oldValue, newValue);
	}

	/**
	 * Either directly fire the specified change, or queue it for subsequent
	 * notification if appropriate.
	 */
	public void fireOrQueue(PropertyChangeSupport emitter, Object src,
			String prop, Object oldValue, Object newValue) {
		PropertyChangeEvent event = new PropertyChangeEvent(src, prop,
				oldValue, newValue);
		// Any thread holding a suspension makes changes from all threads queue, not only changes
		// from the suspending thread.
		if (hasSuspenders()) {
			synchronized (pendingChanges) {
				pendingChanges.add(new PropertyChangeRecord(emitter, event));
			}
		} else if (currentBatch == null
				|| !currentBatch.queueChange(new PropertyChangeRecord(emitter,
						event))) {
			// Fired at once when no batch is flushing, or when the running batch declines the
			// record.
			emitter.firePropertyChange(event);
		}
	}

	/**
	 * Tests whether the specified property elements are equal in value.
	 */
	private boolean valuesEqual(Object a, Object b) {
		if (a == null) {
			return b == null;
		}
		return a.equals(b);
	}

	private void releaseSuspension(boolean enable) {
		Thread currentThread = Thread.currentThread();
		Integer count = (Integer) suspendCounts.get(currentThread);
		// A resume without a matching suspend is only logged and still reaches the flush check.
		if (count == null || count.intValue() < 1) {
			PluginLog.logDebug("resuming while not registered as suspender...");
		} else if (count.intValue() == 1) {
			suspendCounts.remove(currentThread);
		} else {
			Integer remaining = new Integer(count.intValue() - 1);
			suspendCounts.put(currentThread, remaining);
			return; // not the top level resumer
		}
		// Queued changes are flushed only when no thread at all holds a suspension.
		if (suspendCounts.isEmpty()) {
			flushOnUiThread();
		}
	}

	private void flushOnUiThread() {
		Display display = Display.getDefault();
		if (display.getThread() == Thread.currentThread()) {
			flushPending();
		} else {
			// syncExec blocks this thread until the UI thread has finished the flush.
			display.syncExec(new Runnable() {
				public void run() {
					flushPendingFor(PropertyChangeDispatcher.this);
				}
			});
		}
	}

	/**
	 * Runs all pending changes as one batch and starts a fresh pending list.
	 */
	private void flushPending() {
		synchronized (pendingChanges) {
			if (pendingChanges.isEmpty()) {
				return;
			}
			// The list is swapped before the batch runs. Changes queued meanwhile land in the
			// fresh list instead of the one being run, and the lock is held for the whole run.
			List existingBatch = pendingChanges;
			pendingChanges = new UniqueList();
			currentBatch = new LocationChangeBatch(existingBatch);
			currentBatch.run();
			currentBatch = null;
		}
	}

	private void addSuspender() {
		Thread currentThread = Thread.currentThread();
		Integer count = (Integer) suspendCounts.get(currentThread);
		// The first suspension by a thread starts its count at 1.
		if (count == null) {
			count = new Integer(1);
		} else {
			count = new Integer(count.intValue() + 1);
		}
		suspendCounts.put(currentThread, count);
	}

	public static void flushPendingFor(PropertyChangeDispatcher instance2) {
		instance2.flushPending();
	}
}
