/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

/**
 * The general diagram preferences: connection handles and popup bars.
 */
public class DiagramsPreferencePage extends AbstractPreferencePage {

	protected void addFields(Composite parent) {
		addField(new BooleanFieldEditor(IPreferenceConstants.PREF_SHOW_CONNECTION_HANDLES,
				"Show connection handles", parent)); //$NON-NLS-1$
		addField(new BooleanFieldEditor(IPreferenceConstants.PREF_SHOW_POPUP_BARS, "Show popup bars", parent)); //$NON-NLS-1$
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(IPreferenceConstants.PREF_SHOW_CONNECTION_HANDLES, true);
		store.setDefault(IPreferenceConstants.PREF_SHOW_POPUP_BARS, true);
	}
}
