/*
 * Direct-edit policy that turns a direct-edit request into a new command of the prototype's class,
 * with the host's model and the cell editor's value as its description.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class DirectEditPolicyImpl extends AbstractDirectEditPolicy {

    private AbstractGraphicalCommand prototype;

    public DirectEditPolicyImpl(AbstractGraphicalCommand prototype) {
        this.prototype = prototype;
    }

    /**
     * Returns null when there is no host or the host has no model.
     */
    public Command getDirectEditCommand(DirectEditRequest request) {
        EditPart host = getHost();
        if (host == null) {
            return null;
        }
        GraphicalEditModel model = (GraphicalEditModel) host.getModel();
        if (model == null) {
            return null;
        }
        AbstractGraphicalCommand cmd = null;
        try {
            // A fresh instance of the prototype's runtime class is made per request, and the
            // prototype is used only for its class, so that class needs a public no-argument
            // constructor. If any step throws, the error is logged and the returned command may be
            // null or only partly set.
            cmd = (AbstractGraphicalCommand) prototype.getClass().newInstance();
            cmd.setModel(model);
            cmd.setDescription((String) request.getCellEditor().getValue());
        } catch (Exception e) {
            PluginLog.logException(e);
        }
        return cmd;
    }

    public void showCurrentEditValue(DirectEditRequest request) {
    }

}
