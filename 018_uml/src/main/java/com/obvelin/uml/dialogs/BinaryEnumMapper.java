/*
 * Maps enumeration literals for types without source: each literal takes the field's name, joins
 * the enumeration and is made public. Initialize and clear do nothing, so no state carries between
 * calls.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.uml2.model.enumeration.IEnumMapper;

import java.util.HashMap;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.VisibilityKind;

public class BinaryEnumMapper implements IEnumMapper {

	public void initialize(IType unit, IClassifierAnnotation iClassifierAnnotation, HashMap hashMap) {
	}

	/**
	 * Only the field's element name is read from the field.
	 */
	public void mapLiteral(Enumeration enumeration, EnumerationLiteral enumerationLiteral, IField field) {
		enumerationLiteral.setName(field.getElementName());
		enumerationLiteral.setEnumeration(enumeration);
		enumerationLiteral.setVisibility(VisibilityKind.PUBLIC_LITERAL);
	}

	public void clear() {
	}
}
