/*
 * Checks that running the core initializer sets a left print margin default of 50, and that the
 * print preference page returns that same value.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.PrintPreferencePage;

@RunWith(InHost.class)
public class CorePreferencesInitializerTest {

	/** The initializer's print margin default is what the print preference page reads. */
	@Test
	public void printPageReadsTheInitializedMargin() {
		// Called directly, so the test does not depend on whether the defaults were already
		// initialized.
		new CorePreferencesInitializer().initializeDefaultPreferences();
		assertEquals(50, UMLPlugin.getDefault().getPreferenceStore().getDefaultInt("UMLPreference.print.margin.left"));
		assertEquals(50, PrintPreferencePage.getMarginLeft());
	}
}
