/*
 * Builds a menu action whose run method marks the current generalization wire dirty, refreshes its
 * labels and anchoring, and then deactivates the wire model. The id, tooltip and hover icon are
 * set before the action is returned.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;

import org.eclipse.jface.action.Action;

/**
 * Provides the wire layout action for generalization wires.
 */
public class WireLayoutActionFactory extends AbstractEditAction implements
    DiagramMarker {
    /**
     * Creates the wire layout action.
     */
    public Action createWireLayoutAction() {
        Action action_RepairWires =
            new Action(Messages.getMessage(241), null) {

                public void run() {
                    boolean variable = true;
                    // getWireModel is read when the action runs, not when it is built, and the
                    // cast fails with ClassCastException if that wire is not a generalization.
                    GeneralizationEditModel editModel =
                        (GeneralizationEditModel)getWireModel();
                    editModel.setDirty(variable);
                    // anchorSourceEndAtTop runs only when updateLabels returns true.
                    if (editModel.updateLabels()) {
                        editModel.anchorSourceEndAtTop();
                    }
                    // deactivate runs whether or not the labels were updated.
                    editModel.deactivate();
                }

            };
        action_RepairWires.setToolTipText(Messages.getMessage(242));
        action_RepairWires.setId("item-wire-layout");
        action_RepairWires.setHoverImageDescriptor(DiagramImages.routerIcon);
        return action_RepairWires;
    }

}
