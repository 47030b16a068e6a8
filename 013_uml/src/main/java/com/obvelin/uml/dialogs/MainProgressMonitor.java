package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IProgressMonitorWithBlocking;
import org.eclipse.core.runtime.IStatus;

/**
 * A progress monitor that reports to the main section of a
 * {@link MonitorProgressDialog}.
 */
class MainProgressMonitor implements IProgressMonitorWithBlocking {

	final MonitorProgressDialog dialog;
	/**
	 * The name of the current subtask.
	 */
	private String subTaskName = ""; //$NON-NLS-1$

	/**
	 * True if the user has canceled this operation.
	 */
	private boolean canceled;

	/**
	 * When <code>true</code>, the labels are not redrawn immediately.
	 * Set to <code>false</code> by default.
	 */
	protected boolean silent = false;

	/**
	 * Whether the monitor is currently blocked.
	 */
	protected boolean blocked = false;

	/**
	 * Creates a new instance of this class.
	 * 
	 * @param tureDialog
	 */
	MainProgressMonitor(MonitorProgressDialog tureDialog) {
		super();
		dialog = tureDialog;
	}

	/**
	 * Does nothing if the progress indicator is disposed.
	 */
	public void beginTask(String name, int totalWork) {
		// The indicator must already exist. Once the dialog's widgets are disposed, calls are
		// ignored.
		if (dialog.mainSection.progressIndicator.isDisposed()) {
			return;
		}
		if (name == null) {
			dialog.currentMessage = ""; //$NON-NLS-1$
		} else {
			dialog.currentMessage = name;
		}
		String message = dialog.currentMessage;
		// A null or empty name shows the default message, while currentMessage stays empty.
		if (message.length() <= 0) {
			message = MonitorProgressDialog.defaultMessage;
		}
		dialog.setMessageText(message);

		boolean allowToUpdate = !silent;
		// silent skips the forced repaint, so the label updates only with normal painting.
		if (allowToUpdate) {
			dialog.updateMessageLabel();
		}
		// UNKNOWN work starts an animated bar with no fixed total.
		if (totalWork == IProgressMonitor.UNKNOWN) {
			dialog.mainSection.progressIndicator.beginAnimatedTask();
		} else {
			dialog.mainSection.progressIndicator.beginTask(totalWork);
		}
	}

	/**
	 * Does nothing if the progress indicator is disposed.
	 */
	public void done() {
		if (!dialog.mainSection.progressIndicator.isDisposed()) {
			// Fills the rest of the bar before ending it.
			dialog.mainSection.progressIndicator.sendRemainingWork();
			dialog.mainSection.progressIndicator.done();
		}
	}

	/**
	 * Shows the task name as the dialog's message, or the default message if
	 * the name is empty.
	 */
	public void setTaskName(String task) {
		String taskName = task;
		if (taskName == null) {
			dialog.currentMessage = ""; //$NON-NLS-1$
		} else {
			dialog.currentMessage = taskName;
		}
		String message = dialog.currentMessage;
		if (message.length() <= 0) {
			message = MonitorProgressDialog.defaultMessage;
		}
		dialog.setMessageText(message);

		boolean allowToUpdate = !silent;
		if (allowToUpdate) {
			dialog.updateMessageLabel();
		}
	}

	/**
	 * Returns whether this operation has been canceled.
	 */
	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean value) {
		canceled = value;
		// Canceling also lifts a blocked state, restoring the task message and image.
		if (blocked) {
			clearBlocked();
		}
	}

	/**
	 * Does nothing if the subtask label is disposed.
	 */
	public void subTask(String name) {
		if (dialog.mainSection.subTaskLabel.isDisposed()) {
			return;
		}
		if (name == null) {
			subTaskName = "";//$NON-NLS-1$
		} else {
			subTaskName = name;
		}
		// Only the main section's subtask label changes. The text is trimmed to the label width.
		dialog.mainSection.subTaskLabel.setText(MonitorProgressDialog.shortenText(subTaskName,
				dialog.mainSection.subTaskLabel));
		if (!silent) {
			dialog.mainSection.subTaskLabel.update();
		}
	}

	public void worked(int work) {
		// The int is widened to double. internalWorked also takes fractions.
		internalWorked(work);
	}

	/**
	 * Does nothing if the progress indicator is disposed.
	 */
	public void internalWorked(double work) {
		if (!dialog.mainSection.progressIndicator.isDisposed()) {
			dialog.mainSection.progressIndicator.worked(work);
		}
	}

	public void clearBlocked() {
		blocked = false;
		dialog.updateMessageImage();
	}

	public void setBlocked(IStatus reason) {
		blocked = true;
		// The reason's message replaces the task message until clearBlocked.
		dialog.showStatus(reason);
	}

}
