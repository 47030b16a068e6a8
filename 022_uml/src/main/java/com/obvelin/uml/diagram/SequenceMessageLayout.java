package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.draw2d.geometry.Point;

public class SequenceMessageLayout extends MessageActivationCommand {

	/** Saved message location for undo */
	private Point originalLocation;

	/** Height of the activation on the lost/found lifeline, set by initSource */
	private int activationHeight;

	/** Joins the message to the lost/found end and gives the lifeline and anchors laid out here */
	private final LostFoundLifelineCommand command;

	private static final int TOP_GAP = 12;
	private static final int BOTTOM_GAP = 12;

	public SequenceMessageLayout(SequenceMessageEditModel message,
			SequenceMessageCommand2 command) {
		super(message, command);
		this.command = new LostFoundLifelineCommand(source);
	}

	@Override
	public void initSource() {
		// The command is reset and rebuilt with only this message before the lifeline size is
		// read.
		command.reset();
		command.addMessage(message);
		command.update();

		final Point loc = message.getLocation2();
		// loc is changed below, so a copy keeps the pre-change location for revert.
		originalLocation = loc.getCopy();
		// Example: a lifeline 206 high gives activationHeight 200. The message y becomes lifeline
		// y + 188, the bottom anchor sits at (6, 194) and the top anchor at (6, 6).
		activationHeight = command.getLifeline().getSize().height - 6;
		loc.y = command.getLifeline().getAbsoluteLocation().y
				+ activationHeight - TOP_GAP;
		message.setLocation(loc);

		Point b1 = new Point(6, activationHeight - 6);
		Point b2 = new Point(6, 6);
		command.getBottomAnchor().setLocation(b1);
		command.getTopAnchor().setLocation(b2);

		command.setAutoLayout(false);

		command.refreshVisuals();

		pushActivation();

		layoutHelper = LayoutHelper.create((SequenceDiagramEditModel) command
				.getDiagram(), true);
		layoutHelper.layout();
	}

	@Override
	public void initTarget() {
		// Undoes initSource in reverse order. initSource must have run first, or layoutHelper and
		// originalLocation are null.
		layoutHelper.relayout();
		popActivation();
		message.setLocation(originalLocation);
		command.setAutoLayout(true);
	}

}
