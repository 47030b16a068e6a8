/*
 * Copies annotation data from a Java type onto its UML classifier, with run driving the whole
 * pass. run reads the type's classifier annotation through the model mapper inherited from
 * AbstractAnnotationSync and applies it to the classifier. It then matches each attribute
 * annotation to a classifier attribute by property name, and each method annotation to an
 * operation by member name. It skips any annotation that has no matching UML member. Association
 * end annotations go through java2UMLAssociationEnd, which reuses java2UMLAttribute and then
 * updates the end's association.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.java.annotations.IAssociationAnnotation;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.model.IJavaTypeAnnotation2UML;
import com.obvelin.uml.common.uml2.model.IUMLModelMapper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

/**
 * Carries the @uml annotations of a Java type into its classifier: the type's own annotation, then
 * those of its attributes and operations.
 */
public class JavaTypeAnnotation2UML extends AbstractAnnotationSync implements IJavaTypeAnnotation2UML {
	private final IType javaType;
	private final Classifier classifier;

	public JavaTypeAnnotation2UML(IUMLModelMapper modelMapper, IType javaType, Classifier classifier) {
		super(modelMapper);
		this.javaType = javaType;
		this.classifier = classifier;
	}

	public void run() {
		IClassifierAnnotation annotation = modelMapper.getJavaAnnotation(javaType);
		// java2UMLModel runs before the null check, so the classifier is handed the annotation
		// even when the type has none; only the member loops need it non-null.
		java2UMLModel(annotation, classifier);
		if (annotation == null) {
			return;
		}
		for (Iterator it = annotation.getAttributeAnnotations().iterator(); it.hasNext();) {
			IPropertyAnnotation propertyAnnotation = (IPropertyAnnotation) it.next();
			// A null type argument makes UML2 match the attribute by name alone.
			Property property = classifier.getAttribute(propertyAnnotation.getPropertyName(), null);
			if (property == null) {
				continue;
			}
			// An association end annotation is also a property annotation, so this test must come
			// first; otherwise the else branch would take it and skip aggregation and association.
			if (propertyAnnotation instanceof IAssociationEndAnnotation) {
				// The list argument is null here; java2UMLAssociationEnd never reads it.
				java2UMLAssociationEnd((IAssociationEndAnnotation) propertyAnnotation, null, property);
			} else {
				java2UMLAttribute(propertyAnnotation, property);
			}
		}
		for (Iterator it = annotation.getMethodAnnotations().iterator(); it.hasNext();) {
			IMethodAnnotation methodAnnotation = (IMethodAnnotation) it.next();
			// Null parameter lists match by name only, so overloaded operations that share a name
			// are not told apart.
			Operation operation = classifier.getOperation(methodAnnotation.getMemberName(), null, null);
			if (operation != null) {
				java2UMLMethod(methodAnnotation, operation);
			}
		}
	}

	public void java2UMLAttribute(IPropertyAnnotation propertyAnnotation, Property property) {
		java2UMLModel(propertyAnnotation, property);
		Multiplicity multiplicity = propertyAnnotation.getMultiplicity();
		// A null multiplicity leaves the bounds as they were; for example, an annotation with
		// lower 1 and upper 1 makes the property exactly one.
		if (multiplicity != null) {
			property.setLower(multiplicity.getLower());
			property.setUpper(multiplicity.getUpper());
		}
		// Read-only and ordered are overwritten on every call, even when the annotation holds its
		// defaults.
		property.setIsReadOnly(propertyAnnotation.isReadOnly());
		property.setIsOrdered(propertyAnnotation.isOrdering());
	}

	public void java2UMLMethod(IMethodAnnotation methodAnnotation, Operation operation) {
		java2UMLModel(methodAnnotation, operation);
	}

	public void java2UMLNewAssociationEnd(IAssociationEndAnnotation assocEndAnnotation, List assocEndModels) {
	}

	/**
	 * The end takes the annotation's attribute settings and aggregation; its association those of
	 * the association annotation.
	 */
	public void java2UMLAssociationEnd(IAssociationEndAnnotation assocEndAnnotation, List assocEndModels,
			Property endModel) {
		java2UMLAttribute(assocEndAnnotation, endModel);
		// The annotation stores aggregation as an int, which is looked up among AggregationKind's
		// literals.
		endModel.setAggregation(AggregationKind.get(assocEndAnnotation.getAggregation()));
		// Both sides must exist; an end with no UML association, or an annotation without one,
		// leaves the association untouched.
		if (assocEndAnnotation.getAssociation() != null && endModel.getAssociation() != null) {
			java2UMLAssociation(assocEndAnnotation.getAssociation(), endModel.getAssociation());
		}
	}

	public void java2UMLAssociation(IAssociationAnnotation assocAnnotation, Association assocModel) {
		java2UMLModel(assocAnnotation, assocModel);
		// A null name keeps the association's current name rather than clearing it.
		if (assocAnnotation.getName() != null) {
			assocModel.setName(assocAnnotation.getName());
		}
	}

	public Element getElement() {
		return classifier;
	}
}
