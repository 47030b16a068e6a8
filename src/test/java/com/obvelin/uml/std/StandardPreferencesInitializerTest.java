package com.obvelin.uml.std;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class StandardPreferencesInitializerTest {

	/**
	 * The std plug-in's folders a new UML project description takes (ProjectProfileManager) have
	 * their defaults, from the registered initializer.
	 */
	@Test
	public void projectFoldersHaveTheirDefaults() {
		UMLStandardPlugin plugin = UMLStandardPlugin.getInstance();
		assertEquals("model", plugin.getModelDir());
		assertEquals("libraries", plugin.getLibraryDir());
	}
}
