/*
 * Creates a sequence message, optionally running a layout first. Bridged messages go through a
 * separate bridge command, and all others go through the inherited execute. Undo reverses these
 * steps and lays out the whole diagram again.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class SequenceMessageCreateCommand extends SequenceMessageCommand {
	public SequenceMessageCreateCommand() {
		super();
	}

	private SequenceMessageEditModel messageEditModel;
	private LayoutCommand layoutCommand;
	private SequenceMessageCommandBase bridgeCommand;
	private SequenceDiagramEditModel sequenceDiagramEditModel;

	public void execute() {
		this.messageEditModel = getSequenceModel();
		// Nothing to create, so no state is recorded.
		if (messageEditModel == null) {
			return;
		}
		this.sequenceDiagramEditModel = (SequenceDiagramEditModel) messageEditModel
				.getDiagram();
		if (messageEditModel.needsLayout()) {
			executeWithState();
		}
		if (messageEditModel.isBridged()) {
			// The bridge command is built once and reused when the command runs again.
			if (bridgeCommand == null) {
				bridgeCommand = new SequenceMessageFigureFactory(this)
						.createMessageFigure();
			}
			if (bridgeCommand != null) {
				bridgeCommand.prepare();
			}
		} else {
			super.execute();
		}
	}

	/**
	 * Undo completes any bridge command, undoes the inherited step, reverts and disposes of the
	 * layout command, and then lays out the whole diagram.
	 */
	public void undo() {
		if (bridgeCommand != null) {
			bridgeCommand.complete();
		}
		super.undo();
		createUndoHelper();

		LayoutHelper.layout(sequenceDiagramEditModel);

	}

	private void executeWithState() {
		layoutCommand = new LayoutCommand(messageEditModel, false, true);
		layoutCommand.execute();
		messageEditModel.setLaidOut(true);
	}

	private void createUndoHelper() {
		if (layoutCommand != null) {
			layoutCommand.undo();
			layoutCommand.dispose();
			layoutCommand = null;
		}
	}
}
