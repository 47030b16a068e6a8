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
