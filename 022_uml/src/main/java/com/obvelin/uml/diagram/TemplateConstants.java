package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.IHelperBridge;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

/**
 * The template helper bridge the diagrams share.
 */
public interface TemplateConstants {

	/**
	 * Java notation is the "Eclipse" style (see UMLPreferences.isEclipseStyle); a type signature
	 * resolves through UMLJavaBridge in the context of the Java type.
	 */
	IHelperBridge DEFAULT = new IHelperBridge() {
		public boolean isJavaStyle(String umlStyle) {
			return "Eclipse".equals(umlStyle);
		}

		public String resolveQualifiedName(IProject project, IType javaType, String typeSignature) {
			return UMLJavaBridge.resolveQualifiedName(javaType, Signature.toString(typeSignature));
		}
	};
}
