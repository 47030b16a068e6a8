/*
 * Paste menu action aimed at one target in the configuration control. Both the enabled check and
 * run read the current clipboard through ClipboardHolder, and run passes the holder's cut flag to
 * the editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ClassDiagramMessages;

import org.eclipse.jface.action.Action;

public class PasteAction2 extends Action {
	private MetaPackageConfigurationControl editor;
	private Object target;

	public PasteAction2(MetaPackageConfigurationControl editor, Object target) {
		super(ClassDiagramMessages.ConfigurationComposite_B_PASTE);
		this.editor = editor;
		this.target = target;
	}

	public boolean isEnabled() {
		return editor.canPaste(target, getClipboardContents());
	}

	public void run() {
		// Read again at run time; an empty clipboard makes run do nothing.
		Object v = getClipboardContents();
		if (v != null)
			editor.paste(target, v, ClipboardHolder.getInstance().isCut());
	}

	private Object getClipboardContents() {
		return ClipboardHolder.getInstance().getContents();
	}
}
