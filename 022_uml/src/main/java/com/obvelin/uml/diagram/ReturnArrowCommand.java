package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

/**
 * Command on a return arrow that also detaches the arrow from the message it
 * belongs to, and restores that link on undo.
 */
public class ReturnArrowCommand extends WireReconnectCommand {

	public SequenceMessageEditModel lastMessage = null;
	public ReturnArrowEditModel lastReturnArrow = null;

	public ReturnArrowCommand() {
	}

	public void execute() {
		ReturnArrowEditModel returnArrow = (ReturnArrowEditModel) wire;
		EObject obj = returnArrow.eContainer();
		if (obj != null && obj instanceof ActivationEditModel) {
			ActivationEditModel activation = (ActivationEditModel) obj;
			SequenceItemEditModel item = activation.getStartItem();
			if (item instanceof InstanceEditModel) {
				InstanceEditModel instance = (InstanceEditModel) item;
				// Own activation of the instance: the instance's first wire is taken as the message,
				// which requires at least one wire.
				if (activation == instance.getActivation()) {
					lastMessage = (SequenceMessageEditModel) instance
							.getAllWires().get(0);
					lastReturnArrow = returnArrow;
				}
			}

			// A message here naming this arrow as its return arrow overrides the match above; the
			// last such message wins.
			Iterator it = activation.getAllWires().iterator();
			while (it.hasNext()) {
				obj = (WireEditModel) it.next();
				if (obj instanceof SequenceMessageEditModel) {
					SequenceMessageEditModel message = (SequenceMessageEditModel) obj;
					if (returnArrow.equals(message.getReturnArrow())) {
						lastMessage = message;
						lastReturnArrow = returnArrow;
					}
				}
			}
		}
		// The reconnect runs before the message is unlinked, and undo restores the link before
		// undoing the reconnect.
		super.execute();
		if (lastMessage != null) {
			lastMessage.setDestroy(false);
			lastMessage.setReturnArrow((ReturnArrowEditModel) null);
		}
	}

	/** @see org.eclipse.gef.commands.Command#undo() */
	public void undo() {
		if (lastMessage != null) {
			lastMessage.setDestroy(true);
			lastMessage.setReturnArrow(lastReturnArrow);
		}
		super.undo();
	}
}
