/*
 * Exercises the eDepend cycle-explorer actions and the entries they get in the eDepend popup
 * inside the host. The two action tests schedule UI callbacks before calling run, because run
 * opens the wizard and returns only once it is closed. Those callbacks inspect or drive the dialog
 * from inside its event loop. The menu test builds a popup through the workbench's
 * object-contribution manager for a chosen Java element and lists the ids of the items in the
 * eDepend submenu.
 */
package com.obvelin.edepend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ObjectActionContributorManager;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.dialogs.CycleTypeWizardPage;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.wizard.CycleExplorerDialog;
import com.obvelin.uml.wizard.CycleExplorerWizard;

@RunWith(InHost.class)
public class OpenPackageCycleExplorerActionTest {

	/**
	 * Package Cycles on a selection holding a Java project opens the cycle explorer wizard on
	 * package cycles. (Its Finish analyses the project's UML model, which the edition supplies.)
	 */
	@Test
	public void opensTheCycleExplorerWizardOnPackageCycles() throws Exception {
		IProject project = JavaProjects.create("cycles");

		final IWizardPage[] shown = new IWizardPage[1];
		// The async runnable runs once the wizard's event loop is dispatching. It records the
		// dialog's current page and then closes the dialog, which lets run return.
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				for (Shell shell : Display.getCurrent().getShells()) {
					if (shell.getData() instanceof CycleExplorerDialog) {
						shown[0] = ((CycleExplorerDialog) shell.getData()).getCurrentPage();
						((CycleExplorerDialog) shell.getData()).close();
					}
				}
			}
		});
		OpenPackageCycleExplorerAction action = new OpenPackageCycleExplorerAction();
		// The selection mixes a plain string with the Java project, and the wizard still opens on
		// the project.
		action.selectionChanged(null, new StructuredSelection(new Object[] { "text", JavaCore.create(project) }));
		action.run(null);

		// shown[0] is set only if the dialog was open when the runnable ran; otherwise it stays
		// null and the instanceof check fails.
		assertTrue(shown[0] instanceof CycleTypeWizardPage);
		assertEquals(CycleType.PACKAGE, ((CycleExplorerWizard) shown[0].getWizard()).getCycleType());
	}

	/**
	 * Class Cycles on a project with no classes: Finish on the options page runs the search, which
	 * finds no cycles (without a licence the licence notices show first), warns so, and the wizard
	 * closes on OK.
	 */
	@Test
	public void finishOnAProjectWithoutCyclesWarnsAndClosesTheWizard() throws Exception {
		IProject project = JavaProjects.withSource("acyclic", "src").getProject();

		final Display display = Display.getCurrent();
		final CycleExplorerDialog[] wizard = new CycleExplorerDialog[1];
		final List<Class<?>> shown = new ArrayList<Class<?>>();
		// A repeating 200 ms timer polls the shells for up to 150 rounds, about 30 seconds. Each
		// message dialog is recorded by class and closed. The first CycleExplorerDialog found has
		// its Finish pressed if the button is enabled.
		display.timerExec(200, new Runnable() {
			int rounds;

			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.getData() instanceof MessageDialog) {
						shown.add(shell.getData().getClass());
						((MessageDialog) shell.getData()).close();
					} else if (shell.getData() instanceof CycleExplorerDialog && wizard[0] == null) {
						wizard[0] = (CycleExplorerDialog) shell.getData();
						final Button finish = finishButton(shell);
						if (finish.isEnabled()) {
							// Finish is pressed through asyncExec so this timer callback returns
							// first. The search's nested dialogs are then handled by later rounds
							// of the same timer.
							display.asyncExec(new Runnable() {
								public void run() {
									finish.notifyListeners(SWT.Selection, new Event());
								}
							});
						}
					}
				}
				// Once the wizard has been seen and its shell is gone, it has closed and polling
				// stops.
				if (wizard[0] != null && wizard[0].getShell() == null) {
					return;
				}
				if (++rounds < 150) {
					display.timerExec(200, this);
				} else if (wizard[0] != null) {
					wizard[0].close();
				}
			}
		});
		OpenClassCycleExplorerAction action = new OpenClassCycleExplorerAction();
		action.selectionChanged(null, new StructuredSelection(JavaCore.create(project)));
		action.run(null);

		// The recorded classes are the message, so a failure lists every message dialog seen.
		// contains matches only the exact class MessageDialog, not a subclass, since each dialog
		// is recorded by its own class.
		assertTrue(shown.toString(), shown.contains(MessageDialog.class));
		assertEquals(Window.OK, wizard[0].getReturnCode());
	}

	/**
	 * The eDepend popup offers Class Cycles and Package Cycles on the kinds the cycle explorer
	 * takes (here a type) and not on a method, where Inspect Dependencies stays.
	 */
	@Test
	public void cycleEntriesAreOfferedOnTypesButNotOnMethods() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("cyclemenu", "src");
		IType type = javaProject.getPackageFragmentRoot(javaProject.getProject().getFolder("src"))
				.createPackageFragment("p", true, null)
				.createCompilationUnit("A.java", "package p;\npublic class A {\n\tvoid run() {}\n}\n", true, null)
				.getType("A");

		// The ids are sorted in eDependEntries, so the expected strings are in alphabetical order,
		// whatever order the menu uses.
		assertEquals("[com.obvelin.edepend.InspectDependencyAction, com.obvelin.edepend.OpenClassCycleExplorerAction, "
				+ "com.obvelin.edepend.OpenPackageCycleExplorerAction]", eDependEntries(type));
		assertEquals("[com.obvelin.edepend.InspectDependencyAction]", eDependEntries(type.getMethod("run", new String[0])));
	}

	/**
	 * Contributes the object actions that apply to the element into a fresh popup for the active
	 * part. It returns the sorted ids of the non-separator items in the eDepend submenu as a list
	 * string, for example "[a, b]". It fails if that submenu is absent.
	 */
	private static String eDependEntries(IJavaElement element) {
		final ISelection selection = new StructuredSelection(element);
		MenuManager popup = new MenuManager();
		// Contributions are placed against the "additions" group, so the popup needs this marker
		// for them to be added.
		popup.add(new GroupMarker("additions"));
		ObjectActionContributorManager.getManager().contributeObjectActions(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart(), popup,
				new ISelectionProvider() {
					public ISelection getSelection() {
						return selection;
					}

					public void setSelection(ISelection ignored) {
					}

					public void addSelectionChangedListener(ISelectionChangedListener listener) {
					}

					public void removeSelectionChangedListener(ISelectionChangedListener listener) {
					}
				});
		// The submenu is looked up by its id; its absence means nothing eDepend was contributed
		// for this element.
		IMenuManager eDepend = popup.findMenuUsingPath("com.obvelin.edepend.menu");
		assertNotNull(eDepend);
		List<String> ids = new ArrayList<String>();
		for (IContributionItem item : eDepend.getItems()) {
			if (!item.isSeparator()) {
				ids.add(item.getId());
			}
		}
		Collections.sort(ids);
		return ids.toString();
	}

	/**
	 * Depth-first search for the button whose data is the Finish id, which JFace dialogs set on
	 * their buttons. It returns null when no such button exists. A composite that holds the button
	 * is searched twice, once to test and once to return.
	 */
	private static Button finishButton(Composite parent) {
		for (Control child : parent.getChildren()) {
			// Comparing through Integer.valueOf(...).equals also covers data that is null or of
			// another type.
			if (child instanceof Button && Integer.valueOf(IDialogConstants.FINISH_ID).equals(child.getData())) {
				return (Button) child;
			}
			if (child instanceof Composite && finishButton((Composite) child) != null) {
				return finishButton((Composite) child);
			}
		}
		return null;
	}
}
