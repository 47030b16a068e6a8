/*
 * Abstract GEF command base that takes its command label from the message catalog and holds a
 * target edit model and a description for subclasses.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.commands.Command;

public abstract class CollaborationCommand extends Command {

    static public final String LABEL = Messages.getMessage(1168);

    public CollaborationCommand() {
        super(LABEL);
    }

    public GraphicalEditModel model;
    /**
     * This field is separate from the label passed to super, and nothing here assigns it.
     */
    public String label;
    public String description;

    public void setModel(GraphicalEditModel model) {
        this.model = model;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
