/*
 * Writes an AttributeSpec back into its UML enumeration literal. It creates the literal when the
 * spec has none, renames it, and rebuilds its slots from the spec's string values. Old Slot
 * objects are reused where possible, and stereotypes are applied last. write always returns true
 * and is never deferred.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DescriptionUtil;

import java.util.Iterator;
import java.util.Stack;

import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.UMLPackage;

class LiteralWriter implements ChangeStrategy {
	
	final AttributeSpec attribute;
	
	LiteralWriter(AttributeSpec spec) {
		this.attribute = spec;
	}
	
	public boolean isDeferred() {
		return false;
	}
	
	public boolean write() {
		Enumeration enumType = (Enumeration) attribute.editModel.getSourceObject();
		if (attribute.getElement2() == null) {
			EnumerationLiteral literal = enumType.createOwnedLiteral(attribute.getMemberName2());
			attribute.setElement(literal);
		}
		attribute.getElement2().setName(attribute.getMemberName2());
		EnumerationLiteral literal = (EnumerationLiteral) attribute.getElement2();
		// reuse the existing slots where possible
		Stack stash = new Stack();
		// Old slots are detached and popped back in reverse order; for example, three old slots
		// and two values reuse the last two slots and drop the first, while missing slots are
		// created.
		stash.addAll(literal.getSlots());
		literal.getSlots().clear();
		for (Iterator iter = attribute.getSlots().iterator(); iter.hasNext();) {
			String value = (String) iter.next();
			Slot slot = stash.isEmpty() ? literal.createSlot() : (Slot) stash
					.pop();
			// A reused slot's old values are cleared before it receives the one new string value.
			slot.getValues().clear();
			literal.getSlots().add(slot);
			LiteralString l = (LiteralString) slot.createValue(null, null,
					UMLPackage.eINSTANCE.getLiteralString());
			l.setValue(value);
			slot.getValues().add(l);
		}
		DescriptionUtil.applyStereotypes(attribute.getProject(), literal, attribute
				.getStereotype());
		return true;
	}
		
}
