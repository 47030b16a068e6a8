/*
 * Flips one class diagram display flag chosen by index, then disposes the edit model. Undo repeats
 * the flip, since toggling a flag twice restores its value.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;

public class ToggleDiagramPreferenceCommand extends CommandBase {

	private final ClassDiagramEditModel diagramEditModel;
	private int optionIndex;

	public ToggleDiagramPreferenceCommand(ClassDiagramEditModel classDiagram, int optionIndex) {
		diagramEditModel = classDiagram;
		this.optionIndex = optionIndex;
	}

	/**
	 * Toggles the class diagram option selected by the option index.
	 */
	@Override
	public void execute() {
		ClassDiagramPreference preference = diagramEditModel.getPreference();
		// Indices 1 to 5 each flip one flag; for example, 2 turns showInterfaces from true to
		// false. Any other index changes nothing but still reaches dispose.
		switch (optionIndex) {
		case 1:
			preference.setShowQualifiedName(preference.isShowQualifiedName() == false);
			break;
		case 2:
			preference.setShowInterfaces(preference.isShowInterfaces() == false);
			break;
		case 3:
			preference.setShowStereotypeIcons(preference.isShowStereotypeIcons() == false);
			break;
		case 4:
			preference.setShowRelations(preference.isShowRelations() == false);
			break;
		case 5:
			preference.setShowSuperclass(preference.isShowSuperclass() == false);
			break;
		default:
			break;
		}
		this.diagramEditModel.dispose();
	}

	@Override
	public void undo() {
		execute();
	}
}
