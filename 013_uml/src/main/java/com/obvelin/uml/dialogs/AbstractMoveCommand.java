/*
 * Base for commands that move a sequence message to a new host and shift the receiving instance to
 * fit. The constructor loads the message and one end of the connection command into shared fields.
 * Subclass execute methods shift the instance, detach items through updateItems and adjust
 * activation through moveLostFound. Their undo methods reverse these steps with disposeUndo,
 * restoreItems and the layout helper.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ActivationHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractMoveCommand {

	protected SequenceMessageEditModel message;
	protected GraphicalEditModel sourceModel;
	protected GraphicalEditModel targetModel;
	protected InstanceEditModel instance;
	/**
	 * Item-to-host pairs: updateItems fills this map and detaches each item, and restoreItems
	 * reattaches the same pairs.
	 */
	protected Map itemMap = new HashMap();
	/**
	 * Vertical shift applied to the instance in execute; undo shifts by its negation.
	 */
	protected int offset = 0;
	protected WireEndEditModel sourceWire;
	protected WireEndEditModel targetWire;
	protected LayoutHelper layoutHelper;
	private MessageUndoCommand undoCommand;

	public AbstractMoveCommand(SequenceMessageEditModel message,
			SequenceConnectionCommand connectionCommand) {
		if (message != null) {
			this.message = message;
			targetModel = message.getSource();
			// The message target must be an InstanceEditModel, or this cast throws.
			instance = (InstanceEditModel) message.getTarget();
			// Only one end is taken. A non-null source wins; otherwise the target becomes
			// sourceModel and its end is kept as targetWire. With neither set, both stay null.
			if (connectionCommand.getSource() != null) {
				sourceModel = connectionCommand.getSource();
				sourceWire = connectionCommand.getSourceEnd();
			} else if (connectionCommand.getTarget() != null) {
				sourceModel = connectionCommand.getTarget();
				targetWire = connectionCommand.getTargetEnd();
			}
		}else{
			throw new NullPointerException("Message is null");
		}
	}

	public abstract void execute();

	public abstract void undo();

	protected void updateItems() {
		ActivationHelper.collectItems(
				(SequenceDiagramEditModel) instance.getParent(),
				itemMap);
		for (Iterator it = itemMap.keySet().iterator(); it.hasNext();) {
			SequenceItemEditModel item = (SequenceItemEditModel) it
					.next();
			GraphicalEditModel host = (GraphicalEditModel) itemMap
					.get(item);
			// Items are detached so the layout applied afterwards runs without them.
			item.detachFrom(host);
		}
	}

	protected void restoreItems() {
		for (Iterator it = itemMap.keySet().iterator(); it.hasNext();) {
			SequenceItemEditModel item = (SequenceItemEditModel) it
					.next();
			GraphicalEditModel host = (GraphicalEditModel) itemMap
					.get(item);
			// Attachment is restored on both sides: the item points at the host and the host lists
			// the item.
			item.attachTo(host);
			host.addAttached(item);
		}
	}

	/**
	 * A synchronous message whose host is not lost/found gets an executed MessageUndoCommand, kept
	 * for disposeUndo, and is marked activated. An asynchronous one is left as is. A lost/found
	 * host clears activation.
	 */
	protected void moveLostFound() {
		if (!(sourceModel instanceof LostFoundEditModel)) {
			if (message.isSynchronous()) {
				undoCommand = new MessageUndoCommand(
						message, true,false);
				undoCommand.execute();
				message.setActivated(true);
			}
		} else {
			message.setActivated(false);
		}
	}

	protected void disposeUndo() {
		// Does nothing when moveLostFound created no undo command.
		if (undoCommand != null) {
			undoCommand.undo();
			undoCommand.dispose();
		}
	}

}
