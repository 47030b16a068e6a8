/*
 * Moves or resizes a child inside a sequence-diagram frame, grows the frame's parent when needed,
 * and then reapplies the frame layout through FrameHelper. Undo reverts that layout before undoing
 * the move and restoring the saved parent size.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class FrameResizeCommand extends AbstractDiagramCommand {
	private FrameHelper helper;
	private Dimension previousSize;

	public boolean canExecute() {
		if (frame instanceof FrameEditModel) {
			if (target instanceof FrameCompartmentEditModel || target instanceof DiagramEditModel) {
				return true;
			}
		}
		return false;
	}

	public void redo() {
		execute();
	}

	public void execute() {
		// Clamps y so the child never lands above the top of its target.
		if (location.y < 0) {
			location.y = 0;
		}
		boolean b = target instanceof FrameCompartmentEditModel;
		if (b) {
			previousSize = target.getParentModel().getSize();
		}
		super.execute();
		if (b) {
			FrameEditModel em = (FrameEditModel) target.getParentModel();
			((FrameEditModel) frame).setFixedSize(em.isFixedSize());
			if (!em.isFixedSize()) {
				// grow the enclosing frame so that the child fits into each compartment
				int height = location.y + child.getSize().height - (em.getSize().height - 20) / em.getCompartments().size();
				int width = location.x + child.getSize().width - em.getSize().width;
				if (height > 0 || width > 0) {
					Dimension size = em.getSize();
					size.expand(Math.max(width + 10, 0), Math.max(height + 8, 0) * em.getCompartments().size());
					em.setSize(size);
				}
			}
		}
		helper = FrameHelper.create((SequenceDiagramEditModel) frame.getDiagram());
		helper.apply();
	}

	public void undo() {
		// Reverts in the reverse order of execute: the layout first, then the move, then the
		// parent size.
		helper.revert();
		super.undo();
		if (previousSize != null) {
			target.getParentModel().setSize(previousSize);
		}
	}
}
