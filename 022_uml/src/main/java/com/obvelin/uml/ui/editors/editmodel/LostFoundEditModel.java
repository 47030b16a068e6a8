/*
 * Lost/found sequence item type with fixed WIDTH and HEIGHT of 12.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface LostFoundEditModel extends SequenceAssistantEditModel {
    int WIDTH = 12;
    int HEIGHT = 12;
}
