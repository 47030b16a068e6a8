/*
 * Binds a Java model element to its Javadoc and type information. Subclasses implement
 * loadJavadoc, which runs lazily on the first getJavadoc call and stores its result through
 * setJavadoc; later calls return the cached node. The type queries all go through
 * getTypeSignature, which reads whatever getTaggedElement returns. A subclass that overrides
 * getTaggedElement therefore changes what getTypeName, getQualifiedTypeName and getDimension
 * report. Clones are shallow copies made by Object.clone.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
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

public abstract class AbstractJavaBinding implements IJavaBinding, Cloneable {

	/**
	 * Set once loadJavadoc has run or setJavadoc was called, so the loader never runs a second
	 * time, even when it produced null.
	 */
	private boolean initialized = false;
	private Javadoc javadoc;
	private IJavaElement element;

	public AbstractJavaBinding(IJavaElement element) {
		super();
		this.element = element;
	}

	
	
	/**
	 * True only when an element is bound.
	 */
	public boolean canUpdate() {
		if(element != null){
			return true;
		}
		return false;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot be reached because this class implements Cloneable; the checked exception is
			// turned into an error.
			throw new InternalError(e.toString());
		}
	}


	protected abstract void loadJavadoc();

	public final Javadoc getJavadoc() {
		ensureLoaded();
		return javadoc;
	}

	public String getDescription() {
		if (getJavadoc() != null) {
			// The second getJavadoc call returns the cached node, so the loader runs at most once.
			String description = JavadocUtil.getDescription(getJavadoc(), false);
			return description;
		}
		return null;
	}

	public String getUMLAnnotation() {
		if (getJavadoc() != null) {
			String umlAnnotation = JavadocUtil.getUMLAnnotation(getJavadoc());
			return umlAnnotation;
		}
		return null;
	}

	public IJavaElement getTaggedElement() {
		return element;
	}

	public IJavaElement getElement() {
		return element;
	}

	/**
	 * The loaded flag is not reset, so a binding that has already loaded keeps the Javadoc of its
	 * former element.
	 */
	public void setElement(IMember element) {
		this.element= element;
	}
	
	
	/**
	 * @return The String representation of the type signature, or
	 *         <code>null</code> if the signature cannot be calculated.
	 */
	public String getTypeName() {
		String signature = getTypeSignature();
		if (signature == null) {
			return null;
		} else {
			return Signature.toString(signature);
		}
	}

	public String getQualifiedTypeName(IType context) {
		String signature = getTypeSignature();
		if (signature == null) {
			return null;
		}
		// Prefers the bound element's project and falls back to the context type's project when no
		// element is bound; context must then be non-null.
		IProject project = getProject();
		if (project == null) {
			project = context.getJavaProject().getProject();
		}
		return ResourceLoader.resolveQualifiedName(project, context, signature);
	}

	public String getTypeSignature() {
		// Uses the tagged element, which subclasses may redirect, rather than the raw element.
		IJavaElement element = getTaggedElement();
		if (element != null) {
			try {
				switch (element.getElementType()) {
				// For a type, builds a signature from its qualified name; false marks it as
				// unresolved, so p.Foo becomes Qp.Foo;.
				case IJavaElement.TYPE:
					return Signature
							.createTypeSignature(
									UMLJavaBridge
											.getQualifiedElementName(((IType) element)),
									false);
				case IJavaElement.FIELD:
					return ((IField) element).getTypeSignature();
				case IJavaElement.METHOD:
					return ((IMethod) element).getReturnType();
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	public int getDimension() {
		String signature = getTypeSignature();
		if (signature == null) {
			return 0;
		}
		return Signature.getArrayCount(signature);
	}

	/**
	 * Loads the java doc if not done yet
	 */
	protected void ensureLoaded() {
		if (initialized) {
			return;
		}
	
		// The flag is set after the loader runs; a loader that called setJavadoc has already set
		// it.
		loadJavadoc();
		initialized = true;
	}



	/**
	 * Also marks loading as done, so a Javadoc supplied here is not overwritten by a later
	 * loadJavadoc.
	 */
	protected void setJavadoc(Javadoc javadoc) {
		initialized = true;
		this.javadoc = javadoc;
	}



	public IProject getProject() {
		if (element != null) {
			return element.getJavaProject().getProject();
		}
	
		return null;
	}

}
