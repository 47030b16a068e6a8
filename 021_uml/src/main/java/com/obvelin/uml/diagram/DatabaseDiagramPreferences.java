/*
 * Preference object for database diagrams whose EMF class is the database diagram preference
 * literal. Resetting defaults copies the link-handle and popup-bar flags from the assistant
 * preference page into snap-to-grid and show-grid.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.DatabaseDiagramModelAssistantPreferencePage;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class DatabaseDiagramPreferences extends DiagramPreferenceImpl
		implements DatabaseDiagramPreference {

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DATABASE_DIAGRAM_PREFERENCE;
	}

	public void resetDefaults() {
		setSnapToGrid(DatabaseDiagramModelAssistantPreferencePage.isLinkHandleEnabled());
		setShowGrid(DatabaseDiagramModelAssistantPreferencePage.isPopupBarEnabled());
	}

}
