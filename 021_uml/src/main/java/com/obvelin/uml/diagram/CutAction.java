/*
 * Cut action built on the copy action's setup: init relabels it and gives it the workbench's
 * standard cut id, command id and icons, then leaves it disabled, and run does nothing.
 */
package com.obvelin.uml.diagram;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public class CutAction extends CopyAction {

	public CutAction(IEditorPart diagramEditor, ChangeNotifyingClipboard clipboard) {
		super(diagramEditor, clipboard);
	}

	public void init() {
		super.init();
		setText(Messages.getMessage(831));
		setToolTipText(Messages.getMessage(831));

		setId(ActionFactory.CUT.getId());
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_CUT_DISABLED));
		setActionDefinitionId(ActionFactory.CUT.getId());
		// Set last so the action starts disabled whatever state super.init() left.
		setEnabled(false);
	}

	public void run() {
		//do nothing.
	}
}
