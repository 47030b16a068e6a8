/*
 * Checks that DiagramPreferenceState keeps the values of a diagram's UMLClassDiagramPreference as
 * they were when it was built, and writes them back on savePreferences. Each feature gets its own
 * value, the state is taken, every feature is overwritten, and the save must bring back the first
 * values.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DiagramPreferenceStateTest {

	/**
	 * The options dialog snapshots the diagram preference and writes the snapshot back: every
	 * sorter and flag it holds returns to the feature it was read from.
	 */
	@Test
	public void savingASnapshotRestoresTheFeaturesItWasReadFrom() {
		ClassDiagramEditModel diagram = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		UMLClassDiagramPreference preference = EditmodelFactory.defaultFactory.createUMLClassDiagramPreference();
		diagram.setPreference(preference);
		// Each feature gets a different string, so a value written back to the wrong feature fails
		// its own assertion.
		preference.setLineStyle("names");
		preference.setFontName("attributes");
		preference.setFontColor("operations");
		preference.setFontName2("types");
		preference.setShowRelations(true);
		preference.setShowShadows(true);
		preference.setShowBorders(true);

		// The snapshot is taken here, so only the values set above count; every line below changes
		// a feature after it.
		DiagramPreferenceState state = new DiagramPreferenceState(diagram);
		preference.setLineStyle("x");
		preference.setFontName("x");
		preference.setFontColor("x");
		preference.setFontName2("x");
		preference.setShowRelations(false);
		preference.setShowShadows(false);
		preference.setShowBorders(false);
		state.savePreferences();

		assertEquals("names", preference.getLineStyle());
		assertEquals("attributes", preference.getFontName());
		assertEquals("operations", preference.getFontColor());
		assertEquals("types", preference.getFontName2());
		// One combined check covers the three flags, so a failure does not say which of them
		// stayed false.
		assertTrue(preference.isShowRelations() && preference.isShowShadows() && preference.isShowBorders());
	}
}
