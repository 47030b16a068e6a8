package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import org.eclipse.uml2.uml.Dependency;
import org.junit.Test;

public class DiagramElementLabelProviderTest {

	/** A cycle row in the tree shows the cycle's name. */
	@Test
	public void cycleNodeShowsCycleName() {
		DiagramElementNode cycle = new DiagramElementNode(new DependencyNode[0], new Dependency[0]);
		cycle.setLabel("2");
		assertEquals("Cycle-2  (0 elements)", new DiagramElementLabelProvider().getText(cycle));
	}
}
