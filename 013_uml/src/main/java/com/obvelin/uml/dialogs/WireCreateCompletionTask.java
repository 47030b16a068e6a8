/*
 * Runnable that performs the wire command's deferred add of the created element on the display
 * thread.
 */
package com.obvelin.uml.dialogs;

class WireCreateCompletionTask implements Runnable {
	final WireCreateCommand owner;

	WireCreateCompletionTask(WireCreateCommand command) {
		owner = command;
	}

	public void run() {
		owner.addCreatedToContainer();
	}
}
