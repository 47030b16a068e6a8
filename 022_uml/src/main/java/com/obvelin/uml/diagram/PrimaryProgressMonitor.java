package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IProgressMonitorWithBlocking;
import org.eclipse.core.runtime.IStatus;

/**
* Primary progress monitor.
*/
public class PrimaryProgressMonitor implements IProgressMonitorWithBlocking {

	/**
	* The text to show in a sub-task.
	*/
	private String subTaskText;

	/**
	* The cancel flag.
	*/
	private boolean canceled;

	/**
	* A flag to turn off label updates
	*/
	public boolean silent;

	/**
	* A flag to indicate whether the job is blocked.
	*/
	public boolean blocked;
	/**
	 * The receiver for this progress monitor.
	 */
	public final ProgressDialog dialog;
	/**
	 * @param receiver
	 */
	PrimaryProgressMonitor(ProgressDialog receiver) {
		// Each monitor starts with empty sub-task text, updates on and not blocked.
		this.dialog = receiver;
		subTaskText = "";//$NON-NLS-1$
		silent = false;
		blocked = false;
	}
	/**
	* Notify of the beginning of a long-running operation.
	* Handle the label display.
	*
	* @param taskName the name (or description) of the task
	* @param totalWork the number of work units to be done, or -1 if the length of the task is unknown
	*/
	public void beginTask(final String taskName, final int totalWork) {
		// Nothing is recorded once the indicator is disposed, e.g. after the dialog closed.
		if (dialog.primarySection.indicator.isDisposed())
			return;
		if (taskName == null)
			ProgressDialog.setMessageField(dialog, "");
		else
			ProgressDialog.setMessageField(dialog, taskName);

		// taskMessage keeps an empty name; only the shown message falls back to the default.
		String newMessage = ProgressDialog.getMessageField(dialog);
		if (newMessage.length() <= 0)
			newMessage = ProgressDialog.getDefaultMessage();
		ProgressDialog.applyMessage(dialog, newMessage);
		// silent skips the immediate repaint; the text is still set.
		if (!silent)
			ProgressDialog.refreshMessageLabel(dialog);

		// UNKNOWN (-1) gives an animated indicator with no fixed total.
		if (totalWork == IProgressMonitor.UNKNOWN)
			dialog.primarySection.indicator.beginAnimatedTask();
		else
			dialog.primarySection.indicator.beginTask(totalWork);
	}

	/**
	 *Notify that the work is done, that is,
	 * either the main task is completed or the user canceled it.
	 */
	public void done() {
		if (!dialog.primarySection.indicator.isDisposed()) {
			// The remaining work is sent first so the bar ends full even if fewer units were
			// reported.
			dialog.primarySection.indicator.sendRemainingWork();
			dialog.primarySection.indicator.done();
		}
	}

	/**
	 *Set the title of the progress dialog to the parameter.
	 * @param taskName the name (or description) of the task
	 */
	public void setTaskName(final String taskName) {

		// Same message rules as beginTask, but with no disposal check and the indicator untouched.
		if (taskName == null)
			ProgressDialog.setMessageField(dialog, "");
		else
			ProgressDialog.setMessageField(dialog, taskName);

		String tmpMessage = ProgressDialog.getMessageField(dialog);

		if (tmpMessage.length() <= 0)
			tmpMessage = ProgressDialog.getDefaultMessage();

		ProgressDialog.applyMessage(dialog, tmpMessage);
		if (!silent)
			ProgressDialog.refreshMessageLabel(dialog);

	}

	/**
	 * Returns whether cancelation of current operation has been requested.
	 * Long-running operations should poll to see if cancelation
	 * has been requested.
	 *
	 * @return <code>true</code> if cancellation has been requested,
	 *    and <code>false</code> otherwise
	 * @see IProgressMonitor#setCanceled
	 */
	public boolean isCanceled() {
		return canceled;
	}

	/*
	* @see IProgressMonitor.setCanceled()
	*/
	public void setCanceled(boolean value) {
		canceled = value;
		// Cancelling also lifts a block so the task message replaces the blocked reason.
		if (blocked)
			clearBlocked();
	}

	/*
	* Set the text which shows the details of the
	* progress.
	* @see IProgressMonitor.subTask()
	*/
	public void subTask(final String name) {
		//Do not bother if we are already disposed
		if (dialog.primarySection.label.isDisposed())
			return;
		if (name == null)
			subTaskText = ""; //$NON-NLS-1$
		else
			subTaskText = name;
		// Shortened to the label width so long names do not widen the dialog.
		dialog.primarySection.label.setText(ProgressDialog.shortenText(subTaskText, dialog.primarySection.label));
		if (!silent)
			dialog.primarySection.label.update();
	}

	/**
	 * Notify of the progress of the long-running operation.
	 *
	 * @param work the number of work units just completed
	 * @see IProgressMonitor#internalWorked(double)
	 */
	public void worked(int work) {
		// Whole units are passed on as a double.
		internalWorked(work);
	}

	/**
	 * Notify of the progress of the long-running operation.
	 *
	 * @param work the number of work units just completed
	 * @see IProgressMonitor#internalWorked(double)
	 */
	public void internalWorked(double work) {
		if (!dialog.primarySection.indicator.isDisposed())
			dialog.primarySection.indicator.worked(work);
	}

	/**Clear the blocked state.*/
	public void clearBlocked() {
		blocked = false;
		dialog.refreshMessage();
	}

	/*
	 * Set the status of the primary progress monitor to blocked.
	 */
	public void setBlocked(IStatus reason) {
		blocked = true;
		// taskMessage is left as is so clearBlocked can restore it.
		dialog.setStatus(reason);
	}

}
