package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.List;

import org.eclipse.jdt.core.IField;

/**
 * A wrapped enumeration literal: its name and slot values, bound to the literal's field.
 */
public interface EnumerationLiteralElement extends MemberElement {

	void setName(String name);

	List getSlots();

	void setEnumValues(List enumValues);

	void bind(IField field, SchemaEditModel editModel, boolean readOnly);

	/**
	 * Writes the edits onto the UML literal, creating it on the first write.
	 */
	boolean applyChanges();
}
