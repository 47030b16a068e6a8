package com.obvelin.uml.editing;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Type checks on the members that back properties and association ends.
 */
public class AccessorUtil {

	/**
	 * Is the type of the signature, resolved in the declaring type, kind or a subtype of it?
	 */
	public static boolean isKindOf(IProject project, IType declaringType, String typeSignature,
			Class kind) {
		if (Signature.getArrayCount(typeSignature) > 0) {
			return false;
		}
		IType type = TypeResolver.findType(project,
				TypeResolver.resolveContainerType(project, declaringType, typeSignature));
		return type != null && ElementFilter.isSameOrSubtypeOf(type, kind);
	}

	/**
	 * Does the field's type, or the method's return type, have type arguments?
	 */
	public static boolean isParameterized(IJavaElement element) {
		try {
			String signature;
			if (element instanceof IField) {
				signature = ((IField) element).getTypeSignature();
			} else if (element instanceof IMethod) {
				signature = ((IMethod) element).getReturnType();
			} else {
				return false;
			}
			return Signature.getTypeArguments(Signature.getElementType(signature)).length > 0;
		} catch (JavaModelException e) {
			return false;
		}
	}
}
