/*
 * Checks that a GroupEditPart takes its source and target connections from its model's out and in
 * wires and never from its child models.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class ModelEditPartTest {

	/**
	 * A group holding a member and one outgoing and one incoming wire: the part's connections
	 * are its wires, not its member.
	 */
	@Test
	public void connectionsAreTheWiresAndNotTheMembers() {
		GraphicalEditModel group = EditmodelFactory.defaultFactory.createGroupEditModel();
		// This nested group is a child edit model. It must not appear in either connection list.
		group.getChildEditModels().add(EditmodelFactory.defaultFactory.createGroupEditModel());
		WireEditModel out = EditmodelFactory.defaultFactory.createWireEditModel();
		WireEditModel in = EditmodelFactory.defaultFactory.createWireEditModel();
		group.getOutWires().add(out);
		group.getInWires().add(in);
		GroupEditPart part = new GroupEditPart();
		part.setModel(group);

		// List equality compares both size and order, so each list must hold exactly the one wire
		// that was added.
		assertEquals(Arrays.asList(out), part.getModelSourceConnections());
		assertEquals(Arrays.asList(in), part.getModelTargetConnections());
	}
}
