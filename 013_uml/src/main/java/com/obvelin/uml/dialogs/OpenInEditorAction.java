package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * 
 * Opens the edit part in its editor.
 *  
 */
class OpenInEditorAction extends Action {
	final EditPartActionContributor editor;
	/**
	 * @param editor
	 * @param text
	 * @param image
	 */
	OpenInEditorAction(EditPartActionContributor editor, String text,
			ImageDescriptor image) {
		super(text, image);
		this.editor = editor;
	}
	/**
	 * Opens the edit part in its editor, then refreshes action state.
	 */
	public void run() {
		editor.openInEditor();
		editor.updateState();

	}

}
