package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * Name checks and bookkeeping for the database files kept outside the workspace, and the database
 * definitions of the plug-in.
 */
public class CollectionUtil {

	/**
	 * The Torque runtime properties file written into the package root by the object mapping.
	 */
	public static final String TORQUE_PROPERTIES_FILE_NAME = "Torque.properties"; //$NON-NLS-1$

	/**
	 * The OJB runtime properties copied from the Torque templates into the package root of a new
	 * OJB model.
	 */
	public static final String TEMPLATE_FILE_NAME = "OJB.properties"; //$NON-NLS-1$

	private CollectionUtil() {
	}

	/**
	 * Whether no file of that exact name is in the folder. A null or empty name counts as used; a
	 * missing folder leaves every name free.
	 */
	public static boolean isNameUnused(IPath folder, String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		if (folder == null) {
			return true;
		}
		return !new File(folder.toFile(), name).exists();
	}

	/**
	 * Whether no object of the list has that name, ignoring case.
	 */
	public static boolean isNameUnique(List objects, String name) {
		for (int i = 0; objects != null && i < objects.size(); i++) {
			if (name.equalsIgnoreCase(((DatabaseObject) objects.get(i)).getName())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the OJB runtime properties of the Torque templates.
	 */
	public static IPath getTemplatePath() {
		return DefaultSettings.getTemplateFolder().append("Torque").append(TEMPLATE_FILE_NAME); //$NON-NLS-1$
	}

	/**
	 * Returns the definitions file of the plug-in, in the plug-in's folder.
	 */
	public static IPath getDatabaseDefinitionsPath() {
		return DatabasePlugin.getPluginLocation().append("databases.xml"); //$NON-NLS-1$
	}

	/**
	 * Returns a copy of the known database definitions. The definitions file is read on first
	 * use; a failed read (logged by the loader) leaves none.
	 */
	public static ArrayList getDatabaseDefinitions() {
		if (!DatabaseDefinition.isRegistered()) {
			DatabaseDefinitionLoader loader = new DatabaseDefinitionLoader();
			DatabaseDefinition.register(loader.load() ? loader.getDefinitions() : null);
		}
		return new ArrayList(DatabaseDefinition.getDefinitions());
	}

	/**
	 * Shows a file written outside the workspace under its connection; a file held already stays
	 * as it is.
	 */
	public static void register(Database file) {
		if (file.getConnection() != null) {
			file.getConnection().addChildren(file);
		}
	}

	/**
	 * Tells the views that show an element kept outside the workspace that it changed.
	 */
	public static void refresh(DatabaseObject element) {
		if (element != null) {
			element.firePropertyChanged(DatabaseObject.P_CHILDREN);
		}
	}

	/**
	 * Copies a file, replacing the target; the target's folder is made when missing.
	 */
	public static void copyFile(IPath source, IPath target) throws IOException {
		target.toFile().getParentFile().mkdirs();
		Files.copy(source.toFile().toPath(), target.toFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
