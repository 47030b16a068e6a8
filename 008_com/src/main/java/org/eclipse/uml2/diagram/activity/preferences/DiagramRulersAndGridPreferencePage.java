/*
 * Shows the diagram runtime's standard rulers and grid preferences page, and keeps its values in
 * the activity editor plugin's preference store.
 */
package org.eclipse.uml2.diagram.activity.preferences;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;
import org.eclipse.uml2.diagram.activity.part.UMLDiagramEditorPlugin;

public class DiagramRulersAndGridPreferencePage extends RulerGridPreferencePage {

	public DiagramRulersAndGridPreferencePage() {
		super();
		setPreferenceStore(UMLDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}

}
