/*
 * Handles Ctrl key shortcuts in the snippet editor's text widget. Ctrl+Space triggers content
 * assist, Ctrl+F formats, and Ctrl+Y and Ctrl+Z redo and undo through the undo manager that
 * CodeSnippetEditor attached.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.text.IUndoManager;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.VerifyEvent;

/*
 * Internal class to do keybinding based on keycode
 */
class SnippetVerifyKeyListener implements VerifyKeyListener {
	final CodeSnippetEditor owner;
	private final IUndoManager undoManager;
	SnippetVerifyKeyListener(CodeSnippetEditor owner, IUndoManager undoManager) {
		this.owner = owner;
		this.undoManager = undoManager;
	}
	public void verifyKey(VerifyEvent event) {
		if ((event.stateMask & SWT.CTRL) != SWT.CTRL)
			//only interested in key strokes with CTRL held
			return;

		// A key already vetoed by an earlier listener is left alone.
		if (!event.doit) {
			return;
		}

		switch (event.keyCode) {
			case ' ' ://Content Assist CTRL-SPACE
			{
				owner.sourceViewer.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
				// Clearing doit consumes the keystroke so the character is not also inserted into
				// the text.
				event.doit = false;
				break;
			}

			case 'f' :
			case 'F' :
				{
					owner.sourceViewer.doOperation(ISourceViewer.FORMAT);
					event.doit = false;
					break;
				}

			case 'y' :
				{
					undoManager.redo();
					event.doit = false;
					break;
				}

			case 'z' :
				{
					undoManager.undo();
					event.doit = false;
					break;
				}
		}
	}
}
