/*
 * Fills in default preference values when the platform asks for them. It hands the one plugin
 * store to the default setters of the printing, general, rulers-and-grid and appearance pages, in
 * that order.
 */
package org.eclipse.uml2.diagram.statemachine.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.uml2.diagram.statemachine.part.UMLDiagramEditorPlugin;

/**
 * Preference initializer
 */
public class DiagramPreferenceInitializer extends AbstractPreferenceInitializer {

	public void initializeDefaultPreferences() {

		IPreferenceStore store = getPreferenceStore();
		DiagramPrintingPreferencePage.initDefaults(store);
		DiagramGeneralPreferencePage.initDefaults(store);
		DiagramRulersAndGridPreferencePage.initDefaults(store);
		// Appearance defaults are set under the statemachine client context name, unlike the other
		// three calls, which take only the store.
		DiagramAppearancePreferencePage.initPreferenceDefaults(store);

	}

	public IPreferenceStore getPreferenceStore() {
		return UMLDiagramEditorPlugin.getInstance().getPreferenceStore();
	}
}
