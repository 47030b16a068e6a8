/*
 * Points GMF's diagram preference defaults at the editor plugin's store, which requires the plugin
 * to be started first.
 */
package com.obvelin.uml.project.projects.diagram.part;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class ProjectsDiagramPreferenceInitializer extends
		DiagramPreferenceInitializer {

	public IPreferenceStore getPreferenceStore() {
		return ProjectsDiagramEditorPlugin.getInstance().getPreferenceStore();
	}

}
