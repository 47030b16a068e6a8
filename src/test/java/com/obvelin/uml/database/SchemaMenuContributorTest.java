package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabaseDiagrams;
import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.AbstractModelEditPart;
import com.obvelin.uml.diagram.LazyItems;
import com.obvelin.uml.diagram.PopupToolbar;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class SchemaMenuContributorTest {

	/**
	 * A minimized index part's context menu, from the database context's services, holds the
	 * index's maximize and minimize entries after "group.show"; maximize shows the index's columns
	 * again, through the diagram's command stack.
	 */
	@Test
	public void indexMenuMaximizesTheIndex() throws Exception {
		DatabaseDiagramEditModel model = DatabaseDiagrams.made("dbindexmenu"); //$NON-NLS-1$
		TableEditModel table = EditmodelFactory.defaultFactory.createTableEditModel();
		model.addChild(table);
		IndexEditModel index = EditmodelFactory.defaultFactory.createIndexEditModel();
		index.setUnique(Boolean.FALSE);
		table.addChild(index);
		index.addChild(EditmodelFactory.defaultFactory.createIndexColumnEditModel());
		model.layoutAll();

		Shell shell = new Shell();
		try {
			AbstractModelEditPart part = partOf(shell, model, index);
			assertTrue(part instanceof IndexEditPart);

			MenuManager menu = new MenuManager();
			menu.add(new Separator("group.show")); //$NON-NLS-1$
			menu.add(new Separator("group.properties")); //$NON-NLS-1$
			part.fillContextMenu(menu);
			IContributionItem[] items = menu.getItems();
			assertTrue(((ActionContributionItem) items[2]).getAction() instanceof FirstCommandAction);
			SecondCommandAction maximize = (SecondCommandAction) ((ActionContributionItem) items[1]).getAction();
			assertTrue(maximize.isEnabled());
			maximize.run();
			assertEquals(Boolean.TRUE, index.getUnique());
			assertTrue(index.getDataType());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * A table part's popup bar is the table palette the database services hand out, with its
	 * columns, primary key, indexes and foreign key entries.
	 */
	@Test
	public void tablePopupBarIsTheTablePalette() throws Exception {
		DatabaseDiagramEditModel model = DatabaseDiagrams.made("dbtablebar"); //$NON-NLS-1$
		TableEditModel table = EditmodelFactory.defaultFactory.createTableEditModel();
		model.addChild(table);
		model.layoutAll();
		Shell shell = new Shell();
		try {
			AbstractModelEditPart part = partOf(shell, model, table);
			LazyItems bar = ((PopupToolbar) part.getEditPolicy("PopupBarEditPolicy")).getHandleModel(); //$NON-NLS-1$
			assertTrue(bar instanceof TablePalette);
			assertEquals(4, bar.getItems().size());
			assertTrue(bar.getItems().get(0) instanceof ColumnsEntry);
			assertTrue(bar.getItems().get(3) instanceof ForeignKeyEntry);
		} finally {
			shell.dispose();
		}
	}

	/**
	 * The part of the element in a viewer of the diagram, as the database editor builds it.
	 */
	private static AbstractModelEditPart partOf(Shell shell, DatabaseDiagramEditModel model, Object element) {
		ScrollingGraphicalViewer viewer = DatabaseDiagrams.viewerOf(shell, model);
		return (AbstractModelEditPart) viewer.getEditPartRegistry().get(element);
	}
}
