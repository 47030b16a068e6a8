package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;

public class ArtifactEditCommand extends CollaborationCommand {

    public final static CollaborationCommand INSTANCE = new ArtifactEditCommand();

    /**
     * @see Command#execute
     */
    @Override
    public void execute() {
        ArtifactEditModel model = (ArtifactEditModel) this.model;
        // The current file name is kept in description before label replaces it, so undo can put
        // it back.
        description = model.getFileName();
        model.setFileName(label);
        model.refresh();
    }

    /**
     * In order to undo we simply execute the command on the previous value.
     */
    @Override
    public void undo() {
        ArtifactEditModel model = (ArtifactEditModel) this.model;
        model.setFileName(description);
        model.refresh();
    }
}
