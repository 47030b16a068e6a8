/*
 * Reconnect command for sequence messages. Before the inherited execute runs, it takes a
 * helper-built snapshot and replaces its own ends with the snapshot's edit models. After a
 * successful connect it runs up to four sub-commands and keeps them in public fields. Undo
 * reverses them newest first, extends lifelines to the recorded height, resets the snapshot and
 * then runs the inherited undo.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

/**
 * Connects a sequence message and applies its destruction, synchronicity,
 * creation and lost settings.
 */
public class SequenceMessageCommand extends WireReconnectCommand2 {

	/**
	 * canUndo returns this field directly, so setting it to false blocks undo.
	 */
	public boolean undoable = true;
	/**
	 * These four handles hold only sub-commands that actually ran; undo undoes, disposes and nulls
	 * each non-null handle.
	 */
	public ReturnArrowCommand2 returnArrow;
	public ActivationToggleCommand activationToggle;
	public ActivationToggleCommand2 activationToggle2;
	public ToggleSequenceMessageCommand sequenceToggle;
	/**
	 * -1 means no height was recorded, which makes undo skip extending lifelines; execute sets it
	 * only when both ends are present.
	 */
	public int itemHeight = -1;
	/**
	 * Created on the first execute and reused on later ones; undo reads its model and resets it.
	 */
	private EditPartResult snapshot;

	public SequenceMessageCommand() {
		super();
	}

	@Override
	public void redo() {
		super.redo();
		wire.unlock();
	}

	/**
	 * The order matters: the snapshot runs and supplies the models before the inherited execute
	 * connects with them, and afterwards it is applied to this command and enabled only if the
	 * connect succeeded.
	 */
	private void executeWithSnapshot() {
		if (snapshot == null) {
			snapshot = createSnapshot();
		}
		snapshot.run();
		restoreEditModels(snapshot);
		super.execute();
		snapshot.apply(this);
		snapshot.setEnabled(isExecuted());
	}

	private void restoreEditModels(EditPartResult snapshot) {
		// Only ends that are already set are replaced, so a null source, target or end stays null
		// instead of taking the snapshot's value.
		if (source != null) {
			source = snapshot.getFirstModel();
		}
		if (target != null) {
			target = snapshot.getSecondModel();
		}
		if (sourceEnd != null) {
			sourceEnd = snapshot.getSourceEnd();
		}
		if (targetEnd != null) {
			targetEnd = snapshot.getTargetEnd();
		}
	}

	private EditPartResult createSnapshot() {
		return new SequenceMessageHelper(this).createSourceEditPart();
	}

	@Override
	public void execute() {
		// 1. fixed anchors at both ends
		if (sourceEnd != null) {
			sourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		}
		if (targetEnd != null) {
			targetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		}
		wire.setRouterType(RouterType.MANUAL_LITERAL);
		executeWithSnapshot();
		// If the connect failed, none of the sequence settings are applied and no height is
		// recorded.
		if (!executed) {
			return;
		}
		// Destruction is not applied to messages from or to lost/found.
		boolean noSyncDestruct = ((source instanceof LostFoundEditModel) || (target instanceof LostFoundEditModel));
		// 2. destruction
		if (getSequenceModel().isDestroy() && !noSyncDestruct) {
			// The return arrow runs without a canExecute check, unlike the three toggles below.
			returnArrow = new ReturnArrowCommand2(getSequenceModel(), true,
					false);
			returnArrow.execute();
		}
		// 3. synchronicity
		if (getSequenceModel().isAsynchronous()) {
			activationToggle = new ActivationToggleCommand(getSequenceModel(),
					true, false);
			// When the toggle cannot run, the handle is dropped and the asynchronous flag cleared,
			// so undo has nothing to reverse for it.
			if (activationToggle.canExecute()) {
				activationToggle.execute();
			} else {
				activationToggle = null;
				getSequenceModel().setAsynchronous(false);
			}
		}
		// 4. Creation
		if (getSequenceModel().isCreate()) {
			activationToggle2 = new ActivationToggleCommand2(getSequenceModel(),
					true, false);
			if (activationToggle2.canExecute()) {
				activationToggle2.execute();
			} else {
				// Same fallback for creation: the create flag is cleared and no handle is kept.
				activationToggle2 = null;
				getSequenceModel().setCreate(false);
			}
		}
		// A message that is not lost tries the toggle; if the toggle cannot run, the message is
		// marked lost instead.
		if (!getSequenceModel().isLost()) {
			sequenceToggle = new ToggleSequenceMessageCommand(getSequenceModel(),
					false, true);
			if (sequenceToggle.canExecute()) {
				sequenceToggle.execute();
			} else {
				sequenceToggle = null;
				getSequenceModel().setLost(true);
			}
		}
		// Remember the bottom of the last item, restored on undo
		if ((target != null) && (source != null)) {
			wire.setContainer((GraphicalEditModel) null);

			// A lost/found end is measured on itself, and any other target is measured through its
			// parent.
			if (target instanceof LostFoundEditModel) {
				itemHeight = SequenceItemSizeHelper.getBottomOfLastItem(target);
			} else {
				itemHeight = SequenceItemSizeHelper.getBottomOfLastItem(target
					.getParent());
			}
		}
	}

	@Override
	public boolean canUndo() {
		return undoable;
	}

	@Override
	public void undo() {
		// Each undone sub-command gets back the flag value that let it run: lost false, create
		// true, asynchronous true, destroy true.
		if (sequenceToggle != null) {
			sequenceToggle.undo();
			sequenceToggle.dispose();
			sequenceToggle = null;
			getSequenceModel().setLost(false);
		}
		if (activationToggle2 != null) {
			activationToggle2.undo();
			activationToggle2.dispose();
			activationToggle2 = null;
			getSequenceModel().setCreate(true);
		}
		if (activationToggle != null) {
			activationToggle.undo();
			activationToggle.dispose();
			activationToggle = null;
			getSequenceModel().setAsynchronous(true);
		}
		if (returnArrow != null) {
			returnArrow.undo();
			returnArrow.dispose();
			returnArrow = null;
			getSequenceModel().setDestroy(true);
		}
		try {

			if (snapshot != null) {
				// extend the height of the parent lifelines
				final GraphicalEditModel target = snapshot.getModel();
				// Extension happens only if the snapshot has a model and execute recorded a
				// height.
				if ((target != null) && (itemHeight != -1)) {
					SequenceItemSizeHelper.extendItemsToHeight(target,
							itemHeight);
				}
				// Reset all EditModel states of all children
				snapshot.reset();
			}
			super.undo();
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Casts the wire, so it must be a SequenceMessageEditModel or every settings step throws
	 * ClassCastException.
	 */
	public SequenceMessageEditModel getSequenceModel() {
		return (SequenceMessageEditModel) wire;
	}

}
