/*
 * Builds a project with a Hibernate mapping of one ITEM table and a configuration that points at
 * that mapping. It runs the import wizard to finish, then checks that the schema written into a
 * new db folder names the table and its TITLE column. HibernateConfigurationFinder parses the
 * configuration, and the result is passed to the wizard's constructor. Inside the finish callback,
 * the four pages are added, stored in the delegate's private fields and given controls. The folder
 * and connection name are then filled in as a user would. After finish, the db folder is scanned
 * for the schema file.
 */
package com.obvelin.database.external;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.model.DatabaseHibernateConfiguration;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.parts.DatabaseNamedPage;
import com.obvelin.database.ui.wizard.DatabaseHibernateConfigurationImportDelegateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.HibernateConfigurationFinder;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseHibernateConfigurationImportWizardTest {

	/**
	 * Importing a Hibernate configuration (as DatabaseHibernateConfigurationImportAction opens the
	 * wizard on the selected file) into a new folder writes there a connection and a schema holding
	 * the tables of the configuration's mappings. The pages are made as the delegate's createPages
	 * makes them for a given configuration, behind the licence check.
	 */
	@Test
	public void finishWritesTheSchemaOfTheMappings() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbhbmconfig");
		project.create(null);
		project.open(null);
		// The mapping is placed under shop so its path matches the configuration's mapping
		// resource shop/Item.hbm.xml.
		project.getFolder("shop").create(true, true, null);
		create(project.getFile("shop/Item.hbm.xml"), "<?xml version=\"1.0\"?>\n"
				+ "<!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 2.0//EN\""
				+ " \"http://hibernate.sourceforge.net/hibernate-mapping-2.0.dtd\">\n"
				+ "<hibernate-mapping package=\"shop\"><class name=\"Item\" table=\"ITEM\">\n"
				+ " <id name=\"id\" type=\"long\" column=\"ID\"><generator class=\"native\"/></id>\n"
				+ " <property name=\"title\" column=\"TITLE\" type=\"string\"/>\n"
				+ "</class></hibernate-mapping>\n");
		IFile file = project.getFile("hibernate." + DatabaseHibernateConfiguration.FILE_EXTENSION + ".xml");
		create(file, "<?xml version=\"1.0\"?>\n"
				+ "<!DOCTYPE hibernate-configuration PUBLIC \"-//Hibernate/Hibernate Configuration DTD 2.0//EN\""
				+ " \"http://hibernate.sourceforge.net/hibernate-configuration-2.0.dtd\">\n"
				+ "<hibernate-configuration><session-factory>\n"
				+ " <property name=\"connection.url\">jdbc:h2:mem:shop</property>\n"
				+ " <mapping resource=\"shop/Item.hbm.xml\"/>\n"
				+ "</session-factory></hibernate-configuration>\n");
		// Parses the configuration file into the model object the wizard is constructed with; its
		// parent also feeds the connection page.
		final DatabaseHibernateConfiguration configuration = HibernateConfigurationFinder.findHibernateConfiguration(file);

		final StructuredSelection selection = new StructuredSelection(file);
		final DatabaseHibernateConfigurationImportWizard wizard = new DatabaseHibernateConfigurationImportWizard(
				configuration);
		wizard.init(PlatformUI.getWorkbench(), selection);
		assertTrue(WizardRuns.finish(wizard, shell -> {
			// The delegate exists once init has run; its private selection field supplies the
			// resources the folder page starts from.
			Object delegate = WizardRuns.get(wizard, DatabaseHibernateConfigurationImportWizard.class, "delegateWizard");
			IStructuredSelection resources = (IStructuredSelection) WizardRuns.get(delegate,
					DatabaseHibernateConfigurationImportDelegateWizard.class, "selection");
			DatabaseWizardFolderMainPage folderPage = new DatabaseWizardFolderMainPage(wizard, "folder", resources);
			// Unlike the other pages, the connection page gets no wizard but does get the
			// configuration's parent; the schema and DTD pages get the wizard and a null parent.
			DatabaseConnectionWizardPage connectionPage = new DatabaseConnectionWizardPage(null,
					configuration.getParent(), "connection");
			DatabaseSchemaWizardPage schemaPage = new DatabaseSchemaWizardPage(wizard, null, "schema");
			DatabaseSchemaDTDWizardPage dtdPage = new DatabaseSchemaDTDWizardPage(wizard, null, schemaPage, "dtd");
			// Each entry pairs a private field name of the delegate with the page stored in it;
			// the DTD page is bound to the schema page built above.
			Object[][] pages = { { "folderPage", folderPage }, { "connectionPage", connectionPage },
					{ "schemaPage", schemaPage }, { "dtdPage", dtdPage } };
			for (Object[] page : pages) {
				wizard.addPage((IWizardPage) page[1]);
				WizardRuns.set(delegate, DatabaseHibernateConfigurationImportDelegateWizard.class, (String) page[0],
						page[1]);
				((IWizardPage) page[1]).createControl(shell);
			}
			// The fields are set only after every control exists: the target folder becomes db,
			// and the connection is named shop through the connection page's private namedPage.
			DatabaseWizardFolderMainPage.getResourceGroup(folderPage).setResource("db");
			((DatabaseNamedPage) WizardRuns.get(connectionPage, DatabaseConnectionWizardPage.class, "namedPage"))
					.setConnectionName("shop");
		}));

		// Starts empty, so a missing schema file fails the assertion below with an empty message
		// instead of a null error.
		String schema = "";
		for (IResource member : project.getFolder("db").members()) {
			// contains matches the extension anywhere in the name; if several files match, the
			// last one read wins.
			if (member.getName().contains("." + DatabaseSchema.FILE_EXTENSION)) {
				schema = new String(Files.readAllBytes(member.getLocation().toFile().toPath()), "UTF-8");
			}
		}
		// The schema text is the failure message, so a failing run shows what was written.
		assertTrue(schema, schema.contains("ITEM") && schema.contains("TITLE"));
	}

	/**
	 * Writes the text as UTF-8 with force set to true, so a file out of sync with the disk does
	 * not stop the create.
	 */
	private static void create(IFile file, String contents) throws Exception {
		file.create(new ByteArrayInputStream(contents.getBytes("UTF-8")), true, null);
	}
}
