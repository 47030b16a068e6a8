/*
 * Moves or resizes a sequence-diagram frame placed inside a frame compartment or directly on the
 * diagram, and then re-lays out all frames. When the target is a compartment, the moved frame
 * takes over the enclosing frame's collapsed state, and the enclosing frame grows so the moved
 * frame fits. The enclosing frame's old size is kept for undo.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class FrameResizeCommand extends AbstractEditCommand {
	private FrameHelper frameHelper;
	private Dimension originalSize;

	@Override
	public boolean canExecute() {
		// Valid only for a frame dropped onto a compartment or onto the diagram itself.
		if ((this.source instanceof FrameEditModel)
				&& ((this.target instanceof FrameCompartmentEditModel) || (this.target instanceof DiagramEditModel))) {
			return true;
		}

		return false;
	}

	@Override
	public void redo() {
		execute();
	}

	@Override
	public void execute() {
		// Negative y is clamped so that a frame never sits above its container's top.
		if (location.y < 0) {
			location.y = 0;
		}

		boolean atFrame = (target instanceof FrameCompartmentEditModel);

		if (atFrame) {
			// Captured before super.execute so that undo can restore the enclosing frame.
			originalSize = target.getParent().getSize();
		}

		super.execute();

		if (atFrame) {
			// grow the enclosing frame so that the child frame fits
			FrameEditModel parentFrame = (FrameEditModel) target.getParent();
			((FrameEditModel) source).setCollapsed(parentFrame.isCollapsed());

			if (!parentFrame.isCollapsed()) {
				final int COMPRESS = 20;
				final int INTERSPACE = 4;
				// Parent height minus 20, shared among the child models. For example, height 220
				// with 4 wires gives a step of 50.
				int frameSizeStep = (parentFrame.getSize().height - COMPRESS) / parentFrame.getChildEditModels().size();
				// With a step of 50, location.y 30 and height 40, dy is 20, so the parent grows by
				// (20 + 8) times the child count, which is 112 for four children. A negative dx
				// adds no width.
				int dy = location.y + source.getSize().height - frameSizeStep;

				int dx = location.x + source.getSize().width - parentFrame.getSize().width;

				if ((dy > 0) || (dx > 0)) {
					Dimension newSize = parentFrame.getSize();
					newSize.expand(Math.max(dx + COMPRESS / 2, 0), Math.max(dy + INTERSPACE * 2, 0)
							* parentFrame.getChildEditModels().size());
					parentFrame.setSize(newSize);
				}
			}
		}

		frameHelper = FrameHelper.forDiagram((SequenceDiagramEditModel) source.getOwner());
		frameHelper.layoutFrames();
	}

	@Override
	public void undo() {
		// Frame layout is restored first, then the base undo runs, then the parent size saved in
		// execute is put back.
		frameHelper.restoreBounds();
		super.undo();

		if (originalSize != null) {
			target.getParent().setSize(originalSize);
		}
	}
}
