package com.obvelin.database.external.uml;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.ContainerEditPart;
import com.obvelin.uml.database.DatabaseDiagramUtils;
import com.obvelin.uml.database.DatabaseEditPartFactory;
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
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbdiagrameditor");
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

		DiagramEditModel model = EditorRegistry.findEditor("db", "j").getEditModelFactory().loadDiagram(
				new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack()),
				project.getFile(diagram.getName()), null);
		Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			viewer.createControl(shell);
			viewer.setEditDomain(new DefaultEditDomain(null));
			viewer.setRootEditPart(new DiagramRootEditPart());
			viewer.setEditPartFactory(new DatabaseEditPartFactory());
			viewer.setContents(model);
			viewer.flush();
			assertTrue(viewer.getContents() instanceof ContainerEditPart);
		} finally {
			shell.dispose();
		}
	}
}
