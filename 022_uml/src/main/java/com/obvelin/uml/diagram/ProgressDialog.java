package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Provides a standard implementation for a dialog embedded with finer-grained progress monitors.
 */
public class ProgressDialog extends IconAndMessageDialog {
	/*
	 * Cancel button.
	 */
	public Button cancelButton;

	/*
	 * flag indicating whether cancel is enabled (cancelButton is not null)
	 */
	public boolean cancelEnabled = false;

	/*
	 * flag indicating whether cancel is enabled as requested by the user.
	 */
	public boolean cancelEnabledPending;

	/*
	 * Message label, as created by the message area.
	 */
	public Label dialogMessageLabel;

	/*
	 * Primary section.
	 */
	public ProgressSection primarySection;
	/*
	 * Secondary section.
	 */
	public ProgressSection secondarySection;

	/*
	 * Primary progress monitor.
	 */
	private PrimaryProgressMonitor primaryMonitor;
	/*
	 * Secondary progess monitor.
	 */
	private SecondaryProgressMonitor secondaryMonitor;

	/*
	 * Height in vertical dialog units of the progress indicators.
	 */
	private static int labelHeight = 9;

	/*
	 * Height in vertical dialog units of the sub-task labels.
	 */
	private static int indicatorHeight = 21;

	/*
	 * Default message shown above the progress indicators.
	 */
	private static String defaultMessage = JFaceResources.getString("ProgressMonitorDialog.message"); //$NON-NLS-1$

	/*
	 * Task message to display on top of progress indicator
	 */
	private String taskMessage;

	/*
	 * Flag indicating whether the progress dialog can be opened or not
	 */
	private boolean openable;

	/*
	 * The nesting count of modal progress operations. Incremented every time the
	 * dialog is opened or created through openOrCreate.
	 */
	private int nestingCount;

	/**
	 * Tracks the cursor shown over the cancel button.
	 */
	public Cursor waitCursor;

	/**
	 * Tracks the cursor shown over the dialog shell.
	 */
	private Cursor arrowCursor;

	/*
	 * Show the current task message and the image again.
	 */
	public void refreshMessage() {
		// Restores the task message after a blocked status replaced it; the image is reset too so
		// both stay in step.
		setMessage(taskMessage);
		imageLabel.setImage(getImage());
	}

	/**
	 * Show the message of the supplied status, e.g. the reason for being blocked.
	 * @param status
	 */
	public void setStatus(IStatus status) {
		// Shows the status message without touching taskMessage, so refreshMessage can bring the
		// task message back later.
		setMessage(status.getMessage());
		imageLabel.setImage(getImage());
	}

	/**
	 * Create a new instance of the receiver with the supplied parent shell
	 * @param parentShell
	 */
	public ProgressDialog(Shell parentShell) {
		super(parentShell);
		// Application modal with a title and border but no close box, so the user can only stop
		// the operation through the Cancel button.
		setShellStyle(SWT.BORDER | SWT.TITLE | SWT.APPLICATION_MODAL
				| getDefaultOrientation());
		primarySection = new ProgressSection(this);
		secondarySection = new ProgressSection(this);
		primaryMonitor = new PrimaryProgressMonitor(this);
		secondaryMonitor = new SecondaryProgressMonitor(this);
		openable = true;
		// open returns at once instead of running an event loop, leaving the UI thread to the
		// caller's operation.
		setBlockOnOpen(false);
	}

	/**
	 * Set the enablement of the cancel button, using an asyncExec if possible (ie.- if the shell is open).
	 * @param enabled boolean false if it should be disabled, true if it should be enabled.
	 */

	private void setCancelEnabledAsync(final boolean enabled) {
		// Before the shell exists the request is dropped; updateCancelEnabled keeps a pending
		// value only while cancelButton is null.
		if (getShell() != null) {
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					applyCancelEnabled(enabled);
				}
			});
		}
	}

	/*
	 * Cancel pushed. Update UI and inform monitors.
	 */
	@Override
	public void cancelPressed() {
		// Do not allow further cancellation to occur. Only once.
		cancelButton.setEnabled(false);
		// Both monitors are flagged so an operation sees the cancel whichever monitor it polls.
		primaryMonitor.setCanceled(true);
		secondaryMonitor.setCanceled(true);
		super.cancelPressed();
	}

	/*
	 * Close the dialog. Return true if close occurred.
	 * @return boolean <code>true</code> if we closed the window,
	 * @see org.eclipse.jface.window.Window#close
	 */

	@Override
	public boolean close() {

		// Only the outermost of nested operations really closes; inner calls return false and
		// leave the dialog up. Cursors are freed while the shell is still alive.
		if (getNestingCount() <= 0) {
			disposeCursors();
			return super.close();
		}
		return false;
	}

	/**
	 *
	 * Dispose of the cursors we allocated.
	 */
	public void disposeCursors() {

		// Cursors are detached from live widgets before disposal so no widget keeps a disposed
		// cursor.
		if (cancelButton!=null && !cancelButton.isDisposed())
			cancelButton.setCursor(null);
		Shell shell = getShell();
		if (shell!=null && !shell.isDisposed() )
			shell.setCursor(null);
		if (waitCursor != null)
			waitCursor.dispose();
		if (arrowCursor != null)
			arrowCursor.dispose();
		// Nulled so configureShell and createCancelButton allocate fresh cursors if the dialog is
		// created again.
		waitCursor = null;
		arrowCursor = null;
	}

	/*
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	@Override
	public void configureShell(Shell shell) {
		super.configureShell(shell);
		/*
		 * Set the default title for progress dialogs.
		 */
		shell.setText(JFaceResources.getString("ProgressMonitorDialog.title")); //$NON-NLS-1$
		// Allocated once and reused until disposeCursors frees it.
		if (arrowCursor == null)
			arrowCursor = new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT);
		shell.setCursor(arrowCursor);
	}

	/*
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(Composite)
	 */
	@Override
	public void createButtonsForButtonBar(Composite parent) {
		createCancelButton(parent);
	}

	/**
	 * Create the Cancel button for the receiver.
	 * @param parent Composite The parent composite of the button.
	 */
	public void createCancelButton(Composite parent) {

		//Create a separate cancel button
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, true);

		// Allocated once and reused until disposeCursors frees it.
		if (waitCursor == null) {
			Display display = cancelButton.getDisplay();
			waitCursor = new Cursor(display, SWT.CURSOR_ARROW);
		}
		cancelButton.setCursor(waitCursor);
		// Applies an enablement requested through updateCancelEnabled before the button existed.
		applyCancelEnabled(cancelEnabledPending);

	}

	/*
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent) {

		// Set before the message area is built so the label starts with the default text.
		setMessage(defaultMessage);
		createMessageArea(parent);
		// Keeps the label that createMessageArea stored in messageLabel.
		dialogMessageLabel = messageLabel;
		primarySection.createContents(parent);
		secondarySection.createContents(parent);
		return parent;
	}

	/*
	 * Make the dialog at least 450 pixels wide.
	 * @see org.eclipse.jface.window.Window#getInitialSize()
	 */
	@Override
	public Point getInitialSize() {
		Point size = super.getInitialSize();
		// Only the width is raised, e.g. a computed 300 x 200 becomes 450 x 200.
		if (size.x < 450)
			size.x = 450;
		return size;
	}

	/**
	 * Return the primary IProgressMonitor for the receiver. This progress monitor displays progress on the first visible indicator in the dialog.
	 * @see IProgressMonitor
	 */

	public IProgressMonitor getPrimaryMonitor() {
		return primaryMonitor;
	}

	/**
	 * Return whether or not the receiver can be opened.
	 * @return Whether we can currently be opened or not
	 */
	public boolean isOpenable() {
		return openable;
	}

	/**
	 * Set whether or not the receiver is currently openable.
	 * @param value true if the receiver can be opened, false if not.
	 */
	public void setOpenable(boolean value) {
		openable = value;
	}

	/*
	 * Return the current nesting count of the receiver
	 * @return Returns the nestingCount.
	 */
	public int getNestingCount() {
		return nestingCount;
	}

	/*
	 * Increment the nesting count
	 */
	public void incrementNesting() {
		nestingCount++;
	}

	/*
	 * Decrement the nesting count
	 */
	public void decrementNesting() {
		nestingCount--;
	}

	/*
	 * Open the dialog if it is openable, otherwise create it.
	 */
	public void openOrCreate() {
		// When not openable the widgets are still created so the monitors have indicators to
		// report to, but nothing is shown. Nesting counts either way.
		if (isOpenable())
			open();
		else
			create();
		incrementNesting();

	}

	/*
	 * Decrement the nesting count of the receiver and try to close the dialog.
	 */
	public void decrementAndClose() {
		// Pairs with openOrCreate; close succeeds only once the count is back to zero or below.
		decrementNesting();
		close();

	}

	/**
	 * Set the enablement of the cancel button, keeping it until the button
	 * exists if it has not been created yet.
	 * @param enabled
	 */
	public void updateCancelEnabled(boolean enabled) {

		// No button yet, so the value waits for createCancelButton; once it exists the change goes
		// through asyncExec.
		if (cancelButton == null) {
			cancelEnabledPending = enabled;
		} else {
			setCancelEnabledAsync(enabled);
		}

	}

	/**Change the enablement of the cancel button to enabled */
	public void applyCancelEnabled(boolean enabled) {
		cancelEnabled = enabled;
		// cancelButton must already exist.
		cancelButton.setEnabled(enabled);
	}

	/**
	 * Get the image shown beside the message.
	 */
	public Image getImage() {
		return getInfoImage();
	}

	/**
	 * Set the message to be displayed in the progress monitor.
	 * @param messageString message displayed in the progress monitor.
	 */
	private void setMessage(String messageString) {
		// A null message shows as empty text.
		if (messageString == null)
			message = ""; //$NON-NLS-1$
		else
			message = messageString;

		// Before the message area exists, or after disposal, only the message field is stored.
		if (messageLabel != null && !messageLabel.isDisposed())
			messageLabel.setText(shortenText(message, messageLabel));
	}

	/**
	 * Hook for modifying the message label after initial
	 * opening.
	 */
	private void updateMessageLabel() {
		if (messageLabel != null && !messageLabel.isDisposed())
			messageLabel.update();
	}

	/*
	 * @see org.eclipse.jface.window.Window#open()
	 */
	@Override
	public int open() {

		// A dialog that is not openable still opens while operations are nested; otherwise 0 is
		// returned and nothing is shown.
		if (isOpenable() || getNestingCount() != 0)
			return super.open();

		return 0;
	}

	/**
	 * Return the secondary IProgressMonitor for the receiver. This progress monitor displays progress on the second visible indicator in the dialog.
	 * @see IProgressMonitor
	 * @return IProgressMonitor
	 */
	public IProgressMonitor getSecondaryMonitor() {
		return secondaryMonitor;
	}

	/**
	 * @return the labelHeight
	 */
	public static int getLabelHeight() {
		return labelHeight;
	}

	/**
	 * Convert vertical dialog units to pixels for the receiver.
	 */
	public static int convertVerticalDlus(ProgressDialog receiver,int dlus) {
		return receiver.convertVerticalDLUsToPixels(dlus);
	}

	/**
	 * @return the indicatorHeight
	 */
	public static int getIndicatorHeight() {
		return indicatorHeight;
	}

	/**
	 * @param message the task message to set
	 */
	public static void setMessageField(ProgressDialog receiver,String message) {
		receiver.taskMessage = message;
	}

	/**
	 * @return the task message
	 */
	public static String getMessageField(ProgressDialog receiver) {
		return receiver.taskMessage;
	}

	/**
	 * @return the defaultMessage
	 */
	public static String getDefaultMessage() {
		return defaultMessage;
	}

	/**
	 * @param messageString the message to show
	 */
	public static void applyMessage(ProgressDialog receiver, String messageString) {
		receiver.setMessage(messageString);
	}

	/*
	 * Hook for modifying the message label after initial
	 * opening.
	 */
	public static void refreshMessageLabel(ProgressDialog receiver) {
		receiver.updateMessageLabel();
	}

}
