package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.UMLPlugin;

@RunWith(InHost.class)
public class LicenseDialogLauncherTest {

	/**
	 * The licence splash, once closed, asks for the licence agreement while it is not accepted; with
	 * no licence text to show, the user is told so twice and the agreement stays not accepted. Other
	 * dialogs that come up meanwhile (reports queued by the licence check) are closed, not counted.
	 */
	@Test
	public void splashAsksForTheAgreementAndNothingIsAcceptedWithoutIt() {
		Preferences prefs = UMLPlugin.getDefault().getPluginPreferences();
		prefs.setValue("UMLPreference.licenseAccepted", false);
		final Shell workbench = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		final Display display = workbench.getDisplay();
		final List messages = new ArrayList();
		final boolean[] done = new boolean[1];
		display.timerExec(200, new Runnable() {
			public void run() {
				Shell shell = display.getActiveShell();
				if (shell != null && shell != workbench && (shell.getStyle() & SWT.TITLE) != 0) {
					if (openedBy(LicenseDialog.class))
						messages.add(shell.getText());
					shell.close();
				}
				if (!done[0])
					display.timerExec(200, this);
			}
		});
		new LicenseCheckRunnable().run();
		done[0] = true;
		assertEquals(2, messages.size());
		assertFalse(prefs.getBoolean("UMLPreference.licenseAccepted"));
		assertFalse(LicenseDialogLauncher.isShown());
	}

	/** Whether the first project frame below this test's timer is a method of the given class. */
	static boolean openedBy(Class opener) {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		for (int i = 0; i < stack.length; i++) {
			String name = stack[i].getClassName();
			if (name.startsWith("com.obvelin.uml") && !name.startsWith(LicenseDialogLauncherTest.class.getName()))
				return name.equals(opener.getName());
		}
		return false;
	}
}
