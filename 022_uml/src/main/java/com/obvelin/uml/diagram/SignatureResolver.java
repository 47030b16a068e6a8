/*
 * Rewrites a type signature so each 'Q'-prefixed unresolved type name becomes 'L' followed by the
 * name an ITypeNameResolver returns, copying everything else unchanged. appendResolved scans the
 * characters and hands off to copyClassName or resolveQualifiedName, which return the index of the
 * '<' or ';' they stopped at so the scan resumes after it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.ITypeNameResolver;

/**
 * Utility for resolving the unresolved ('Q') type names in type signatures.
 */
public class SignatureResolver {

	public static String resolveSignature(ITypeNameResolver resolver, String signature) {
		StringBuffer result = new StringBuffer();
		appendResolved(result, resolver, signature.toCharArray());
		return result.toString();
	}

	public static void appendResolved(StringBuffer result, ITypeNameResolver resolver, char[] signature) {
		for (int i = 0; i < signature.length; i++) {
			switch (signature[i]) {
			case 'L':
				result.append(signature[i]);
				i = copyClassName(result, i, signature);
				break;
			case 'Q':
				i = resolveQualifiedName(result, resolver, i, signature);
				break;
			default:
				result.append(signature[i]);
			}
		}
	}

	/**
	 * Example: for "QList<QString;>;" the scan from 0 stops at '<' (index 5), resolves "QList;"
	 * and appends 'L', the result and '<'; the outer loop then meets 'Q' at 6, resolves "QString;"
	 * up to index 13 and appends 'L', the result and ';'.
	 */
	public static int resolveQualifiedName(StringBuffer result, ITypeNameResolver resolver, int pos, char[] signature) {
		for (int i = pos + 1; i < signature.length; i++) {
			switch (signature[i]) {
			case '<':
				String qualifiedName = new String(signature, pos, i - pos);
				qualifiedName = resolver.resolve(qualifiedName + ';');
				result.append('L');
				result.append(qualifiedName);
				result.append(signature[i]);
				return i;
			case ';':
				qualifiedName = resolver.resolve(new String(signature, pos, i - pos + 1));
				result.append('L');
				result.append(qualifiedName);
				result.append(';');
				return i;
			}
		}
		// With no '<' or ';' after it, nothing is appended, not even the 'Q', and the scan resumes
		// at the next character.
		return pos;
	}

	public static int copyClassName(StringBuffer result, int pos, char[] array) {
		for (int i = pos + 1; i < array.length; i++) {
			char ch = array[i];
			result.append(ch);
			switch (ch) {
			case '<':
			case ';':
				return i;
			}
		}
		return pos;
	}

}
