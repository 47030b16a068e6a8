package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.GuideEntry;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.gef.commands.Command;

/**
 * Removes a {@link com.obvelin.uml.ui.editors.editmodel.board.Guide} from a {@link com.obvelin.uml.ui.editors.editmodel.board.Ruler}.
 * 
 */
public class RemoveRulerGuideCommand extends Command {

	private Ruler ruler;
	private Guide guide;
	private Map attachedOffsets;

	public RemoveRulerGuideCommand(Guide guide, Ruler ruler) {
		super(Messages.getString(1079));
		this.guide = guide;
		this.ruler = ruler;
	}

	@Override
	public boolean canUndo() {
		return true;
	}

	@Override
	public void execute() {
		// This snapshot of part-to-offset pairs is what undo uses to restore each part's
		// alignment. The values are the guide entries, which keep their offsets.
		attachedOffsets = new HashMap(guide.getEntryMap());

		// Parts are detached from the snapshot keys, not from the guide's own map.
		for (Iterator iter = attachedOffsets.keySet().iterator(); iter.hasNext();)
			guide.removeModel((GraphicalEditModel) iter.next());
		ruler.removeGuide(guide);
	}

	@Override
	public void undo() {
		// The guide goes back on the ruler before the parts are reattached, the reverse of
		// execute.
		ruler.addGuide(guide);
		for (Iterator iter = attachedOffsets.keySet().iterator(); iter.hasNext();) {
			GraphicalEditModel edit = (GraphicalEditModel) iter.next();
			guide.setPositionFor(edit, ((GuideEntry) attachedOffsets.get(edit)).getPosition());
		}
	}

}
