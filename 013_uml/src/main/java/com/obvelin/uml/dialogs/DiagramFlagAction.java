/*
 * Check-box menu action that toggles one bit of a class diagram's flags. Its label is chosen for
 * flag values 1, 2 and 4; any other value leaves the text empty. When the edit model is not a
 * writable class diagram model, the action is disabled and its model stays null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.jface.action.Action;

public class DiagramFlagAction extends Action {

	private ClassDiagramEditModel diagramModel;
	private final int flag;
	private final DiagramEditorMenu diagramEditor;

	public DiagramFlagAction(DiagramEditorMenu diagramEditor, int flag) {
		super("", AS_CHECK_BOX);
		this.diagramEditor = diagramEditor;
		this.flag = flag;
		if (diagramEditor.getEditModel() instanceof ClassDiagramEditModel
				&& !diagramEditor.getEditModel().isReadOnly()) {
			this.diagramModel = (ClassDiagramEditModel) diagramEditor
					.getEditModel();
		} else {
			setEnabled(false);
		}
		switch (flag) {
		case 1:
			setText(Messages
					.getString(643));
			break;
		case 2:
			setText(Messages
					.getString(642));
			break;
		case 4:
			setText(Messages.getString(641));
			break;
		}
	}

	@Override
	public boolean isChecked() {
		if (diagramModel == null) {
			return false;
		}
		// Checked when the bit is set: flags 5 with flag 4 gives 4, which is non-zero.
		if ((diagramModel.getDiagramFlags().getValue() & flag) != 0) {
			return true;
		}
		return false;
	}

	public void run() {
		int newFlags = 0;
		int oldFlags = diagramModel.getDiagramFlags().getValue();
		// A set bit is cleared by XOR and an unset bit is added by OR; with flags 5 and flag 4 the
		// action is checked and the result is 1.
		if (isChecked()) {
			newFlags = oldFlags ^ flag;
		} else {
			newFlags = oldFlags | flag;

		}
		diagramModel.getDiagramFlags().setValue(newFlags);
	}
}
