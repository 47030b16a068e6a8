package com.obvelin.database.external.uml;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabaseDiagrams;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.ContainerEditPart;
import com.obvelin.uml.database.DiagramOptionsDialog;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseDiagramEditorTest {

	/**
	 * A diagram written for a connection loads back through the database diagram context, and the
	 * editor's part factory shows it as the diagram's container part.
	 */
	@Test
	public void writtenDiagramShowsAsContainerPart() throws Exception {
		DiagramEditModel model = DatabaseDiagrams.written("dbdiagrameditor");
		Shell shell = new Shell();
		try {
			assertTrue(DatabaseDiagrams.viewerOf(shell, model).getContents() instanceof ContainerEditPart);
		} finally {
			shell.dispose();
		}
	}

	/**
	 * The diagram part's menu comes from the database diagram's own helper (DatabaseDiagramPart):
	 * the database submenu after "group-preferences" ends with the diagram settings entry, which
	 * opens the diagram settings dialog on the diagram.
	 */
	@Test
	public void diagramMenuOpensTheSettingsDialog() throws Exception {
		DiagramEditModel model = DatabaseDiagrams.written("dbdiagrampart");
		final Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = DatabaseDiagrams.viewerOf(shell, model);
			MenuManager menu = new MenuManager();
			String[] groups = { "group.new", "group.open", "group.show", "group-tools", "group-file",
					"group-preferences", "group.properties" };
			for (int i = 0; i < groups.length; i++) {
				menu.add(new Separator(groups[i]));
			}
			((ContainerEditPart) viewer.getContents()).fillContextMenu(menu);
			MenuManager database = (MenuManager) menu.getItems()[menu.indexOf("group-preferences") + 1];
			IContributionItem[] entries = database.getItems();
			IAction settings = ((ActionContributionItem) entries[entries.length - 1]).getAction();

			final Object[] opened = new Object[1];
			shell.getDisplay().timerExec(500, new Runnable() {
				public void run() {
					Shell[] shells = shell.getDisplay().getShells();
					for (int i = 0; i < shells.length; i++) {
						if (shells[i].getData() instanceof DiagramOptionsDialog) {
							opened[0] = shells[i].getData();
							shells[i].close();
							return;
						}
					}
					shell.getDisplay().timerExec(500, this);
				}
			});
			settings.run();
			assertTrue(opened[0] instanceof DiagramOptionsDialog);
		} finally {
			shell.dispose();
		}
	}
}
