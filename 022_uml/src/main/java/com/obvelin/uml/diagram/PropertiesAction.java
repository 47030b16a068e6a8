/*
 * Action labelled with a paste message that pastes the shared clipboard holder's contents into a
 * fixed target through the editor. It is enabled only when the editor accepts that content for the
 * target.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public class PropertiesAction extends Action {

	private MetaPackageEditor editor;
	private Object target;

	public PropertiesAction(MetaPackageEditor editor, Object target) {
		super(ClassDiagramMessages.ConfigurationComposite_B_PASTE);
		this.editor = editor;
		this.target = target;
	}

	public boolean isEnabled() {
		// The clipboard is read on each call, so enablement follows its current contents.
		return editor.canPaste(target, getClipboardContent());
	}

	public void run() {
		Object content = getClipboardContent();
		if (content != null) {
			editor.paste(target, content, ClipboardHolder.getInstance().getOptions());
		}
	}

	private Object getClipboardContent() {
		return ClipboardHolder.getInstance().getContents();
	}

}
