/*
 * Shows GMF's printing preference page, but reads and writes this diagram plugin's preference
 * store instead of the page's default one.
 */
package org.eclipse.uml2.diagram.statemachine.preferences;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;
import org.eclipse.uml2.diagram.statemachine.part.UMLDiagramEditorPlugin;

public class DiagramPrintingPreferencePage extends PrintingPreferencePage {

	public DiagramPrintingPreferencePage() {
		setPreferenceStore(UMLDiagramEditorPlugin.getInstance().getPreferenceStore());
	}
}
