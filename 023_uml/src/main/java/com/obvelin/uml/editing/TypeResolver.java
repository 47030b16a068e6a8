package com.obvelin.uml.editing;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Qualified Java type names of member type signatures, resolved in the declaring type.
 */
public class TypeResolver {

	/**
	 * The qualified name of the signature's type without its type arguments, with one "[]" per
	 * array dimension; primitive types keep their name.
	 */
	public static String resolveTypeName(IProject project, IType declaringType, String typeSignature) {
		int dims = Signature.getArrayCount(typeSignature);
		StringBuffer name = new StringBuffer(resolveContainerType(project, declaringType,
				Signature.getElementType(typeSignature)));
		for (int i = 0; i < dims; i++) {
			name.append("[]"); //$NON-NLS-1$
		}
		return name.toString();
	}

	public static String resolveMemberType(IProject project, IType declaringType, String typeSignature) {
		return resolveTypeName(project, declaringType, typeSignature);
	}

	/**
	 * The qualified name of the signature's type without type arguments and array dimensions.
	 */
	public static String resolveContainerType(IProject project, IType declaringType, String typeSignature) {
		String erasure = Signature.getElementType(Signature.getTypeErasure(typeSignature));
		String name = Signature.toString(erasure);
		if (Signature.getTypeSignatureKind(erasure) == Signature.BASE_TYPE_SIGNATURE
				|| erasure.charAt(0) == Signature.C_RESOLVED || declaringType == null) {
			return name;
		}
		try {
			String[][] resolved = declaringType.resolveType(name);
			if (resolved == null || resolved.length == 0) {
				return name;
			}
			return resolved[0][0].length() == 0 ? resolved[0][1] : resolved[0][0] + '.' + resolved[0][1];
		} catch (JavaModelException e) {
			return name;
		}
	}

	/**
	 * The qualified name of a type argument's type; a wildcard stands for its bound, an
	 * unbounded one for java.lang.Object.
	 */
	public static String resolveElementType(IProject project, IType declaringType, String typeArgument) {
		char kind = typeArgument.charAt(0);
		if (kind == Signature.C_STAR) {
			return Object.class.getName();
		}
		if (kind == Signature.C_EXTENDS || kind == Signature.C_SUPER) {
			typeArgument = typeArgument.substring(1);
		}
		return resolveTypeName(project, declaringType, typeArgument);
	}

	public static String resolveTypeArgument(IProject project, IType declaringType, String typeArgument) {
		return resolveElementType(project, declaringType, typeArgument);
	}

	/**
	 * The type of the project's class path with the qualified name, null when there is none.
	 */
	public static IType findType(IProject project, String qualifiedName) {
		if (qualifiedName == null) {
			return null;
		}
		try {
			return JavaCore.create(project).findType(qualifiedName);
		} catch (JavaModelException e) {
			return null;
		}
	}
}
