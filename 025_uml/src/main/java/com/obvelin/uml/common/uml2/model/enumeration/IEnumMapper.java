package com.obvelin.uml.common.uml2.model.enumeration;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;

import java.util.HashMap;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;

/**
 * Maps the constants of a Java enumeration type onto the literals of a UML enumeration.
 */
public interface IEnumMapper {

	/**
	 * Prepares the mapping of one Java type; params holds its enumeration fields by name.
	 */
	void initialize(IType type, IClassifierAnnotation annotation, HashMap params);

	void mapLiteral(Enumeration enumeration, EnumerationLiteral literal, IField field);

	/**
	 * Forgets what initialize prepared.
	 */
	void clear();
}
