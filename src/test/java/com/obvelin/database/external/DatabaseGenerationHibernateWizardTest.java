/*
 * Tests the wizard that makes Hibernate classes, mapping files and a configuration from a database
 * schema file. It builds a database definition with a dialect, gets a schema file from
 * TorqueObjectMappingWizardTest.schemaWithTemplates, adds one table with two columns and a primary
 * key to the schema model, saves it, then finishes the wizard with a hand-made page put into the
 * delegate by reflection and reads the three outputs. The finally block puts back the definitions
 * registered before and resets two template preferences to their defaults.
 */
package com.obvelin.database.external;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.DatabaseGenerationHibernateDelegateWizard;
import com.obvelin.database.ui.wizard.TorqueObjectMappingWizardTest;
import com.obvelin.database.ui.wizard.page.DatabaseGenerationHibernateWizardPage;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.SchemaFiles;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseGenerationHibernateWizardTest {

	/**
	 * Finishing the wizard on a schema file writes, into the schema's package, a class per table
	 * with a property per column and its mapping file (the key as id), and the configuration of
	 * the schema's connection naming that mapping file and the definition's dialect.
	 */
	@Test
	public void finishWritesClassesMappingsAndConfiguration() throws Exception {
		DatabaseDefinition definition = new DatabaseDefinition();
		definition.setName("h2hbm");
		definition.setTorqueAdapter("hypersonic");
		// The dialect class set here is expected, as text, in the written configuration.
		definition.setHibernateClass("net.sf.hibernate.dialect.HSQLDialect");
		// null stands for no definitions registered; whichever value is kept here is passed back
		// to register in the finally block.
		List registered = DatabaseDefinition.isRegistered() ? DatabaseDefinition.getDefinitions() : null;
		try {
			IFile schemaFile = TorqueObjectMappingWizardTest.schemaWithTemplates("hbmgen", definition);
			DatabaseSchema schema = SchemaFiles.findSchema(schemaFile);
			// The package sets both the output path, src/shop/model, and the resource path the
			// configuration names, shop/model/OrderItem.hbm.xml.
			schema.setPackageName("shop.model");
			// Underscore-separated names become camel case: the table ORDER_ITEM gives the class
			// OrderItem, and the column ITEM_NAME gives the property itemName.
			DatabaseTable table = new DatabaseTable(schema, "ORDER_ITEM");
			schema.addChildren(table);
			DatabaseColumn id = new DatabaseColumn(table, "ITEM_ID");
			id.setType("INTEGER");
			table.addChildren(id);
			DatabaseColumn name = new DatabaseColumn(table, "ITEM_NAME");
			name.setType("VARCHAR");
			name.setSize("40");
			table.addChildren(name);
			// The primary index has no name; its one column, named ITEM_ID after the column above,
			// becomes the mapping's id itemId.
			DatabasePrimaryIndex primary = new DatabasePrimaryIndex(table, null);
			table.addChildren(primary);
			primary.addChildren(new DatabasePrimaryIndexColumn(primary, "ITEM_ID"));
			// The schema must be saved before the wizard reads the file, and the save must report
			// success.
			assertTrue(schema.save());
			// Refreshes the whole project so the workspace agrees with the files on disk before
			// the wizard runs.
			schemaFile.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);

			assertTrue(finish(new StructuredSelection(schemaFile)));
			IProject project = schemaFile.getProject();
			String type = read(project.getFile("src/shop/model/OrderItem.java"));
			assertTrue(type, type.contains("public void setItemName(String itemName)"));
			String mapping = read(project.getFile("src/shop/model/OrderItem.hbm.xml"));
			assertTrue(mapping, mapping.contains("<class name=\"shop.model.OrderItem\" table=\"ORDER_ITEM\">"));
			assertTrue(mapping, mapping.contains("<id name=\"itemId\" column=\"ITEM_ID\">"));
			// The plain column maps as a property element, while the key column maps as the id
			// instead.
			assertTrue(mapping, mapping.contains("<property name=\"itemName\" column=\"ITEM_NAME\" />"));
			String configuration = read(project.getFile("src/hibernate.cfg.xml"));
			// The configuration sits at the source root and names the mapping by its
			// slash-separated path from there.
			assertTrue(configuration, configuration.contains("<mapping resource=\"shop/model/OrderItem.hbm.xml\" />"));
			assertTrue(configuration, configuration.contains("net.sf.hibernate.dialect.HSQLDialect"));
		} finally {
			// Runs whether or not the checks passed, so later tests see the earlier definitions.
			DatabaseDefinition.register(registered);
			IPreferenceStore store = DatabasePlugin.getPlugin().getPreferenceStore();
			store.setToDefault(DatabasePreferences.USE_DEFAULT_TEMPLATES);
			store.setToDefault(DatabasePreferences.TEMPLATES_PROJECT);
		}
	}

	private static String read(IFile file) throws Exception {
		InputStream in = file.getContents();
		try {
			// The \A delimiter makes the whole stream a single token; an empty file would make
			// next() throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			// The stream is closed here; the Scanner itself is left unclosed.
			in.close();
		}
	}

	/**
	 * Finishes the wizard on the selection, its page made as the delegate's createPages makes it,
	 * behind the wizard's licence check.
	 */
	private static boolean finish(StructuredSelection selection) throws Exception {
		DatabaseGenerationHibernateWizard wizard = new DatabaseGenerationHibernateWizard();
		wizard.init(PlatformUI.getWorkbench(), selection);
		// The page reads the selection before its control is made.
		return WizardRuns.finish(wizard, shell -> {
			DatabaseGenerationHibernateWizardPage page = new DatabaseGenerationHibernateWizardPage();
			page.initFromSelection(selection);
			page.createControl(shell);
			// This wizard keeps its delegate in a field named "delegateWizard", and the delegate
			// keeps the page in "hibernatePage".
			WizardRuns.set(WizardRuns.get(wizard, DatabaseGenerationHibernateWizard.class, "delegateWizard"),
					DatabaseGenerationHibernateDelegateWizard.class, "hibernatePage", page);
		});
	}
}
