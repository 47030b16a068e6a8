package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;

import org.eclipse.jface.action.Action;

public class SequenceOptionAction extends Action implements SequenceDiagramPreferenceKeys {
	/** The editor. */
	private SequenceDiagramEditPart editModel;

	/** The index. */
	private int itemIndex;

	/**
	 * Instantiates a new set sequence diagram option action.
	 * 
	 * @param diagram
	 *            the diagram
	 * @param index
	 *            the option index
	 */
	public SequenceOptionAction(SequenceDiagramEditPart diagram, int index) {
		super("", AS_CHECK_BOX);
		editModel = diagram;
		// The enabled state is set only here, from the lock state at construction time.
		setEnabled(!getSequenceEditModel().isLocked());
		itemIndex = index;

		// Indexes 0 to 3 get a label. Any other index leaves the text empty and makes isChecked
		// always false.
		switch (itemIndex) {
		case 0:
			setText(Messages.getMessage(1612));
			break;
		case 1:
			setText(Messages.getMessage(1613));
			break;
		case 2:
			setText(Messages.getMessage(1614));
			break;
		case 3:
			setText(Messages.getMessage(1615));
			break;
		default:
			break;
		}
	}

	/**
	 * Read from the preference on every call, so the check mark follows changes made elsewhere.
	 */
	@Override
	public boolean isChecked() {
		SequenceDiagramPreference preference = getSequenceEditModel().getPreference();
		switch (itemIndex) {
		case 0:
			return preference.isShowNumbers();
		case 1:
			return preference.isShowReturnMessages();
		case 2:
			return preference.isShowDestructions();
		case 3:
			return preference.isShowFrames();
		default:
			break;
		}
		return false;
	}

	/**
	 * Toggles the option through a command.
	 */
	public void run() {
		// The toggle goes through the edit part's executeCommand rather than changing the
		// preference directly.
		ToggleSequenceOptionCommand open = new ToggleSequenceOptionCommand(getSequenceEditModel(), itemIndex);
		editModel.executeCommand(open);
	}
	
	/**
	 * Gets the sequence diagram.
	 * 
	 * @return the sequence diagram
	 */
	private SequenceDiagramEditModel getSequenceEditModel() {
		return editModel.getSequenceModel();
	}

}
