/*
 * Menu action that adds every classifier in its array in one run. An ActionCommand carrying the
 * label heads a chain of AddClassifierCommands, one per classifier, named through
 * ResourceUtil.getLabel. The chain is executed once through the edit part, and reset() follows.
 */
package com.obvelin.uml.diagram;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

public final class ClassifierChainAction extends Action {

    private final EClassifier[] classifiers;

    public final ClassEditPart2 editPart;

    private final String label;

    public ClassifierChainAction(ClassEditPart2 editPart, String text, String label, EClassifier[] classifiers) {
        super(text);
        this.editPart = editPart;
        this.label = label;
        this.classifiers = classifiers;
    }

    @Override
    public void run() {
        Command command = new ActionCommand(this, label);
        for (int i = 0; i < classifiers.length; i++) {
            command = command.chain(new AddClassifierCommand(editPart.getClassifierDelegate(), ResourceUtil
                    .getLabel(classifiers[i])));
        }

        editPart.executeCommand(command);
        editPart.reset();
    }

}
