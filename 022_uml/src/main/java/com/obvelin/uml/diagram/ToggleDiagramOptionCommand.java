/*
 * Flips the diagram preference that shows package names, then calls dispose and disable on the
 * diagram model. Undo runs execute again, because a second flip restores the flag.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;

public class ToggleDiagramOptionCommand extends CommandBase {
	private final ClassDiagramEditModel diagramEditModel;

	public ToggleDiagramOptionCommand(ClassDiagramEditModel diagramEditModel) {
		this.diagramEditModel = diagramEditModel;
	}

	@Override
	public void execute() {
		ClassDiagramPreference preference = diagramEditModel.getPreference();
		preference.setShowPackageName(!preference.isShowPackageName());
		diagramEditModel.dispose();
		diagramEditModel.disable();
	}

	@Override
	public void undo() {
		execute();
	}
}
