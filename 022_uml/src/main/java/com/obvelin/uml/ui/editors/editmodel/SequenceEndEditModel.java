/*
 * Wire end of a sequence message owning four labels, two MessageLabelEditModels for the message
 * and its return and two LabelEditModels for name and stereotype, plus setters for message text,
 * number, guard and signature that have no getters here.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface SequenceEndEditModel extends WireEndEditModel {
	public MessageLabelEditModel getMessageLabel();

	public void setMessageLabel(MessageLabelEditModel label);

	public LabelEditModel getNameLabel();

	public void setNameLabel(LabelEditModel label);

	public LabelEditModel getStereotypeLabel();

	public void setStereotypeLabel(LabelEditModel label);

	public MessageLabelEditModel getReturnLabel();

	public void setReturnLabel(MessageLabelEditModel label);

	public void setMessageText(String text);

	public void setNumber(String text);

	public void setGuard(String text);

	public void setSignature(String text);
}
