/*
 * Registers default preference values for this plug-in's store: the core initializer's defaults
 * first, then the directory and primitive defaults that UMLStandardPlugin's getters read, then two
 * display flags.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.CorePreferencesInitializer;

import org.eclipse.jface.preference.IPreferenceStore;

public class StandardPreferencesInitializer extends CorePreferencesInitializer {
	/**
	 * The defaults go into the store of this plug-in, which UMLStandardPlugin reads.
	 */
	public void initializeDefaultPreferences() {
		initializeAll(UMLStandardPlugin.getInstance().getPreferenceStore());
	}

	@Override
	public void initializeAll(IPreferenceStore store) {
		// Runs before the local defaults, so a key that the core initializer also defaults ends up
		// with the value set here.
		super.initializeAll(store);
		setArchitectDefaults(store);
		setStandardDefaults(store);
	}
	
	private void setStandardDefaults(IPreferenceStore store) {
		store.setDefault("display groups in usual mode", true);
		store.setDefault("display weights of dependencies", false);
	}

	/**
	 * Protected, so a subclass can replace these defaults while initializeAll keeps the same
	 * order.
	 */
	protected void setArchitectDefaults(IPreferenceStore store) {
		store.setDefault("com.obvelin.uml.architect.DefaultPrimitive",
				"com.obvelin.uml.architect.JavaProject");
		store.setDefault("com.obvelin.uml.architect.ModelDir", "model");
		store.setDefault("com.obvelin.uml.architect.LibraryDir", "libraries");
		store.setDefault("com.obvelin.uml.architect.ProfileDir", "profiles");
		store.setDefault("com.obvelin.uml.architect.TemplateDir", "templates");
	}
}
