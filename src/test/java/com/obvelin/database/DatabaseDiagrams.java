package com.obvelin.database;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.uml.database.DatabaseDiagramUtils;
import com.obvelin.uml.database.DatabaseEditPartFactory;
import com.obvelin.uml.database.DatabaseEditorContribution;
import com.obvelin.uml.database.DiagramEditListener;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.dialogs.DiagramRootEditPart;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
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

/**
 * A database diagram written for a connection of a new project, read back through the database
 * diagram context, as the diagram editor reads its file.
 */
public final class DatabaseDiagrams {

	public static DiagramEditModel written(String projectName) throws Exception {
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
	 * A new database diagram of a new project, made through the database diagram context with the
	 * holder it gets when written, not read from a file (a diagram read without a licence key is
	 * locked, so nothing can be added to it).
	 */
	public static DatabaseDiagramEditModel made(String projectName) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		project.create(null);
		project.open(null);
		if (EditorRegistry.findEditor("db", "j") == null) { //$NON-NLS-1$ //$NON-NLS-2$
			EditorRegistry.registerEditor(new DatabaseEditorContribution());
		}
		EditContext context = EditorRegistry.findEditor("db", "j"); //$NON-NLS-1$ //$NON-NLS-2$
		DatabaseDiagramEditModel model = context.getEditModelFactory().createDatabaseDiagram(project,
				DiagramOptionsFactory.newDatabaseOptions());
		model.setLayout(new DiagramEditListener(model, null, project, context));
		return model;
	}

	/**
	 * A viewer of the diagram with the editor's part factory.
	 */
	public static ScrollingGraphicalViewer viewerOf(Shell shell, DiagramEditModel model) {
		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(shell);
		viewer.setEditDomain(new DefaultEditDomain(null));
		viewer.setRootEditPart(new DiagramRootEditPart());
		viewer.setEditPartFactory(new DatabaseEditPartFactory());
		viewer.setContents(model);
		viewer.flush();
		return viewer;
	}

	private DatabaseDiagrams() {
	}
}
