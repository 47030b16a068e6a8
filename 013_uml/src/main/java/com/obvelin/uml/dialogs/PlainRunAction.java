package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class PlainRunAction extends Action {

	final AbstractClassifierEditPart editor;

	PlainRunAction(AbstractClassifierEditPart fire2,
			String newContent) {
		super(newContent);
		this.editor = fire2;
	}

	/**
	 * runPlain runs first and updateState second, so the updated editor shows what runPlain
	 * changed.
	 */
	public void run() {
		editor.runPlain();
		editor.updateState();
	}

}
