/*
 * Writes the default preference values by giving the plugin's preference store to a new
 * DatabasePreferenceDefaults instance.
 */
package com.obvelin.database.external;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.database.DatabasePreferenceDefaults;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class DatabasePreferenceInitializer extends AbstractPreferenceInitializer
{

	public void initializeDefaultPreferences() {
		new DatabasePreferenceDefaults().initializeDefaults(DatabasePlugin.getPlugin().getPreferenceStore());
	}

}
