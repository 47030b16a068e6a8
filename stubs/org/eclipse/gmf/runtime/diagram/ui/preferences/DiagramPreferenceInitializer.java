/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramPreferenceInitializer of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Sets the defaults of the general, printing and ruler/grid diagram preferences in its subclass's store.
 */
public abstract class DiagramPreferenceInitializer extends AbstractPreferenceInitializer {

	public void initializeDefaultPreferences() {
		IPreferenceStore store = getPreferenceStore();
		DiagramsPreferencePage.initDefaults(store);
		PrintingPreferencePage.initDefaults(store);
		RulerGridPreferencePage.initDefaults(store);
	}

	protected abstract IPreferenceStore getPreferenceStore();
}
