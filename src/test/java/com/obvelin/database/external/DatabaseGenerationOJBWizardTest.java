/*
 * Runs the OJB generation wizard headlessly on a schema file built with templates, then checks the
 * OJB properties file written into the project's src folder. The test first registers a definition
 * that names an OJB platform. It then builds the schema through
 * TorqueObjectMappingWizardTest.schemaWithTemplates. WizardRuns.finish drives the wizard after a
 * callback sets the page into the delegate wizard by reflection. The finally block hands back the
 * saved definition list and resets the template preferences to their defaults, so other tests
 * start from the earlier state.
 */
package com.obvelin.database.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.ui.wizard.NewTorqueOJBCreationDelegateWizard;
import com.obvelin.database.ui.wizard.TorqueObjectMappingWizardTest;
import com.obvelin.database.ui.wizard.page.NewTorqueOJBModelWizardPage;
import com.obvelin.host.InHost;

import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseGenerationOJBWizardTest {

	/**
	 * Finishing the wizard on a schema file whose definition names an OJB platform copies the OJB
	 * runtime properties of the templates into the page's source folder (the generation then stops at
	 * the templates, so the wizard stays open).
	 */
	@Test
	public void finishCopiesTheOjbPropertiesIntoTheSourceFolder() throws Exception {
		DatabaseDefinition definition = new DatabaseDefinition();
		definition.setName("h2ojb");
		definition.setTorqueAdapter("hypersonic");
		definition.setOjbPlatform("Hsqldb");
		// Saves the registered definitions, or null when none are registered, so the finally block
		// can pass the same value back to register.
		List registered = DatabaseDefinition.isRegistered() ? DatabaseDefinition.getDefinitions() : null;
		try {
			IFile schemaFile = TorqueObjectMappingWizardTest.schemaWithTemplates("ojbmodel", definition);
			StructuredSelection selection = new StructuredSelection(schemaFile);
			DatabaseGenerationOJBWizard wizard = new DatabaseGenerationOJBWizard();
			wizard.init(PlatformUI.getWorkbench(), selection);
			// the page as the delegate's createPages makes it, behind the wizard's licence check
			assertFalse(WizardRuns.finish(wizard, shell -> {
				NewTorqueOJBModelWizardPage page = new NewTorqueOJBModelWizardPage();
				page.initFromSelection(selection);
				page.createControl(shell);
				// Stores the page in the delegate's private page field, so finish reads this page
				// with its control already built on the dialog shell; finish is expected to return
				// false because generation stops at the templates.
				WizardRuns.set(WizardRuns.get(wizard, DatabaseGenerationOJBWizard.class, "delegateWizard"),
						NewTorqueOJBCreationDelegateWizard.class, "page", page);
			}));
			Properties properties = new Properties();
			// The properties file is read from src of the schema's project; the stream is closed
			// by hand because Properties.load leaves it open.
			InputStream in = schemaFile.getProject().getFile("src/OJB.properties").getContents();
			properties.load(in);
			in.close();
			// Checks one copied key: OJB.repository must read repository.xml.
			assertEquals("repository.xml", properties.getProperty("OJB.repository"));
		} finally {
			// Runs even when an assertion fails, so the registry and the template preferences do
			// not leak into later tests.
			DatabaseDefinition.register(registered);
			IPreferenceStore store = DatabasePlugin.getPlugin().getPreferenceStore();
			store.setToDefault(DatabasePreferences.USE_DEFAULT_TEMPLATES);
			store.setToDefault(DatabasePreferences.TEMPLATES_PROJECT);
		}
	}
}
