/*
 * Builds the std edition's annotation objects, each wrapping a Java binding in one of the editing
 * package's annotation classes. The create methods come in pairs, one without and one with a
 * stereotype list, and each returns a new object on every call. getClassAnnotation assembles a
 * whole classifier: it builds the type's annotation first, then attaches one property annotation
 * per field and one method annotation per method. Each member is bound through a FieldBinding and
 * gets the class annotation as its top level. The factory keeps no state, so the single INSTANCE
 * can be shared.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.common.java.annotations.IAssociationAnnotation;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.java.annotations.IJavaBinding;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageBinding;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.java.annotations.IStereotypeAnnotation;
import com.obvelin.uml.editing.AssociationEndAnnotation;
import com.obvelin.uml.editing.AssociationStereotypeAnnotation;
import com.obvelin.uml.editing.ClassifierAnnotation;
import com.obvelin.uml.editing.MultiplicityPropertyAnnotation;
import com.obvelin.uml.editing.OperationAnnotation;
import com.obvelin.uml.editing.PackageAnnotationEditor;

import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The std edition's annotation model: each annotation kind is built on its Javadoc binding.
 */
public class AnnotationFactory implements IAnnotationFactory {

	/**
	 * One shared factory. It carries no fields of its own, so sharing it across callers keeps
	 * nothing between calls.
	 */
	public static final AnnotationFactory INSTANCE = new AnnotationFactory();

	/**
	 * Reads the type's annotation with those of its fields and methods.
	 */
	public IClassifierAnnotation getClassAnnotation(IType type) {
		// The class annotation is created before any member because every property and method
		// annotation below takes it as its top-level owner.
		IClassifierAnnotation classAnnotation = createClassAnnotation(new FieldBinding(type));
		try {
			IField[] fields = type.getFields();
			for (int i = 0; i < fields.length; i++) {
				// Attributes are added in the order getFields returns them, and every field gets
				// one, whatever its modifiers.
				classAnnotation.addAttributeAnnotation(createPropertyAnnotation(classAnnotation,
						new FieldBinding(fields[i])));
			}
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				classAnnotation.addMethodAnnotation(createMethodAnnotation(classAnnotation,
						new FieldBinding(methods[i])));
			}
		} catch (JavaModelException e) {
			// A JavaModelException from getFields or getMethods is only printed. The annotation
			// built so far is still returned: if the fields load but getMethods fails, the result
			// has every attribute and no methods.
			e.printStackTrace();
		}
		return classAnnotation;
	}

	/**
	 * Delegates to createPackageAnnotation, so each call builds a fresh editor rather than
	 * returning a cached one.
	 */
	public IPackageAnnotation getPackageAnnotation(IPackageBinding binding) {
		return createPackageAnnotation(binding);
	}

	public IPackageAnnotation createPackageAnnotation(IPackageBinding binding) {
		return new PackageAnnotationEditor(null, binding);
	}

	public IClassifierAnnotation createClassAnnotation(IJavaBinding binding) {
		return new ClassifierAnnotation(binding);
	}

	public IClassifierAnnotation createClassAnnotation(IJavaBinding binding, List stereotypes) {
		return new ClassifierAnnotation(binding, stereotypes);
	}

	public IPropertyAnnotation createPropertyAnnotation(IModelAnnotation topLevel,
			IJavaBinding binding) {
		return new MultiplicityPropertyAnnotation(topLevel, binding);
	}

	public IPropertyAnnotation createPropertyAnnotation(IModelAnnotation topLevel,
			IJavaBinding binding, List stereotypes) {
		return new MultiplicityPropertyAnnotation(topLevel, binding, stereotypes);
	}

	public IMethodAnnotation createMethodAnnotation(IClassifierAnnotation topLevel,
			IJavaBinding binding) {
		return new OperationAnnotation(topLevel, binding);
	}

	public IMethodAnnotation createMethodAnnotation(IClassifierAnnotation topLevel,
			IJavaBinding binding, List stereotypes) {
		return new OperationAnnotation(topLevel, binding, stereotypes);
	}

	public IAssociationEndAnnotation createAssociationEndAnnotation(IMemberAnnotation topLevel) {
		return new AssociationEndAnnotation(topLevel);
	}

	public IAssociationEndAnnotation createAssociationEndAnnotation(IMemberAnnotation topLevel,
			IJavaBinding binding, List stereotypes) {
		return new AssociationEndAnnotation(topLevel, binding, stereotypes);
	}

	public IAssociationAnnotation createAssociationAnnotation(IAssociationEndAnnotation topLevel) {
		// Without an explicit binding, the association annotation reuses the Java binding of the
		// end it is created from.
		return new AssociationStereotypeAnnotation(topLevel, topLevel.getJavaBinding());
	}

	public IAssociationAnnotation createAssociationAnnotation(IAssociationEndAnnotation topLevel,
			IJavaBinding binding, List stereotypes) {
		return new AssociationStereotypeAnnotation(topLevel, binding, stereotypes);
	}

	public IDependencyAnnotation createDependencyAnnotation(String client) {
		return new DependencyAnnotation(client);
	}

	/**
	 * An applied stereotype with its property values by name.
	 */
	public IStereotypeAnnotation createStereotypeAnnotation(String id, Map values) {
		// The whole map is handed to setProperty in one call; the annotation's id comes from the
		// constructor and the values from the map.
		StereotypeAnnotation annotation = new StereotypeAnnotation(id);
		annotation.setProperty(values);
		return annotation;
	}
}
