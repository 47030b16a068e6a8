/*
 * A paste action whose enabled state is recomputed when the clipboard it was given reports a
 * change. init sets the same message text on the label and the tooltip, and applies the standard
 * paste id and workbench images. calculateEnabled turns it on whenever the owner holds contents.
 * run does nothing.
 */
package com.obvelin.uml.diagram;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public class PasteAction2 extends EnableOnChangeAction {

    public PasteAction2(IEditorPart part, ChangeNotifyingClipboard editPartViewer) {
        super(part, editPartViewer);
        // The action registers itself as a listener so the clipboard's change notices reach it.
        editPartViewer.addChangeListener(this);
    }

    @Override
    public void init() {
        super.init();
        setText(Messages.getMessage(832));
        setToolTipText(Messages.getMessage(832));
        setId(ActionFactory.PASTE.getId());
        setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
        setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
        setActionDefinitionId(ActionFactory.PASTE.getId());
        // The action starts disabled until the next enablement check.
        setEnabled(false);
    }

    @Override
    public boolean calculateEnabled() {
        // Any non-null contents enable the action. The kind of contents is not checked.
        if (getOwner().getContents() != null)
            return true;

        return false;
    }

    public void run() {
    }
}
