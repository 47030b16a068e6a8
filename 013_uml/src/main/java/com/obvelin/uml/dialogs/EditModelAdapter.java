/*
 * Watches every object in the diagram model as an EMF content adapter and turns bursts of change
 * notifications into at most one pending editor refresh and one pending stale-diagram callback.
 * Each qualifying notification posts a delayed runnable to the SWT display thread. That runnable
 * waits 150 ms on a timer, calls refreshEditor or onEditorStale, and clears the matching latch;
 * while a latch is set, further notifications add nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPartConstants;

/**
 * Adapter for changes made to the diagram model.
 * 
 */
public class EditModelAdapter extends EContentAdapter {

	final AbstractDiagramEditor editor;

	/**
	 * Set while a refresh is queued; cleared by TimerRefreshRunnable through this package-visible
	 * field.
	 */
	final Latch pendingRefresh;

	final Latch pendingChange;

	private Runnable refreshTask;

	private Runnable changeTask;

	/**
	 * Constructor.
	 * 
	 * @param editor
	 *            The editor that uses this adapter.
	 */
	public EditModelAdapter(AbstractDiagramEditor editor) {
		pendingRefresh = new Latch();
		pendingChange = new Latch();
		refreshTask = new DelayedRefreshRunnable(this);

		changeTask = new DelayedChangeRunnable(this);
		this.editor = editor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.ecore.util.EContentAdapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// The superclass call keeps the adapter attached to objects added to or removed from the
		// model.
		super.notifyChanged(notification);
		if (!editor.isSaving() && editor.isEnabled()
				&& !SuspendablePropertyNotifier.isSuspended()
				&& editor.getEditModel().eDeliver()) {
			switch (notification.getEventType()) {
			case Notification.ADD:
			case Notification.REMOVE:
			case Notification.ADD_MANY:
			case Notification.REMOVE_MANY:
			case Notification.MOVE: {
				// Checking and setting under one monitor stops two threads from both queueing the
				// task; for example, a REMOVE_MANY followed quickly by an ADD queues a single
				// stale callback.
				synchronized (pendingChange) {
					if (pendingChange.isClear()) {
						pendingChange.set();
						Display.getDefault().asyncExec(changeTask);
					}
				}
				break;
			}
			default:
				break;
			}
			// Every notification that passes the guard requests a refresh, not only structural
			// ones, so twenty attribute changes in a burst give one refresh.
			synchronized (pendingRefresh) {
				if (pendingRefresh.isClear()) {
					pendingRefresh.set();
					Display.getDefault().asyncExec(refreshTask);
				}
			}
		}
	}

	/**
	 * Refreshes the editor.
	 */
	protected void refreshEditor() {
		editor.updatePartName();
		editor.firePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
	}

	/**
	 * Invoked when the diagram gets stale.
	 */
	protected void onEditorStale() {
	}
}
