/*
 * Undoable GEF command that puts a guide at a fixed offset on a ruler. The guide is created on the
 * first execute and reused after that, so undo and a later redo remove and re-add the same object.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.board.BoardFactory;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import org.eclipse.gef.commands.Command;

public class AddGuideCommand extends Command {

    private Guide guide;
    private Ruler ruler;
    private int position;

    public AddGuideCommand(Ruler ruler, int position) {
        super(Messages.getMessage(1078));
        this.ruler = ruler;
        this.position = position;
    }

    @Override
    public boolean canUndo() {
        return true;
    }

    @Override
    public void execute() {
        // Reusing the existing guide on a re-execute keeps undo removing exactly the instance that
        // was added.
        if (guide == null)
            guide = BoardFactory.eINSTANCE.createGuide();
        guide.setOffset(position);
        ruler.addGuide(guide);
    }

    @Override
    public void undo() {
        ruler.removeGuide(guide);
    }

}
