/*
 * Shows GMF's standard printing preference page, reading and storing its settings in the use case
 * diagram editor plugin's preference store.
 */
package com.obvelin.uml.usecase;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;

/**
 * Printing Preferences Page
 *
 */
public class PrintingPreferences
        extends PrintingPreferencePage {

    public PrintingPreferences() {
        setPreferenceStore(UMLUseCaseDiagramEditorPlugin.getInstance()
                .getPreferenceStore());
    }

}
