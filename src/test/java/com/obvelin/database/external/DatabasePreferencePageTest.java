/*
 * Sets both mode preferences in the store and opens the general preference page on a fresh shell.
 * It then checks OK, and afterwards Restore Defaults followed by OK, through the
 * DatabasePreferences getters. The first OK shows the page loaded the stored false and true. The
 * second shows the defaults are true for the first mode and false for the second.
 */
package com.obvelin.database.external;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.host.InHost;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabasePreferencePageTest {

	/**
	 * The general page opens on the stored modes, Restore Defaults shows the default ones, and OK
	 * writes what the page shows to the store.
	 */
	@Test
	public void pageShowsStoredModesAndOkStoresDefaultsRestored() {
		IPreferenceStore store = DatabasePlugin.getPlugin().getPreferenceStore();
		// The stored values are the reverse of the defaults, so each step can tell a loaded value
		// from a default one.
		store.setValue(DatabasePreferences.FIRST_MODE, false);
		store.setValue(DatabasePreferences.SECOND_MODE, true);
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			DatabasePreferencePage page = new DatabasePreferencePage();
			page.init(PlatformUI.getWorkbench());
			page.createControl(shell);
			assertTrue(page.performOk());
			assertFalse(DatabasePreferences.isFirstMode());
			assertTrue(DatabasePreferences.isSecondMode());
			page.performDefaults();
			assertTrue(page.performOk());
			assertTrue(DatabasePreferences.isFirstMode());
			assertFalse(DatabasePreferences.isSecondMode());
		} finally {
			// Disposing the shell also disposes the page's controls, even when an assertion fails.
			shell.dispose();
		}
	}
}
