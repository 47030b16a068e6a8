/*
 * Flips one of five boolean flags on a class diagram's preference, chosen by option 1 to 5, and
 * then refreshes the edit model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;

/**
 * 
 * A Command to toggle one of the class diagram's settings.
 *
 */
public class ToggleOptionCommand extends CommandBase {

	private final ClassDiagramEditModel editModel;
	
	private int option;
	
	public ToggleOptionCommand(ClassDiagramEditModel editModel, int option){
		this.editModel = editModel;
		this.option = option;
	}
	
	@Override
	public void execute() {
		ClassDiagramPreference preference = editModel.getPreference();
		// An option outside 1 to 5 matches no case, so nothing flips, but refresh still runs.
		switch (option) {
		case 1:
			preference.setFirstOptionOn(!preference.isFirstOptionOn());
			break;
		case 2:
			preference.setSecondOptionOn(!preference.isSecondOptionOn());
			break;
		case 3:
			preference.setThirdOptionOn(!preference.isThirdOptionOn());
			break;
		case 4:
			preference.setFourthOptionOn(!preference.isFourthOptionOn());
			break;
		case 5:
			preference.setFifthOptionOn(!preference.isFifthOptionOn());
			break;
		}
		this.editModel.refresh();
    }
    
    @Override
    public void undo() {
        // Flipping the same flag twice restores it, so undo simply executes again.
        execute();
    }
}
