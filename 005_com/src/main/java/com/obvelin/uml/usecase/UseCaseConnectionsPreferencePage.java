/*
 * The connections preference page, which reads and stores its values in the use case diagram
 * editor plug-in's preference store.
 */
package com.obvelin.uml.usecase;

import org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;

/**
 * Use case connections preference page.
 */
public class UseCaseConnectionsPreferencePage extends ConnectionsPreferencePage {

	public UseCaseConnectionsPreferencePage() {
		setPreferenceStore(UMLUseCaseDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

}
