/*
 * Shows the standard GMF diagram preferences, bound in the constructor to the use case diagram
 * editor plugin's own preference store.
 */
package com.obvelin.uml.usecase;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;

public class UseCasePreferencePage extends DiagramsPreferencePage {

	public UseCasePreferencePage() {
		setPreferenceStore(UMLUseCaseDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}

}
