/*
 * Label contract that reads message text through getText4 and sets it through setText.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface MessageLabelEditModel extends LabelEditModel {

    String getText4();

    void setText(String text);

}
