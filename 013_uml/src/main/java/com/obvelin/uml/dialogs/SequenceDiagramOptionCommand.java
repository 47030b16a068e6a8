/*
 * Toggles one boolean of a sequence diagram's preference, chosen by an option constant, and
 * refreshes the diagram. Since each option flips a flag, undo simply runs the toggle again.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;

import org.eclipse.gef.commands.Command;

public class SequenceDiagramOptionCommand extends Command implements
		OptionCommand {

	public static final int OPTION_LAYOUT = 0;

	public static final int OPTION_FIRST = 1;

	public static final int OPTION_SECOND = 2;

	public static final int OPTION_THIRD = 3;

	private static final String LABEL = Messages.get(833);

	private SequenceDiagramEditModel editModel;

	private int option;

	public SequenceDiagramOptionCommand(SequenceDiagramEditModel editModel,
			int option) {
		setLabel(LABEL);
		this.editModel = editModel;
		this.option = option;
	}

	@Override
	public void execute() {
		SequenceDiagramPreference preference = editModel.getPreference();
		// An option outside 0 to 3 changes no flag but still refreshes the diagram.
		switch (option) {
		case OPTION_LAYOUT:
			preference.setAutoLayout(!preference.isAutoLayout());
			// Only the layout option re-runs the layout after its flag changes.
			LayoutHelper.apply(editModel);
			break;
		case OPTION_FIRST:
			preference.setFirst(!preference.isFirst());
			break;
		case OPTION_SECOND:
			preference.setSecond(!preference.isSecond());
			break;
		case OPTION_THIRD:
			preference.setThird(!preference.isThird());
			break;
		}
		editModel.refreshDiagram();
	}

	@Override
	public void undo() {
		// Flipping the same flag twice restores it, so undo and redo share execute.
		execute();
	}
}
