/*
 * Checks that pressing Enter in the text field of TextInputDialog accepts only what OK would
 * accept. Three dialogs are opened without blocking on one parent shell: one with its field
 * cleared, one read-only and one left unchanged. Each is checked for whether Enter closed it and
 * for the text it kept.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obvelin.host.InHost;
import com.obvelin.host.Widgets;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class TextInputDialogTest {

	/**
	 * Enter confirms the dialog only as the OK button would: not with a cleared field, nor in a
	 * read-only dialog; an unchanged valid text is still taken.
	 */
	@Test
	public void enterConfirmsOnlyWhatOkWouldTake() {
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			TextInputDialog cleared = open(shell, false, "Name");
			Text text = Widgets.find(cleared.getShell(), Text.class);
			text.setText("");
			Widgets.pressEnter(text);
			// The dialog is still open after Enter, because an empty field is not accepted.
			assertFalse(cleared.getShell() == null || cleared.getShell().isDisposed());
			// The dialog's text stays at the initial Name, not the cleared field's empty content.
			assertEquals("Name", cleared.getText());
			cleared.close();

			TextInputDialog readOnly = open(shell, true, "Name");
			Widgets.pressEnter(Widgets.find(readOnly.getShell(), Text.class));
			// A read-only dialog also stays open when Enter is pressed.
			assertFalse(readOnly.getShell() == null || readOnly.getShell().isDisposed());
			readOnly.close();

			TextInputDialog unchanged = open(shell, false, "Name");
			Widgets.pressEnter(Widgets.find(unchanged.getShell(), Text.class));
			// Enter closes this one with the OK code, and its text is still the initial value.
			assertEquals(Window.OK, unchanged.getReturnCode());
			assertEquals("Name", unchanged.getText());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * The initial text is set before opening so the field shows it, and opening without blocking
	 * hands control back to the test.
	 */
	private static TextInputDialog open(Shell shell, boolean readOnly, String initial) {
		TextInputDialog dialog = new TextInputDialog(shell, "Title", "Message", "Label", readOnly);
		dialog.setText(initial);
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}
}
