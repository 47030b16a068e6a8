/*
 * Shows the diagram runtime's standard printing preferences page, and reads and stores its values
 * in the activity editor plugin's preference store.
 */
package org.eclipse.uml2.diagram.activity.preferences;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;
import org.eclipse.uml2.diagram.activity.part.UMLDiagramEditorPlugin;

public class DiagramPrintingPreferencePage extends PrintingPreferencePage {

	public DiagramPrintingPreferencePage() {
		super();
		setPreferenceStore(UMLDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}

}
