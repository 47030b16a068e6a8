/*
 * Stores a non-default Torque prefix and opens the schema preference page on it. It checks that OK
 * keeps the stored prefix, and that Restore Defaults followed by OK leaves the default prefix in
 * the store.
 */
package com.obvelin.database.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.host.InHost;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseSchemaPreferencePageTest {

	/**
	 * The schema page opens on the stored Torque prefix and OK keeps it; Restore Defaults and OK
	 * store the default one.
	 */
	@Test
	public void pageKeepsStoredPrefixAndOkStoresDefaultsRestored() {
		// old_ is written straight into the plugin store, so the first OK keeps it only if the
		// page loaded it from there.
		DatabasePlugin.getPlugin().getPreferenceStore().setValue(DatabasePreferences.TORQUE_PREFIX, "old_");
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			DatabaseSchemaPreferencePage page = new DatabaseSchemaPreferencePage();
			page.init(PlatformUI.getWorkbench());
			page.createControl(shell);
			assertTrue(page.performOk());
			assertEquals("old_", DatabasePreferences.getTorquePrefix());
			page.performDefaults();
			assertTrue(page.performOk());
			// Compares against getDefaultTorquePrefix rather than a literal, so the check holds
			// whatever the default is.
			assertEquals(DatabasePreferences.getDefaultTorquePrefix(), DatabasePreferences.getTorquePrefix());
		} finally {
			shell.dispose();
		}
	}
}
