/*
 * Picks the move state or move command for a connection by the kind of model at its ends. It keeps
 * the state, its two ends and the message, which are shared with the visitor and factory classes
 * that build the results. createSourceState dispatches on the source model and may fill null ends
 * from the message. createCommand dispatches on whichever single end is set.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class MoveStateFactory {

	private GraphicalEditModel sourceModel;
	private GraphicalEditModel targetModel;
	SequenceConnectionState state;
	SequenceMessageEditModel message;

	public MoveStateFactory(SequenceConnectionState state) {
		this.state = state;
		sourceModel = state.getSource();
		targetModel = state.getTarget();
		// The connection must be a SequenceMessageEditModel, or this cast throws.
		message = (SequenceMessageEditModel) state.getConnection();
	}

	public SequenceMoveState createSourceState() {
		if (message != null) {
			// Filling the ends here changes the fields used later by createCommand.
			if (sourceModel == null) {
				sourceModel = message.getSource();
			}
			if (targetModel == null) {
				targetModel = message.getTarget();
			}
		}
		return (SequenceMoveState) new SourceStateVisitor(this)
				.dispatch(sourceModel);
	}

	/**
	 * Both command-state methods dispatch on the target model, not the source.
	 */
	final SequenceMoveState createSourceCommandState() {
		return (SequenceMoveState) new SourceCommandVisitor(this)
				.dispatch(targetModel);
	}

	final SequenceMoveState createTargetCommandState() {
		return (SequenceMoveState) new TargetCommandVisitor(this)
				.dispatch(targetModel);
	}

	final SequenceMoveState createTargetState() {
		return (SequenceMoveState) new TargetStateVisitor(this)
				.dispatch(targetModel);
	}

	/**
	 * state must also be a SequenceConnectionCommand. Only a source without a target leads to
	 * TargetCommandFactory dispatching on the source, and only a target without a source leads to
	 * SourceCommandFactory. Both ends set, both null, or no message returns null. If
	 * createSourceState already filled an end, that end is no longer null here.
	 */
	public AbstractMoveCommand createCommand() {
		if (message != null) {
			SequenceConnectionCommand connectionCommand = (SequenceConnectionCommand) state;
			if (sourceModel != null && targetModel == null) {
				return targetCommand(connectionCommand);
			} else if (targetModel != null && sourceModel == null) {
				return sourceCommand(connectionCommand);
			}
		}
		return null;
	}

	private AbstractMoveCommand sourceCommand(
			SequenceConnectionCommand connectionCommand) {
		return (AbstractMoveCommand) new SourceCommandFactory(this,
				connectionCommand).dispatch(targetModel);
	}

	private AbstractMoveCommand targetCommand(
			SequenceConnectionCommand connectionCommand) {
		return (AbstractMoveCommand) new TargetCommandFactory(this,
				connectionCommand).dispatch(sourceModel);
	}

}
