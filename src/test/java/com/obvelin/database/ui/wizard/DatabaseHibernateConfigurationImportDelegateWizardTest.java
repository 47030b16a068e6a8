/*
 * Tests the Hibernate configuration import wizard inside the workbench by building its delegate's
 * pages by hand and reading their state through WizardRuns. Each test writes a mapping file and a
 * configuration file into a new project and starts the wizard. It places the wizard in a
 * WizardDialog whose own wizard does nothing, then calls createPages on the delegate held in the
 * field delegateWizard and createControl on every page. The first test types the configuration's
 * path into the file page and checks the connection page's named page. The second opens the wizard
 * on a parsed configuration and checks that the connection name reaches the schema page.
 */
package com.obvelin.database.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.DatabaseHibernateConfigurationImportWizard;
import com.obvelin.database.external.model.DatabaseHibernateConfiguration;
import com.obvelin.database.ui.parts.DatabaseNamedPage;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.ExternalHibernateConfigurationFileImportPage;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.HibernateConfigurationFinder;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseHibernateConfigurationImportDelegateWizardTest {

	/**
	 * File > Import's Hibernate configuration wizard: the configuration chosen on its file page
	 * fills the connection page with its driver, user, password and URL. The pages are made as the
	 * delegate makes them behind the wizard's licence check.
	 */
	@Test
	public void chosenConfigurationFillsTheConnectionPage() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbhbmimport");
		project.create(null);
		project.open(null);
		// The mapping file is created so that the mapping resource named in the configuration
		// exists in the project.
		project.getFile("Item.hbm.xml").create(new ByteArrayInputStream("<hibernate-mapping/>".getBytes("UTF-8")), true, null);
		// The configuration file is named hibernate, then the configuration extension, then .xml.
		IFile file = project.getFile("hibernate." + DatabaseHibernateConfiguration.FILE_EXTENSION + ".xml");
		file.create(new ByteArrayInputStream(("<?xml version=\"1.0\"?>\n"
				+ "<!DOCTYPE hibernate-configuration PUBLIC \"-//Hibernate/Hibernate Configuration DTD 2.0//EN\""
				+ " \"http://hibernate.sourceforge.net/hibernate-configuration-2.0.dtd\">\n"
				+ "<hibernate-configuration><session-factory>\n"
				+ " <property name=\"connection.url\">jdbc:h2:mem:shop</property>\n"
				+ " <property name=\"connection.driver_class\">org.h2.Driver</property>\n"
				+ " <property name=\"connection.username\">clerk</property>\n"
				+ " <property name=\"connection.password\">secret</property>\n"
				+ " <mapping resource=\"Item.hbm.xml\"/>\n"
				+ "</session-factory></hibernate-configuration>\n").getBytes("UTF-8")), true, null);

		// The wizard comes from the import wizard registry by its id, so it is built as File >
		// Import builds it.
		IImportWizard wizard = (IImportWizard) PlatformUI.getWorkbench().getImportWizardRegistry().findWizard(
				"com.obvelin.database.external.DatabaseHibernateConfigurationImportWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		// The anonymous wizard only gives the dialog something to show; its finish does nothing
		// and returns true.
		WizardDialog dialog = new WizardDialog(shell, new Wizard() {
			public boolean performFinish() {
				return true;
			}
		});
		try {
			// create builds the dialog's controls before the import wizard is given the dialog as
			// its container.
			dialog.create();
			wizard.setContainer(dialog);
			// The delegate is read from the field delegateWizard declared on
			// DatabaseHibernateConfigurationImportWizard.
			DatabaseHibernateConfigurationImportDelegateWizard delegate = (DatabaseHibernateConfigurationImportDelegateWizard) WizardRuns
					.get(wizard, DatabaseHibernateConfigurationImportWizard.class, "delegateWizard");
			// The pages must exist before the loop below makes their controls.
			delegate.createPages();
			for (IWizardPage page : wizard.getPages()) {
				page.createControl(shell);
			}
			// No other call follows the path text set here, so the connection page has to be
			// filled in response to this text change.
			ExternalHibernateConfigurationFileImportPage filePage = DatabaseHibernateConfigurationImportDelegateWizard
					.getFilePage(delegate);
			((Text) WizardRuns.get(filePage, ExternalHibernateConfigurationFileImportPage.class, "filePathText"))
					.setText(file.getLocation().toOSString());

			DatabaseNamedPage namedPage = (DatabaseNamedPage) WizardRuns.get(
					DatabaseHibernateConfigurationImportDelegateWizard.getConnectionPage(delegate),
					DatabaseConnectionWizardPage.class, "namedPage");
			// getHost is expected to hold the configuration's connection.username, clerk, and
			// getFieldValue its driver class.
			assertEquals("clerk", namedPage.getHost());
			assertEquals("secret", namedPage.getPassword());
			assertEquals("jdbc:h2:mem:shop", namedPage.getUrl());
			assertEquals("org.h2.Driver", namedPage.getFieldValue());
		} finally {
			// The dialog is closed before its parent shell is disposed, and both happen even when
			// an assertion fails.
			dialog.close();
			shell.dispose();
		}
	}

	/**
	 * Opened on a given configuration, the wizard's schema page takes the connection name typed on
	 * its connection page.
	 */
	@Test
	public void connectionNameNamesTheSchemaOfAGivenConfiguration() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbhbmgiven");
		project.create(null);
		project.open(null);
		project.getFile("Item.hbm.xml").create(new ByteArrayInputStream("<hibernate-mapping/>".getBytes("UTF-8")), true, null);
		// This configuration carries only a URL and a mapping, with no driver, user or password.
		IFile file = project.getFile("hibernate." + DatabaseHibernateConfiguration.FILE_EXTENSION + ".xml");
		file.create(new ByteArrayInputStream(("<?xml version=\"1.0\"?>\n"
				+ "<!DOCTYPE hibernate-configuration PUBLIC \"-//Hibernate/Hibernate Configuration DTD 2.0//EN\""
				+ " \"http://hibernate.sourceforge.net/hibernate-configuration-2.0.dtd\">\n"
				+ "<hibernate-configuration><session-factory>\n"
				+ " <property name=\"connection.url\">jdbc:h2:mem:shop</property>\n"
				+ " <mapping resource=\"Item.hbm.xml\"/>\n"
				+ "</session-factory></hibernate-configuration>\n").getBytes("UTF-8")), true, null);

		// The finder parses the file into a configuration; a null result stops the test here.
		DatabaseHibernateConfiguration configuration = HibernateConfigurationFinder.findHibernateConfiguration(file);
		assertNotNull(configuration);
		// Unlike the first test, the wizard is built directly on the parsed configuration instead
		// of through the registry.
		DatabaseHibernateConfigurationImportWizard wizard = new DatabaseHibernateConfigurationImportWizard(configuration);
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(file));
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		WizardDialog dialog = new WizardDialog(shell, new Wizard() {
			public boolean performFinish() {
				return true;
			}
		});
		try {
			dialog.create();
			wizard.setContainer(dialog);
			DatabaseHibernateConfigurationImportDelegateWizard delegate = (DatabaseHibernateConfigurationImportDelegateWizard) WizardRuns
					.get(wizard, DatabaseHibernateConfigurationImportWizard.class, "delegateWizard");
			delegate.createPages();
			for (IWizardPage page : wizard.getPages()) {
				page.createControl(shell);
			}
			((DatabaseNamedPage) WizardRuns.get(DatabaseHibernateConfigurationImportDelegateWizard.getConnectionPage(delegate),
					DatabaseConnectionWizardPage.class, "namedPage")).setConnectionName("shop");

			// The schema page's name is expected to equal the connection name shop set on the
			// named page just above.
			assertEquals("shop", DatabaseHibernateConfigurationImportDelegateWizard.getSchemaPage(delegate).getName());
		} finally {
			dialog.close();
			shell.dispose();
		}
	}
}
