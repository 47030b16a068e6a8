/*
 * Turns a direct edit of a label whose parent is a sequence end into a SequenceEndCommand carrying
 * the edited text. Edits of that end's stereotype label, and of labels with any other parent or no
 * host, yield no command.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class SequenceEndDirectEditPolicy extends AbstractDirectEditPolicy {

    public SequenceEndDirectEditPolicy() {
        super();
    }
    
	public Command getDirectEditCommand(DirectEditRequest request) {
		EditPart part = getHost();
		if (part == null) {
			return null;
		}
		LabelObjectEditModel label = (LabelObjectEditModel)part.getModel();

		if (label != null && label.getParent() instanceof SequenceEndEditModel) {
			SequenceEndEditModel model = (SequenceEndEditModel)label.getParent();
			String stringValue = (String)request.getCellEditor().getValue();
			if(label.equals(model.getStereotypeLabel())){
				return null;
			}
			// The command starts from the part's current display text and gets the cell editor's
			// string as its new label; the host must be a LabelEditPart2.
			SequenceEndCommand command=new  SequenceEndCommand(model, ((LabelEditPart2)part).getDisplayText());
			command.setModel(label);
			command.label = stringValue;
			return command;
		}
		return null;
	}

	public void showCurrentEditValue(DirectEditRequest request) {
	}
}
