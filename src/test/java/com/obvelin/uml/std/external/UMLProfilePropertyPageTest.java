/*
 * Opens the project property dialog on the profile page alone, without blocking. It inspects the
 * page through its widgets and, by reflection, through its private umlTab field. The first test
 * checks the tab folder and that selecting a built-in profile leaves Remove disabled. The second
 * presses Add, answers whatever window opens with a timer that records and closes it, and checks
 * that only the licence notice appeared and the list stayed the same. Each test closes the dialog
 * in finally so the next one starts without it.
 */
package com.obvelin.uml.std.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.project.properties.ProfileDescription;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class UMLProfilePropertyPageTest {

	/**
	 * Used both as the page to select and as the only entry of the page filter given to
	 * createPropertyDialogOn, so the dialog shows no other page.
	 */
	private static final String PAGE_ID = "com.obvelin.uml.std.external.UMLProfilePropertyPage";

	/**
	 * The registered page shows the UML profile tab and the profile settings tab; the UML tab lists
	 * the project's built-in profiles, which it does not let the user remove.
	 */
	@Test
	public void listsTheProjectsProfilesAndKeepsBuiltInOnes() throws Exception {
		IProject project = JavaProjects.withSource("profiled", "src").getProject();
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(Display.getCurrent().getActiveShell(), project,
				PAGE_ID, new String[] { PAGE_ID }, null);
		// Without blocking, open returns at once, so the test can read the page while the dialog
		// is up.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			UMLProfilePropertyPage page = (UMLProfilePropertyPage) dialog.getSelectedPage();
			TabFolder folder = folder((Composite) page.getControl());
			assertEquals(2, folder.getItemCount());
			// umlTab is a private field of the page, hence the reflective helper.
			AbstractProfileTab umlTab = (AbstractProfileTab) field(page, "umlTab");
			assertFalse(umlTab.profiles.isEmpty());
			// The first entry is taken as the built-in profile; the kind check confirms it.
			ProfileDescription builtIn = (ProfileDescription) umlTab.profiles.get(0);
			assertEquals(LibraryKind.SYSTEM, builtIn.getKind());
			// Setting the viewer's selection notifies its selection listeners, so Remove's state
			// reflects the built-in profile.
			umlTab.profilesTree.setSelection(new StructuredSelection(builtIn));
			assertFalse(umlTab.removeButton.isEnabled());
			assertTrue(dialog.getShell().isVisible());
		} finally {
			dialog.close();
		}
	}

	/**
	 * Adding a profile file is a licensed feature: without a licence Add shows the licence notice
	 * and the tab's list stays as it was, unchanged.
	 */
	@Test
	public void addWithoutLicenceShowsTheNoticeAndAddsNothing() throws Exception {
		IProject project = JavaProjects.withSource("profiledadd", "src").getProject();
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(Display.getCurrent().getActiveShell(), project,
				PAGE_ID, new String[] { PAGE_ID }, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			AbstractProfileTab umlTab = (AbstractProfileTab) field(dialog.getSelectedPage(), "umlTab");
			int before = umlTab.profiles.size();
			final List<String> shown = new ArrayList<String>();
			final boolean[] done = { false };
			final Display display = Display.getCurrent();
			// The properties dialog's own shell is skipped by the timer, so only windows opened by
			// Add are recorded and closed.
			final Shell propertiesShell = dialog.getShell();
			display.timerExec(200, new Runnable() {
				public void run() {
					for (Shell shell : display.getShells()) {
						if (shell != propertiesShell && shell.getData() instanceof Window && !(shell.getData() instanceof IWorkbenchWindow)
								&& shell.isVisible()) {
							shown.add(shell.getData().getClass().getSimpleName());
							((Window) shell.getData()).close();
						}
					}
					if (!done[0]) {
						display.timerExec(200, this);
					}
				}
			});
			// Sending Selection to the Add button runs its listeners as a click would.
			umlTab.addButton.notifyListeners(SWT.Selection, new Event());
			// Waits up to 20 seconds for the first window to be recorded.
			long end = System.currentTimeMillis() + 20000;
			while (shown.isEmpty() && System.currentTimeMillis() < end) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
			// Set once the wait is over, so the timer stops re-arming on its next round.
			done[0] = true;

			assertEquals("[ProductInfoDialog]", shown.toString());
			assertEquals(before, umlTab.profiles.size());
			// Besides the size, the tab's changed flag must stay false.
			assertFalse(umlTab.changed);
		} finally {
			dialog.close();
		}
	}

	/**
	 * Depth-first search for the first TabFolder; a subtree that holds one is walked twice, once
	 * to test and once to return.
	 */
	private static TabFolder folder(Composite parent) {
		for (Control child : parent.getChildren()) {
			if (child instanceof TabFolder) {
				return (TabFolder) child;
			}
			if (child instanceof Composite && folder((Composite) child) != null) {
				return folder((Composite) child);
			}
		}
		return null;
	}

	/**
	 * Looks only at fields declared on the owner's runtime class, so a field inherited from a
	 * superclass makes getDeclaredField throw NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
