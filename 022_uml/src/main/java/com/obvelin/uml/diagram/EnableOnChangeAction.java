/*
 * Base for selection actions that recompute their enabled state whenever a draw2d change event
 * arrives, and that keep a reference to their owning clipboard.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.ui.IEditorPart;

public abstract class EnableOnChangeAction extends WorkbenchPartSelectionAction implements ChangeListener {
    private ChangeNotifyingClipboard owner;

    public EnableOnChangeAction(IEditorPart editor, ChangeNotifyingClipboard owner) {
        super(editor);
        this.owner = owner;
    }

    /**
     * @return the owner
     */
    public ChangeNotifyingClipboard getOwner() {
        return owner;
    }

    /**
     * @see org.eclipse.draw2d.ChangeListener#handleStateChanged(org.eclipse.draw2d.ChangeEvent)
     */
    public void handleStateChanged(ChangeEvent event) {
        // Subclasses decide enablement in calculateEnabled; this listener forwards each state
        // change to it.
        setEnabled(calculateEnabled());
    }

}
