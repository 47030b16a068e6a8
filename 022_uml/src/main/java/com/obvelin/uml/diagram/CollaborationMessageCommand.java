/*
 * Undoable command that parses the edited label of a collaboration message and writes the parsed
 * parts into the message's fields. It saves the earlier field values first so undo can restore
 * them, and both execute and undo end with a refresh.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;

public class CollaborationMessageCommand extends CollaborationCommand {

	private CollaborationMessageEditModel message;
	private String savedArguments2;
	private String savedSignature;
	private String savedArguments;
	private String savedSignature2;
	private String savedGuard;
	private String savedReturnValue;

	public CollaborationMessageCommand(CollaborationMessageEditModel edgeModel) {
		super();
		this.message = edgeModel;
	}

	@Override
	public void execute() {
		// All six fields are captured before any setter runs, so undo restores the state from
		// before this execute.
		savedArguments2 = message.getArguments2();
		savedSignature = message.getSignature();
		savedArguments = message.getArguments();
		savedSignature2 = message.getSignature2();
		savedGuard = message.getGuard();
		savedReturnValue = message.getReturnValue();
		// label comes from CollaborationCommand, and the parser's part names differ from the
		// message fields they fill, for example its value becomes the signature.
		final AttributeSpecParser inst = AttributeSpecParser.parse(label);

		message.setSignature(inst.getValue());
		message.setArguments(inst.getType());
		message.setSignature2(inst.getMultiplicity());
		message.setGuard(inst.getBounds());
		message.setReturnValue(inst.getName());

		// makes changes visible
		message.refresh();
	}

	@Override
	public void undo() {
		message.setArguments2(savedArguments2);
		message.setSignature(savedSignature);
		message.setArguments(savedArguments);
		message.setSignature2(savedSignature2);
		message.setGuard(savedGuard);
		message.setReturnValue(savedReturnValue);

		// makes changes visible
		message.refresh();
	}
}
