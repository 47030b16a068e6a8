/*
 * A preference page with two checkboxes, for the sequence diagram popup bar and link handle.
 * setDefaults turns both on in a given store.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.AbstractEditorPreferencePage;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

/**
 * Provides the sequence diagram model assistant option page.
 */
public class SequenceDiagramModelAssistantPreferencePage extends
		AbstractEditorPreferencePage {

	@Override
	public void createGroupContents(Composite parent) {
		addEditor(new BooleanFieldEditor("show.sequence.diagram.popupbar",
				FIRST_LABEL, parent));
		addEditor(new BooleanFieldEditor("show.sequence.diagram.linkhandle",
				SECOND_LABEL, parent));
	}

	/**
	 * The keys here must stay identical to those used in createGroupContents, or the defaults will
	 * not apply to the checkboxes.
	 */
	public static void setDefaults(IPreferenceStore store) {
		store.setDefault("show.sequence.diagram.popupbar", true);
		store.setDefault("show.sequence.diagram.linkhandle", true);
	}
}
