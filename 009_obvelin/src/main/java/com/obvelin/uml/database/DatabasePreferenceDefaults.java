package com.obvelin.uml.database;

import com.obvelin.database.DatabasePreferences;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Default values of the database plug-in's preferences. Settings not named here default to false
 * or to an empty text.
 */
public class DatabasePreferenceDefaults {

	/**
	 * Sets the defaults in the given store: the first general mode, the workspace DTD and the
	 * plug-in's own templates are selected; SQL statements end with their delimiter at a row's end.
	 */
	public void initializeDefaults(IPreferenceStore store) {
		store.setDefault(DatabasePreferences.FIRST_MODE, true);
		store.setDefault(DatabasePreferences.WORKSPACE_DTD, true);
		store.setDefault(DatabasePreferences.USE_DEFAULT_TEMPLATES, true);
		store.setDefault(DatabasePreferences.SQL_TYPE, DelimiterType.DELIMITER_ROW);
	}
}
