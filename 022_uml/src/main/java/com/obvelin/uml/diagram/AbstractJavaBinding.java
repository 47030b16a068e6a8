/*
 * Wraps a JDT Java element and lazily attaches a Javadoc node to it. Subclasses implement load()
 * to fill that node, and ensureLoaded runs load at most once before getJavadoc returns the field.
 * Description and UML annotation text come from the Javadoc through JavadocHelpers. Type name,
 * qualified type name and array dimension all start from getTypeSignature, which reads the
 * signature from the tagged element according to its kind.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IJavaBinding;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.Javadoc;

public abstract class AbstractJavaBinding implements Cloneable, IJavaBinding {
	private IJavaElement element;
	private Javadoc javadoc;

	/**
	 * Set either by ensureLoaded after load() or by setJavadoc, so a Javadoc set directly is not
	 * replaced by a later load.
	 */
	private boolean loaded = false;

	public AbstractJavaBinding(IJavaElement element) {
		this.element = element;
	}

	public boolean canUpdate() {
		if (element != null) {
			return true;
		}
		return false;
	}

	/**
	 * Object.clone makes a shallow copy: the copy shares the element and Javadoc references and
	 * keeps the current loaded flag.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());// should never happen.
		}
	}

	public abstract void load();

	public final Javadoc getJavadoc() {
		ensureLoaded();
		return javadoc;
	}

	public String getDescription() {

		// The second getJavadoc call returns the same field without loading again, because
		// ensureLoaded has already set the flag.
		if (getJavadoc() != null) {
			return JavadocHelpers.getDescription(getJavadoc(), false);
		}
		return null;
	}

	public String getUMLAnnotation() {
		if (getJavadoc() != null) {
			return JavadocHelpers.getUMLAnnotation(getJavadoc());
		}
		return null;
	}

	public IJavaElement getTaggedElement() {
		return element;
	}

	public IJavaElement getElement() {
		return element;
	}

	public void setElement(IMember element) {
		this.element = element;
	}

	public String getTypeName() {
		String str = getTypeSignature();
		if (str == null) {
			return null;
		}
		return Signature.toString(str);
	}

	public String getQualifiedTypeName(IType context) {
		String str = getTypeSignature();
		if (str == null) {
			return null;
		}
		IProject project = getProject();
		// When this binding has no element, the project comes from the context type, so context
		// must then be non-null.
		if (project == null) {
			project = context.getJavaProject().getProject();
		}
		return UMLJavaBridge.resolveSignatureType(project, context, str);
	}

	public String getTypeSignature() {
		// Reading through getTaggedElement rather than the field lets a subclass that overrides it
		// change the element the signature is taken from.
		IJavaElement javaElement = getTaggedElement();
		if (javaElement != null)
			try {
				switch (javaElement.getElementType()) {
				// A type gets an unresolved signature built from its qualified name; for example
				// "java.util.List" becomes "Qjava.util.List;".
				case IJavaElement.TYPE:
					return Signature.createTypeSignature(UMLJavaBridge.getQualifiedElementName((IType) javaElement),
							false);
				case IJavaElement.METHOD:
					return ((IMethod) javaElement).getReturnType();
				case IJavaElement.FIELD:
					return ((IField) javaElement).getTypeSignature();
				default:
					return null;
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		return null;
	}

	public int getDimension() {
		String signature = getTypeSignature();
		if (signature == null) {
			return 0;
		}
		// For example, the signature "[[I" of an int[][] gives 2, and a null signature gives 0.
		return Signature.getArrayCount(signature);
	}

	/**
	 * cause this instance to be populated, called automatically
	 */
	public void ensureLoaded() {
		if (loaded) {
			return;
		}
		load();
		loaded = true;
	}

	/**
	 * Marking the binding as loaded stops a later ensureLoaded from calling load() and overwriting
	 * this Javadoc.
	 */
	public void setJavadoc(Javadoc jd) {
		loaded = true;
		javadoc = jd;
	}

	public IProject getProject() {
		if (element != null) {
			return element.getJavaProject().getProject();
		}
		return null;
	}
}
