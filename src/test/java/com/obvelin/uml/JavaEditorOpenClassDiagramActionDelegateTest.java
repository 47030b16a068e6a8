/*
 * Runs UML > Open Class Diagram from the Java editor's menu bar on two sources in a fresh project
 * and watches the windows it opens. A display timer set before the action runs reads and closes
 * any such window, so the action's own dialogs cannot stop runWithEvent from returning. The first
 * test expects some message window on a unit with no type; the second expects only the class
 * diagram options dialog and, once it is closed, no diagram file next to the source.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

@RunWith(InHost.class)
public class JavaEditorOpenClassDiagramActionDelegateTest {

	/**
	 * UML > Open Class Diagram of the Java editor, on a unit that declares no type, finds no type
	 * at the caret and tells the user so instead of opening a diagram.
	 */
	@Test
	public void openClassDiagramWithoutTypeAtCaretShowsError() throws Exception {
		IProject project = JavaProjects.withSource("javaEditorUml", "src").getProject();
		project.getFolder("src/p").create(true, true, null);
		IFile file = project.getFile("src/p/package-info.java");
		// package-info.java with only a package declaration, so there is no type at any caret
		// position.
		file.create(new ByteArrayInputStream("package p;\n".getBytes()), true, null);

		final ApplicationWindow window = (ApplicationWindow) PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IDE.openEditor(page, file);
		// Looked up after the editor is open, as the editor's UML menu is searched in the window's
		// menu bar.
		IAction action = findAction(window);
		final Display display = window.getShell().getDisplay();
		// One-element arrays, as the anonymous Runnable can only read final locals but may write
		// into them.
		final String[] shown = new String[1];
		final boolean[] done = new boolean[1];
		// Polls every 200 ms for an active shell other than the workbench window, records its
		// title and closes it; a modal message shown by the action would otherwise keep
		// runWithEvent from returning.
		display.timerExec(200, new Runnable() {
			public void run() {
				Shell shell = display.getActiveShell();
				if (shell != null && shell != window.getShell()) {
					shown[0] = shell.getText();
					shell.close();
				} else if (!done[0]) {
					// Keeps polling only until done is set, so no timer outlives the test.
					display.timerExec(200, this);
				}
			}
		});
		action.runWithEvent(new Event());
		// The action has returned; from here the timer stops rescheduling itself.
		done[0] = true;
		// Editors are closed without saving so later tests start with an empty page.
		page.closeAllEditors(false);
		// A title was recorded only if some shell besides the workbench window was active.
		assertNotNull(shown[0]);
	}

	/**
	 * On a unit declaring a class, Open Class Diagram finds the class and asks for the diagram's
	 * options; cancelled there, it writes no diagram.
	 */
	@Test
	public void openClassDiagramOnTheTypeAtCaretAsksForTheOptions() throws Exception {
		IProject project = JavaProjects.withSource("javaEditorUmlType", "src").getProject();
		project.getFolder("src/shop").create(true, true, null);
		IFile file = project.getFile("src/shop/Order.java");
		// Declares class Order in package shop, so a type is found at the caret.
		file.create(new ByteArrayInputStream("package shop;\npublic class Order {\n}\n".getBytes()), true, null);

		final ApplicationWindow window = (ApplicationWindow) PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IDE.openEditor(page, file);
		final List<Object> shown = new ArrayList<Object>();
		// Reschedules itself before scanning, so it keeps polling for the whole run; it records
		// the class of each open window other than the workbench window and closes it, and closing
		// the options dialog is what cancels it.
		final Runnable closer = new Runnable() {
			public void run() {
				Display.getCurrent().timerExec(200, this);
				for (Shell shell : Display.getCurrent().getShells()) {
					if (!shell.isDisposed() && shell.getData() instanceof Window && shell.getData() != window
							&& !(shell.getData() instanceof ProgressMonitorDialog)) {
						shown.add(shell.getData().getClass());
						((Window) shell.getData()).close();
					}
				}
			}
		};
		Display.getCurrent().timerExec(200, closer);
		findAction(window).runWithEvent(new Event());
		// A negative delay cancels the pending timer for closer.
		Display.getCurrent().timerExec(-1, closer);
		page.closeAllEditors(false);
		// Exactly one window was seen, and it was the options dialog.
		assertEquals(Arrays.asList(ClassDiagramOptionsDialog.class), shown);
		// Cancelled at the options, so no Order.ucd sits next to the source.
		assertFalse(project.getFile("src/shop/Order.ucd").exists());
	}

	/** UML > Open Class Diagram of the Java editor's menu. */
	private static IAction findAction(ApplicationWindow window) {
		// Items contributed by an editor can come wrapped in SubContributionItem; each while loop
		// unwraps as many layers as there are to reach the real menu manager and action item.
		IContributionItem item = window.getMenuBarManager().find("com.obvelin.uml.editorMenu");
		while (item instanceof SubContributionItem)
			item = ((SubContributionItem) item).getInnerItem();
		item = ((IMenuManager) item).find("com.obvelin.uml.JavaEditorOpenClassDiagramActionDelegate");
		while (item instanceof SubContributionItem)
			item = ((SubContributionItem) item).getInnerItem();
		return ((ActionContributionItem) item).getAction();
	}
}
