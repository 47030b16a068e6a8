package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.ITypeNameResolver;

/**
 * Resolve a JDT-style type signature (including generics) given a type name resolver.
 */
public class TypeSignatureResolver {

	/**
	 * Convert a JDT type signature into one where the unresolved type names occurring
	 * within it have been resolved by the given resolver.
	 */
	public static String resolveTypeSignature(ITypeNameResolver resolver, String signature) {
		StringBuffer qualifiedName = new StringBuffer();
		appendResolvedSignature(qualifiedName, resolver, signature.toCharArray());
		return qualifiedName.toString();
	}
	/**
	 * Copy a type signature into a buffer, resolving the unresolved type names that occur within it.
	 */
	public static void appendResolvedSignature(StringBuffer buffer, ITypeNameResolver resolver, char[] signature) {
		for (int cursor = 0; cursor < signature.length; cursor++) {
			switch (signature[cursor]) {
				// Resolved names are copied unchanged up to and including the first ';' or '<'.
				case 'L' :
					buffer.append(signature[cursor]);
					cursor = appendSimpleTypeName(buffer, cursor, signature);
					break;
				// Unresolved names are passed to the resolver and written back with 'L'. For
				// example, "QList<QString;>;" becomes 'L' + resolve("QList;") + '<' + 'L' +
				// resolve("QString;") + ";>;".
				case 'Q' :
					cursor = appendResolvedClassType(buffer, resolver, cursor, signature);
					break;
				default :
					// save the single character
					buffer.append(signature[cursor]);
					break;
			}
		}
	}
	/**
	 * Save the unresolved type into the buffer as a resolved type.
	 * @return the new cursor position
	 */
	public static int appendResolvedClassType(StringBuffer buffer, ITypeNameResolver resolver, int cursor, char[] signature) {
		String typename;
		looping : for (int i = cursor + 1; i < signature.length; i++) {
			// lookahead in the signature to find the termination
			switch (signature[i]) {
				case ';' :
					// The name passed to the resolver keeps its leading 'Q' and trailing ';'.
					typename = new String(signature, cursor, i - cursor + 1);
					typename = resolver.resolve(typename);
					buffer.append('L');
					buffer.append(typename);
					buffer.append(';');
					cursor = i;
					break looping;
				case '<' :
					typename = new String(signature, cursor, i - cursor);
					// A ';' is appended so the resolver always sees the same terminated form.
					typename = resolver.resolve(typename + ';');
					buffer.append('L');
					buffer.append(typename);
					buffer.append(signature[i]);
					cursor = i;
					break looping;
			}
		}
		// With no ';' or '<' after the 'Q', nothing is appended and the cursor stays on the 'Q',
		// so the caller resumes copying at the next character.
		return cursor;
	}
	/**
	 * Copy a type name into the buffer up to either the end of the signature or a terminator
	 * @return the new cursor position
	 */
	public static int appendSimpleTypeName(StringBuffer buffer, int cursor, char[] name) {
		for (int i = cursor + 1; i < name.length; i++) {
			buffer.append(name[i]);
			switch (name[i]) {
				case '<' :
				case ';' :
					// Returns the terminator's index, which the caller's loop then steps past.
					return i;
			}
		}
		return cursor;
	}

}
