/*
 * Seeds default values for the printing, shape, connection and ruler/grid preferences of the
 * use-case diagram editor into the plugin's preference store.
 */
package com.obvelin.uml.usecase;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;

public class UseCasePreferenceInitializer extends AbstractPreferenceInitializer {

	public UseCasePreferenceInitializer() {
		super();
	}

	public void initializeDefaultPreferences() {
		IPreferenceStore store = getPreferenceStore();
		// All four helpers write into the same store, so a key set by more than one of them ends
		// up with the value from the last call.
		PrintingPreferences.initDefaults(store);
		UseCasePreferencePage.initDefaults(store);
		UseCaseConnectionsPreferencePage.initDefaults(store);
		UseCaseRulerGridPreferencePage.initDefaults(store);
	}

	public IPreferenceStore getPreferenceStore() {
		return UMLUseCaseDiagramEditorPlugin.getInstance().getPreferenceStore();
	}

}
