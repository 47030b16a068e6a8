/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

/**
 * The printing preferences of diagrams.
 */
public class PrintingPreferencePage extends AbstractPreferencePage {

	protected void addFields(Composite parent) {
		addField(new BooleanFieldEditor(IPreferenceConstants.PREF_PRINT_LANDSCAPE, "Landscape", parent)); //$NON-NLS-1$
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(IPreferenceConstants.PREF_PRINT_LANDSCAPE, false);
	}
}
