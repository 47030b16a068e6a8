package com.obvelin.database.external.uml;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.ContainerEditPart;
import com.obvelin.uml.database.DatabaseDiagramUtils;
import com.obvelin.uml.database.DatabaseEditPartFactory;
import com.obvelin.uml.database.DiagramOptionsDialog;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.dialogs.DiagramRootEditPart;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.gef.DefaultEditDomain;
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
		DiagramEditModel model = writtenDiagram("dbdiagrameditor");
		Shell shell = new Shell();
		try {
			assertTrue(viewerOf(shell, model).getContents() instanceof ContainerEditPart);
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
		DiagramEditModel model = writtenDiagram("dbdiagrampart");
		final Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = viewerOf(shell, model);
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

	/**
	 * A diagram written for a connection of a new project, read back through the database context.
	 */
	private static DiagramEditModel writtenDiagram(String projectName) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		project.create(null);
		project.open(null);
		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setName("shop");
		connection.setLocation(project.getLocation().append("shop." + DatabaseConnection.FILE_EXTENSION));
		DatabaseDiagram diagram = new DatabaseDiagram(project);
		diagram.setName("shop." + DatabaseDiagram.FILE_EXTENSION);
		diagram.setConnection(connection);
		diagram.setLocation(project.getLocation().append(diagram.getName()));
		DatabaseDiagramUtils.saveDiagram(diagram, true, new NullProgressMonitor());

		return EditorRegistry.findEditor("db", "j").getEditModelFactory().loadDiagram(
				new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack()),
				project.getFile(diagram.getName()), null);
	}

	/**
	 * A viewer of the diagram with the editor's part factory.
	 */
	private static ScrollingGraphicalViewer viewerOf(Shell shell, DiagramEditModel model) {
		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(shell);
		viewer.setEditDomain(new DefaultEditDomain(null));
		viewer.setRootEditPart(new DiagramRootEditPart());
		viewer.setEditPartFactory(new DatabaseEditPartFactory());
		viewer.setContents(model);
		viewer.flush();
		return viewer;
	}
}
