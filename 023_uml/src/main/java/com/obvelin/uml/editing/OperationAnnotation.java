/*
 * Represents an annotated Java method and classifies it as normal, constructor, getter or setter,
 * linking accessors to the property annotation they serve. loadFromBinding reads constructor
 * status and return-type array dimension from the JDT method, then, when the property name differs
 * from the method name, looks up the owning classifier's attribute and runs updateKind; parseTag
 * reruns updateKind after each tag. The kind then drives getPropertyName, the default Javadoc
 * produced through JDT CodeGeneration, and tag output, where constructors add nothing.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IJavaBinding;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.java.annotations.OperationKind;
import com.obvelin.uml.common.jdt.JavadocHelper.Tag;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.ui.CodeGeneration;

/**
 * Method annotation.
 *
 */
public class OperationAnnotation extends JavaMemberAnnotation implements IMethodAnnotation {
	/**
	 * Changes only to constructor in loadFromBinding or to getter or setter in updateKind; nothing
	 * here resets it to normal.
	 */
	private OperationKind kind = OperationKind.NORMAL_LITERAL;
	private IPropertyAnnotation attribute;

	/**
	 * Number of array dimensions of the return type, e.g. 2 for String[][].
	 */
	private int dimension = 0;

	public OperationAnnotation(IJavaBinding binding) {
		this(null, binding);
	}

	public OperationAnnotation(IModelAnnotation parent, IJavaBinding binding) {
		super(parent, binding);
	}

	public OperationAnnotation(IModelAnnotation parent, IJavaBinding binding, List tags) {
		super(parent, binding);
		parseTags(tags);
	}

	/**
	 * @see JavaMemberAnnotation#loadFromBinding()
	 */
	public void loadFromBinding() {
		super.loadFromBinding();

		IJavaBinding binding = getJavaBinding();
		if (binding != null) {
			IMethod method = (IMethod) binding.getElement();
			if (method != null) {
				try {
					if (method.isConstructor()) {
						// On a JavaModelException the kind and dimension keep whatever they had
						// before.
						kind = OperationKind.CONSTRUCTOR_LITERAL;
					}
					setDimension(Signature.getArrayCount(method.getReturnType()));
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			}
		}
		
		// check an accessor
		String propertyName = getPropertyName();
		// A property name equal to the method name skips the accessor lookup; the cast assumes the
		// parent, when present, is a classifier annotation.
		if (propertyName != null && !propertyName.equals(getMemberName())) {
			IClassifierAnnotation classifier = (IClassifierAnnotation) getParent();
			if (classifier != null) {
				attribute = classifier.findAttributeAnnotation(propertyName);
			}
			updateKind();
		}
	}

	/**
	 * @see JavaMemberAnnotation#parseTag(Tag)
	 */
	public void parseTag(Tag tag) {
		super.parseTag(tag);
		updateKind();
	}

	public boolean isEmpty() {
		// allow getter / setter operations only.
		if (getPropertyName() != null) {
			// A method with a property name is never empty; otherwise it is empty only when the
			// superclass says so and there is no association end.
			return false;
		}

		return super.isEmpty() && associationEnd == null ? true : false;
	}

	public int getType() {
		return 5;
	}

	/**
	 * @see JavaMemberAnnotation#getPropertyName()
	 */
	public String getPropertyName() {
		IMember method = (IMember) getJavaBinding().getElement();
		// A constructor's property name is the name of its parent element; this needs a non-null
		// binding.
		if (getKind() == OperationKind.CONSTRUCTOR_LITERAL && method != null) {
			return method.getParent().getElementName();
		}
		return super.getPropertyName();
	}

	/**
	 * @see IMemberAnnotation#getDefaultComment()
	 */
	public String getDefaultComment() {
		IMember method = (IMember) getJavaBinding().getElement();
		if (method == null) {
			// Without a Java element only an empty Javadoc skeleton is returned.
			return new StringBuffer("/**").append(StringUtil.END_LINE).append(" *").append(StringUtil.END_LINE).append(" */").toString();
		}
		try {
			IPropertyAnnotation attribute = getAttribute();
			String propertyName = getPropertyName();
			try {
				// Two kind values get accessor comments built from the attribute's member name;
				// any RuntimeException there, such as a null attribute, falls through to the plain
				// method comment.
				switch (getKind().getValue()) {
				case 1:
					return CodeGeneration.getGetterComment(method.getCompilationUnit(), method
							.getDeclaringType().getFullyQualifiedName(), method
							.getElementName(), propertyName, attribute.getMemberName(),
							propertyName, lineSeparator);
				case 2:
					return CodeGeneration.getSetterComment(method.getCompilationUnit(), method
							.getDeclaringType().getFullyQualifiedName(), method
							.getElementName(), propertyName, attribute.getMemberName(),
							propertyName, propertyName, lineSeparator);
				}
			} catch (RuntimeException e) {
				// fall back to a plain method comment
			}
			return CodeGeneration.getMethodComment((IMethod) method, null, lineSeparator);
		} catch (CoreException e) {
			// A CoreException falls back to the superclass default comment.
			e.printStackTrace();
			return super.getDefaultComment();
		}
	}

	/**
	 * @see JavaMemberAnnotation#appendExtraTags(StringBuffer, Set)
	 */
	public void appendExtraTags(StringBuffer buf, Set masked) {
		// CONSTRUCTOR does not need anything
		if (getKind() == OperationKind.CONSTRUCTOR_LITERAL) {
			// Constructors write no extra tags at all, not even the superclass's.
			return;
		}
		String propertyName = getPropertyName();
		// Masking either "name" or "uml.property" suppresses the whole @uml.property tag; the
		// superclass's tags follow it.
		if (propertyName != null && 
				(!masked.contains("name") && //$NON-NLS-1$
						!masked.contains("uml.property"))) { //$NON-NLS-1$
			StringUtil.appendNewLineAsNeeded(buf);
			StringUtil.appendSpaceAsNeeded(buf);
			buf.append('@').append("uml.property") //$NON-NLS-1$
					.append(' ');
			buf.append("name"); //$NON-NLS-1$
			buf.append("=\""); //$NON-NLS-1$
			buf.append(propertyName).append('"');
		}
		super.appendExtraTags(buf, masked);
	}

	public OperationKind getKind() {
		return kind;
	}
/**
 * @see IMethodAnnotation#getAttribute()
 */
public IPropertyAnnotation getAttribute() {
	// Loading happens first so attribute is populated before it is read.
	ensureLoaded();
	if (attribute == null) {
		return null;
	}
	
	if (isWorkingCopy() && !attribute.isWorkingCopy()) {
		attribute = (IPropertyAnnotation) attribute.createWorkingCopy();
	}
	return attribute;
}
	/**
	 * A field-backed attribute decides by the getter or setter test against that field and stops
	 * there even when neither matches; otherwise the property type comes from the attribute's
	 * target type, then this method's target type, then its member type, and with none of them the
	 * kind stays unchanged.
	 */
	public void updateKind() {
		String propertyName = getPropertyName();
		if (propertyName != null) {
			IModelAnnotation annot = getParent();
			if (annot != null && annot instanceof IClassifierAnnotation) {
				IMethod method = (IMethod) getJavaBinding().getElement();
				IPropertyAnnotation attribute = ((IClassifierAnnotation) annot).findAttributeAnnotation(propertyName);
				String propType = null;
				if (attribute != null) {
					IJavaElement attrElem = attribute.getJavaBinding().getElement();
					if (attrElem != null && attrElem.getElementType() == IJavaElement.FIELD) {
						IField fld = (IField) attrElem;
						if (ElementFilter.isGetterOf(method, fld)) {
							kind = OperationKind.GETTER_LITERAL;
						} else if (ElementFilter.isSetterOf(method, fld)) {
							kind = OperationKind.SETTER_LITERAL;
						}
						return;
					}
					propType = attribute.getTargetTypeName();
				}
				if (propType == null) {
					propType = getTargetTypeName();
				}
				if (propType == null) {
					propType = getMemberTypeName();
					if (propType == null) {
						return;
					}
				}
				if (ElementFilter.isGetterForProperty(method, propertyName, propType)) {
					kind = OperationKind.GETTER_LITERAL;
				} else if (ElementFilter.isSetterForProperty(method, propertyName, propType)) {
					kind = OperationKind.SETTER_LITERAL;
				}
			}
		}
	}
public boolean isAccessor() {
	// True whenever an attribute was found, whatever the kind.
	return getAttribute() != null;
}
public int getDimension() {
	return dimension;
}
public void setDimension(int dimension) {
	// Stores the value without marking the annotation dirty.
	this.dimension = dimension;
}
}
