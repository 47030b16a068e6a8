package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.LazyItems;
import com.obvelin.uml.diagram.PopupToolbar;
import com.obvelin.uml.dialogs.DiagramRootEditPart;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class TablePaletteTest {

	/**
	 * A table part's popup bar, from the database context's services, is the table palette:
	 * columns, primary key, indexes and foreign key entries, in that order.
	 */
	@Test
	public void tablePopupBarHoldsTheTableEntries() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbtablepalette");
		project.create(null);
		project.open(null);
		if (EditorRegistry.findEditor("db", "j") == null) { //$NON-NLS-1$ //$NON-NLS-2$
			EditorRegistry.registerEditor(new DatabaseEditorContribution());
		}
		EditContext context = EditorRegistry.findEditor("db", "j"); //$NON-NLS-1$ //$NON-NLS-2$
		DatabaseDiagramEditModel model = context.getEditModelFactory().createDatabaseDiagram(project,
				DiagramOptionsFactory.newDatabaseOptions());
		model.setLayout(new DiagramEditListener(model, null, project, context));
		TableEditModel table = EditmodelFactory.defaultFactory.createTableEditModel();
		model.addChild(table);
		model.layoutAll();

		Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			viewer.createControl(shell);
			viewer.setEditDomain(new DefaultEditDomain(null));
			viewer.setRootEditPart(new DiagramRootEditPart());
			viewer.setEditPartFactory(new DatabaseEditPartFactory());
			viewer.setContents(model);
			viewer.flush();
			EditPart part = (EditPart) viewer.getEditPartRegistry().get(table);
			PopupToolbar bar = (PopupToolbar) part.getEditPolicy("PopupBarEditPolicy"); //$NON-NLS-1$
			LazyItems items = bar.getHandleModel();
			assertTrue(items instanceof TablePalette);
			List entries = items.getItems();
			assertEquals(4, entries.size());
			assertTrue(entries.get(0) instanceof ColumnsEntry);
			assertTrue(entries.get(1) instanceof PrimaryKeyEntry);
			assertTrue(entries.get(2) instanceof IndexesEntry);
			assertTrue(entries.get(3) instanceof ForeignKeyEntry);
		} finally {
			shell.dispose();
		}
	}
}
