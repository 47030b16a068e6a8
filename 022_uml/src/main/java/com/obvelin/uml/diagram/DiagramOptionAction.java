/*
 * Check-box menu action that toggles one bit in a class diagram's option flags. The constructor
 * takes the diagram model and the label from the contributor, isChecked tests the bit, and run
 * flips it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

/**
 * To control the diagram options
 *
 */
public class DiagramOptionAction extends Action {
	private ClassDiagramEditModel diagramModel;
	private final DiagramMenuContributor editPart;
	private final int optionFlag;

	public DiagramOptionAction(DiagramMenuContributor part, int flag) {
		super("", IAction.AS_CHECK_BOX); //$NON-NLS-1$
		this.editPart = part;
		optionFlag = flag;
		// Unless the diagram is an unlocked ClassDiagramEditModel, the action is disabled and
		// diagramModel stays null. run dereferences diagramModel, so it relies on the action
		// having been enabled.
		if ((editPart.getDiagramModel() instanceof ClassDiagramEditModel) == false
				|| editPart.getDiagramModel().isLocked()) {
			setEnabled(false);
		} else {
			diagramModel = (ClassDiagramEditModel) editPart.getDiagramModel();
		}

		// Flags 1, 2 and 4 get message labels; any other flag leaves the text empty.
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

	@Override
	public boolean isChecked() {
		if (diagramModel == null) {
			return false;
		}
		if ((diagramModel.getOptions2().getFlags() & optionFlag) != 0) {
			return true;
		}
		return false;
	}

	public void run() {
		int options = diagramModel.getOptions2().getFlags();
		int newOptions = 0;
		// When checked the bit is set, so XOR clears it: flags 5 with option 4 become 1. When
		// unchecked, OR sets it: flags 5 with option 2 become 7.
		if (isChecked()) {
			newOptions = (options ^ optionFlag);
		} else {
			newOptions = (options | optionFlag);
		}
		diagramModel.getOptions2().setFlags(newOptions);
	}
}
