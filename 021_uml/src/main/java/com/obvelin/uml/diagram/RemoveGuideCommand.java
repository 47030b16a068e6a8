/*
 * Undoable command that deletes a ruler guide. execute records each part attached to the guide
 * together with its alignment, detaches them all and removes the guide. undo puts the guide back
 * and reattaches every recorded part with its saved alignment. execute must run before undo,
 * because undo reads the map that execute fills.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.gef.commands.Command;

public class RemoveGuideCommand extends Command {

    private Ruler ruler;
    private Guide guide;
    private Map positions;

    /**
     * Instantiate a command that can delete a guide.
     * 
     * @param guide
     *            the guide
     * @param ruler
     *            the ruler containing the guide
     */
    public RemoveGuideCommand(Guide guide, Ruler ruler) {
        super(Messages.getString(1079));
        this.guide = guide;
        this.ruler = ruler;
    }

    public boolean canUndo() {
        return true;
    }

    public void execute() {
        // Iterates a copy of the attached parts, so undo still has each part and its alignment
        // after detaching.
        positions = new HashMap(guide.getAttachedParts());
        Iterator iter = positions.keySet().iterator();
        while (iter.hasNext()) {
            guide.detachPart((GraphicalEditModel) iter.next());
        }
        ruler.removeGuide(guide);
    }

    public void undo() {
        // The guide returns to the ruler before any part is reattached, reversing the order used
        // in execute.
        ruler.addGuide(guide);
        Iterator iter = positions.keySet().iterator();
        while (iter.hasNext()) {
            GraphicalEditModel part = (GraphicalEditModel) iter.next();
            // The values are Integer alignments, recorded from the guide's map in execute.
            int alignment = ((Integer) positions.get(part)).intValue();
            guide.attachPart(part, alignment);
        }
    }
}
