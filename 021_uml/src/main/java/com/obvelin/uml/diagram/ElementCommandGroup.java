/*
 * Builds a named compound command that holds an add-edit-models command for the given editor and
 * name, followed by an element edit policy, and sets its label.
 */
package com.obvelin.uml.diagram;

public class ElementCommandGroup extends NamedCompoundCommand {

    /**
     * Constructor for ElementCommandGroup.
     */
    public ElementCommandGroup(DiagramEditor editPartViewer, String name) {
        add(new AddEditModelsCommand(editPartViewer, name));
        add(new ElementEditPolicy(editPartViewer));
        setLabel(Messages.getString(209));
    }
}
