/*
 * Adds two checkboxes to the grouped page, one for the sequence diagram popup bar and one for the
 * link handle, and supplies their default values.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.GroupedPreferencePage;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

public class SequenceDiagramModelAssistantPreferencePage extends GroupedPreferencePage {

	public void fillGroup(Composite parent) {
		addFieldEditor(new BooleanFieldEditor("show.sequence.diagram.popupbar", KEY_ONE, parent)); //$NON-NLS-1$
		addFieldEditor(new BooleanFieldEditor("show.sequence.diagram.linkhandle", KEY_TWO, parent)); //$NON-NLS-1$
	}

	/**
	 * Both options default to true, and this page never calls the method itself, so the defaults
	 * apply only once some other code calls it on the store.
	 */
	public static void initDefaults(IPreferenceStore store) {
		store.setDefault("show.sequence.diagram.popupbar", true); //$NON-NLS-1$
		store.setDefault("show.sequence.diagram.linkhandle", true); //$NON-NLS-1$
	}

}
