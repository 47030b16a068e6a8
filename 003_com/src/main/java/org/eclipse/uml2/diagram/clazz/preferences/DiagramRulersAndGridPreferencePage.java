/*
 * Rulers and grid preference page that keeps the inherited fields but reads and writes the class
 * diagram editor plugin's preference store.
 */
package org.eclipse.uml2.diagram.clazz.preferences;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorPlugin;

public class DiagramRulersAndGridPreferencePage extends RulerGridPreferencePage {

	public DiagramRulersAndGridPreferencePage() {
		setPreferenceStore(UMLDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}
}
