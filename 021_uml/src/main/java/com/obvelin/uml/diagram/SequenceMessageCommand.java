/*
 * Connection command for sequence messages that fixes both new ends to edge anchors, switches the
 * wire to manual routing, snapshots state through a helper and runs the base command. After a
 * successful run it runs up to four follow-up commands chosen by flags on the message model and
 * records an item size; undo reverses these in the opposite order, then restores the helper's
 * state and undoes the base command.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class SequenceMessageCommand extends WireConnectionCommand {

	/**
	 * Returned by canUndo; each of the four sub-command fields below is non-null only when that
	 * sub-command ran in execute.
	 */
	public boolean undoable = true;
	public LayoutCommand moveCommand;
	public SequenceActivationCommand resizeCommand;
	public ActivationCommand bendCommand;
	public SetReplyCommand alignCommand;

	/**
	 * -1 means no item size was recorded, so undo leaves the size alone.
	 */
	public int savedItemSize = -1;
	private EditPolicyFactory undoHelper;

	public void redo() {
		super.redo();
		wire.refreshConnection();
	}

	/**
	 * The helper is made once and reused on later runs; its state is captured before the base
	 * execute so that undo can restore it.
	 */
	private void executeWithState() {
		if (undoHelper == null) {
			undoHelper = createUndoHelper();
		}
		undoHelper.captureState();
		restoreModels(undoHelper);
		super.execute();
		undoHelper.setCommand(this);
		undoHelper.setExecuted(isExecuted());
	}

	/**
	 * Only endpoints that are already set are replaced by the helper's values; null ones stay
	 * null.
	 */
	private void restoreModels(EditPolicyFactory undoHelper2) {
		if (newSource != null) {
			newSource = undoHelper2.getSource();
		}
		if (newTarget != null) {
			newTarget = undoHelper2.getTarget();
		}
		if (newSourceEnd != null) {
			newSourceEnd = undoHelper2.getSourceEnd();
		}
		if (newTargetEnd != null) {
			newTargetEnd = undoHelper2.getTargetEnd();
		}
	}

	private EditPolicyFactory createUndoHelper() {
		return new SequenceMessageFigureFactory(this).createSourceEditPolicy();
	}

	public void execute() {
		if (newSourceEnd != null) {
			newSourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		}
		if (newTargetEnd != null) {
			newTargetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		}
		wire.setRouterType(RouterType.MANUAL_LITERAL);
		executeWithState();
		if (executed) {
			boolean isLostFound = newSource instanceof LostFoundEditModel
					|| newTarget instanceof LostFoundEditModel;

			// Lost or found messages skip the automatic layout.
			if (getSequenceModel().isAutoLayout() && !isLostFound) {
				moveCommand = new LayoutCommand(getSequenceModel(), true,
						false);
				moveCommand.execute();
			}
			if (getSequenceModel().isCreateSequenceActivation()) {
				resizeCommand = new SequenceActivationCommand(
						getSequenceModel(), true, false);
				if (resizeCommand.canExecute()) {
					resizeCommand.execute();
				} else {
					// When the follow-up cannot run, its flag is cleared for good, because undo
					// restores flags only for commands that ran.
					resizeCommand = null;
					getSequenceModel().setCreateSequenceActivation(false);
				}
			}
			if (getSequenceModel().isCreateActivation()) {
				bendCommand = new ActivationCommand(getSequenceModel(), true,
						false);
				if (bendCommand.canExecute()) {
					bendCommand.execute();
				} else {
					bendCommand = null;
					getSequenceModel().setCreateActivation(false);
				}
			}
			if (!getSequenceModel().hasReply()) {
				alignCommand = new SetReplyCommand(getSequenceModel(), false,
						true);
				if (alignCommand.canExecute()) {
					alignCommand.execute();
				} else {
					alignCommand = null;
					// A reply could not be added, so hasReply is set to true instead.
					getSequenceModel().setHasReply(true);
				}
			}
			if (newTarget != null && newSource != null) {
				wire.setReferenceModel((GraphicalEditModel) null);
				// store the item size to be recovered
				if (newTarget instanceof LostFoundEditModel) {
					savedItemSize = SequenceItemSizeHelper.getItemSize(newTarget);
				} else {
					savedItemSize = SequenceItemSizeHelper.getItemSize(newTarget.getOwner());
				}
			}
		}
	}

	public boolean canUndo() {
		return undoable;
	}

	public void undo() {
		// Follow-ups are undone in the reverse of execute order, and each is disposed and its
		// model flag set back.
		if (alignCommand != null) {
			alignCommand.undo();
			alignCommand.dispose();
			alignCommand = null;
			getSequenceModel().setHasReply(false);
		}
		if (bendCommand != null) {
			bendCommand.undo();
			bendCommand.dispose();
			bendCommand = null;
			getSequenceModel().setCreateActivation(true);
		}
		if (resizeCommand != null) {
			resizeCommand.undo();
			resizeCommand.dispose();
			resizeCommand = null;
			getSequenceModel().setCreateSequenceActivation(true);
		}

		if (moveCommand != null) {
			moveCommand.undo();
			moveCommand.dispose();
			moveCommand = null;
			getSequenceModel().setAutoLayout(true);
		}
		try {
			// The item size is put back before restoreState and the base undo; a runtime failure
			// is printed and rethrown so that callers still see it.
			if (undoHelper != null) {
				GraphicalEditModel model = undoHelper.getModel();
				if (model != null && savedItemSize != -1) {
					// recover the item size
					SequenceItemSizeHelper.setItemSize(model, savedItemSize);
				}
				undoHelper.restoreState();
			}
			super.undo();
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public SequenceMessageEditModel getSequenceModel() {
		return (SequenceMessageEditModel) wire;
	}
}
