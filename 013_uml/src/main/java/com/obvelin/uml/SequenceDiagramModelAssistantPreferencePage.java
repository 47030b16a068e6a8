/*
 * Adds two sequence diagram display checkboxes to the inherited model assistant page, and
 * setDefaults gives both keys a default of true; the key strings in the two methods must match for
 * those defaults to apply.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.ModelAssistantPreferencePage;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

public class SequenceDiagramModelAssistantPreferencePage extends ModelAssistantPreferencePage {

	@Override
	protected void addDisplayOptions(Composite parent) {
		addEditor(new BooleanFieldEditor("show.sequence.diagram.popupbar",
				GENERAL_TITLE, parent));
		addEditor(new BooleanFieldEditor("show.sequence.diagram.linkhandle",
				APPEARANCE_TITLE, parent));
	}

	public static void setDefaults(IPreferenceStore prefs) {
		prefs.setDefault("show.sequence.diagram.popupbar", true);
		prefs.setDefault("show.sequence.diagram.linkhandle", true);
	}
}
