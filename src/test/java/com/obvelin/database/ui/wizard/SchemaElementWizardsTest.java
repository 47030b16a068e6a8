/*
 * Each test builds a new project holding the connection shop and a schema read from inline XML,
 * with one table ITEM whose columns are ID and TITLE, and then finishes one of the new-element
 * wizards on it. The schema method stores the built schema and its file in the two fields, which
 * the page-building lambdas and assertSaved read, so every test calls it before finishing. The
 * texts and combo methods search the page's widget tree for the inputs to fill, relying on the
 * order in which the page lays them out.
 */
package com.obvelin.database.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.external.model.DatabaseTorqueColumnInheritance;
import com.obvelin.database.external.model.DatabaseView;
import com.obvelin.database.ui.wizard.page.DatabaseDomainWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseIndexWizardPage;
import com.obvelin.database.ui.wizard.page.DatabasePrimaryIndexColumnWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseTorqueColumnInheritanceWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseViewWizardPage;
import com.obvelin.host.InHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The wizards the Database Explorer's new-element actions open (view, domain, index, primary key
 * column, column inheritance), finished as the actions open them, each page made as the wizard's
 * own addPages makes it behind its licence check; finishing adds the element and saves the schema.
 */
@RunWith(InHost.class)
public class SchemaElementWizardsTest {

	/**
	 * Holds the current test's schema; each call to schema replaces it.
	 */
	private DatabaseSchema schema;

	/**
	 * The workspace file the schema is saved to; assertSaved checks that finishing created it.
	 */
	private IFile schemaFile;

	/**
	 * Takes a different project name in each test, since creating a project that already exists
	 * fails.
	 */
	private DatabaseSchema schema(String projectName) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		project.create(null);
		project.open(null);
		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setName("shop");
		schema = new DatabaseSchema(project);
		// One table ITEM, with an INTEGER column ID and a VARCHAR(40) column TITLE, gives the
		// index, key and inheritance wizards something to work on.
		schema.read(("<database name=\"shop\"><table name=\"ITEM\"><column name=\"ID\" type=\"INTEGER\"/>"
				+ "<column name=\"TITLE\" type=\"VARCHAR\" size=\"40\"/></table></database>").getBytes("UTF-8"));
		schema.setName("shop");
		assertTrue(connection.addChildren(schema));
		// The location is the project root plus the schema's file name, the same path that
		// schemaFile names in the workspace.
		schema.setLocation(project.getLocation().append(schema.getFileName()));
		schemaFile = project.getFile(schema.getFileName());
		return schema;
	}

	/**
	 * Reads the whole saved file as one token and fails with its contents shown when the text is
	 * missing.
	 */
	private void assertSaved(String text) throws Exception {
		assertTrue(schemaFile.exists());
		Scanner scanner = new Scanner(schemaFile.getContents(), "UTF-8").useDelimiter("\\A");
		String contents = scanner.next();
		scanner.close();
		assertTrue(contents, contents.contains(text));
	}

	@Test
	public void viewWizardAddsTheView() throws Exception {
		DatabaseViewWizard wizard = new DatabaseViewWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		// The schema must be built before finish runs, because the lambda reads the schema field.
		wizard.setSchema(schema("dbview"));
		assertTrue(WizardRuns.finish(wizard, shell -> {
			DatabaseViewWizardPage page = new DatabaseViewWizardPage(null, schema, "view");
			wizard.addPage(page);
			page.createControl(shell);
			WizardRuns.set(wizard, DatabaseViewWizard.class, "page", page);
			// The first Text takes the view name and the second its SELECT, in the order texts
			// finds them, depth first.
			List<Text> texts = texts(shell, new ArrayList<Text>());
			texts.get(0).setText("CHEAP_ITEM");
			texts.get(1).setText("SELECT * FROM ITEM WHERE ID < 10");
		}));
		// The schema read in had no views, so the new view is the first one.
		assertEquals("CHEAP_ITEM", ((DatabaseView) schema.getViews().get(0)).getName());
		assertSaved("CHEAP_ITEM");
	}

	@Test
	public void domainWizardAddsTheDomain() throws Exception {
		DatabaseDomainWizard wizard = new DatabaseDomainWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		wizard.setSchema(schema("dbdomain"));
		assertTrue(WizardRuns.finish(wizard, shell -> {
			DatabaseDomainWizardPage page = new DatabaseDomainWizardPage(null, schema, "domain");
			wizard.addPage(page);
			page.createControl(shell);
			WizardRuns.set(wizard, DatabaseDomainWizard.class, "page", page);
			texts(shell, new ArrayList<Text>()).get(0).setText("MONEY");
			// The first Combo found takes the type the domain stands for.
			combo(shell).setText("DECIMAL");
		}));
		DatabaseDomain domain = DatabaseDomain.findByName(schema.getDomains(), "MONEY");
		assertEquals("DECIMAL", domain.getType());
		assertSaved("MONEY");
	}

	@Test
	public void indexWizardAddsTheIndex() throws Exception {
		DatabaseIndexWizard wizard = new DatabaseIndexWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		// The table comes from the schema read in, so its columns already exist.
		final DatabaseTable table = schema("dbindex").getTable("ITEM");
		wizard.setTable(table);
		assertTrue(WizardRuns.finish(wizard, shell -> {
			DatabaseIndexWizardPage page = new DatabaseIndexWizardPage(null, table, "index");
			wizard.addPage(page);
			page.createControl(shell);
			// This wizard keeps its page in a field named indexPage rather than page.
			WizardRuns.set(wizard, DatabaseIndexWizard.class, "indexPage", page);
			texts(shell, new ArrayList<Text>()).get(0).setText("IX_TITLE");
		}));
		assertNotNull(DatabaseIndex.findIndex(table.getIndexes(), "IX_TITLE"));
		assertSaved("IX_TITLE");
	}

	@Test
	public void primaryKeyColumnWizardAddsTheColumnToTheKey() throws Exception {
		DatabasePrimaryIndexColumnWizard wizard = new DatabasePrimaryIndexColumnWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		final DatabaseTable table = schema("dbprimary").getTable("ITEM");
		wizard.setTable(table);
		// No input is given: finishing with the page's defaults must put ID, the table's first
		// column, into the primary key.
		assertTrue(WizardRuns.finish(wizard, shell -> {
			DatabasePrimaryIndexColumnWizardPage page = new DatabasePrimaryIndexColumnWizardPage(null, table, "key");
			wizard.addPage(page);
			page.createControl(shell);
			WizardRuns.set(wizard, DatabasePrimaryIndexColumnWizard.class, "page", page);
		}));
		assertNotNull(table.getPrimaryIndex());
		assertEquals("ID", ((DatabaseAbstractColumn) table.getPrimaryIndexColumns().get(0)).getName());
	}

	@Test
	public void columnInheritanceWizardAddsTheInheritance() throws Exception {
		DatabaseTorqueColumnInheritanceWizard wizard = new DatabaseTorqueColumnInheritanceWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		final DatabaseColumn column = schema("dbinherit").getTable("ITEM").getColumn("TITLE");
		wizard.setColumn(column);
		assertTrue(WizardRuns.finish(wizard, shell -> {
			DatabaseTorqueColumnInheritanceWizardPage page = new DatabaseTorqueColumnInheritanceWizardPage(null, column,
					"inheritance");
			wizard.addPage(page);
			page.createControl(shell);
			WizardRuns.set(wizard, DatabaseTorqueColumnInheritanceWizard.class, "page", page);
			List<Text> texts = texts(shell, new ArrayList<Text>());
			// Three Texts are filled in layout order: the inheritance's name B, then two class
			// names; only the first class name is checked afterwards.
			texts.get(0).setText("B");
			texts.get(1).setText("shop.Book");
			texts.get(2).setText("shop.Item");
		}));
		// The inheritance is looked up by the name typed into the first field.
		DatabaseTorqueColumnInheritance inheritance = DatabaseTorqueColumnInheritance.findByName(column.getInheritances(), "B");
		assertEquals("shop.Book", inheritance.getTorqueClass());
		assertSaved("shop.Book");
	}

	/**
	 * Collects every Text under parent, depth first in child order, into found and returns that
	 * same list; callers pass a fresh list.
	 */
	private static List<Text> texts(Composite parent, List<Text> found) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Text) {
				found.add((Text) children[i]);
			} else if (children[i] instanceof Composite) {
				texts((Composite) children[i], found);
			}
		}
		return found;
	}

	/**
	 * Returns the first Combo under parent, depth first, or null when there is none; Combo is
	 * tested before Composite because an SWT Combo is itself a Composite.
	 */
	private static Combo combo(Composite parent) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Combo) {
				return (Combo) children[i];
			}
			// A subtree with no Combo gives null, and the loop then goes on to the next sibling.
			if (children[i] instanceof Composite && combo((Composite) children[i]) != null) {
				return combo((Composite) children[i]);
			}
		}
		return null;
	}
}
