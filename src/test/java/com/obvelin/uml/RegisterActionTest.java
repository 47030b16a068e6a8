/*
 * Checks that Help > Register... shows a window titled Register when it runs in this host. The
 * test unwraps the menu contribution down to its action and runs it. Meanwhile a timer captures
 * and closes the first active shell other than the workbench window.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class RegisterActionTest {

	/**
	 * Help > Register... runs RegisterAction, which asks the workbench for an external browser; the
	 * host has none, so the action tells the user in its own "Register" message.
	 */
	@Test
	public void helpMenuRegisterReportsThatNoBrowserOpens() {
		final ApplicationWindow window = (ApplicationWindow) PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IContributionItem item = window.getMenuBarManager().findUsingPath("help/com.obvelin.uml.RegisterAction");
		assertNotNull(item);
		// Contributions may be wrapped in layers of SubContributionItem. Unwrapping to the
		// innermost item reaches the ActionContributionItem that holds the action.
		while (item instanceof SubContributionItem)
			item = ((SubContributionItem) item).getInnerItem();
		IAction action = ((ActionContributionItem) item).getAction();
		final Display display = window.getShell().getDisplay();
		final String[] shown = new String[1];
		final boolean[] done = new boolean[1];
		// Polls every 200 ms, records the title of an active foreign shell and closes it, which
		// lets a modal message return. It stops re-arming once one shell is closed or done is set.
		display.timerExec(200, new Runnable() {
			public void run() {
				Shell shell = display.getActiveShell();
				if (shell != null && shell != window.getShell()) {
					shown[0] = shell.getText();
					shell.close();
				} else if (!done[0]) {
					display.timerExec(200, this);
				}
			}
		});
		action.runWithEvent(new Event());
		done[0] = true;
		assertEquals("Register", shown[0]);
	}
}
