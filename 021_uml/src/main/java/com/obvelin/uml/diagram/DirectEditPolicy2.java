package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

/**
 * Edit policy used to direct edit inline labels.  A label is associated with a
 * figure via a LabelObjectEditModel, which tells us where the owning diagram
 * object is (the context).
 * 
 */
@SuppressWarnings("all")
public class DirectEditPolicy2 extends AbstractDirectEditPolicy {

    /**
	 * Obtain direct editing command.
	 * @return command
	 */
    public Command getDirectEditCommand(DirectEditRequest request) {
        // A missing host or model yields null, meaning no command is run.
        EditPart host = getHost();
        if (host == null) {
            return null;
        }
        // The host model must be a LabelObjectEditModel, otherwise a ClassCastException is thrown.
        LabelObjectEditModel model = (LabelObjectEditModel) host.getModel();
        if (model == null) {
            return null;
        }
        // The cell editor value is expected to be a String.
        String newText = (String) request.getCellEditor().getValue();
        FillColorCommand cmd = new FillColorCommand();
        // The command targets the label's context, the owning diagram object, not the label model
        // itself.
        cmd.setModel(model.getParent());
        cmd.setDescription(newText);
        return cmd;
    }

    /**
	 * The current edit value is not previewed.
	 */
    public void showCurrentEditValue(DirectEditRequest request) {
    }
}
