/*
 * Runs Clear Project on a project holding one unit with a @uml tag in its Javadoc and one model
 * file, and answers the action's dialogs from a timer. Message dialogs and the model file
 * selection dialog are each confirmed once by pressing OK. Any other visible window, except
 * workbench windows and progress dialogs, is recorded and closed. Because action.run blocks inside
 * those dialogs' event loops, the timer is what answers them, and the assertions check what was
 * shown and what happened to the files after run returns.
 */
package com.obvelin.uml.std.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.dialogs.ModelFileSelectionDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class UMLClearProjectActionTest {

	/**
	 * Clear Project, confirmed, strips the @uml tags from the project's units and deletes the model
	 * files the user keeps checked in the list it asks with.
	 */
	@Test
	public void stripsUmlTagsAndDeletesTheCheckedModelFiles() throws Exception {
		IJavaProject project = JavaProjects.withSource("cleared", "src");
		ICompilationUnit unit = project.getPackageFragmentRoot(project.getProject().getFolder("src")).createPackageFragment("p", true, null)
				.createCompilationUnit("A.java", "package p;\n/**\n * An order.\n * @uml.annotations derived=\"true\"\n */\npublic class A {\n}\n", true, null);
		IFile model = project.getProject().getFile("cleared.uml");
		// A .uml file at the project root, which the last assertion expects to be gone after the
		// clear.
		model.create(new ByteArrayInputStream("<uml/>".getBytes()), true, null);

		final List<String> shown = new ArrayList<String>();
		final boolean[] done = { false };
		final Display display = Display.getCurrent();
		display.timerExec(200, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if ((shell.getData() instanceof MessageDialog || shell.getData() instanceof ModelFileSelectionDialog)
							&& shell.isVisible() && !shown.contains(shell.getText() + shell.getData().getClass().getSimpleName())) {
						shown.add(shell.getText() + shell.getData().getClass().getSimpleName());
						// Sending Selection to the OK button runs its listeners as a click would.
						okButton(shell).notifyListeners(SWT.Selection, new Event());
					} else if (shell.getData() instanceof Window && !(shell.getData() instanceof IWorkbenchWindow)
							&& !(shell.getData() instanceof ProgressMonitorDialog) && shell.isVisible()) {
						shown.add(shell.getData().getClass().getSimpleName());
						((Window) shell.getData()).close();
					}
				}
				if (!done[0]) {
					display.timerExec(200, this);
				}
			}
		});
		UMLClearProjectAction action = new UMLClearProjectAction();
		// The project is set on the field directly instead of through a selection change.
		action.javaProject = project;
		action.run(null);
		// Set after run returns, so the timer stops re-arming on its next round.
		done[0] = true;

		// Passing shown as the message lists every dialog met when the assertion fails.
		assertTrue(shown.toString(), shown.contains("!1061!ModelFileSelectionDialog"));
		// An index of -1 means no "@uml" text remains anywhere in the unit's source.
		assertEquals(-1, unit.getSource().indexOf("@uml"));
		assertFalse(model.exists());
	}

	/**
	 * Depth-first search for the button tagged with the OK id; a subtree that holds one is
	 * searched twice, once to test and once to return. Returns null if there is none, and the
	 * caller would then throw.
	 */
	private static Button okButton(Composite parent) {
		for (Control child : parent.getChildren()) {
			if (child instanceof Button && Integer.valueOf(IDialogConstants.OK_ID).equals(child.getData())) {
				return (Button) child;
			}
			if (child instanceof Composite && okButton((Composite) child) != null) {
				return okButton((Composite) child);
			}
		}
		return null;
	}
}
