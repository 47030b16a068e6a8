/*
 * Resolves edit-model members to JDT handles: a method by its source name plus one type signature
 * per entry of getExceptions, and a field by its name.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

public class JdtMemberLookup {

	public static IMethod findMethod(IType type, MethodEditModel2 methodEditModel) {
		Collection exceptions = methodEditModel.getExceptions();
		String[] ss = new String[exceptions.size()];
		int i = 0;
		for (Iterator iterator = exceptions.iterator(); iterator.hasNext();) {
		    NameTypePair typePair = (NameTypePair) iterator.next();
		    // Each NameTypePair type becomes an unresolved signature, so "String" turns into
		    // "QString;"; array order follows the collection's iterator.
		    ss[i ++] = Signature.createTypeSignature(typePair.getType(), false);
        }
    	// IType.getMethod only builds a handle and does not check that the method exists.
    	return type.getMethod(methodEditModel.getSourceName(), ss);
    }

	public static IField findField(IType type, AttributeModel attributeEditModel) {
	    return type.getField(attributeEditModel.getName());
    }
    
	private JdtMemberLookup() {
		// prevent instantiation
	}
}
