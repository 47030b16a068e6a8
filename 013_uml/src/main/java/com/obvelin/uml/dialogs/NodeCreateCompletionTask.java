/*
 * Runnable that performs the node command's deferred add to its container on the display thread.
 */
package com.obvelin.uml.dialogs;

class NodeCreateCompletionTask implements Runnable {
	final NodeCreateCommand owner;

	NodeCreateCompletionTask(NodeCreateCommand command) {
		owner = command;
	}

	public void run() {
		owner.addToContainer();
	}
}
