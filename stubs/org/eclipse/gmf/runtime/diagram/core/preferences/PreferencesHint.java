/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.core.preferences;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Names the preference store that new views of a diagram kind take their settings from.
 */
public class PreferencesHint {

	private static final Map STORES = new HashMap();

	private final String id;

	public PreferencesHint(String id) {
		this.id = id;
	}

	public static synchronized void registerPreferenceStore(PreferencesHint hint, IPreferenceStore store) {
		STORES.put(hint.id, store);
	}

	public synchronized IPreferenceStore getPreferenceStore() {
		return (IPreferenceStore) STORES.get(id);
	}
}
