package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/*
 * Internal class that refreshes the snippet state and message on a key release
 */
class SnippetKeyReleaseListener extends KeyAdapter {
	final CodeSnippetEditor owner;
	SnippetKeyReleaseListener(CodeSnippetEditor owner) {
		this.owner = owner;
	}
	public void keyReleased(KeyEvent event) {
		// Runs after each key release, so the placeholder label follows the current text.
		owner.refresh();
	}
}
