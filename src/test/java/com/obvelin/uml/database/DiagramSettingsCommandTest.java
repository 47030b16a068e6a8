package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabaseDiagrams;
import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DiagramSettingsCommandTest {

	/**
	 * A written database diagram read back through its context gets the diagram settings as holder, so
	 * its unset flags (which its tables' unset flags fall back to) answer the settings' defaults; the
	 * diagram settings command turns the tables' 'show columns' off, and undo gives the unset flag
	 * back.
	 */
	@Test
	public void loadedDiagramFallsBackToItsSettings() throws Exception {
		DatabaseDiagramEditModel model = (DatabaseDiagramEditModel) DatabaseDiagrams.written("dbdiagramsettings");
		assertTrue(model.getLayout() instanceof DiagramEditListener);
		assertTrue(model.isShowIndexes());

		DiagramSettingsCommand command = new DiagramSettingsCommand(model);
		command.setShowTypes(Boolean.FALSE);
		command.execute();
		assertEquals(Boolean.FALSE, model.getShowTypes());
		assertFalse(model.isShowIndexes());
		command.undo();
		assertNull(model.getShowTypes());
		assertTrue(model.isShowIndexes());
	}
}
