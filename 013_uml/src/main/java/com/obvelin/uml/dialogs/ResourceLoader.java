package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

/**
 * Java model look-ups of the dialogs.
 */
public class ResourceLoader {

	/**
	 * Returns the qualified type name of a type signature. An unresolved
	 * signature (e.g. "QList;") is resolved against the imports of the context
	 * type, or without a context looked up by name in the project; resolved and
	 * primitive signatures give their name as written, e.g. "[I" gives "int[]".
	 */
	public static String resolveQualifiedName(IProject project, IType context, String signature) {
		String typeName = Signature.toString(signature);
		if (signature.charAt(Signature.getArrayCount(signature)) != Signature.C_UNRESOLVED) {
			return typeName;
		}
		if (context != null) {
			return UMLJavaBridge.resolveQualifiedName(context, typeName);
		}
		IType type = UMLJavaBridge.findTypeByName(project, typeName);
		return type == null ? typeName : UMLJavaBridge.getQualifiedElementName(type);
	}
}
