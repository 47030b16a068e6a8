/*
 * Drives the cycle explorer view through its real widgets. A one-cycle explorer data model is
 * built, the view is opened and its controls are made in a spare shell. Then the context menu's
 * last item and the tool bar's last action are fired as a user would fire them. The menu's Show
 * listeners must run before its items are read, and the tree is expanded before each lookup so
 * that items under collapsed nodes exist.
 */
package com.obvelin.uml.std.external;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.editing.HideCyclesAction;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.Collections;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class CycleExplorerViewTest {

	/**
	 * Hiding the selected cycle from the view's context menu files it among its project's hidden
	 * cycles and takes it out of the tree; the tool bar's switch shows hidden cycles again. The
	 * view's content is made as its createPartControl makes it, behind the licence check.
	 */
	@Test
	public void contextMenuHidesCycleAndToolBarShowsItAgain() throws Exception {
		OptionsFactory factory = OptionsFactory.eINSTANCE;
		CycleExplorerData data = factory.createCycleExplorerData();
		data.setProject(JavaProjects.create("CycleHide"));
		GroupSet set = factory.createGroupSet();
		data.getCycles().add(set);
		Group cycle = factory.createGroup();
		set.getGroups().add(cycle);
		// The view and the shell are released in the finally block, so a failed assertion does not
		// leave the view open for the next test in the host.
		CycleExplorerView view = CycleExplorerView.openInActivePage();
		Shell shell = new Shell();
		try {
			view.doCreatePartControl(shell);
			view.setInput(Collections.singletonList(data));
			view.getViewer().expandAll();
			view.getViewer().setSelection(new StructuredSelection(cycle));
			Menu menu = view.getViewer().getTree().getMenu();
			// Firing SWT.Show lets the menu's listeners fill it; reading getItemCount before that
			// could see no items.
			menu.notifyListeners(SWT.Show, new Event());
			// The hide entry is taken to be the menu's last item, so a change in menu order would
			// make the test press another entry.
			MenuItem hide = menu.getItem(menu.getItemCount() - 1);
			hide.setSelection(true);
			hide.notifyListeners(SWT.Selection, new Event());
			// The hidden cycle is filed in the data's classifier list, and testFindItem returning
			// null shows the tree no longer has an item for it.
			assertTrue(data.getClassifiers().contains(cycle));
			assertNull(view.getViewer().testFindItem(cycle));

			IContributionItem[] items = view.getViewSite().getActionBars().getToolBarManager().getItems();
			HideCyclesAction showHidden = (HideCyclesAction) ((ActionContributionItem) items[items.length - 1])
					.getAction();
			// The check state is set first, as a press on the toggle would set it, before run is
			// called directly.
			showHidden.setChecked(true);
			showHidden.run();
			// Expanded again so that the cycle's item, once the refresh has put it back, exists
			// before the lookup.
			view.getViewer().expandAll();
			assertNotNull(view.getViewer().testFindItem(cycle));
		} finally {
			view.getSite().getPage().hideView(view);
			shell.dispose();
		}
	}
}
