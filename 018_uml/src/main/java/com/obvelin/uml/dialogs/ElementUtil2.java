package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.internal.corext.codemanipulation.GetterSetterUtil;

/**
 * Java element checks of the model synchronisation and the property dialogs.
 */
public class ElementUtil2 {

	private ElementUtil2() {
	}

	/**
	 * True for the names of the Java primitive types and void, e.g. "int"; false for "Integer".
	 */
	public static boolean isPrimitive(String typeName) {
		return PrimitiveType.toCode(typeName) != null;
	}

	/**
	 * The accessor of a member: a method is its own accessor; a field has its getter, or else its
	 * setter. Null when there is none or the member is null.
	 */
	public static IMember findAccessor(IMember member) {
		if (member instanceof IMethod) {
			return member;
		}
		if (!(member instanceof IField)) {
			return null;
		}
		try {
			IMethod accessor = GetterSetterUtil.getGetter((IField) member);
			if (accessor == null) {
				accessor = GetterSetterUtil.getSetter((IField) member);
			}
			return accessor;
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * True when the element is left out of its project's build path, so the model does not
	 * follow it.
	 */
	public static boolean isExcluded(IJavaElement element) {
		IJavaProject project = element.getJavaProject();
		return project == null || !project.isOnClasspath(element);
	}

	/**
	 * True when the resource is left out of its Java project's build path.
	 */
	public static boolean isExcluded(IResource resource) {
		IJavaProject project = JavaCore.create(resource.getProject());
		return project == null || !project.isOnClasspath(resource);
	}
}
