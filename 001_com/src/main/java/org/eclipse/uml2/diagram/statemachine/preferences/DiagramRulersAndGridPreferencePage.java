/*
 * Shows GMF's rulers and grid preference page, but reads and writes this diagram plugin's
 * preference store instead of the page's default one.
 */
package org.eclipse.uml2.diagram.statemachine.preferences;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;
import org.eclipse.uml2.diagram.statemachine.part.UMLDiagramEditorPlugin;

public class DiagramRulersAndGridPreferencePage extends RulerGridPreferencePage {

	public DiagramRulersAndGridPreferencePage() {
		setPreferenceStore(UMLDiagramEditorPlugin.getInstance().getPreferenceStore());
	}
}
