package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.ITypeNameResolver;

/**
 * Rewrites a type signature, resolving unresolved ('Q') type names
 * into resolved ('L') ones.
 */
public class SignatureResolver {
	/**
	 * Returns the signature with every unresolved type name resolved.
	 */
	public static String resolveSignature(ITypeNameResolver resolver, String unresolved) {
		StringBuffer sb = new StringBuffer();
		appendResolved(sb, resolver, unresolved.toCharArray());
		return sb.toString();
	}
	/**
	 * transform the array of chars to string buffer
	 */
	protected static void appendResolved(StringBuffer sb, ITypeNameResolver resolver, char[] unresolved) {
		// Example: "QList<QString;>;" becomes "L" + resolve("QList;") + "<L" + resolve("QString;")
		// + ";>;".
		for (int i = 0; i < unresolved.length; i++) {
			switch (unresolved[i]) {
				case 'L':
					sb.append(unresolved[i]);
					// Already-resolved names are copied verbatim up to ';' or '<'. The returned
					// index is that terminator, so the loop's i++ moves past it and any type
					// arguments are still scanned.
					i = appendUnresolved(sb, i, unresolved);
					break;
				case 'Q':
					// The returned index is the last char consumed, so type arguments after '<' go
					// back through this loop and get resolved too.
					i = resolveClassName(sb, resolver, i, unresolved);
					break;
				default:
					sb.append(unresolved[i]);
			}
		}
	}
	/**
	 * transform the full name in array of chars to string buffer
	 * prefix 'L' and suffix ';'
	 */
	protected static int resolveClassName(StringBuffer sb, ITypeNameResolver resolver, int start, char[] unresolved) {
		for (int i = start + 1; i < unresolved.length; i++) {
			switch (unresolved[i]) {
				case ';':
					// The resolver gets the name with its 'Q' and ';', e.g. "QString;", and its
					// answer is wrapped in 'L' and ';'.
					String resolved = resolver.resolve(new String(unresolved, start,
							i - start + 1));
					sb.append('L');
					sb.append(resolved);
					sb.append(';');
					return i;
				case '<':
					// Before type arguments the name has no ';' yet, so one is added for the
					// resolver; the '<' is copied and the arguments are left to the caller.
					String unqualifiedName = new String(unresolved, start, i - start);
					String resolvedName = resolver.resolve(unqualifiedName + ';');
					sb.append('L');
					sb.append(resolvedName);
					sb.append(unresolved[i]);
					return i;
			}
		}
		return start;
	}
	/**
	 * copies the chars after the 'L' up to and including ';' or '<'
	 * to the string buffer
	 */
	protected static int appendUnresolved(StringBuffer sb, int start, char[] unresolved) {
		for (int i = start + 1; i < unresolved.length; i++) {
			sb.append(unresolved[i]);
			switch (unresolved[i]) {
				case ';':
				case '<':
					return i;
			}
		}
		return start;
	}
}
