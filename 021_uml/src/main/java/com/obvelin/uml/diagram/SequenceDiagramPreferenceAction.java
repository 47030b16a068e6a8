/*
 * Check-box menu action that shows and toggles one of four sequence diagram display options,
 * picked by an id from 0 to 3. Its checked state is read live from the diagram's
 * SequenceDiagramPreference each time, and running it hands a PreferenceCommand to the edit part
 * to execute.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;

import org.eclipse.jface.action.Action;

public class SequenceDiagramPreferenceAction extends Action implements PreferenceAction {
	
	private SequenceDiagramEditPart2 editPart;
	private int preferenceId;

	public SequenceDiagramPreferenceAction(SequenceDiagramEditPart2 editPart, int preferenceId) {
		super("", AS_CHECK_BOX);
		this.editPart = editPart;
		// Enabled state is taken here from the diagram's read-only flag.
		setEnabled(!getEditModel().isReadOnly());
		this.preferenceId = preferenceId;
		// Ids outside 0 to 3 keep the empty text and make isChecked return false.
		switch (preferenceId) {
		case 0:
			setText(Messages.getString(1612));
			break;
		case 1:
			setText(Messages.getString(1613));
			break;
		case 2:
			setText(Messages.getString(1614));
			break;
		case 3:
			setText(Messages.getString(1615));
			break;
		}
	}
	
	public boolean isChecked() {
		SequenceDiagramPreference preference = getEditModel().getSequenceDiagramPreference();
		switch (preferenceId) {
		case 0:
			return preference.isShowMessageNumbers();
		case 1:
			return preference.isShowReturnMessages();
		case 2:
			return preference.isShowActivations();
		case 3:
			return preference.isShowLifelineNames();
		}
		return false;
	}
	
	public void run() {
		// Passing the id lets the command act on the same option this action displays.
		PreferenceCommand command = new PreferenceCommand(getEditModel(), preferenceId);
		editPart.executeCommand(command);
	}
	
	private SequenceDiagramEditModel getEditModel() {
		return (SequenceDiagramEditModel) editPart.getDiagramEditModel();
	}
}
