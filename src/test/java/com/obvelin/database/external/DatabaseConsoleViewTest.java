package com.obvelin.database.external;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.WizardRuns;
import com.obvelin.database.ui.view.DatabaseConsoleDelegateView;
import com.obvelin.host.InHost;

import java.lang.reflect.Field;

import org.eclipse.swt.graphics.Color;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseConsoleViewTest {

	/**
	 * A message queued while the console is closed shows once the view opens, after later ones are
	 * written straight to it; each gets a line of its own.
	 */
	@Test
	public void consoleShowsQueuedAndWrittenMessages() throws Exception {
		DatabaseConsoleView.logMessage("queued before", (short) 1);
		DatabaseConsoleView view = DatabaseConsoleDelegateView.findConsoleView();
		try {
			view.writeMessage("written after", (short) 3);
			String text = textOf(view);
			assertTrue(text, text.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d queued before\n"
					+ "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d written after\n"));
		} finally {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			page.hideView(view);
		}
	}

	/**
	 * Closing the view releases the colours it made for its text.
	 */
	@Test
	public void closingTheConsoleReleasesItsColours() throws Exception {
		DatabaseConsoleView view = DatabaseConsoleDelegateView.findConsoleView();
		DatabaseConsoleDelegateView delegate = (DatabaseConsoleDelegateView) WizardRuns.get(view, DatabaseConsoleView.class,
				"delegate");
		Color[] colours = { DatabaseConsoleDelegateView.getErrorColor(delegate),
				DatabaseConsoleDelegateView.getTextColor(delegate), DatabaseConsoleDelegateView.getDebugColor(delegate) };
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(view);
		for (Color colour : colours) {
			assertTrue(colour.isDisposed());
		}
	}

	/**
	 * The text of the view's viewer, which the view keeps in a private delegate.
	 */
	private static String textOf(DatabaseConsoleView view) throws Exception {
		Field delegate = DatabaseConsoleView.class.getDeclaredField("delegate");
		delegate.setAccessible(true);
		return DatabaseConsoleDelegateView.getTextViewer((DatabaseConsoleDelegateView) delegate.get(view)).getDocument().get();
	}
}
