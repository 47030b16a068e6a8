package com.obvelin.uml.database;

import com.obvelin.database.DatabasePreferences;

import java.util.List;

import org.apache.torque.engine.database.model.SchemaType;

/**
 * Fixed names of the database plug-in: the choices its combos offer and the keys its settings
 * are stored under.
 */
public class DatabaseNames {

	/**
	 * Whether the reverse engineering reads a kind of object: as the connection's default, or
	 * always, or never.
	 */
	public static final String REVERSE_DEFAULT = "default"; //$NON-NLS-1$
	public static final String REVERSE_YES = "yes"; //$NON-NLS-1$
	public static final String REVERSE_NO = "no"; //$NON-NLS-1$

	/**
	 * Encodings of binary column values.
	 */
	public static final String ENCODING_BASE64 = DatabasePreferences.BASE64_SQL_ENCODING;
	public static final String ENCODING_HEX = DatabasePreferences.HEX_SQL_ENCODING;

	/**
	 * The column types of a Torque schema, in Torque's order.
	 */
	public static final String[] TYPE_NAMES = typeNames();

	/**
	 * Preference keys of the database definition and driver selectors.
	 */
	public static final String DEFINITION_KEY = DatabasePreferences.DEFINITION_NAME;
	public static final String DRIVER_KEY = DatabasePreferences.DRIVER;

	/**
	 * Dialog settings keys of the last folders chosen.
	 */
	public static final String LAST_DIRECTORY = "lastDirectory"; //$NON-NLS-1$
	public static final String LAST_FOLDER_KEY = "lastFolder"; //$NON-NLS-1$
	public static final String LAST_JAR_KEY = "lastJar"; //$NON-NLS-1$

	/**
	 * Names of the DTD files: the schema's own DTD, and the DTD chosen from the workspace, a URI or
	 * the public URL; the name a DTD falls back to.
	 */
	public static final String DTD_NAME = "database.dtd"; //$NON-NLS-1$
	public static final String OWN_DTD_NAME = DTD_NAME;
	public static final String WORKSPACE_DTD_NAME = "workspace.dtd"; //$NON-NLS-1$
	public static final String URI_DTD_NAME = "uri.dtd"; //$NON-NLS-1$
	public static final String PUBLIC_URL_DTD_NAME = "url.dtd"; //$NON-NLS-1$
	public static final String DEFAULT_NAME = DTD_NAME;

	/**
	 * Names of the plug-in's DTD references, each also the name of its file (with the DTD
	 * extension) in the plug-in's DTD folder.
	 */
	public static final String WORKSPACE = "workspace"; //$NON-NLS-1$
	public static final String PLUGIN = "plugin"; //$NON-NLS-1$
	public static final String CACHE = "cache"; //$NON-NLS-1$
	public static final String TASKS = "tasks"; //$NON-NLS-1$
	public static final String BOOKMARKS = "bookmarks"; //$NON-NLS-1$
	public static final String SETTINGS = "settings"; //$NON-NLS-1$
	public static final String FILTERS = "filters"; //$NON-NLS-1$
	public static final String HISTORY = "history"; //$NON-NLS-1$
	public static final String LOGS = "logs"; //$NON-NLS-1$
	public static final String REPORTS = "reports"; //$NON-NLS-1$
	public static final String ARCHIVES = "archives"; //$NON-NLS-1$
	public static final String MARKERS = "markers"; //$NON-NLS-1$
	public static final String EXPORTS = "exports"; //$NON-NLS-1$
	public static final String PROFILE = "profile"; //$NON-NLS-1$
	public static final String MODEL = "model"; //$NON-NLS-1$
	public static final String PROJECTS = "projects"; //$NON-NLS-1$
	public static final String CLASS_DIAGRAM = "classdiagram"; //$NON-NLS-1$
	public static final String SEQUENCE_DIAGRAM = "sequencediagram"; //$NON-NLS-1$
	public static final String USE_CASE_DIAGRAM = "usecasediagram"; //$NON-NLS-1$

	private DatabaseNames() {
	}

	private static String[] typeNames() {
		List types = SchemaType.getEnumList();
		String[] names = new String[types.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((SchemaType) types.get(i)).getName();
		}
		return names;
	}
}
