/*
 * Schema edit model adding a single refreshAssistant hook, which SequenceItemEditModel redeclares.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface SequenceAssistantEditModel extends SchemaEditModel{

	public void refreshAssistant();
}
