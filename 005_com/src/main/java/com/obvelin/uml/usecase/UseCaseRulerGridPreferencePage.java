package com.obvelin.uml.usecase;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;

/**
 * Use case ruler grid preference page.
 * 
 */
public class UseCaseRulerGridPreferencePage extends RulerGridPreferencePage {

	/**
	 * Constructor.
	 * 
	 */
	public UseCaseRulerGridPreferencePage() {
		// Get preference store from diagram plug-in
		setPreferenceStore(UMLUseCaseDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

}
