/*
 * Supplies the body of a database console view: a read-only text viewer whose messages are colored
 * by level, with copy, select-all and clear actions wired into the view's action bars. Messages
 * can arrive before the viewer exists. They go into a static queue shared by all instances and are
 * replayed in order when createControl runs. Writes reach the UI thread through syncExec, and the
 * static accessors at the bottom expose the colors, viewer and scrolling to code that holds an
 * instance.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseConsoleView;
import com.obvelin.database.ui.action.DatabaseClearOutputAction;
import com.obvelin.uml.database.ConsoleAppendRunnable;
import com.obvelin.uml.database.ConsoleCopyAction;
import com.obvelin.uml.database.ConsoleSelectAllAction;
import com.obvelin.uml.database.OpenConsoleRunnable;

import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.actions.ActionFactory;

public class DatabaseConsoleDelegateView {

	private Color errorColor;
	private Color outputColor;
	private Color textColor;
	private Color infoColor;
	private Color warningColor;
	private Color debugColor;
	private DatabaseConsoleView consoleView;

	/**
	 * Created in createControl and added to the view's toolbar.
	 */
	protected DatabaseClearOutputAction clearAction;

	// The output text viewer.
	private DatabaseTextViewer textViewer;

	// In case the console view is closed, store messages for later display.
	private static ArrayList pendingMessages = new ArrayList();
	/**
	 * Both actions are built with this delegate and registered in createControl as the view's
	 * global copy and select-all handlers.
	 */
	private Action copyAction = new ConsoleCopyAction(this);

	private Action selectAllAction = new ConsoleSelectAllAction(this);

	public DatabaseConsoleDelegateView(DatabaseConsoleView databaseConsoleView) {
		consoleView = databaseConsoleView;
	}

	/**
	 * Null or blank messages are dropped; the rest are stored with their level boxed as a Short
	 * for later replay.
	 */
	public static void queueMessage(String message, short messageLevel) {
		if (message != null && message.trim().length() > 0) {
			pendingMessages.add(new Object[] { message,
					new Short(messageLevel) });
		}
	}

	public void createControl(Composite parent) {

		// Create color resources.
		this.errorColor = new Color(parent.getShell().getDisplay(), 255, 0, 0);
		this.outputColor = parent.getShell().getDisplay().getSystemColor(
				SWT.COLOR_BLUE);
		this.textColor = new Color(parent.getShell().getDisplay(), 0, 0, 0);
		this.infoColor = parent.getShell().getDisplay().getSystemColor(
				SWT.COLOR_MAGENTA);
		this.warningColor = parent.getShell().getDisplay().getSystemColor(
				SWT.COLOR_CYAN);
		this.debugColor = new Color(parent.getShell().getDisplay(), 0, 0, 255);

		this.textViewer = new DatabaseTextViewer(parent, SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.MULTI | SWT.BORDER);
		this.textViewer.setDocument(new DatabaseConsoleDocument());
		this.textViewer.setEditable(false);
		// Only the three colors built with new Color above are owned here and freed with the
		// widget; the blue, magenta and cyan system colors belong to the display and must not be
		// disposed.
		this.textViewer.getTextWidget().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				errorColor.dispose();
				textColor.dispose();
				debugColor.dispose();
			}
		});

		// As global handlers, copy and select-all let the workbench's Edit commands act on this
		// console while the view is active.
		IActionBars bars = consoleView.getViewSite().getActionBars();
		bars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
		bars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(),
				selectAllAction);

		this.clearAction = new DatabaseClearOutputAction(this.textViewer);
		consoleView.getViewSite().getActionBars().getToolBarManager().add(
				clearAction);

		// Handle messages that occurred before console view was initialized.
		if (pendingMessages.size() > 0) {
			// The viewer now exists, so each writeMessage call appends rather than requeues; the
			// queue is cleared only after every entry has been written.
			for (int i = 0; i < pendingMessages.size(); i++) {
				writeMessage((String) (((Object[]) pendingMessages.get(i)))[0],
						((Short) (((Object[]) pendingMessages.get(i)))[1])
								.shortValue());
			}
			pendingMessages.clear();
		}

	}

	public void printMessage(String message, short messageLevel) {

		// Null or blank messages are ignored, the same rule queueMessage applies.
		if (message == null || message.trim().length() <= 0) {
			return;
		}
		writeMessage(message, messageLevel);
	}

	/**
	 * Write a message to the text area, or queue it while the text viewer is
	 * not available.
	 * 
	 * @param message
	 *            A message to write
	 * @param level
	 *            The level for color selection.
	 */
	private void writeMessage(final String message, final short level) {
		// Before createControl, or when the viewer has no text widget, the message waits in the
		// static queue.
		if (this.textViewer == null || textViewer.getTextWidget() == null) {
			queueMessage(message, level);
		} else {
			// syncExec blocks the calling thread until the append has run on the UI thread, so
			// messages keep their order.
			textViewer.getTextWidget().getDisplay()
					.syncExec(new ConsoleAppendRunnable(this, level, message));
		}
	}

	private void scrollToEnd() {
		// Moves the caret to the end of the document, first to the start of the last line and then
		// past that line's length. For "ab\ncd" there are 2 lines and the last starts at 3 with
		// length 2, so the caret ends at 5. An empty document gives 0, and the caret is not moved.
		int numLines = this.textViewer.getDocument().getNumberOfLines();
		try {
			int pos = this.textViewer.getDocument().getLineOffset(numLines - 1);
			// showSelection runs only after this first move, so the view scrolls to the last line.
			if (pos > 0) {
				this.textViewer.getTextWidget().setCaretOffset(pos);
				this.textViewer.getTextWidget().showSelection();
			}
			pos += this.textViewer.getDocument()
					.getLineLength(numLines - 1);
			if (pos > 0) {
				this.textViewer.getTextWidget().setCaretOffset(pos);
			}
		} catch (BadLocationException e) {
			// Unexpected.
		}
	}

	public void setFocus() {
		if (textViewer == null || textViewer.getTextWidget() == null) {
			return;
		}
		textViewer.getTextWidget().setFocus();
	}

	public static DatabaseConsoleView findConsoleView() {
		final IViewPart view[] = new IViewPart[1];
		// Without an active workbench shell nothing runs and null is returned.
		if (DatabasePlugin.getActiveWorkbenchShell() != null) {
			// The one-element array lets the runnable hand back a view, and syncExec waits for it
			// to finish before view[0] is read.
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
					new OpenConsoleRunnable(view));
		}

		return (DatabaseConsoleView) view[0];
	}

	/**
	 * These static accessors read private fields of the given instance for other classes; each
	 * returns null until createControl has run.
	 */
	public static DatabaseTextViewer getTextViewer(
			DatabaseConsoleDelegateView databaseConsoleViewDelegate) {
		return databaseConsoleViewDelegate.textViewer;
	}

	public static Color getErrorColor(
			DatabaseConsoleDelegateView databaseConsoleViewDelegate) {
		return databaseConsoleViewDelegate.errorColor;
	}

	public static Color getOutputColor(
			DatabaseConsoleDelegateView databaseConsoleViewDelegate) {
		return databaseConsoleViewDelegate.outputColor;
	}

	public static Color getTextColor(
			DatabaseConsoleDelegateView databaseConsoleViewDelegate) {
		return databaseConsoleViewDelegate.textColor;
	}

	public static Color getInfoColor(
			DatabaseConsoleDelegateView databaseConsoleViewDelegate) {
		return databaseConsoleViewDelegate.infoColor;
	}

	public static Color getWarningColor(
			DatabaseConsoleDelegateView databaseConsoleViewDelegate) {
		return databaseConsoleViewDelegate.warningColor;
	}

	public static Color getDebugColor(
			DatabaseConsoleDelegateView databaseConsoleViewDelegate) {
		return databaseConsoleViewDelegate.debugColor;
	}

	public static void scrollViewToEnd(
			DatabaseConsoleDelegateView databaseConsoleViewDelegate) {
		databaseConsoleViewDelegate.scrollToEnd();

	}

}
