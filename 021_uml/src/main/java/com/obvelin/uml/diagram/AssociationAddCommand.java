/*
 * Adds an association to a classifier holder as one undoable command. runBatch asks the board to
 * place the association within the given bounds and has it record each edit model it creates in
 * editModels. undo pops and deletes those models, last collected first, leaving the collector
 * empty.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Association;

public class AssociationAddCommand extends AbstractBatchCommand {

    private ClassifierHolder2 board;

    private Association association;

    private Rectangle bounds;

    /**
     * Shared by runBatch and undo: it holds exactly the models this command created, so undo
     * removes nothing else.
     */
    private AddedModelsCollector editModels = new AddedModelsCollector();

    /**
	 * Create an association creation command.
	 * @param board
	 * @param association
	 * @param bounds
	 */
    public AssociationAddCommand(ClassifierHolder2 board, Association association, Rectangle bounds) {
        super();
        this.board = board;
        this.association = association;
        this.bounds = bounds;
        setLabel(Messages.getString(207));
    }

    /**
	 * Create an association creation command.
	 * @param label
	 */
    public AssociationAddCommand(String label) {
        super(label);
    }

    public void runBatch() {
        board.addAssociation(editModels, association, bounds, ShowScope.get(1));
    }

    public void undo() {
        Stack addedModels = editModels.getAddEditModels();
        while (!addedModels.empty()) ((GraphicalEditModel) addedModels.pop()).delete();
        addedModels.removeAllElements();
    }
}
