package com.obvelin.database.external.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabaseDiagrams;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.AddForeignTablesCommand;
import com.obvelin.uml.database.TableEditPart;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.SchemaEditCommand;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseDiagramSchemaTest {

	/**
	 * AddForeignTablesCommand as the table menu's link entry makes it, for ORDERS' key to CUSTOMER
	 * on a diagram showing ORDERS in a viewer with the editor's part factory, adds CUSTOMER of the
	 * diagram's schema (the schema of the connection listing the diagram's file) and the
	 * association, which keeps its part and stays when the table's editor refreshes.
	 */
	@Test
	public void linkCommandAddsTheForeignTable() throws Exception {
		DatabaseDiagramEditModel diagram = DatabaseDiagrams.made("dsch13link"); //$NON-NLS-1$
		DatabaseSchema schema = listed(diagram);
		DatabaseTable orders = schema.getTable("ORDERS"); //$NON-NLS-1$
		SchemaEditModel ordersModel = diagram.getController().getEditFactory().createEditModel(diagram.getProject(),
				orders, diagram);
		diagram.addChild(ordersModel);
		diagram.layoutAll();
		Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = DatabaseDiagrams.viewerOf(shell, diagram);

			new AddForeignTablesCommand(diagram, (DatabaseForeign) orders.getForeignKeys().get(0), new Point(10, 10)).execute();
			viewer.flush();

			assertEquals(2, diagram.getChildren().size());
			SchemaEditModel customer = (SchemaEditModel) diagram.getChildren().get(1);
			assertSame(schema.getTable("CUSTOMER"), customer.getSourceObject()); //$NON-NLS-1$
			assertEquals(1, ordersModel.getAllWires().size());
			DatabaseAssociationEditModel association = (DatabaseAssociationEditModel) ordersModel.getAllWires().get(0);
			ordersModel.layoutChildren();
			viewer.flush();
			assertEquals(Collections.singletonList(association), ordersModel.getAllWires());
			assertSame(customer, association.getTarget());
			assertNotNull(viewer.getEditPartRegistry().get(association));
		} finally {
			shell.dispose();
		}
	}

	/**
	 * A diagram read back from its file (the load's steps behind its licence check: the resource
	 * read, then the hosts made by the diagram context) gives its tables their DatabaseTable, also
	 * a table renamed in place before (the rename command DirectEditNamePolicy makes from the name
	 * typed on its part renames the table of the schema).
	 */
	@Test
	public void reloadedTableCarriesItsTable() throws Exception {
		DatabaseDiagramEditModel diagram = DatabaseDiagrams.made("dsch13reload"); //$NON-NLS-1$
		DatabaseSchema schema = listed(diagram);
		SchemaEditModel orders = diagram.getController().getEditFactory().createEditModel(diagram.getProject(),
				schema.getTable("ORDERS"), diagram); //$NON-NLS-1$
		diagram.addChild(orders);
		SchemaEditCommand rename = new SchemaEditCommand();
		rename.setSchemaModel(orders);
		rename.prepare("PURCHASES"); //$NON-NLS-1$
		rename.execute();
		assertTrue(schema.save());
		diagram.eResource().save(Collections.EMPTY_MAP);

		Resource resource = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack())
				.getResourceSet().createResource(diagram.eResource().getURI());
		resource.load(Collections.EMPTY_MAP);
		DatabaseDiagramEditModel read = (DatabaseDiagramEditModel) resource.getContents().get(0);
		read.regenerateCode(EditorRegistry.findEditor("db", "j").getCreationCommandFactory(), //$NON-NLS-1$ //$NON-NLS-2$
				diagram.getProject(), new NullProgressMonitor());

		SchemaEditModel table = (SchemaEditModel) read.getChildren().get(0);
		assertTrue(table.getLayout() instanceof TableEditPart);
		assertSame(read.getSourceObject(), ((DatabaseTable) table.getSourceObject()).getSchema());
		assertEquals("PURCHASES", table.getDisplayName()); //$NON-NLS-1$
	}

	/**
	 * Puts the diagram in its file shop.dbdiagram, listed by the connection file next to it with
	 * a saved schema (CUSTOMER, and ORDERS with a key to CUSTOMER); returns the diagram's schema.
	 */
	private static DatabaseSchema listed(DatabaseDiagramEditModel model) throws Exception {
		IProject project = model.getProject();
		IFile file = project.getFile("shop." + DatabaseDiagram.FILE_EXTENSION); //$NON-NLS-1$
		new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack()).getResourceSet()
				.createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true)).getContents().add(model);
		model.eResource().save(Collections.EMPTY_MAP);

		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setName("shop"); //$NON-NLS-1$
		connection.setLocation(project.getLocation().append("shop." + DatabaseConnection.FILE_EXTENSION)); //$NON-NLS-1$
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.read(("<database name=\"shop\"><table name=\"CUSTOMER\"><column name=\"ID\"/></table>" //$NON-NLS-1$
				+ "<table name=\"ORDERS\"><column name=\"CUST_ID\"/><foreign-key foreignTable=\"CUSTOMER\" name=\"FK_CUST\">" //$NON-NLS-1$
				+ "<reference local=\"CUST_ID\" foreign=\"ID\"/></foreign-key></table></database>").getBytes("UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$
		schema.setLocation(project.getLocation().append("shop." + DatabaseSchema.getFullExtension())); //$NON-NLS-1$
		assertTrue(schema.save());
		DatabaseDiagram diagram = new DatabaseDiagram(project);
		diagram.setName(file.getName());
		diagram.setLocation(file.getLocation());
		assertTrue(connection.addChildren(schema));
		assertTrue(connection.addChildren(diagram));
		project.getFile("shop." + DatabaseConnection.FILE_EXTENSION).create( //$NON-NLS-1$
				new ByteArrayInputStream(connection.toBytes()), true, null);
		project.refreshLocal(IResource.DEPTH_INFINITE, null);

		DatabaseSchema diagramSchema = (DatabaseSchema) model.getSourceObject();
		assertNotNull(diagramSchema);
		return diagramSchema;
	}
}
