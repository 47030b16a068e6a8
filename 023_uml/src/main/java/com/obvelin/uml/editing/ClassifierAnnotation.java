package com.obvelin.uml.editing;

import com.obvelin.uml.common.java.annotations.AnnotationConstants;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.java.annotations.IJavaBinding;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.dialogs.FieldBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Annotation of a classifier's Javadoc, holding the annotations of its attributes and methods.
 */
public class ClassifierAnnotation extends AbstractJavaAnnotation implements IClassifierAnnotation {

	private final List attributes = new ArrayList();
	private final List methods = new ArrayList();

	public ClassifierAnnotation(IJavaBinding binding) {
		super(null, binding);
	}

	public ClassifierAnnotation(IJavaBinding binding, List tags) {
		super(null, binding);
		parseTags(tags);
	}

	public int getType() {
		return AnnotationConstants.CLASS_ANNOTATION;
	}

	public Collection getAttributeAnnotations() {
		return attributes;
	}

	public void addAttributeAnnotation(IPropertyAnnotation attribute) {
		if (!attributes.contains(attribute)) {
			attributes.add(attribute);
		}
	}

	public void removeAttributeAnnotation(IPropertyAnnotation attribute) {
		attributes.remove(attribute);
	}

	public IPropertyAnnotation findAttributeAnnotation(String name) {
		for (Iterator it = attributes.iterator(); it.hasNext();) {
			IPropertyAnnotation attribute = (IPropertyAnnotation) it.next();
			if (name.equals(attribute.getPropertyName())) {
				return attribute;
			}
		}
		return null;
	}

	/**
	 * Returns the attribute annotation bound to the field, or a new one read from the field's
	 * Javadoc; a new one is not added (callers add it with addAttributeAnnotation).
	 */
	public IPropertyAnnotation findAttributeAnnotation(IField field) {
		IPropertyAnnotation attribute = (IPropertyAnnotation) findBound(attributes, field);
		if (attribute == null) {
			attribute = new MultiplicityPropertyAnnotation(this, new FieldBinding(field));
		}
		return attribute;
	}

	public IPropertyAnnotation createAttributeAnnotation(IJavaBinding binding) {
		IPropertyAnnotation attribute = new MultiplicityPropertyAnnotation(this, binding);
		addAttributeAnnotation(attribute);
		return attribute;
	}

	public Collection getMethodAnnotations() {
		return methods;
	}

	public void addMethodAnnotation(IMethodAnnotation method) {
		if (!methods.contains(method)) {
			methods.add(method);
		}
	}

	public void removeMethodAnnotation(IMethodAnnotation method) {
		methods.remove(method);
	}

	/**
	 * Finds the method annotation by the method's name and signature.
	 */
	public IMethodAnnotation findMethodAnnotation(String name, String typeName) {
		for (Iterator it = methods.iterator(); it.hasNext();) {
			IMethodAnnotation method = (IMethodAnnotation) it.next();
			Object element = method.getJavaBinding().getElement();
			if (element instanceof IMethod && name.equals(((IMethod) element).getElementName())) {
				try {
					if (typeName.equals(((IMethod) element).getSignature())) {
						return method;
					}
				} catch (JavaModelException e) {
					// a method without signature matches no name and signature
				}
			}
		}
		return null;
	}

	public IMethodAnnotation findMethodAnnotation(IMethod method) {
		return (IMethodAnnotation) findBound(methods, method);
	}

	/**
	 * Drops the annotations of the attributes and methods and this annotation's own tags; true if
	 * there was something to drop.
	 */
	public boolean clearExisting() {
		boolean existing = !attributes.isEmpty() || !methods.isEmpty() || !isEmpty();
		attributes.clear();
		methods.clear();
		clear();
		return existing;
	}

	/**
	 * Writes this annotation and those of its attributes and methods into the unit; true if any
	 * Javadoc was written. A failed write stops and is passed on to the caller.
	 */
	public boolean updateJavaAnnotation(ICompilationUnitModifier modifier, IProgressMonitor monitor)
			throws JavaModelException {
		boolean written = false;
		List annotations = new ArrayList();
		annotations.add(this);
		annotations.addAll(attributes);
		annotations.addAll(methods);
		for (Iterator it = annotations.iterator(); it.hasNext();) {
			if (((AbstractJavaAnnotation) it.next()).updateJavaAnnotation(modifier,
					Collections.EMPTY_SET, monitor)) {
				written = true;
			}
		}
		return written;
	}

	/**
	 * Finds the attribute or method annotation whose association end has the given name.
	 */
	public IMemberAnnotation findAssociationMember(String sourceName) {
		List members = new ArrayList(attributes);
		members.addAll(methods);
		for (Iterator it = members.iterator(); it.hasNext();) {
			IMemberAnnotation member = (IMemberAnnotation) it.next();
			IAssociationEndAnnotation end = member.getAssociationEndAnnotation();
			if (end != null && sourceName.equals(end.getName())) {
				return member;
			}
		}
		return null;
	}

	/**
	 * Finds the attribute or method annotation of the property with the given name, that an
	 * association end can be put on.
	 */
	public IMemberAnnotation findAssociationSuggestedMember(String name) {
		IMemberAnnotation member = findAttributeAnnotation(name);
		if (member != null) {
			return member;
		}
		for (Iterator it = methods.iterator(); it.hasNext();) {
			IMethodAnnotation method = (IMethodAnnotation) it.next();
			if (name.equals(method.getPropertyName())) {
				return method;
			}
		}
		return null;
	}

	private static IMemberAnnotation findBound(List members, Object element) {
		for (Iterator it = members.iterator(); it.hasNext();) {
			IMemberAnnotation member = (IMemberAnnotation) it.next();
			if (member.getJavaBinding() != null
					&& element.equals(member.getJavaBinding().getElement())) {
				return member;
			}
		}
		return null;
	}
}
