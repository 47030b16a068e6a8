/*
 * Editor paste action whose enabled state follows a clipboard. It registers as a change listener
 * on the clipboard it is given, and calculateEnabled is true whenever that clipboard holds
 * contents. It starts disabled and carries the workbench's standard paste id, images and command
 * id; run does nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public class PasteAction extends EditorAction {
	/**
	 * Instantiate a new paste action.
	 * @param part
	 *            org.eclipse.ui.IEditorPart
	 * @param clipboard
	 *            The clipboard used when pasting elements
	 */
	public PasteAction(IEditorPart part, NotifyingClipboard clipboard) {
		super(part, clipboard);
		
		// Registers for change notification from the clipboard whose contents decide
		// calculateEnabled.
		clipboard.addChangeListener(this);
	}

	@Override
	protected void init() {
		super.init();
		
		setText(Messages.getString(832));
		setToolTipText(Messages.getString(832));
		// Using the workbench paste id as both action id and command id ties this action to the
		// standard paste command.
		setId(ActionFactory.PASTE.getId());
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
		setActionDefinitionId(ActionFactory.PASTE.getId());
		
		setEnabled(false);
	}
	



	/*
	 * (non-Javadoc)
	 * 
	 * @see EditorAction#calculateEnabled()
	 */
	@Override
	protected boolean calculateEnabled() {
		if (getClipboard().getContents() != null) {
			return true;
		}
		return false;
	}

	public void run() {
	}

	
}
