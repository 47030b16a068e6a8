package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DiagramSettingsCommandTest {

	/**
	 * A written database diagram read back through its context gets the diagram settings as holder, so
	 * its unset flags (which its tables' unset flags fall back to) answer the settings' defaults; the
	 * diagram settings command turns the tables' 'show columns' off, and undo gives the unset flag
	 * back.
	 */
	@Test
	public void loadedDiagramFallsBackToItsSettings() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbdiagramsettings");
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

		DatabaseDiagramEditModel model = (DatabaseDiagramEditModel) EditorRegistry.findEditor("db", "j")
				.getEditModelFactory().loadDiagram(new AdapterFactoryEditingDomain(new ComposedAdapterFactory(),
						new BasicCommandStack()), project.getFile(diagram.getName()), null);
		assertTrue(model.getLayout() instanceof DiagramEditListener);
		assertTrue(model.isShowIndexes());

		DiagramSettingsCommand command = new DiagramSettingsCommand(model);
		command.setNewFlag1(Boolean.FALSE);
		command.execute();
		assertEquals(Boolean.FALSE, model.getShowTypes());
		assertFalse(model.isShowIndexes());
		command.undo();
		assertNull(model.getShowTypes());
		assertTrue(model.isShowIndexes());
	}
}
