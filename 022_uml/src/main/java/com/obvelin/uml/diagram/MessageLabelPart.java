/*
 * Message label part whose text is the model's display name, falling back to getText4 when that
 * name is null or empty.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;

public class MessageLabelPart extends NonResizableWirePart {

	@Override
	public String getDisplayText() {

		MessageLabelEditModel messageLabelEditModel = (MessageLabelEditModel) getModel();
		String name = messageLabelEditModel.getDisplayName();
		if (name == null || name.length() == 0) {
			name = messageLabelEditModel.getText4();
		}
		return name;

	}
}
