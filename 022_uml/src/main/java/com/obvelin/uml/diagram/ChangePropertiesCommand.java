/*
 * Undoable command that swaps a graphical edit model's style. execute keeps the current style
 * before installing the new properties, and undo restores the kept style, so undo only has
 * something to restore after execute has run.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class ChangePropertiesCommand extends CommandBase {
    private GraphicalEditModel model;
    private Properties properties;
    private Properties oldProperties;

    public ChangePropertiesCommand(GraphicalEditModel model, Properties properties) {
        super(Messages.getMessage(1169));//$NON-NLS-1$
        this.model = model;
        this.properties = properties;
    }

    @Override
    public void execute() {
        this.oldProperties = model.getStyle();
        model.setStyle(properties);
    }

    @Override
    public void undo() {
        model.setStyle(oldProperties);
    }

}
