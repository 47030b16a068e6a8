/*
 * Command that parses the inherited name text into message parts and writes them into a
 * collaboration message model, snapshotting six fields first so that undo can put them back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;

public class CollaborationMessageCommand extends AbstractGraphicalCommand {

	private CollaborationMessageEditModel model2;
	private String savedName;
	private String savedSender;
	private String savedReceiver;
	private String savedArguments;
	private String savedReturnValue;
	private String savedGuard;

	public CollaborationMessageCommand(CollaborationMessageEditModel model2) {
		this.model2 = model2;
	}

	/**
	 * The snapshot is taken before any setter runs, so undo returns to the values from before this
	 * execute; refresh runs after all five setters.
	 */
	public void execute() {
		savedName = model2.getName();
		savedSender = model2.getSender();
		savedReceiver = model2.getReceiver();
		savedArguments = model2.getArguments();
		savedReturnValue = model2.getReturnValue();
		savedGuard = model2.getGuard();

		MessageSpec spec = MessageSpec.parse(name);
		model2.setSender(spec.getSender());
		model2.setReceiver(spec.getReceiver());
		model2.setArguments(spec.getArguments());
		model2.setReturnValue(spec.getReturnValue());
		model2.setGuard(spec.getGuard());
		model2.refresh();
	}

	/**
	 * Restores the whole snapshot, name included, and then refreshes once.
	 */
	public void undo() {
		model2.setName(savedName);
		model2.setSender(savedSender);
		model2.setReceiver(savedReceiver);
		model2.setArguments(savedArguments);
		model2.setReturnValue(savedReturnValue);
		model2.setGuard(savedGuard);
		model2.refresh();
	}

}
