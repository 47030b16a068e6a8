package com.obvelin.database.external.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabaseDiagrams;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.ColumnEditPart;
import com.obvelin.uml.database.TableEditPart;
import com.obvelin.uml.database.TableEditPart2;
import com.obvelin.uml.diagram.AbstractModelEditPart;
import com.obvelin.uml.diagram.LabelShapeFigure;
import com.obvelin.uml.diagram.StackedCompartmentLayout;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class TableEditPartTest {

	/**
	 * A table added to a database diagram as AddForeignTablesCommand adds one (the
	 * database context's model factory, given the DatabaseTable) is hosted by the table editor and
	 * carries its table; its part's menu holds the table's foreign-key entries, the link submenu
	 * naming the table the unlinked key points to.
	 */
	@Test
	public void addedTableCarriesItsTableAndForeignKeyMenu() throws Exception {
		// A written diagram read back without a licence key is locked (the load's licence check),
		// so the table goes on a diagram made through the context.
		assertTrue(DatabaseDiagrams.written("tbl13locked").isLocked()); //$NON-NLS-1$
		DatabaseDiagramEditModel diagram = DatabaseDiagrams.made("tbl13table"); //$NON-NLS-1$
		DatabaseTable orders = orders();

		SchemaEditModel model = diagram.getController().getEditFactory().createEditModel(diagram.getProject(), orders, diagram);
		diagram.addChild(model);
		assertTrue(model instanceof TableEditModel);
		assertTrue(model.getLayout() instanceof TableEditPart);
		assertSame(orders, model.getSourceObject());
		assertEquals("ORDERS", model.getDisplayName()); //$NON-NLS-1$
		diagram.layoutAll();

		Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = DatabaseDiagrams.viewerOf(shell, diagram);
			AbstractModelEditPart part = (AbstractModelEditPart) viewer.getEditPartRegistry().get(model);
			assertTrue(part instanceof TableEditPart2);

			MenuManager menu = new MenuManager();
			menu.add(new Separator("group.show")); //$NON-NLS-1$
			menu.add(new Separator("group.properties")); //$NON-NLS-1$
			menu.add(new Separator("group-tools")); //$NON-NLS-1$
			part.fillContextMenu(menu);
			IContributionItem[] items = menu.getItems();
			// the index, foreign key menu and foreign key actions after "group.show", the link
			// submenu after "group-tools"
			for (int i = 1; i <= 3; i++) {
				assertTrue(items[i] instanceof ActionContributionItem);
			}
			assertEquals("group.properties", items[4].getId()); //$NON-NLS-1$
			MenuManager link = (MenuManager) items[items.length - 1];
			assertEquals(1, link.getItems().length);
			assertEquals("-> CUSTOMER", ((ActionContributionItem) link.getItems()[0]).getAction().getText()); //$NON-NLS-1$
		} finally {
			shell.dispose();
		}
	}

	/**
	 * The table editor's refresh (the model's layoutChildren) gives each column of the table one
	 * column model, hosted by a column editor bound to the column, however often it runs.
	 */
	@Test
	public void refreshGivesEachColumnOneModel() throws Exception {
		DatabaseDiagramEditModel diagram = DatabaseDiagrams.made("tbl13columns"); //$NON-NLS-1$
		DatabaseTable orders = orders();
		SchemaEditModel model = diagram.getController().getEditFactory().createEditModel(diagram.getProject(), orders, diagram);
		diagram.addChild(model);

		model.layoutChildren();
		model.layoutChildren();
		assertEquals(1, model.getChildEditModels().size());
		ColumnEditModel column = (ColumnEditModel) model.getChildEditModels().get(0);
		assertSame(orders.getColumn("CUST_ID"), column.getSourceObject()); //$NON-NLS-1$
	}

	/**
	 * A shown table opened as the table menu's open-group entry does (SchemaDiagramPart.onOpenGroup,
	 * the model's layoutChildren) shows a part for its column, whose model reads the column's
	 * values through its column editor.
	 */
	@Test
	public void openedTableShowsItsColumnParts() throws Exception {
		DatabaseDiagramEditModel diagram = DatabaseDiagrams.made("col13columns"); //$NON-NLS-1$
		DatabaseTable orders = orders();
		SchemaEditModel model = diagram.getController().getEditFactory().createEditModel(diagram.getProject(), orders, diagram);
		diagram.addChild(model);
		diagram.layoutAll();
		Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = DatabaseDiagrams.viewerOf(shell, diagram);

			model.layoutChildren();
			viewer.flush();
			ColumnEditModel column = (ColumnEditModel) model.getChildEditModels().get(0);
			assertTrue(viewer.getEditPartRegistry().get(column) instanceof ColumnEditPart);
			assertEquals("CUST_ID", column.getColumnName()); //$NON-NLS-1$
			assertEquals("INTEGER", column.getDataType()); //$NON-NLS-1$
		} finally {
			shell.dispose();
		}
	}

	/**
	 * A table figure at its preferred size holds its columns compartment: the name label is
	 * centred in the top padding and the compartment starts one gap below it (the label's height
	 * was added to the running y too, and the compartment went past the bottom).
	 */
	@Test
	public void tableFigureHoldsItsCompartmentAtItsPreferredSize() {
		LabelShapeFigure figure = new LabelShapeFigure("ORDERS"); //$NON-NLS-1$
		figure.setFont(Display.getCurrent().getSystemFont());
		figure.setLayoutManager(StackedCompartmentLayout.INSTANCE);
		Figure columns = new Figure();
		columns.setPreferredSize(80, 40);
		columns.setSize(80, 40);
		figure.add(columns);
		figure.setSize(figure.getPreferredSize());

		StackedCompartmentLayout.INSTANCE.layout(figure);
		Label label = figure.getLabel();
		assertEquals((LabelShapeFigure.shadowInsets.top - label.getPreferredSize().height) / 2, label.getBounds().y);
		assertTrue(columns.getBounds().bottom() <= figure.getSize().height);
	}

	/**
	 * ORDERS of a schema read from its text, with a column and a foreign key to CUSTOMER.
	 */
	private static DatabaseTable orders() throws Exception {
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.read(("<database name=\"shop\"><table name=\"CUSTOMER\"><column name=\"ID\"/></table>" //$NON-NLS-1$
				+ "<table name=\"ORDERS\"><column name=\"CUST_ID\" type=\"INTEGER\"/><foreign-key foreignTable=\"CUSTOMER\" name=\"FK_CUST\">" //$NON-NLS-1$
				+ "<reference local=\"CUST_ID\" foreign=\"ID\"/></foreign-key></table></database>").getBytes("UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$
		return schema.getTable("ORDERS"); //$NON-NLS-1$
	}
}
