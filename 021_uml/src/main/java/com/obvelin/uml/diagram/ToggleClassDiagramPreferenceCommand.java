package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;

/**
 * <!-- begin-user-doc --> Defines the operation of toggle change command.
 * <!-- end-user-doc -->
 */
public class ToggleClassDiagramPreferenceCommand extends CommandBase {

	private final ClassDiagramEditModel editModel;

	/**
	 * Creates an instance with the given edit model.
	 * 
	 * @param editModel
	 *            a particular editModel.
	 */
	public ToggleClassDiagramPreferenceCommand(ClassDiagramEditModel editModel) {
		this.editModel = editModel;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		ClassDiagramPreference preference = editModel.getPreference();
		// Flips the option, so running it twice restores the previous state.
		preference.setOptionEnabled(!preference.isOptionEnabled());
		editModel.updateChildren();
		editModel.redraw();
	}

	/**
	 * @see com.obvelin.uml.diagram.CommandBase#undo()
	 */
	public void undo() {
		// Undo repeats the toggle, which restores the previous value along with the children and
		// the drawing.
		execute();
	}
}
// ToggleClassDiagramPreferenceCommand
