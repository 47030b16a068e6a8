package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.ui.JavaElementLabels;

/**
 * Java element helpers of the dialogs.
 */
public class ElementUtil {

	/**
	 * The label the Java views show for the element.
	 */
	public static String getElementLabel(IJavaElement element) {
		return JavaElementLabels.getElementLabel(element, JavaElementLabels.ALL_DEFAULT);
	}

	/**
	 * The name the dependency parser files the element's suppliers under: a type's qualified name
	 * with '.' before nested types, else the element's name.
	 */
	public static String getKey(IJavaElement element) {
		if (element instanceof IType) {
			return ((IType) element).getFullyQualifiedName('.');
		}
		return element.getElementName();
	}

	/**
	 * The type name without its type arguments, as a container type name such as
	 * "java.util.Map<String, Object>" names its class; null stays null.
	 */
	public static String toTypeName(String typeName) {
		if (typeName == null) {
			return null;
		}
		return Signature.getTypeErasure(typeName);
	}
}
