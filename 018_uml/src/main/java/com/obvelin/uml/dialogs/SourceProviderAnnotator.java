/*
 * Keeps Java source annotations in step with a UML model. For a UML classifier it finds the
 * matching source type in the Java project, gets or creates its classifier annotation, and copies
 * UML facts onto it and its members. syncClassifierAnnotation drives the work: it matches UML
 * attributes to fields and UML operations to non-constructor methods by name, then fits
 * association-end annotations to navigable ends. Each level calls a narrower sync method for
 * properties, operations, association ends and associations. syncStereotypesAndTaggedValues is the
 * shared last step that reconciles stereotypes and tagged values. Classifier annotations are
 * cached per instance in a map keyed by UML fully qualified name.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.common.java.annotations.IAssociationAnnotation;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IJavaBinding;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.java.annotations.OperationKind;
import com.obvelin.uml.common.java.annotations.Participant;
import com.obvelin.uml.common.java.annotations.Qualifier;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.model.IModelSourceProvider;
import com.obvelin.uml.common.uml2.model.IUML2JavaAnnotation;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.editing.AssociationEndAnnotation;
import com.obvelin.uml.editing.MultiplicityPropertyAnnotation;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

public class SourceProviderAnnotator implements IModelSourceProvider,
		IUML2JavaAnnotation {

	static AnnotationFactory factory = AnnotationFactory.INSTANCE;

	protected IJavaProject javaProject;

	/**
	 * Cache of classifier annotations keyed by UML fully qualified name; it is supplied by the
	 * caller, and updateJavaAnnotation adds an entry whenever a source type has none yet.
	 */
	protected Map classifierAnnotations;

	protected IProgressMonitor progressMonitor;

	public SourceProviderAnnotator(IJavaProject javaProject,
			Map classifierAnnotations, IProgressMonitor progressMonitor) {
		this.javaProject = javaProject;
		this.classifierAnnotations = classifierAnnotations;
		this.progressMonitor = progressMonitor;
	}

	/**
	 * Reports whether the classifier named umlName has an attribute annotation whose property name
	 * equals propertyName, returning false when no annotation is cached for that name;
	 * propertyName must be non-null since equals is called on it.
	 */
	public boolean hasAssociation(String umlName, String propertyName) {
		IClassifierAnnotation classifier = getClassifierAnnotation(umlName);
		if (classifier == null)
			return false;
		Iterator iter = classifier.getAttributeAnnotations().iterator();
		while (iter.hasNext()) {
			IPropertyAnnotation property = (IPropertyAnnotation) iter.next();
			if (propertyName.equals(property.getPropertyName()))
				return true;
		}
		return false;
	}

	/**
	 * Returns null when the name is not in the cache; no annotation is built here.
	 */
	public IClassifierAnnotation getClassifierAnnotation(String umlName) {
		return (IClassifierAnnotation) classifierAnnotations.get(umlName);
	}

	/**
	 * Finds the source type by the classifier's UML fully qualified name and returns without
	 * change when it is not a source element, so binary types are never annotated; a missing cache
	 * entry is built from the type and stored before syncing.
	 */
	public void updateJavaAnnotation(Classifier classifier)
			throws JavaModelException {
		String umlName = UMLModelHelper.getUMLFullQualifiedName(classifier);
		IClassifierAnnotation classAnno = getClassifierAnnotation(umlName);
		IProject project = javaProject.getProject();
		IType type = UMLJavaBridge.findTypeByName(project, umlName);
		if (!JavaModelHelper.isSourceElement(type))
			return;
		if (classAnno == null) {
			classAnno = AnnotationFactory.INSTANCE.getClassAnnotation(type);
			classifierAnnotations.put(umlName, classAnno);
		}

		syncClassifierAnnotation(project, classifier, classAnno);
	}

	/**
	 * Copies the UML classifier's state onto its annotation in four passes: attributes,
	 * operations, navigable association ends, and finally the classifier's own stereotypes and
	 * tagged values. An annotation with no Java binding is left untouched.
	 */
	protected static void syncClassifierAnnotation(IProject project,
			Classifier classifier, IClassifierAnnotation classAnno)
			throws JavaModelException {
		IJavaBinding javaElement = classAnno.getJavaBinding();
		if (javaElement == null)
			return;
		IType type = (IType) javaElement.getElement();
		// Collects existing association-end annotations keyed by property name, so the
		// association-end pass can reuse them instead of creating new ones.
		Hashtable associationEndAnnotations = new Hashtable();
		List umlProperties = UMLJavaBridge.listAttributes(project, classifier);
		List umlOperations = UMLJavaBridge.listOperations(project, classifier);

		// Indexes current attribute annotations by member name; each must be a
		// MultiplicityPropertyAnnotation or the cast fails.
		Hashtable propertyAnnotations = new Hashtable();
		Iterator iter = classAnno.getAttributeAnnotations().iterator();
		while (iter.hasNext()) {
			MultiplicityPropertyAnnotation attributeAnnotation = (MultiplicityPropertyAnnotation) iter
					.next();
			propertyAnnotations.put(attributeAnnotation.getMemberName(),
					attributeAnnotation);
		}
		iter = umlProperties.iterator();
		while (iter.hasNext()) {
			Property umlProperty = (Property) iter.next();
			String propertyName = umlProperty.getName();
			IPropertyAnnotation propertyAnno = (MultiplicityPropertyAnnotation) propertyAnnotations
					.get(propertyName);
			// A UML attribute with no annotation yet is matched to a field of the same name;
			// attributes without such a field are skipped, and a newly found annotation is both
			// indexed and added to the classifier annotation.
			if (propertyAnno == null) {
				IField field = type.getField(propertyName);
				if (field == null || !field.exists())
					continue;
				propertyAnno = classAnno.findAttributeAnnotation(field);
				propertyAnnotations.put(propertyName, propertyAnno);
				classAnno.addAttributeAnnotation(propertyAnno);
			} else {
				IAssociationEndAnnotation associationEndAnno = propertyAnno
						.getAssociationEndAnnotation();
				if (associationEndAnno != null)
					associationEndAnnotations.put(propertyAnno
							.getPropertyName(), associationEndAnno);
			}
			syncPropertyAnnotation(project, umlProperty, propertyAnno);
		}
		Hashtable methodAnnotations = new Hashtable();

		// Constructors are left out of the index, so a UML operation is never matched to one here;
		// when methods share a name, the last one put wins.
		iter = classAnno.getMethodAnnotations().iterator();
		while (iter.hasNext()) {
			IMethodAnnotation methodAnnotation = (IMethodAnnotation) iter.next();
			if (methodAnnotation.getKind() == OperationKind.CONSTRUCTOR_LITERAL)
				continue;
			methodAnnotations.put(methodAnnotation.getMemberName(),
					methodAnnotation);
			IAssociationEndAnnotation associationEndAnno = methodAnnotation
					.getAssociationEndAnnotation();
			if (associationEndAnno != null)
				associationEndAnnotations.put(methodAnnotation.getPropertyName(), associationEndAnno);
		}

		iter = umlOperations.iterator();
		while (iter.hasNext()) {
			Operation umlOperation = (Operation) iter.next();
			IMethodAnnotation methodAnno = (IMethodAnnotation) methodAnnotations
					.get(umlOperation.getName());
			// Unannotated operations are resolved to a Java method through the bridge; missing,
			// nonexistent or constructor members are skipped.
			if (methodAnno == null) {
				IMethod method = (IMethod) UMLJavaBridge.findJavaMember(project,
						umlOperation);
				if (method == null || !method.exists() || method.isConstructor())
					continue;
				methodAnno = classAnno.findMethodAnnotation(method);
				methodAnnotations.put(methodAnno.getMemberName(), methodAnno);
				classAnno.addMethodAnnotation(methodAnno);
			} else {
				IAssociationEndAnnotation associationEndAnno = methodAnno
						.getAssociationEndAnnotation();
				if (associationEndAnno != null)
					associationEndAnnotations.put(methodAnno.getPropertyName(), associationEndAnno);
			}
			syncOperationAnnotation(project, umlOperation, methodAnno);
		}
		// Third pass: each named UML association end is matched to a field of the same name, or
		// failing that to one with the suffix Map. For example, an end named orders falls back to
		// a field named ordersMap, and that name is then used for both lookups below.
		Property[] umlAssociationEnds = ProjectModelFacade.getAttributes(
				project, classifier);
		for (int i = 0; i < umlAssociationEnds.length; i++) {
			Property umlAssociationEnd = umlAssociationEnds[i];
			String attributeName = umlAssociationEnd.getName();
			if (attributeName == null || attributeName.length() == 0)
				continue;
			IField field = type.getField(attributeName);
			if (field == null || !field.exists()) {
				// The field name may be <attribute name>Map
				attributeName += "Map";
				field = type.getField(attributeName);
				if (field == null || !field.exists())
					continue;
			}
			IAssociationEndAnnotation associationEndAnno = (AssociationEndAnnotation) associationEndAnnotations
					.get(attributeName);
			IPropertyAnnotation propertyAnno = (MultiplicityPropertyAnnotation) propertyAnnotations
					.get(attributeName);
			// A non-navigable end strips any association-end annotation from its property; a
			// navigable one gets an annotation created and attached when none was collected, and
			// is then synced.
			if (!umlAssociationEnds[i].isNavigable())
				propertyAnno.setAssociationEndAnnotation(null);			
			else {
				if (associationEndAnno == null) {
					associationEndAnno = AnnotationFactory.INSTANCE
							.createAssociationEndAnnotation(propertyAnno);
					propertyAnno
							.setAssociationEndAnnotation(associationEndAnno);
				}
				syncAssociationEndAnnotation(project, umlAssociationEnd,
						associationEndAnno);
			}
		}
		syncStereotypesAndTaggedValues(classifier, classAnno);
	}

	/**
	 * Copies stereotypes, tagged values, the read-only flag, multiplicity and ordering from the
	 * UML attribute onto its annotation.
	 */
	protected static void syncPropertyAnnotation(IProject project,
			Property umlAttribute, IPropertyAnnotation propertyAnno) {

		syncStereotypesAndTaggedValues(umlAttribute, propertyAnno);
		propertyAnno.setReadOnly(umlAttribute.isReadOnly());
		propertyAnno.setMultiplicity(ProjectModelFacade.getMultiplicity(project,
				umlAttribute));
		propertyAnno.setOrdering(umlAttribute.isOrdered());
	}

	/**
	 * Only stereotypes and tagged values are synced for operations; constructor annotations are
	 * left alone.
	 */
	protected static void syncOperationAnnotation(IProject project,
			Operation umlOperation, IMethodAnnotation methodAnno) {
		if (methodAnno.getKind() == OperationKind.CONSTRUCTOR_LITERAL)
			return;
		syncStereotypesAndTaggedValues(umlOperation, methodAnno);
	}

	/**
	 * Dispatches on the annotation's type code: 1 is property, 2 classifier, 3 association end, 4
	 * association and 5 operation; any other code does nothing. The caller must pass a UML element
	 * of the matching kind or the cast fails, and a JavaModelException from the classifier case is
	 * printed rather than thrown.
	 */
	public static void syncModelAnnotation(IProject project,
			NamedElement umlElement, IModelAnnotation modelAnno,
			IProgressMonitor m_progressMonitor) {
		switch (modelAnno.getType()) {
		case 1:
			syncPropertyAnnotation(project, (Property) umlElement,
					(IPropertyAnnotation) modelAnno);
			break;
		case 3:
			syncAssociationEndAnnotation(project, (Property) umlElement,
					(IAssociationEndAnnotation) modelAnno);
			break;
		case 2:
			try {
				syncClassifierAnnotation(project, (Classifier) umlElement,
						(IClassifierAnnotation) modelAnno);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			syncAssociationAnnotation(project, (Association) umlElement,
					(IAssociationAnnotation) modelAnno);
			break;
		case 5:
			syncOperationAnnotation(project, (Operation) umlElement,
					(IMethodAnnotation) modelAnno);
			break;
		}
		return;

	}

	/**
	 * Rebuilds an association-end annotation from a UML end: its flags, multiplicity, first
	 * qualifier only, aggregation, list of inverse participants, and, when warranted, its
	 * association annotation.
	 */
	protected static void syncAssociationEndAnnotation(IProject project,
			Property umlProperty, IAssociationEndAnnotation associationEndAnno) {
		associationEndAnno.setReadOnly(umlProperty.isReadOnly());
		associationEndAnno.setMultiplicity(ProjectModelFacade.getMultiplicity(
				project, umlProperty));
		associationEndAnno.setOrdering(umlProperty.isOrdered());
		Property umlQualifier = null;
		Qualifier qualifier = null;
		Iterator qualifiers = umlProperty.getQualifiers().iterator();
		if (qualifiers.hasNext()) {
			umlQualifier = (Property) qualifiers.next();
		}

		// With a qualifier, the Qualifier records its name, its type's qualified name and the
		// end's value type name, each type name falling back to unknown when the UML type is
		// unset; with none, null is set, clearing any earlier qualifier.
		if (umlQualifier != null) {
			String qualifierName = umlQualifier.getName();
			Type qualifierType = umlQualifier.getType();
			String qualifierTypeName = "unknown";
			if (qualifierType != null)
				qualifierTypeName = UMLModelHelper
						.getUMLFullQualifiedName(qualifierType);
			String valueTypeName = "unknown";
			Type valueType = umlProperty.getType();
			if (valueType != null)
				valueTypeName = UMLModelHelper.getUMLFullQualifiedName(valueType);
			qualifier = new Qualifier(qualifierName, qualifierTypeName,
					valueTypeName);
		}
		associationEndAnno.setQualifier(qualifier);

		// 1 = shared aggregation, 2 = composition, 0 = none
		if (umlProperty.getAggregation() == AggregationKind.SHARED_LITERAL)
			associationEndAnno.setAggregation(1);
		else if (umlProperty.getAggregation() == AggregationKind.COMPOSITE_LITERAL)
			associationEndAnno.setAggregation(2);
		else
			associationEndAnno
					.setAggregation(0);
		// Inverses are cleared and rebuilt on every call, so ends removed from the association do
		// not linger.
		associationEndAnno.removeAllInverses();
		Association association = umlProperty.getAssociation();

		Iterator i = HelperFactory.association.getConnections(association)
				.iterator();
		while (i.hasNext()) {
			Property umlRelated = (Property) i.next();
			// Every connected end other than this one, compared by identity, becomes an inverse
			// Participant that pairs this end's own type name with the other end's name; ends are
			// skipped while this end's type is unset.
			if (umlRelated != umlProperty) {
				Type participant = umlProperty.getType();
				if (participant == null)
					continue;
				String umlName = UMLModelHelper
						.getUMLFullQualifiedName(participant);					
				associationEndAnno.addInverse(new Participant(umlName,
						umlRelated.getName()));
			}
		}
		IAssociationAnnotation associationAnno = associationEndAnno
				.getAssociation();
		// An association annotation is created only when the association has a name or an applied
		// stereotype; otherwise an end without one returns here, while an existing association
		// annotation is always re-synced.
		if (associationAnno == null) {
			if (association.getName() == null
					&& association.getAppliedStereotypes().isEmpty())
				return;
			associationAnno = AnnotationFactory.INSTANCE
					.createAssociationAnnotation(associationEndAnno);
			associationEndAnno.setAssociation(associationAnno);
		}
		syncAssociationAnnotation(project, association, associationAnno);
	}

	/**
	 * Tells whether the Java member bound to the property annotation is a source element; the
	 * binding must be present and its element must be an IMember.
	 */
	protected static boolean isSourceProperty(IPropertyAnnotation modelAnnotation) {
		return JavaModelHelper
				.isSourceElement((IMember) modelAnnotation
						.getJavaBinding().getElement());
	}

	/**
	 * Copies the association's name, which may be null, along with its stereotypes and tagged
	 * values.
	 */
	protected static void syncAssociationAnnotation(IProject project,
			Association umlAssociation, IAssociationAnnotation associationAnno) {
		associationAnno.setName(umlAssociation.getName());
		syncStereotypesAndTaggedValues(umlAssociation, associationAnno);
	}

	protected static void syncStereotypesAndTaggedValues(NamedElement umlModel,
			IModelAnnotation modelAnno) {
		List stereotypeNames = modelAnno.getStereotypeNames();
		// Each applied stereotype already named on the annotation is struck from the name list;
		// any other gets a new stereotype annotation with values read from the UML element.
		// Whatever names remain were not applied. For example, if the annotation has A and B and
		// UML applies B and C, then C is added, B is kept, and A is left in the list and removed.
		Iterator iter = umlModel.getAppliedStereotypes().iterator();
		while (iter.hasNext()) {
			Stereotype stereotype = (Stereotype) iter.next();
			String qualifiedName = stereotype.getQualifiedName();
			if (stereotypeNames.contains(qualifiedName)) {
				stereotypeNames.remove(qualifiedName);
				continue;
			}
			modelAnno.putStereotype(qualifiedName, AnnotationFactory.INSTANCE
					.createStereotypeAnnotation(qualifiedName,
							StereotypeApplier.getStereotypeValue(umlModel,
									stereotype)));
		}
		if (!stereotypeNames.isEmpty())
			modelAnno.removeAllStereotypes(stereotypeNames);
		// Snapshots the annotation's tagged values into a separate map, so the loop below compares
		// against a copy rather than the live set.
		Map changedTaggedValues = new HashMap();
		Properties taggedValues = modelAnno.getTaggedValues();
		Set taggedValueKeys = taggedValues.keySet();
		iter = taggedValueKeys.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			changedTaggedValues.put(key, taggedValues.get(key));
		}
		iter = taggedValueKeys.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			String value = taggedValues.get(key);
			String changedValue = (String) changedTaggedValues.get(key);
			// A null snapshot value drops the key. A differing value is written and taken out of
			// the snapshot, and so is a matching one, so only entries not handled here stay for
			// the final loop.
			if (changedValue == null) {
				modelAnno.removeTaggedValue(key);
			} else if (!changedValue.equals(value)) {
				modelAnno.putTaggedValue(key, changedValue);
				changedTaggedValues.remove(key);
			} else {
				changedTaggedValues.remove(key);
			}
		}

		// Any snapshot entries still left over are written back to the annotation.
		iter = changedTaggedValues.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			modelAnno.putTaggedValue(key, (String) changedTaggedValues
					.get(key));
		}
	}

}
