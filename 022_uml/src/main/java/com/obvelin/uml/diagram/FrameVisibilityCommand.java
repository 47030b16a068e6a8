/*
 * Sets the collapsed flag on a sequence-diagram frame and every frame beneath it, with undo. The
 * constructor records the frame's current flag, canExecute allows the command only when the
 * requested value differs from it, and execute applies the value through a model visitor. When the
 * value is true, execute also asks the diagram's FrameHelper to lay the frames out, and undo
 * restores that helper's bounds after putting the old flag back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class FrameVisibilityCommand extends Command {

	private static final String LABEL = Messages.getMessage(1611);

	private FrameHelper frameHelper;

	private FrameEditModel frame;

	private boolean visible;

	private boolean previousVisible;

	public FrameVisibilityCommand(FrameEditModel frame, boolean visible) {
		super(LABEL);

		this.frame = frame;
		this.visible = visible;
		previousVisible = frame.isCollapsed();
	}

	@Override
	public boolean canExecute() {
		// True only when the requested value and the recorded one differ, for example true against
		// false.
		return visible ^ previousVisible;
	}

	@Override
	public void execute() {
		setFramesVisible(visible);
		if (visible) {
			// The owner is cast to SequenceDiagramEditModel, so the frame must belong to a
			// sequence diagram whenever visible is true.
			frameHelper = FrameHelper
					.forDiagram((SequenceDiagramEditModel) frame.getOwner());
			frameHelper.layoutFrames();
		}
	}

	@Override
	public void undo() {
		setFramesVisible(previousVisible);
		// frameHelper is set only by an execute with visible true, so other undos skip restoring
		// bounds.
		if (frameHelper != null) {
			frameHelper.restoreBounds();
		}
	}

	private void setFramesVisible(final boolean frameVisible) {
		// Sets the flag on every frame and walks down through child models. The walk stops at
		// sequence items.
		new ModelVisitor() {
			@Override
			public Object visitFrame(FrameEditModel elementSupport) {
				elementSupport.setCollapsed(frameVisible);
				return super.visitFrame(elementSupport);
			}

			@Override
			public Object visitGraphical(GraphicalEditModel elementSupport) {
				@SuppressWarnings("unchecked")
				List<GraphicalEditModel> children = elementSupport
						.getChildEditModels();
				for (GraphicalEditModel element : children) {
					dispatch(element);
				}
				return null;
			}

			@Override
			public Object visitSequenceItem(SequenceItemEditModel lifelineSupport) {
				return this;
			}
		}
				.dispatch(frame);
	}
}
