package com.obvelin.uml.std;

import com.obvelin.uml.CorePreferencesInitializer;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * 
 * StandardPreferencesInitializer is responsible for preferences initialization
 * 
 */
public class StandardPreferencesInitializer extends
		CorePreferencesInitializer {

	/**
	 * @see com.obvelin.uml.CorePreferencesInitializer#setDefaults(org.eclipse.jface.preference.IPreferenceStore)
	 */
	public void setDefaults(IPreferenceStore store) {
		// The core defaults are set first, so any key set again below takes the value given here.
		super.setDefaults(store);
		setPathDefaults(store);
		setDisplayDefaults(store);
	}
	
	/**
	 * Sets the defaults for the display categories
	 */
	private void setDisplayDefaults(IPreferenceStore store) {
		// Keys are literal strings; code that reads these preferences must use exactly the same
		// text.
		store.setDefault(
				"display groups in usual mode", //$NON-NLS-1$
				true);
		store.setDefault(
				"display weights of dependencies", //$NON-NLS-1$
				false);
	}

	/**
	 * Set the default preferences.
	 */
	public void setPathDefaults(IPreferenceStore store) {
		// Default values of the path preferences; a value the user stores takes precedence over
		// these.
		store.setDefault("com.obvelin.uml.architect.DefaultPrimitive", //$NON-NLS-1$
				"com.obvelin.uml.architect.JavaProject"); //$NON-NLS-1$
		store.setDefault("com.obvelin.uml.architect.ModelDir", "model"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("com.obvelin.uml.architect.LibraryDir", "libraries"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("com.obvelin.uml.architect.ProfileDir", "profiles"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("com.obvelin.uml.architect.TemplateDir", "templates"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
