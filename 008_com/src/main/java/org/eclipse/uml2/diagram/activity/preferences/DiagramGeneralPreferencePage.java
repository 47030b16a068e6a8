/*
 * Shows the diagram runtime's standard general diagram preferences page, and reads and stores its
 * values in the activity editor plugin's preference store.
 */
package org.eclipse.uml2.diagram.activity.preferences;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;
import org.eclipse.uml2.diagram.activity.part.UMLDiagramEditorPlugin;

public class DiagramGeneralPreferencePage extends DiagramsPreferencePage {

	public DiagramGeneralPreferencePage() {
		super();
		setPreferenceStore(UMLDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}

}
