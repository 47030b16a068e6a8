/*
 * Compound command that shows a classifier's elements of the given type and then moves
 * classifiers, all under one label.
 */
package com.obvelin.uml.diagram;

public class ClassifierShowCommand extends NamedCompoundCommand {
    public ClassifierShowCommand(ClassifierEditPart3 part, String type) {
        add(new ShowElementsCommand(part, type));
        add(new MoveClassifiersCommand(part));
        setLabel(Messages.getMessage(209));
    }

}
