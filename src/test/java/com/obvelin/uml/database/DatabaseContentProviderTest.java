package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseContentProviderTest {

	/**
	 * The settings reference under the plug-in's resources folder points at the settings DTD.
	 */
	@Test
	public void settingsReferencePointsAtTheSettingsDtd() {
		assertEquals(DatabaseNames.SETTINGS,
				DatabaseContentProvider.getSettingsRef().getLocation().removeFileExtension().lastSegment());
	}
}
