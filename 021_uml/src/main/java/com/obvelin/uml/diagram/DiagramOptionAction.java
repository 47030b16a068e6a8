/*
 * Check-box menu action that toggles one bit of a class diagram's visibility level. The bit is
 * given by flag, and 1, 2 and 4 have their own texts.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.jface.action.Action;

public class DiagramOptionAction extends Action {

	private final DiagramContextMenu editor;

	private ClassDiagramEditModel diagram;

	private final int option;

	public DiagramOptionAction(DiagramContextMenu editor, int flag) {
		super("", AS_CHECK_BOX); //$NON-NLS-1$
		this.editor = editor;
		option = flag;

		// The action works only on an unlocked class diagram. Otherwise diagram stays null, the
		// action is disabled, and isChecked reports false.
		if (editor.getEditPartModel() instanceof ClassDiagramEditModel && !editor.getEditPartModel().isLocked()) {
			diagram = (ClassDiagramEditModel) editor.getEditPartModel();
		} else {
			setEnabled(false);
		}

		switch (flag) {
		case 1:
			setText(Messages.getMessage(643));
			break;
		case 2:
			setText(Messages.getMessage(642));
			break;
		case 4:
			setText(Messages.getMessage(641));
			break;
		default:
			break;
		}
	}

	public boolean isChecked() {
		if (diagram == null) {
			return false;
		}
		int flags = diagram.getOptions2().getVisibilityLevel();
		if ((flags & option) != 0) {
			return true;
		}
		return false;
	}

	public void run() {
		int flags = diagram.getOptions2().getVisibilityLevel();
		if (isChecked()) {
			// XOR clears the bit only because it is known to be set. With flags 5 and option 4
			// this gives 1; from 1, OR with 4 gives 5 again.
			flags = flags ^ option;
		} else {
			flags = flags | option;
		}
		diagram.getOptions2().setVisibilityLevel(flags);
	}

}
