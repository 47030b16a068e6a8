package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.model.DatabaseConnection;

import java.io.File;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * The settings new connections start from: the connection preferences.
 */
public class DefaultSettings {

	private DefaultSettings() {
	}

	/**
	 * Returns the file the bookmarks of the workspace's database files are exported to, in the
	 * plug-in's state folder.
	 */
	public static File getBookmarksFile() {
		return DatabasePlugin.getPlugin().getStateLocation().append("bookmarks.xml").toFile(); //$NON-NLS-1$
	}

	/**
	 * Returns the folder the generation templates are read from: the plug-in's folder, or the
	 * templates project the preferences name instead.
	 */
	public static IPath getTemplateFolder() {
		if (DatabasePreferences.isUseDefaultTemplates()) {
			return DatabasePlugin.getPluginLocation();
		}
		return ResourcesPlugin.getWorkspace().getRoot().getProject(DatabasePreferences.getTemplatesProject())
				.getLocation();
	}

	/**
	 * Returns the folder, relative to the source folder, that classes generated from Hibernate
	 * mappings go to when no other is chosen: the source folder itself.
	 */
	public static String getDefaultOutputFolder() {
		return ""; //$NON-NLS-1$
	}

	/**
	 * Returns the schema file parsed beside a managed schema: the default schema of the Torque
	 * templates.
	 */
	public static IPath getDefaultSchemaPath() {
		return getTemplateFolder().append("Torque").append("default-schema.xml"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Gives a connection the preferred database definition, driver and driver class path where
	 * it has none of its own.
	 */
	public static void applyTo(DatabaseConnection connection) {
		if (connection.getDefinitionName() == null || connection.getDefinitionName().length() == 0) {
			connection.setDefinitionName(DatabasePreferences.getDefinitionName());
		}
		if (connection.getDriver() == null || connection.getDriver().length() == 0) {
			connection.setDriver(DatabasePreferences.getDriver());
		}
		if (connection.getClasspathEntries().isEmpty()) {
			connection.setClasspathEntries(DatabasePreferences.getClasspathEntries());
		}
	}
}
