/*
 * Edit command for signal-in state elements, built either from a name or from a Pseudostate. Both
 * its executability check and execute ask the user to confirm through three localized messages.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Pseudostate;

public class SignalInEditCommand
extends AbstractStateItemEditor implements IActivityElementEditPart {
    public SignalInEditCommand(SignalInEditModel signalInEditModel, String name, IProject iProject, EditorContext editorContext) {
        super(signalInEditModel, name, iProject, editorContext);
    }

    public SignalInEditCommand(SignalInEditModel signalInEditModel, Pseudostate pseudostate, IProject iProject, EditorContext editorContext) {
        super(signalInEditModel, pseudostate, iProject, editorContext);
    }

    /**
     * Returns the user's answer, so declining the dialog makes the command unavailable for that
     * model.
     */
    public boolean canExecuteFor(GraphicalEditModel graphicalEditModel) {
        return this.confirm(Messages.getString(749), Messages.getString(750), Messages.getString(756));
    }

    public void execute() {
        this.confirm(Messages.getString(432), Messages.getString(423), Messages.getString(725));
    }
}
