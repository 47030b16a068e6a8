/*
 * Message label part that shows the model's label text, or its default text when none is set.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;

public class MessageLabelPart extends NonResizableWirePart {

	/**
	 * Returns the text.
	 */
	@Override
	public String getText() {
		MessageLabelEditModel em = (MessageLabelEditModel) getModel();
		String text = em.getLabelText();
		// A null text and a zero-length text both fall back to getDefaultLabelText.
		if (text == null || text.length() == 0) {
			text = em.getDefaultLabelText();
		}
		return text;
	}
}
