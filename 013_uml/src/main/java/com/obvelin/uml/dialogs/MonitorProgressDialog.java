package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * A progress dialog with a main and a sub progress indicator. Each indicator
 * is driven by its own progress monitor, see {@link #getMainMonitor()} and
 * {@link #getSubMonitor()}.
 */
public class MonitorProgressDialog extends IconAndMessageDialog {

	/**
	 * A progress indicator with a label below it for the subtask name.
	 */
	class ProgressSection {
		/**
		 * The progress indicator; created by the <code>createProgressArea</code>
		 * method.
		 */
		protected ProgressIndicator progressIndicator;

		/**
		 * The label used to display information about the subtask; <code>null</code>
		 * if not yet created.
		 */
		protected Label subTaskLabel;

		/**
		 * Creates the progress information widgets: a progress indicator with a
		 * wide horizontal span and a label below it for displaying the subtask
		 * name.
		 * 
		 * @param composite
		 *            The parent of the progress area.
		 */
		protected Control createProgressArea(Composite composite) {
			// create the progress indicator
			progressIndicator = new ProgressIndicator(composite);
			GridData gd = new GridData();
			// Converted through the enclosing dialog's font metrics, so this only works while the
			// dialog contents are being created.
			gd.heightHint = convertVerticalDLUsToPixels(progressHeightDlus);
			gd.horizontalAlignment = GridData.FILL;
			gd.grabExcessHorizontalSpace = true;
			// Span 2 covers both the image column and the message column of the parent grid, so
			// the bar runs beneath both.
			gd.horizontalSpan = 2;
			progressIndicator.setLayoutData(gd);

			// subtask label (where progress details will be displayed)
			subTaskLabel = new Label(composite, SWT.LEFT | SWT.WRAP);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			// labelHeightDlus leaves room for subtask text that wraps onto more than one line.
			data.heightHint = convertVerticalDLUsToPixels(labelHeightDlus);
			data.horizontalSpan = 2;
			subTaskLabel.setLayoutData(data);
			subTaskLabel.setFont(composite.getFont());
			return composite;
		}
	}

	// The progress sections of the main and the sub monitor
	protected ProgressSection mainSection = new ProgressSection();

	/**
	 * Both sections share the dialog's single message label. Only the indicator and the subtask
	 * label are separate.
	 */
	protected ProgressSection subSection = new ProgressSection();

	/**
	 * The button that cancels the current operation; <code>null</code> before
	 * the button has been created in <code>createButtonsForButtonBar</code>.
	 */
	protected Button cancelButton;

	/**
	 * Indicates if cancel is enabled.
	 */
	protected boolean cancelEnabled = false;

	/** Enabled state applied to the cancel button once it is created. */
	protected boolean initialEnabled;

	// the label showing the current message.
	protected Label messageLabel;

	/**
	 * Restores the current task name and the info image after a blocked status is cleared.
	 */
	protected void updateMessageImage() {
		setMessageText(currentMessage);
		imageLabel.setImage(getImage());
	}

	/**
	 * The image stays the info image, because getImage always returns it.
	 */
	protected void showStatus(IStatus newStatus) {
		setMessageText(newStatus.getMessage());
		imageLabel.setImage(getImage());
	}

	/**
	 * The is the number of vertical dlus used for progess bar.
	 */
	static int progressHeightDlus = 9;

	/**
	 * The is the number of vertical dlus used for label.
	 */
	static int labelHeightDlus = 21;

	// the default message to display when there is no
	// operation-specific info to display.
	static String defaultMessage = JFaceResources
			.getString("ProgressMonitorDialog.message");

	/**
	 * The current task name as set by the progress monitors.
	 */
	String currentMessage;

	/**
	 * The progress monitor reporting to the main section.
	 */
	private MainProgressMonitor mainMonitor = new MainProgressMonitor(this);

	/**
	 * Both monitors write the same currentMessage. The last beginTask or setTaskName from either
	 * one is what the label shows.
	 */
	private DetailProgressMonitor subMonitor = new DetailProgressMonitor(this);

	/**
	 * The open count; initially 0.
	 */
	private int openCount;

	public MonitorProgressDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getDefaultOrientation() | SWT.BORDER | SWT.TITLE
				| SWT.APPLICATION_MODAL);
		// open() returns at once, so the caller keeps running and reports through the monitors.
		setBlockOnOpen(false);
	}

	/**
	 * Sets the enabled state of the cancel button asynchronously on the UI
	 * thread.
	 *
	 * @param enable
	 *            The new enabled value.
	 * 
	 * @see #setInitialEnabled(boolean)
	 */
	private void setButtonEnabledLater(boolean enable) {
		if (getShell() != null) {
			// asyncExec lets any thread call this. The button changes later, on the UI thread.
			getShell().getDisplay().asyncExec(new EnableButtonTask(this, enable));
		}
	}

	protected void cancelPressed() {
		cancelButton.setEnabled(false);
		// Both monitors are flagged, so the operation sees the cancel whichever one it polls. This
		// also lifts any blocked state.
		mainMonitor.setCanceled(true);
		subMonitor.setCanceled(true);
		// Sets the CANCEL return code and calls close, which is refused while the open count is
		// above zero.
		super.cancelPressed();
	}

	public boolean close() {
		// For example, after two beginOpen calls and one endOpen the count is 1, so this returns
		// false.
		if (getOpenCount() <= 0) {
			disposeCursors();
			return super.close();
		} else {
			return false;
		}
	}

	/**
	 * Resets the cursors of the cancel button and the shell and disposes the
	 * cursors created by this dialog.
	 */
	protected void disposeCursors() {
		if (cancelButton != null && !cancelButton.isDisposed()) {
			// Widgets go back to the default cursor before the cursors are disposed, so none keeps
			// a disposed cursor.
			cancelButton.setCursor(null);
		}
		Shell shell = getShell();
		if (shell != null && !shell.isDisposed()) {
			shell.setCursor(null);
		}
		if (arrowCursor != null) {
			arrowCursor.dispose();
		}
		if (waitCursor != null) {
			waitCursor.dispose();
		}
		// Nulled so that a later show creates fresh cursors.
		arrowCursor = null;
		waitCursor = null;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(JFaceResources.getString("ProgressMonitorDialog.title")); //$NON-NLS-1$
		// show a wait cursor over the shell
		if (waitCursor == null) {
			waitCursor = new Cursor(newShell.getDisplay(), SWT.CURSOR_WAIT);
		}
		// Wait cursor over the whole shell. The cancel button gets an arrow cursor in
		// createCancelButton.
		newShell.setCursor(waitCursor);
	}

	/**
	 * Creates only the cancel button.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		createCancelButton(parent);
	}

	/**
	 * Creates a Cancel button in the button bar and saves it in the
	 * <code>cancelButton</code> field.
	 * 
	 * @param parent
	 *            the parent button bar
	 */
	protected void createCancelButton(Composite parent) {
		// Passing true makes Cancel the default button, so Enter triggers it.
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, true);
		// set the cursor for the cancel button to the default arrow.
		if (arrowCursor == null) {
			arrowCursor = new Cursor(cancelButton.getDisplay(), SWT.CURSOR_ARROW);
		}
		cancelButton.setCursor(arrowCursor);

		// Applies the state stored by setInitialEnabled. Without such a call, Cancel starts
		// disabled.
		setCancelEnabled(initialEnabled);
	}

	protected Cursor arrowCursor;

	private Cursor waitCursor;

	protected Control createDialogArea(Composite parent) {
		// Initialize the message
		setMessageText(defaultMessage);

		// setMessageText above only stored the text, since messageLabel was still null.
		// createMessageArea builds the label from it.
		createMessageArea(parent);
		// This class's messageLabel hides the inherited one. Copying it here lets setMessageText
		// and updateMessageLabel reach the created label.
		messageLabel = super.messageLabel;
		// Create the main and the sub progress section.
		mainSection.createProgressArea(parent);
		// The main bar sits below the message and the sub bar below the main one.
		subSection.createProgressArea(parent);

		return parent;
	}

	/**
	 * Returns the info image to show in the label area of the dialog.
	 * 
	 * @return the info image to show in the label area of the dialog
	 */
	protected Image getImage() {
		return getInfoImage();
	}

	/**
	 * Specifies a minimum width for the progress dialog.
	 */
	protected Point getInitialSize() {
		Point result = super.getInitialSize();
		// Only the width has a minimum. For example, 320 x 200 becomes 450 x 200, while 500 x 200
		// is kept.
		if (result.x < 450) {
			result.x = 450;
		}
		return result;
	}

	/**
	 * Returns the progress monitor of the main section.
	 *
	 * @return a progress monitor
	 */
	public IProgressMonitor getMainMonitor() {
		return mainMonitor;
	}

	/**
	 * Returns whether the dialog is opened, rather than only created, when it
	 * is shown.
	 * 
	 * @return <code>true</code> if the progress dialog should be opened,
	 *         <code>false</code> otherwise.
	 */
	public boolean isOpenWhenShown() {
		return isOpenWhenShown;
	}

	private boolean isOpenWhenShown = true;

	/**
	 * Sets whether the progress dialog should be opened or not.
	 * 
	 * @param isOpenWhenShown
	 *            <code>true</code> if the progress dialog should be opened,
	 *            <code>false</code> otherwise.
	 */
	public void setOpenWhenShown(boolean isOpenWhenShown) {
		this.isOpenWhenShown = isOpenWhenShown;
	}

	/**
	 * Returns the number of times this dialog has been opened
	 * but not yet closed.
	 *
	 * @return the number of times this dialog has been opened
	 * but not yet closed
	 */
	protected int getOpenCount() {
		return openCount;
	}

	/**
	 * Increments the open count.
	 */
	protected void incrementOpenCount() {
		openCount++;
	}

	/**
	 * Decrements the open count.
	 */
	protected void decrementOpenCount() {
		openCount--;
	}

	/**
	 * Opens the dialog, or only creates it if it should not be opened, and
	 * increments the open count.
	 * 
	 * @see #open
	 * @see #close
	 */
	protected void beginOpen() {
		if (isOpenWhenShown()) {
			this.open();
		} else {
			// Builds the widgets without showing them, so the monitors still have indicators and
			// labels to write to.
			create();
		}
		// Counted even when the dialog is only created, so each beginOpen needs one matching
		// endOpen.
		incrementOpenCount();
	}

	/**
	 * Decrements the open count and closes the progress dialog. The dialog
	 * stays open while the open count is above zero.
	 * 
	 * @see #close
	 */
	protected void endOpen() {
		// Decremented first so that close sees the new count and closes only on the last endOpen.
		decrementOpenCount();
		this.close();
	}

	/**
	 * Set the initial enabled state of the cancel button. If the button already
	 * exists, its state is changed asynchronously.
	 * 
	 * @param enabled
	 *            The enabled to set
	 */
	public void setInitialEnabled(boolean enabled) {
		if (cancelButton == null) {
			initialEnabled = enabled;
		} else {
			setButtonEnabledLater(enabled);
		}
	}

	/**
	 * Sets the enable state of the cancel button
	 * 
	 * @param enable
	 */
	protected void setCancelEnabled(boolean enable) {
		cancelEnabled = enable;
		// The button must exist, and this must run on the UI thread.
		cancelButton.setEnabled(enable);
	}

	/**
	 * Set's the dialog's message text. If the text is <code>null</code>, the
	 * message is set to the empty string "".
	 * 
	 * @param messageString
	 *            The new messageText to set.
	 */
	void setMessageText(String messageString) {
		message = messageString == null ? "" : messageString; //$NON-NLS-1$
		if (messageLabel != null && !messageLabel.isDisposed()) {
			// shortenText trims the text to fit the label's current width.
			messageLabel.setText(shortenText(message, messageLabel));
		}
	}

	/**
	 * Forces the message label to draw its image and text
	 * synchronously.
	 */
	final void updateMessageLabel() {
		if (messageLabel != null && !messageLabel.isDisposed()) {
			// update() paints pending changes now, so the text shows while the UI thread is busy
			// with the operation.
			messageLabel.update();
		}
	}

	public int open() {
		// nothing to open if the dialog is not to be shown and not in use
		if (!isOpenWhenShown() && getOpenCount() == 0) {
			return OK;
		} else {
			return super.open();
		}
	}

	public IProgressMonitor getSubMonitor() {
		return subMonitor;
	}

}
