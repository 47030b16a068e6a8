/*
 * Sequence message edit part whose label is placed 20 pixels to the side by a SelfMessageLocator.
 * Applying an edit re-lays out the parent wire model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

public class SequenceMessageEditPart extends NonResizableWirePart {
    public SequenceMessageEditPart() {
        this.locator = new SelfMessageLocator(this, 20);
    }

    @Override
    public void applyEdit() {
        // The element model's parent must be a WireEditModel, or the cast fails.
        WireEditModel parent = (WireEditModel) getElementModel().getParentModel();
        parent.refreshLayout();
    }
}
