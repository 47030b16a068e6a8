package com.obvelin.database.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;
import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.TorqueOptionsGenerator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xml.sax.SAXException;

@RunWith(InHost.class)
public class TorqueObjectMappingWizardTest {

	/**
	 * Finishing the wizard on a schema file whose database has Torque templates installed writes
	 * the Torque runtime properties of the schema's connection into the page's source folder
	 * (the generation then stops at the templates, so the wizard stays open).
	 */
	@Test
	public void finishWritesTheTorquePropertiesOfTheSchemasConnection() throws Exception {
		DatabaseDefinition definition = new DatabaseDefinition();
		definition.setName("h2test");
		definition.setTorqueAdapter("hypersonic");
		List registered = DatabaseDefinition.isRegistered() ? DatabaseDefinition.getDefinitions() : null;
		try {
			IFile schemaFile = schemaWithTemplates("torquemap", definition);
			assertFalse(finish(new StructuredSelection(schemaFile)));
			Properties properties = new Properties();
			InputStream in = schemaFile.getProject().getFile("src/Torque.properties").getContents();
			properties.load(in);
			in.close();
			assertEquals("shop", properties.getProperty("torque.database.default"));
			assertEquals("hypersonic", properties.getProperty("torque.database.shop.adapter"));
			assertEquals("jdbc:h2:mem:torque", properties.getProperty("torque.dsfactory.shop.connection.url"));
		} finally {
			DatabaseDefinition.register(registered);
			IPreferenceStore store = DatabasePlugin.getPlugin().getPreferenceStore();
			store.setToDefault(DatabasePreferences.USE_DEFAULT_TEMPLATES);
			store.setToDefault(DatabasePreferences.TEMPLATES_PROJECT);
		}
	}

	/**
	 * The options generator reads the schema file as the model saved it: its validating parser
	 * finds the doctype and DTD it needs (the generation itself then stops at the templates, so the
	 * wizard stays open).
	 */
	@Test
	public void finishParsesTheSchemaFileTheModelSaved() throws Exception {
		DatabaseDefinition definition = new DatabaseDefinition();
		definition.setName("h2parse");
		definition.setTorqueAdapter("hypersonic");
		List registered = DatabaseDefinition.isRegistered() ? DatabaseDefinition.getDefinitions() : null;
		final List<Throwable> failures = new ArrayList<Throwable>();
		ILogListener listener = new ILogListener() {
			public void logging(IStatus status, String plugin) {
				if (status.getException() != null) {
					failures.add(status.getException());
				}
			}
		};
		try {
			IFile schemaFile = schemaWithTemplates("torqueparse", definition);
			DatabaseSchema schema = SchemaFiles.findSchema(schemaFile);
			DatabaseTable table = new DatabaseTable(schema, "ORDERS");
			schema.addChildren(table);
			DatabaseColumn id = new DatabaseColumn(table, "ID");
			id.setType("INTEGER");
			table.addChildren(id);
			assertTrue(schema.save());
			schemaFile.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
			DatabasePlugin.getPlugin().getLog().addLogListener(listener);
			assertFalse(finish(new StructuredSelection(schemaFile)));
		} finally {
			DatabasePlugin.getPlugin().getLog().removeLogListener(listener);
			DatabaseDefinition.register(registered);
			IPreferenceStore store = DatabasePlugin.getPlugin().getPreferenceStore();
			store.setToDefault(DatabasePreferences.USE_DEFAULT_TEMPLATES);
			store.setToDefault(DatabasePreferences.TEMPLATES_PROJECT);
		}
		for (Throwable failure : failures) {
			for (Throwable cause = failure; cause != null; cause = cause.getCause()) {
				assertFalse(failure.toString(), cause instanceof SAXException);
			}
		}
	}

	/**
	 * A Java project (source folder src) holding a schema file "shop" and its connection of the
	 * given definition, which alone is registered; the templates are read from a templates project
	 * that has the generator folder of the definition's Torque type and an OJB.properties.
	 */
	public static IFile schemaWithTemplates(String name, DatabaseDefinition definition) throws Exception {
		IProject templates = ResourcesPlugin.getWorkspace().getRoot().getProject(name + "templates");
		templates.create(null);
		templates.open(null);
		// the template folder of the definition's Torque type, as the generator looks it up
		templates.getLocation().append("Torque").append(TorqueOptionsGenerator.GENERATOR_SUBDIR)
				.append(definition.getTorqueType()).toFile().mkdirs();
		Files.write(templates.getLocation().append("Torque/OJB.properties").toFile().toPath(), "OJB.repository=repository.xml\n"
				.getBytes("ISO-8859-1"));
		IPreferenceStore store = DatabasePlugin.getPlugin().getPreferenceStore();
		store.setValue(DatabasePreferences.USE_DEFAULT_TEMPLATES, false);
		store.setValue(DatabasePreferences.TEMPLATES_PROJECT, templates.getName());
		DatabaseDefinition.register(Collections.singletonList(definition));

		IProject project = JavaProjects.withSource(name, "src").getProject();
		DatabaseSchema schema = new DatabaseSchema(project);
		schema.setName("shop");
		schema.setLocation(project.getLocation().append("shop." + DatabaseSchema.FILE_EXTENSION));
		assertTrue(schema.save());
		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setName("shop");
		connection.setLocation(project.getLocation().append("shop." + DatabaseConnection.FILE_EXTENSION));
		connection.setDefinitionName(definition.getName());
		connection.setDriver("org.h2.Driver");
		connection.setUrl("jdbc:h2:mem:torque");
		connection.setUsername("sa");
		connection.addChildren(schema);
		project.getFile(connection.getLocation().lastSegment()).create(new ByteArrayInputStream(connection.toBytes()), true, null);
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		return project.getFile(schema.getLocation().lastSegment());
	}

	/**
	 * Finishes the wizard on the selection, its page made as its addPages makes it, behind the
	 * licence check there.
	 */
	private static boolean finish(StructuredSelection selection) throws Exception {
		TorqueObjectMappingWizard wizard = new TorqueObjectMappingWizard();
		wizard.init(PlatformUI.getWorkbench(), selection);
		return WizardRuns.finish(wizard, shell -> {
			TorqueObjectMappingWizardPage page = new TorqueObjectMappingWizardPage();
			page.initFromSelection(selection);
			page.createControl(shell);
			WizardRuns.set(wizard, TorqueObjectMappingWizard.class, "page", page);
		});
	}
}
