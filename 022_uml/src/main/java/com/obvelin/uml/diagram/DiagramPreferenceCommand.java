/*
 * Changes a class diagram's line-style preference and records the previous value when it runs, so
 * undo can put it back. Both directions then call dispose and deactivate on the diagram.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

public class DiagramPreferenceCommand extends CommandBase {
	private final ClassDiagramEditModel diagram;
	private int oldValue;
	private int newValue;

	public DiagramPreferenceCommand(ClassDiagramEditModel diagram, int newValue) {
		super();
		this.diagram = diagram;
		this.newValue = newValue;
	}

	@Override
	public void execute() {
		UMLClassDiagramPreference preference = (UMLClassDiagramPreference) diagram.getPreference();
		// The old value is read here rather than in the constructor, so undo restores the value
		// that was in force when the command ran.
		oldValue = preference.getLineStyle2();
		preference.setLineStyle(newValue);
		diagram.dispose();
		diagram.deactivate();
	}

	@Override
	public void undo() {
		UMLClassDiagramPreference preference = (UMLClassDiagramPreference) diagram.getPreference();
		preference.setLineStyle(oldValue);
		diagram.dispose();
		diagram.deactivate();
	}
}
