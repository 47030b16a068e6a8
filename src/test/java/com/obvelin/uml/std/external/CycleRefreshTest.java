/*
 * Tests the refresh flow of the cycle explorer and the change dialog it opens. The main test
 * builds a project whose two classes share no dependency, stores a stale cycle for them, and runs
 * the view's first tool bar action. A timer-driven runnable answers each dialog as it appears. It
 * closes message dialogs, and in the project selection dialog it checks the first project and
 * presses OK. In the change dialog it records the second tree's cycles and their expanded
 * children, then presses OK. The test thread spins the event loop until the change dialog is
 * confirmed, then checks what was recorded and stored.
 */
package com.obvelin.uml.std.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.dialogs.CycleChangeDialog;
import com.obvelin.uml.editing.GroupDiffCalculator;
import com.obvelin.uml.editing.RefreshProjectAction;
import com.obvelin.uml.editing.RefreshProjectAction.ProjectSelectionDialog;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class CycleRefreshTest {

	/**
	 * The view's Refresh asks for the project, searches its cycles again (its classes p.A and p.B
	 * no longer depend on each other) and shows the stored cycle among the old ones, with the
	 * compilation units on its link; OK stores the new (empty) result.
	 */
	@Test
	public void refreshShowsTheGoneCycleAndOkStoresTheNewResult() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("CycleRefresh", "src");
		IPackageFragment p = javaProject.getPackageFragmentRoot(javaProject.getProject().getFolder("src"))
				.createPackageFragment("p", true, null);
		p.createCompilationUnit("A.java", "package p;\npublic class A {}\n", true, null);
		p.createCompilationUnit("B.java", "package p;\npublic class B {}\n", true, null);

		OptionsFactory factory = OptionsFactory.eINSTANCE;
		final CycleExplorerData data = factory.createCycleExplorerData();
		data.setProject(javaProject.getProject());
		data.setCycleType(CycleType.CLASSIFIER);
		data.setDiagramOptions(factory.createClassDiagramOptions());
		GroupSet set = factory.createGroupSet();
		data.getCycles().add(set);
		Group cycle = factory.createGroup();
		cycle.setLabel("p.A");
		// The element string records a dependency from p.A to p.B, but the classes created above
		// have none, so a new search finds no cycle.
		cycle.getElements().add("p.A->p.B");
		set.getGroups().add(cycle);

		final Display display = Display.getCurrent();
		final List<String> oldCycles = new ArrayList<String>();
		// [0]: the change dialog was confirmed; [1]: the test is over, so messages are no longer closed
		final boolean[] closed = new boolean[2];
		// Dialogs opened by the refresh block in their own event loops, so only code the display
		// runs inside those loops can answer them; the runnable re-arms itself every 200 ms.
		display.timerExec(200, new Runnable() {
			// Counts runs so that re-arming stops after 300 rounds, about 60 seconds at 200 ms,
			// even if closed[1] is never set.
			int rounds;

			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.getData() instanceof MessageDialog) {
						((MessageDialog) shell.getData()).close();
					} else if (shell.getData() instanceof ProjectSelectionDialog && shell.isVisible()) {
						// The isVisible check above skips a dialog shell that exists but is not
						// open yet.
						Tree projects = (Tree) find(shell, Tree.class, null);
						Event check = new Event();
						// A CHECK detail with the item marks the selection event as a check-box
						// toggle, so a check-box tree's listeners can tell it from a plain
						// selection; setChecked alone fires no event.
						check.detail = SWT.CHECK;
						check.item = projects.getItem(0);
						projects.getItem(0).setChecked(true);
						projects.notifyListeners(SWT.Selection, check);
						press(shell);
					} else if (shell.getData() instanceof CycleChangeDialog && shell.isVisible()) {
						List<Control> trees = new ArrayList<Control>();
						find(shell, Tree.class, trees);
						// The second tree in the depth-first order of find is read as the pane of
						// old cycles.
						Tree removed = (Tree) trees.get(1);
						for (TreeItem item : removed.getItems()) {
							oldCycles.add(item.getText());
							item.setExpanded(true);
							Event expand = new Event();
							expand.item = item;
							// setExpanded fires no event, so the Expand event is sent by hand to
							// let the tree's listeners fill the item's children before they are
							// read.
							removed.notifyListeners(SWT.Expand, expand);
							for (TreeItem unit : item.getItems()) {
								oldCycles.add(unit.getText());
							}
						}
						press(shell);
						// Setting closed[0] ends the wait loop of the test thread.
						closed[0] = true;
					}
				}
				if (!closed[1] && ++rounds < 300) {
					display.timerExec(200, this);
				}
			}
		});
		CycleExplorerView view = CycleExplorerView.openInActivePage();
		Shell shell = new Shell();
		try {
			view.doCreatePartControl(shell);
			view.setInput(Collections.singletonList(data));
			ActionContributionItem refresh = (ActionContributionItem) view.getViewSite().getActionBars()
					.getToolBarManager().getItems()[0];
			assertTrue(refresh.getAction() instanceof RefreshProjectAction);
			refresh.getAction().run();
			// Waits up to 60 seconds for the change dialog to be confirmed, sleeping whenever no
			// event is pending.
			long end = System.currentTimeMillis() + 60000;
			while (!closed[0] && System.currentTimeMillis() < end) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
			// Drains the remaining events so the work queued by the OK press finishes before the
			// assertions.
			while (display.readAndDispatch()) {
			}
			// Expected order: the cycle's label first, then the two units shown under it once
			// expanded.
			assertEquals("[p.A, A.java, B.java]", oldCycles.toString());
			assertTrue(data.getCycles().isEmpty());
		} finally {
			// Set in finally so the timer stops re-arming even when an assertion fails.
			closed[1] = true;
			view.getSite().getPage().hideView(view);
			shell.dispose();
		}
	}

	/** A change list with no added, removed or matched cycles still builds the dialog's panes. */
	@Test
	public void dialogWithNoGroupsOpens() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("CycleEmpty", "src");
		CycleChangeDialog dialog = new CycleChangeDialog(javaProject.getProject(), new GroupDiffCalculator(
				javaProject.getProject(), Collections.EMPTY_LIST, Collections.EMPTY_LIST));
		try {
			dialog.create();
		} finally {
			dialog.close();
		}
	}

	/**
	 * Depth-first search for controls of a type. With a null list it returns the first match. With
	 * a list it adds every match and returns null, since recursive calls then also return null. A
	 * matching control's own children are not searched.
	 */
	private static Control find(Composite parent, Class<?> type, List<Control> all) {
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				if (all == null) {
					return child;
				}
				all.add(child);
			} else if (child instanceof Composite) {
				Control found = find((Composite) child, type, all);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Presses the first button whose data is the OK id, as JFace dialogs tag their buttons; does
	 * nothing if no such button exists.
	 */
	private static void press(Shell shell) {
		List<Control> buttons = new ArrayList<Control>();
		find(shell, Button.class, buttons);
		for (Control button : buttons) {
			if (Integer.valueOf(IDialogConstants.OK_ID).equals(button.getData())) {
				button.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
	}
}
