/*
 * Each link is a CreateAssociationCommand built from one reference name, the edit part's
 * classifier delegate and the shared bounds. The whole chain runs through a single executeCommand
 * call, after which reset() is called.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

/**
 * Creates an association for every reference in one run. The first link of the chain is an empty
 * command carrying the label.
 */
public final class ReferenceChainAction extends Action {

    public final ClassEditPart2 editPart;

    private final String label;

    private final EReference[] references;

    private final Rectangle bounds;

    public ReferenceChainAction(ClassEditPart2 editPart, String text, String label, EReference[] references,
            Rectangle bounds) {
        super(text);
        this.editPart = editPart;
        this.label = label;
        this.references = references;
        this.bounds = bounds;
    }

    @Override
    public void run() {
        Command command = new Command(label) {
        };
        for (int i = 0; i < references.length; i++) {
            // chain returns a compound of the command so far and the new link, so reassigning
            // grows one chain; with no references only the labelled empty command runs.
            command = command.chain(new CreateAssociationCommand(editPart.getClassifierDelegate(), references[i].getName(),
                    bounds));
        }

        editPart.executeCommand(command);
        editPart.reset();
    }

}
