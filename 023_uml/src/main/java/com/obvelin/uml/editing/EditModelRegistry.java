package com.obvelin.uml.editing;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.java.annotations.OperationKind;

import java.util.Iterator;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * Shared lookups of the editing models on their Java members.
 */
public class EditModelRegistry {

	private static EditModelRegistry instance = new EditModelRegistry();

	public static EditModelRegistry getInstance() {
		return instance;
	}

	/**
	 * The getter of the property: the method the classifier's annotations mark as the property's
	 * getter, else the type's "get"/"is" method of that name without parameters; null when
	 * there is none.
	 */
	public IMethod findGetter(IType type, String propertyName, IClassifierAnnotation annotation) {
		if (annotation != null) {
			for (Iterator i = annotation.getMethodAnnotations().iterator(); i.hasNext();) {
				IMethodAnnotation method = (IMethodAnnotation) i.next();
				IPropertyAnnotation attribute = method.getAttribute();
				if (method.isAccessor() && OperationKind.GETTER_LITERAL.equals(method.getKind())
						&& attribute != null && propertyName.equals(attribute.getPropertyName())
						&& method.getJavaBinding() != null) {
					IJavaElement element = method.getJavaBinding().getElement();
					if (element instanceof IMethod) {
						return (IMethod) element;
					}
				}
			}
		}
		if (propertyName == null || propertyName.length() == 0) {
			return null;
		}
		String suffix = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		IMethod getter = type.getMethod("get" + suffix, new String[0]); //$NON-NLS-1$
		if (getter.exists()) {
			return getter;
		}
		getter = type.getMethod("is" + suffix, new String[0]); //$NON-NLS-1$
		return getter.exists() ? getter : null;
	}
}
