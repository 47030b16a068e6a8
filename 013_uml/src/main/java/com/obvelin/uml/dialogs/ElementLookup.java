/*
 * Static helpers that find the JDT method or field in a type that matches an edit model: by name,
 * and for methods also by parameter type signatures.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.MethodEditModel2;
import com.obvelin.uml.diagram.NameTypePair;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

public class ElementLookup {
	/**
	 * Parameter types become unresolved signatures in operation order, so String becomes QString;.
	 * JDT returns a handle, which may refer to a method that does not exist.
	 */
	public static IMethod findMethod(IType type, MethodEditModel2 method) {
		Collection params = method.getOperations();
		String[] signatures = new String[params.size()];
		int i = 0;
		for (Iterator iter = params.iterator(); iter.hasNext();) {
			NameTypePair param = (NameTypePair) iter.next();
			String typeName = param.getType();
			signatures[i++] = Signature.createTypeSignature(typeName, false);
		}
		return type.getMethod(method.getName(), signatures);
	}

	public static IField findField(IType type, AttributeEditModel3 field) {
		return type.getField(field.getName());
	}

	private ElementLookup() {
	}
}
