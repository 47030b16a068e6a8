/*
 * Checks that the properties command swaps a model's tagged style properties on execute and
 * restores the earlier set on undo.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

@RunWith(InHost.class)
public class ChangePropertiesCommandTest {

	/** The command gives the model its new tagged properties; undo puts the earlier ones back. */
	@Test
	public void executeSetsPropertiesUndoRestores() {
		// A group edit model serves as the plain GraphicalEditModel whose style holds the
		// properties.
		GraphicalEditModel model = EditmodelFactory.defaultFactory.createGroupEditModel();
		Properties before = new Properties();
		before.put("author", "ann");
		model.setStyle(before);
		Properties after = new Properties();
		after.put("author", "bob");

		// The command gets only the model and the replacement set, so undo relies on the command
		// recording the "ann" set during execute.
		ChangePropertiesCommand command = new ChangePropertiesCommand(model, after);
		command.execute();
		assertEquals("bob", model.getStyle().get("author"));
		command.undo();
		assertEquals("ann", model.getStyle().get("author"));
	}
}
