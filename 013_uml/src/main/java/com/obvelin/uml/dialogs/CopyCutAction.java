/*
 * Menu action that puts one value on the clipboard as either cut or copy. The flag picks the label
 * and the shared workbench icon, and it is enabled only when the value is non-null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ClassDiagramMessages;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class CopyCutAction extends Action {
	private Object value;
	private boolean cut;

	public CopyCutAction(Object v, boolean c) {
		super(
				c ? ClassDiagramMessages.ConfigurationComposite_B_CUT
						: ClassDiagramMessages.ConfigurationComposite_B_COPY);
		if (c) {
			setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
					.getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
		} else {
			setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
					.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		}
		this.value = v;
		this.cut = c;
	}

	public boolean isEnabled() {
		if (value != null)
			return true;
		else
			return false;
	}

	public void run() {
		ClipboardHolder c = ClipboardHolder.getInstance();
		// The cut flag is recorded before the contents are stored, and PasteAction2 later passes
		// it to the editor.
		c.setCut(cut);
		c.setContents(value);
	}

}
