/*
 * Sequence message command that adds handling for destroy and asynchronous messages. A destroy
 * message first runs a ReturnArrowCommand2; an asynchronous message, instead of the superclass
 * execute, gets an activation command from SequenceMessageHelper, created on first execute and
 * kept, whose initSource runs each time. undo calls initTarget, undoes the superclass, undoes and
 * disposes the return-arrow command, and lays out the owner diagram.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class SequenceMessageCommand2 extends SequenceMessageCommand {
    private SequenceMessageEditModel messageModel;
    private ReturnArrowCommand2 createCommand;
    private AbstractSequenceActivation activationCommand;

    private SequenceDiagramEditModel diagramModel;

    @Override
    public void execute() {
        messageModel = getSequenceModel();
        if (messageModel == null)
            return;

        diagramModel = (SequenceDiagramEditModel) messageModel.getOwner();
        // A destroy message still falls through to the asynchronous or synchronous branch below.
        if (messageModel.isDestroy()) {
            executeWithSnapshot();
        }
        if (messageModel.isAsynchronous()) {
            if (activationCommand == null) {
                activationCommand = new SequenceMessageHelper(this).createEditPart();

            }
            if (activationCommand != null) {
                activationCommand.initSource();
            }
        } else {
            super.execute();
        }
    }

    @Override
    public void undo() {
        if (activationCommand != null) {
            activationCommand.initTarget();
        }
        super.undo();
        createSnapshot();
        LayoutHelper.layoutDiagram(diagramModel);
    }

    private void executeWithSnapshot() {
        createCommand = new ReturnArrowCommand2(messageModel, false, true);
        createCommand.execute();
        messageModel.setDestroy(true);
    }

    private void createSnapshot() {
        // Null when execute never saw a destroy message, so there is nothing to revert.
        if (createCommand != null) {
            createCommand.undo();
            createCommand.dispose();
        }

    }

}
