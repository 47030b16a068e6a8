/*
 * Undoable GEF command that detaches a guide from its ruler. Before detaching, it takes a copy of
 * the guide's model-to-position map. execute removes every model from the guide and then the guide
 * from the ruler. undo puts the guide back on the ruler and sets each model again at its saved
 * position.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.gef.commands.Command;

public class GuideRemoveCommand
    extends Command
{

    public GuideRemoveCommand(Guide guide, Ruler ruler)
    {
        super(Messages.getMessage(1079));
        this.guide = guide;
        this.ruler = ruler;
    }

    public boolean canUndo()
    {
        return true;
    }

    public void execute()
    {
        
        // The copy is kept for undo, and the loop below walks the copy rather than the guide's own
        // map.
        savedIndexes = new HashMap(guide.getEntryMap());
        GraphicalEditModel child;
        // The loop's update clause does the removal, after the body has read the next child.
        for (Iterator iterator = savedIndexes.keySet().iterator(); iterator.hasNext(); guide.removeModel(child))
            child = (GraphicalEditModel)iterator.next();

        ruler.removeGuide(guide);
    }

    public void undo()
    {
        // The guide goes back on the ruler first, then each child is reattached at the Integer
        // position saved in execute.
        ruler.addGuide(guide);
        GraphicalEditModel child;
        for (Iterator iterator = savedIndexes.keySet().iterator(); iterator.hasNext(); guide.setPositionFor(child, ((Integer)savedIndexes.get(child)).intValue()))
            child = (GraphicalEditModel)iterator.next();

    }

    private Ruler ruler;
    private Guide guide;
    private Map savedIndexes;
}
