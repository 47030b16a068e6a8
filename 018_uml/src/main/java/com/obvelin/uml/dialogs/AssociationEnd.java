/*
 * Edits one end of a UML association in a dialog and writes the edits back to the end's UML
 * Property. applyAnnotation loads the model: it reads the member annotation, binds the Property
 * and sets the navigable and qualifier flags. applyChanges then writes the full set of features
 * through applyToProperty, or a reduced set through applyBasicProperty. A qualifier key Property
 * is cached in keyProperty. getQualifierKey creates it lazily, and setUsingQualifier,
 * applyToProperty and collectDependencies read it. getAggregationKind and setAggregationKind
 * translate between the annotation's integer aggregation and UML AggregationKind literals.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.java.annotations.Qualifier;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

public class AssociationEnd extends AttributeModel implements AssociationEndBuilder {

	/**
	 * Starts false. applyAnnotation replaces it with the bound Property's navigability, or with
	 * the caller's flag when no annotation is found.
	 */
	private boolean navigable = false;

	/**
	 * Backs isExtendable, so it decides whether the end is treated as qualified; set by
	 * setUsingQualifier and by applyAnnotation.
	 */
	private boolean usingQualifier = false;

	/**
	 * Cached qualifier key, built by UMLFactory in getQualifierKey or handed in through
	 * setKeyProperty; once set it is reused rather than rebuilt from the annotation.
	 */
	private Property keyProperty;

	private ModuleEditModel ownerPackage;

	public AssociationEnd(ClassifierEditModel classEditModel) {
		super(classEditModel);
	}
	
	@Override
	protected IModelAnnotation createAnnotation() {
		return AnnotationFactory.INSTANCE.createAssociationEndAnnotation(null, null, Collections.EMPTY_LIST);
	}

	public void setOwnerPackage(ModuleEditModel ownerPackage) {
		this.ownerPackage = ownerPackage;
	}

	/**
	 * The navigable flag; applyToProperty and updateElementProperty use it as the
	 * navigability to write.
	 */
	public boolean isNavigable() {
		return navigable;
	}

	public void setNavigable(boolean navigable) {
		this.navigable = navigable;
	}

	public AggregationKind getAggregationKind() {
		// Any stored value other than the shared or composite constants reads back as
		// NONE_LITERAL.
		switch (getAssociationAnnotation().getAggregation()) {
		case AggregationKind.SHARED:
			return AggregationKind.SHARED_LITERAL;
		case AggregationKind.COMPOSITE:
			return AggregationKind.COMPOSITE_LITERAL;
		}
		return AggregationKind.NONE_LITERAL;
	}

	@Override
	public Collection collectDependencies() {
		// The key type and this end's type are added only when a key is already cached, so the
		// result depends on getQualifierKey or setKeyProperty having run first.
		Collection dependencies = super.collectDependencies();
		if (keyProperty != null) {
			dependencies.add(UMLModelHelper.getUMLFullQualifiedName(keyProperty
					.getType()));
			dependencies.add(getTypeName());
		}
		return dependencies;
	}

	@Override
	public void setPropertyName2(String name) {
		// Keeps the parent member annotation's property name in step with the association-end
		// annotation; the instanceof test also rules out null.
		IModelAnnotation pa = getAssociationAnnotation().getParent();
		if (pa != null && pa instanceof IMemberAnnotation) {
			((IMemberAnnotation) pa).setPropertyName(name);
		}
		super.setPropertyName2(name);
	}

	@Override
	public boolean isExtendable() {
		return usingQualifier;
	}

	@Override
	protected boolean needsContainer() {
		// A container is needed only for a many-valued end that is abstract or qualified and whose
		// container type is not exactly java.util.Collection; for example, a qualified n-ary end
		// with container java.util.Map returns true, but one with container java.util.Collection
		// returns false.
		if (getMultiplicity() != null
				&& getMultiplicity().isNary()
				&& (isAbstract() || isExtendable())
				&& !Collection.class.getName().equals(
						getAssociationAnnotation().getContainerTypeName())) {
			return true;
		}
		return false;
	}

	public Property getQualifierKey() {
		// When no key is cached, the key name and key type come from the annotation's qualifier,
		// and the type is resolved in the project to a UML classifier; without a qualifier the
		// default key below is used, and either result is cached.
		if (keyProperty == null) {
			Qualifier qualifier = getAssociationAnnotation().getQualifier();
			if (qualifier != null) {
				IProject project = getProject();
				keyProperty = UMLFactory.eINSTANCE.createProperty();
				String keyName = qualifier == null ? "key" : qualifier.getKeyName();
				keyProperty.setName(keyName);
				IType type = UMLJavaBridge.findTypeByName(project, qualifier == null ? Object.class
						.getName() : qualifier.getKeyType());
				Classifier umlType = ProjectModelFacade.getClassifier(project,
						type);
				keyProperty.setType(umlType);
			}
		}
		if (keyProperty == null) {
			keyProperty = createDefaultKey();
		}
		return keyProperty;
	}

	/**
	 * Builds a key Property named "key" whose type is the classifier the project maps to
	 * java.lang.Object.
	 */
	private Property createDefaultKey() {
		IProject project = getProject();
		Property keyProperty = UMLFactory.eINSTANCE.createProperty();
		keyProperty.setName("key");
		IType type = UMLJavaBridge.findTypeByName(project, Object.class.getName());
		Classifier umlType = ProjectModelFacade.getClassifier(project,
				type);
		keyProperty.setType(umlType);
		return keyProperty;
	}

	public void setKeyProperty(Property keyProperty) {
		this.keyProperty = keyProperty;
	}

	public void setAggregationKind(AggregationKind kind) {
		// Stores 2 for composite, 1 for shared and 0 for anything else; getAggregationKind reads
		// these back by comparing against the AggregationKind constants.
		switch (kind.getValue()) {
		case AggregationKind.COMPOSITE:
			getAssociationAnnotation().setAggregation(2);
			break;
		case AggregationKind.SHARED:
			getAssociationAnnotation().setAggregation(1);
			break;
		default:
			getAssociationAnnotation().setAggregation(0);
			break;
		}
	}

	@Override
	public boolean applyChanges() {
		// Association-end Properties get the full update and other Properties only name, read-only
		// and ordering; a bound element that is not a Property is left alone, and the method
		// returns true in every case.
		NamedElement element = getElement2();
		if (element != null && element instanceof Property) {
			Property property = (Property) element;
			if (HelperFactory.property.isAssociationEnd(property))
				applyToProperty(property);
			else
				applyBasicProperty((Property) element);
		}
		return true;
	}

	public void applyToProperty(Property property) {
		// A non-navigable end only has its navigability cleared; name, aggregation, multiplicity
		// and stereotypes stay as they were.
		if (!isNavigable()) {
			HelperFactory.association.setNavigable(property, false);
			return;
		}
		IProject project = getProject();
		property.setName(getPropertyName2());
		property.setAggregation(getAggregationKind());
		HelperFactory.association.setNavigable(property, isNavigable());
		property.setIsLeaf(isFinal());
		property.setIsOrdered(isOrdered());
		property.setIsStatic(isStatic());

		Multiplicity multiplicity = getMultiplicity();
		ProjectModelFacade.setMultiplicity(project, property, multiplicity);
		IStereotypeHelper stHelper = ProjectModelFacade
				.getStereotypeHelper(project);

		// The Java type value is cleared for an unqualified end whose upper bound is at most 1;
		// otherwise it is set to the end's type name.
		if (multiplicity.getUpper() <= 1 && !isExtendable()) {
			stHelper.setJavaType(property, null);
		} else {
			stHelper.setJavaType(property, getTypeName());
		}

		property.setIsReadOnly(isReadOnly2());
		UMLModelHelper.setVisibilityKind(property, getVisibility());

		stHelper.setTransient(property, isTransient());
		stHelper.setVolatile(property, isVolatile2());

		DescriptionUtil.applyStereotypes(project, property, getStereotype());

		// A qualified end keeps exactly one qualifier, the cached key; the list is replaced only
		// when that key is missing, so an already attached key is not re-added.
		if (isExtendable()) {
			List qualifiers = property.getQualifiers();
			Property p = getQualifierKey();
			if (!qualifiers.contains(p)) {
				qualifiers.clear();
				qualifiers.add(p);
			}
		} else {
			property.getQualifiers().clear();
		}
	}

	protected void applyBasicProperty(Property property) {
		property.setName(getPropertyName2());
		// Unlike applyToProperty, a final member is written here as read-only.
		property.setIsReadOnly(isFinal() || isReadOnly2());
		property.setIsOrdered(isOrdered());
	}

	public boolean isPropertyElement() {
		if (getElement2() != null && getElement2() instanceof Property) {
			return true;
		}
		return false;
	}

	public String getTypeName2() {
		// updateElementProperty first writes name, navigability, ordering and aggregation into the
		// element, so reading the type has that side effect; with no Property or no type set, the
		// annotation's type name is returned.
		Property pr = updateElementProperty();
		if (pr != null) {
			Type type = pr.getType();
			if (type != null) {
				return UMLModelHelper.getUMLFullQualifiedName(type);
			}
		}
		return getTypeName();
	}

	@Override
	public void applyAnnotation(IMemberAnnotation annotation, SchemaEditModel model,
			boolean navigable) {
		String propertyName = model.getDisplayName();
		// With no annotation given, the classifier annotation is searched for an association
		// member named after the model's display name.
		if (annotation == null) {
			annotation = ProjectModelFacade.getClassifierAnnotation(model.getProject(), getType())
					.findAssociationMember(propertyName);
		}
		// With no annotation at all, only the name, element and navigability are recorded, and the
		// superclass annotation handling is skipped.
		if (annotation == null) {
			((IAssociationEndAnnotation) getAnnotation())
					.setPropertyName(propertyName);
			NamedElement member = (NamedElement) model.getSourceObject();
			setElement(member);
			// A read-only resource forces non-navigable; for example, navigable true in a
			// read-only file becomes false and is also written to the Property.
			navigable = navigable && !isInReadOnlyResource();
			setNavigable(navigable);
			if (member instanceof Property) {
				Property property = (Property) member;
				HelperFactory.association.setNavigable(property, navigable);
			}
			return;
		}
		super.applyAnnotation(annotation, model, navigable);
		setProject(model.getProject());
		NamedElement element = (NamedElement) model.getSourceObject();
		setElement(element);
		if (element instanceof Property) {
			Property property = (Property) element;
			// A non-navigable Property also makes the end unbound.
			if (property.isNavigable() == false) {
				setBound(false);
			}
			setNavigable(property.isNavigable());
			setProperty(property);
		}

		// The qualifier flag changes only for a property annotation that carries an
		// association-end annotation; otherwise usingQualifier keeps its previous value.
		if (annotation instanceof IPropertyAnnotation) {
			IPropertyAnnotation pa = (IPropertyAnnotation) annotation;
			if (pa.getAssociationEndAnnotation() != null) {
				usingQualifier = pa.getAssociationEndAnnotation()
						.isUsingQualifier();
			}
		}
	}

	@Override
	public void logDetails() {
		StringBuffer sbf = new StringBuffer("Association End:\n");
		sbf.append("Name : ").append(getPropertyName2()).append("\n");
		sbf.append("Type : ").append(getTypeName()).append("\n");
		sbf.append("Dimension: ").append(getDimension2()).append("\n");
		sbf.append("Cardinality: ").append(
				getMultiplicity().getCardinality()).append("\n");
		sbf.append("DefaultValue : ").append(getDefaultValue()).append("\n");
		sbf.append("Visibility : ").append(getVisibility()).append("\n");
		sbf.append("Static : ").append(isStatic()).append("\n");
		sbf.append("Final : ").append(isFinal()).append("\n");
		sbf.append("Transient : ").append(isTransient()).append("\n");
		sbf.append("Volatile : ").append(isVolatile2()).append("\n");
		sbf.append("Ordered : ").append(isOrdered()).append("\n");
		sbf.append("Navigable : ").append(navigable).append("\n");
		sbf.append("Association type : ").append(
				getAggregationKind().getName()).append("\n");
		sbf.append("Stereotype : ").append(getStereotype()).append("\n");
		TraceLog.debug(sbf.toString());
	}

	public Property updateElementProperty() {
		// Pushes the dialog's name, navigability, ordering and aggregation into the bound Property
		// and returns it, or returns null when the element is not a Property.
		if (isPropertyElement()) {
			Property property = (Property) getElement2();
			property.setName(getPropertyName2());
			HelperFactory.association.setNavigable(property, isNavigable());
			property.setIsOrdered(isOrdered());
			property.setAggregation(getAggregationKind());
			return property;
		}
		return null;
	}

	@Override
	protected void updateMultiplicity() {
		// Map subtypes are checked first and turn the qualifier on, Collection subtypes get an
		// unbounded upper bound of -1, and types not found in the project leave the multiplicity
		// unchanged.
		String typeName = getTypeName();
		IType type = UMLJavaBridge.findTypeByName(getProject(), typeName);
		if (type != null && type.exists()) {
			if (ElementFilter.isSubtypeOf(type, Map.class)) {
				setUsingQualifier(true);
			} else if (ElementFilter.isSubtypeOf(type, Collection.class)) {
				getMultiplicity().setUpper(-1);
			}
		}
	}

	public Association getAssociation() {
		NamedElement elt = getElement2();
		if (elt != null && elt instanceof Property) {
			return ((Property) elt).getAssociation();
		}
		return null;
	}

	protected IAssociationEndAnnotation getAssociationAnnotation() {
		return (IAssociationEndAnnotation) getAnnotation();
	}

	/**
	 * Enabling builds the qualifier from the key's name and type, creating the key first when
	 * none is cached.
	 */
	public void setUsingQualifier(boolean usingQualifier) {
		IAssociationEndAnnotation associationEndAnnotation = getAssociationAnnotation();
		if (usingQualifier) {
			// getQualifierKey guarantees keyProperty is non-null before its name is read on the
			// next line; the qualifier's value type is this end's type name.
			String keyType = UMLModelHelper
					.getUMLFullQualifiedName(getQualifierKey().getType());
			Qualifier qualifier = new Qualifier(keyProperty.getName(), keyType,
					getTypeName());
			associationEndAnnotation.setQualifier(qualifier);
		} else {
			associationEndAnnotation.setQualifier(null);
		}
		// The flag is stored only after the annotation has been updated.
		this.usingQualifier = usingQualifier;
	}

	@Override
	public void setAnnotation(IModelAnnotation annotation) {
		// An annotation whose type code is not 3 is copied into a working copy, a new
		// association-end annotation is built from that copy and linked back to it, and this model
		// keeps the association-end annotation, so the cast in getAssociationAnnotation holds.
		if (annotation.getType() != 3) {
			IMemberAnnotation memberAnnotation = (IMemberAnnotation) annotation.createWorkingCopy();
			IAssociationEndAnnotation associationEnd = AnnotationFactory
					.INSTANCE.createAssociationEndAnnotation(memberAnnotation);
			memberAnnotation.setAssociationEndAnnotation(associationEnd);
			super.setAnnotation((IModelAnnotation) associationEnd);
		} else {
			super.setAnnotation(annotation);
		}
	}

}
