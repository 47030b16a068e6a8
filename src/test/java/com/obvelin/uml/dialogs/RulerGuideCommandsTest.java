/*
 * Exercises the guide commands on a board built directly from the model factories, with no editor
 * or viewer. One part is attached to a guide on the horizontal ruler. The test moves the guide,
 * removes it and undoes the removal, checking the part's location and attachment after each step.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.BoardFactory;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import org.eclipse.draw2d.geometry.Point;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class RulerGuideCommandsTest {

	/**
	 * Dragging a guide on the horizontal ruler moves the parts attached to it along y; removing
	 * the guide detaches them, and undo puts the guide back with each part at its old offset.
	 */
	@Test
	public void movingAndRemovingAGuideCarryItsParts() {
		Board board = BoardFactory.eINSTANCE.createBoard();
		Ruler ruler = BoardFactory.eINSTANCE.createRuler();
		board.setHorizontalRuler(ruler);
		Guide guide = BoardFactory.eINSTANCE.createGuide();
		ruler.addGuide(guide);
		guide.setOffset(50);
		GraphicalEditModel part = EditmodelFactory.defaultFactory.createGroupEditModel();
		part.setLocation(new Point(10, 40));
		// Attaches the part to the guide with position -1, which undo must restore later.
		guide.setPositionFor(part, -1);

		// Moving by 10 takes the guide from offset 50 to 60 and the part's y from 40 to 50. Its x
		// of 10 stays the same.
		new MoveGuideCommand(guide, 10).execute();
		assertEquals(60, guide.getOffset());
		assertEquals(new Point(10, 50), part.getLocation2());

		RemoveRulerGuideCommand remove = new RemoveRulerGuideCommand(guide, ruler);
		remove.execute();
		assertFalse(ruler.getGuides().contains(guide));
		// Removal detaches in both directions: the ruler drops the guide and the guide drops the
		// part.
		assertFalse(guide.getModels().contains(part));

		remove.undo();
		assertTrue(ruler.getGuides().contains(guide));
		// Undo restores the part's attachment with its position of -1, not only the guide on the
		// ruler.
		assertEquals(-1, guide.getPositionFor(part));
	}
}
