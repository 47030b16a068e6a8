/*
 * Menu action that adds a wire for each named element in one run. A DiagramCommand with the label
 * heads a chain of CreateWireCommands, one per ENamedElement, each using the element's name and
 * the one shared bounds rectangle; objects of other types are skipped. The whole chain runs
 * through the edit part's executeCommand, and then reset() is called.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

public final class NamedElementChainAction extends Action {

    public final ClassEditPart2 editPart;

    private final String label;

    private final EObject[] objects;

    private final Rectangle bounds;

    public NamedElementChainAction(ClassEditPart2 editPart, String text, String label, EObject[] objects,
            Rectangle bounds) {
        super(text);
        this.editPart = editPart;
        this.label = label;
        this.objects = objects;
        this.bounds = bounds;
    }

    @Override
    public void run() {
        Command command = new DiagramCommand(this, label);
        for (int i = 0; i < objects.length; i++) {
            EObject object = objects[i];

            if (object instanceof ENamedElement) {
                String selected = ((ENamedElement) object).getName();
                command = command.chain(new CreateWireCommand(editPart.getClassifierDelegate(), selected, bounds));
            }
        }

        editPart.executeCommand(command);
        editPart.reset();
    }

}
