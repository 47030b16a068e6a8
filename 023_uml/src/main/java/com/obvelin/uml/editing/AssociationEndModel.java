/*
 * Keeps the editing state of one association end and writes it back onto the UML Property that
 * represents the end. Most values live in an association-end annotation reached through
 * getAnnotation; this class adds a navigability flag, a qualifier flag, the owning end edit model
 * and a qualifier property that is built on demand. initialize loads state, either from a matching
 * member annotation or straight from the end edit model. applyNavigation, updateProperty and
 * applyToProperty then push the state onto the Property. Class objects for java.util.Collection,
 * java.lang.Object and java.util.Map are cached in static fields, each loaded through
 * Class.forName on first use.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.AnnotationFactory;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.dialogs.TraceLog;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.Qualifier;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Extended from attribute
 */
public class AssociationEndModel extends AttributeEditModel2 implements
		AssociationEndBuilder {

	/**
	 * Navigability of this end, returned by loadAccessors and written as the navigable value of
	 * the UML Property by updateProperty and applyToProperty.
	 */
	private boolean navigable = false;

	/**
	 * True while a qualifier is in use. Set from the annotation in initializeFromAnnotation or by
	 * setQualifierEnabled, and reported by isMultiValued.
	 */
	private boolean usingQualifier = false;

	/**
	 * Set only by the initialize paths. getAssociation reads it, so initialize must run before
	 * that call.
	 */
	private AssociationEndEditModel endEditModel;

	/**
	 * Built by getQualifierProperty and then kept, or replaced through setQualifierProperty.
	 * setQualifierEnabled(true) reads its name and type, so it must be non-null at that point.
	 */
	private Property qualifierProperty;

	/**
	 * Constructs a new association model using the given edit model
	 * 
	 * @param classifierModel
	 */
	public AssociationEndModel(ClassifierEditModel classifierModel) {
		super(classifierModel);
	}

	/**
	 * The blank annotation is an association-end annotation with two null arguments and an empty
	 * list.
	 */
	public IModelAnnotation createEmptyAnnotation() {
		return AnnotationFactory.INSTANCE.createAssociationEndAnnotation(null, null,
				Collections.EMPTY_LIST);
	}

	/**
	 * Despite its name, this only returns the navigability flag.
	 */
	public boolean loadAccessors() {
		return this.navigable;
	}

	public void setNavigable(boolean navigable) {
		this.navigable = navigable;
	}

	/**
	 * Maps the stored int to a UML kind: 1 is shared, 2 is composite, and 0 or any other value is
	 * none. setAggregationKind performs the reverse mapping.
	 */
	public AggregationKind getAggregationKind() {
		switch (getEndAnnotation().getAggregation()) {
		case 1:
			return AggregationKind.SHARED_LITERAL;
		case 2:
			return AggregationKind.COMPOSITE_LITERAL;
		default:
			return AggregationKind.NONE_LITERAL;
		}
	}

	public Collection getDependentTypeNames() {
		Collection names = super.getDependentTypeNames();
		// The qualifier's key type and the Java type are added only after the qualifier property
		// has been built or set. The collection returned by super must accept additions.
		if (qualifierProperty != null) {
			names.add(TypeResolver.getUMLFullQualifiedName(qualifierProperty.getType()));
			names.add(getJavaTypeName());
		}
		return names;
	}

	public void setPropertyName(String propertyName) {
		IModelAnnotation member = getEndAnnotation().getParent();
		// Keeps the parent member annotation's property name in step with this end's name before
		// the inherited setter runs.
		if (member != null && member instanceof IMemberAnnotation) {
			((IMemberAnnotation) member).setPropertyName(propertyName);
		}
		super.setPropertyName(propertyName);
	}

	public boolean isMultiValued() {
		return this.usingQualifier;
	}

	public boolean hasCustomContainer() {

		// True only for an n-ary end that is a collection type or uses a qualifier and whose
		// annotated container type is not java.util.Collection. For example, with an n-ary
		// multiplicity a container named java.util.List gives true, while java.util.Collection
		// gives false.
		if (getMultiplicity2() != null && getMultiplicity2().isNary() && (isCollectionType() || isMultiValued())) {
			if (collectionClass3 == null) {
				try {
					// Loaded once and cached in the static field. If the class cannot be found,
					// the lookup failure is rethrown as NoClassDefFoundError.
					collectionClass3 = Class.forName("java.util.Collection");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			if (!collectionClass3.getName().equals(getEndAnnotation().getContainerTypeName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * When the annotation has a qualifier, a new Property takes its key name and a type resolved
	 * from the key type name through the project's Java types into a UML classifier. With no
	 * qualifier it falls back to createKeyProperty. The result is cached, so later changes to the
	 * annotation are not seen until setQualifierProperty replaces it.
	 */
	public Property getQualifierProperty() {
		if (null == qualifierProperty) {
			Qualifier qualifier = getEndAnnotation().getQualifier();
			if (qualifier != null) {
				IProject project = getProject();

				qualifierProperty = UMLFactory.eINSTANCE.createProperty();

				// create property
				String keyName = (qualifier == null) ? "key" : qualifier
						.getKeyName();
				qualifierProperty.setName(keyName);
				// get type
				String keyTypeName;
				if (qualifier == null) {
					if (objectClass == null) {
						try {
							objectClass = Class.forName("java.lang.Object");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					keyTypeName = objectClass.getName();
				} else {
					keyTypeName = qualifier.getKeyType();
				}
				Classifier classifier = AnnotationUtils.getClassifier(
						project, TypeResolver.findType(project, keyTypeName));
				qualifierProperty.setType(classifier);
			}
		}
		// Reached when the annotation has no qualifier, so callers never receive null.
		if (qualifierProperty == null) {
			qualifierProperty = createKeyProperty();
		}

		return qualifierProperty;
	}

	/**
	 * Default qualifier, named "key" and typed with the project's classifier for java.lang.Object.
	 */
	private Property createKeyProperty() {
		IProject project = getProject();
		Property property = UMLFactory.eINSTANCE.createProperty();
		property.setName("key");
		if (objectClass == null) {
			try {
				objectClass = Class.forName("java.lang.Object");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		property.setType(AnnotationUtils.getClassifier(
				project, TypeResolver.findType(project, objectClass.getName())));
		return property;
	}

	public void setQualifierProperty(Property qualifierProperty) {
		this.qualifierProperty = qualifierProperty;
	}

	public void setAggregationKind(AggregationKind kind) {
		// Shared is stored as 1, composite as 2, and every other kind as 0, matching the decoding
		// in getAggregationKind.
		switch (kind.getValue()) {
		case AggregationKind.SHARED:
			getEndAnnotation().setAggregation(1);
			break;
		case AggregationKind.COMPOSITE:
			getEndAnnotation().setAggregation(2);
			break;
		default:
			getEndAnnotation().setAggregation(0);
			break;
		}
	}

	/**
	 * Apply changes to the classifier
	 */
	public boolean applyNavigation() {
		// Nothing is written unless an end edit model and its model element exist. Association-end
		// properties get the full update; any other Property gets only its name, read-only and
		// ordered flags. The method returns true on every path.
		if (endEditModel == null || endEditModel.getModelElement() == null) {
			return true;
		}
		if (endEditModel != null) {
			NamedElement element = getElement2();
			if (element != null) {
				if ((element instanceof Property)) {
					Property attribute = (Property) element;
					if (HelperFactory.property.isAssociationEnd(attribute)) {
						updateProperty(attribute);
					} else {
						updateSimpleProperty((Property) element);
					}
				}
			}
		}
		return true;
	}

	public void updateProperty(Property attribute) {
		// A non-navigable end only has its navigability cleared, and its other features are left
		// as they were.
		if (!loadAccessors()) {
			HelperFactory.association.setNavigable(attribute, false);
			return;
		}
		IProject project = getProject();
		attribute.setName(getPropertyName2());
		attribute.setAggregation(getAggregationKind());
		HelperFactory.association.setNavigable(attribute, loadAccessors());
		attribute.setIsLeaf(isFinal());
		attribute.setIsOrdered(isOrdered());
		attribute.setIsStatic(isStatic());
		Multiplicity bound = getMultiplicity2();
		AnnotationUtils.setMultiplicity(project, attribute, bound);

		IStereotypeHelper stereotypeHelper = AnnotationUtils
				.getStereotypeHelper(project);
		// A single-valued end with no qualifier, meaning an upper bound of at most 1, has its Java
		// type cleared. For example, upper 1 gives null and upper 5 gives the Java type name.
		if (bound.getUpper() <= 1 && !isMultiValued()) {
			stereotypeHelper.setJavaType(attribute, null);
		} else {
			String ffname = getJavaTypeName();
			stereotypeHelper.setJavaType(attribute, ffname);
		}
		attribute.setIsReadOnly(isReadOnly2());
		TypeResolver.setVisibilityKind(attribute,
				getVisibility());
		AnnotationUtils.setTransient(project, attribute,
				isTransient());

		AnnotationUtils.setVolatile(project, attribute,
				isVolatile());
		DescriptionUtil.applyStereotypes(project, attribute,
				getStereotype());

		if (isMultiValued()) {
			List qualifiers = attribute.getQualifiers();
			Property qualifierProperty = getQualifierProperty();
			// The qualifier list is replaced only when it does not already hold this qualifier
			// property, so an unchanged list is left alone. Without a qualifier, the list is
			// emptied.
			if (!qualifiers.contains(qualifierProperty)) {
				qualifiers.clear();
				qualifiers.add(qualifierProperty);
			}
		} else {
			attribute.getQualifiers().clear();
		}
	}

	public void updateSimpleProperty(Property attribute) {
		attribute.setName(getPropertyName2());
		// The simple form marks the property read-only when it is either final or read-only.
		attribute.setIsReadOnly(isFinal() || isReadOnly2());
		attribute.setIsOrdered(isOrdered());
	}

	/**
	 * Check if attribute contains property element
	 */
	public boolean hasPropertyElement() {
		return (element != null) && (element instanceof Property);
	}

	public void initialize(ClassifierEditModel classModel,
			AssociationEndEditModel endModel, boolean b) {
		// The end is looked up among the owner type's association members by its role name. The
		// owner type's annotation must be found for that lookup to work.
		String assNameStr = endModel.getRoleName();
		IMemberAnnotation memberAnno = AnnotationUtils.findTypeAnnotation(
				classModel.getProject(), getOwnerTypeName()).findAssociationMember(
				assNameStr);
		if (memberAnno != null) {
			initializeFromAnnotation(memberAnno.getAssociationEndAnnotation(),
					classModel, endModel, b);
		} else {
			((IAssociationEndAnnotation) getAnnotation()).setPropertyName(endModel.getRoleName());
			setElement((NamedElement) endModel.getModelElement());
			this.endEditModel = endModel;

			// With no member annotation, navigability is the passed flag AND the end's
			// navigability AND not disabled. For example, true with a navigable end but navigation
			// disabled gives false, and that value is also pushed onto the UML Property.
			b = b && endModel.isNavigable();
			b = b && !isNavigationDisabled();
			setNavigable(b);
			this.element = (NamedElement) endModel.getModelElement();
			if (this.element instanceof Property) {
				Property uml = (Property) this.element;
				HelperFactory.association.setNavigable(uml, b);
			}
		}
	}

	public String getTypeName() {
		// Calling applyToProperty also writes the name, navigability, ordering and aggregation
		// onto the Property as a side effect. The UML type's qualified name is preferred, and the
		// Java type name is used when there is no Property or no type.
		Property attribute = applyToProperty();
		if (attribute != null) {
			Type type = attribute.getType();
			if (type != null) {
				return TypeResolver.getUMLFullQualifiedName(type);
			}
		}
		return getJavaTypeName();
	}

	private void initializeFromAnnotation(IAssociationEndAnnotation annotation,
			ClassifierEditModel classifierModel,
			AssociationEndEditModel endModel, boolean b) {
		// Base state comes from the annotation, and navigability comes from the end model without
		// combining it with the passed flag. A Property that is not navigable is marked as not
		// accessor-backed, and the qualifier flag follows the annotation.
		super.loadFromAnnotation(annotation, endModel, b);
		setProject(classifierModel.getProject());
		this.endEditModel = endModel;
		setNavigable(endModel.isNavigable());

		this.element = (NamedElement) endModel.getModelElement();
		if (this.element instanceof Property) {
			Property uml = (Property) this.element;
			if (!uml.isNavigable()) {
				setAccessorBacked(false);
			}
			setProperty(uml);
		}
		this.usingQualifier = annotation.isUsingQualifier();
	}

	public void describe() {
		// Builds one "label : value" line per feature and sends the text to the debug trace.
		// getMultiplicity2 must return non-null.
		StringBuffer sb = new StringBuffer("Association End:\n");
		sb.append("Name : ").append(getPropertyName2()).append("\n");
		sb.append("Type : ").append(getJavaTypeName()).append("\n");
		sb.append("Dimension: ").append(getDimension2()).append(
				"\n");
		sb.append("Cardinality: ").append(getMultiplicity2().getCardinality())
				.append("\n");
		sb.append("DefaultValue : ").append(getDefaultValue2()).append(
				"\n");
		sb.append("Visibility : ").append(getVisibility()).append("\n");
		sb.append("Static : ").append(isStatic()).append("\n");
		sb.append("Final : ").append(isFinal()).append("\n");
		sb.append("Transient : ").append(isTransient()).append("\n");
		sb.append("Volatile : ").append(isVolatile()).append("\n");
		sb.append("Ordered : ").append(isOrdered()).append("\n");
		sb.append("Navigable : ").append(this.navigable).append("\n");
		sb.append("Association type : ").append(getAggregationKind().getName())
				.append("\n");
		sb.append("Stereotype : ").append(getStereotype()).append("\n");

		TraceLog.debug(sb.toString());
	}

	/**
	 * Apply changes to the classifier
	 */
	public Property applyToProperty() {
		// Returns the updated Property, or null when the element is not a Property.
		if (hasPropertyElement()) {
			Property attribute = (Property) this.element;
			attribute.setName(getPropertyName2());
			HelperFactory.association.setNavigable(attribute, loadAccessors());
			attribute.setIsOrdered(isOrdered());
			attribute.setAggregation(getAggregationKind());
			return attribute;
		}
		return null;
	}
	
	public void applyCollectionBound() {
		String className = getJavaTypeName();
		// Nothing happens if the Java type name does not resolve to an existing type. A Map
		// subtype gets a qualifier, and getQualifierProperty runs first because
		// setQualifierEnabled reads that field. Any other Collection subtype gets its upper bound
		// set to -1.
		IType type = TypeResolver.findType(getProject(), className);
		if (type != null && type.exists()) {
			// check map
			if (mapClass == null) {
				try {
					mapClass = Class.forName("java.util.Map");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			
			if (ElementFilter.isSubtypeOf(type, mapClass)) {
				getQualifierProperty();
				setQualifierEnabled(true);
			} else {
				if (collectionClass3 == null) {
					try {
						collectionClass3 = Class.forName("java.util.Collection");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				
				if (ElementFilter.isSubtypeOf(type, collectionClass3)) {
					Multiplicity m = getMultiplicity2();
					m.setUpper(-1);
				}
			}
		}
	}

	public org.eclipse.uml2.uml.Association getAssociation() {
		// Returns null when the end's parent is not an association edit model.
		GraphicalEditModel parent = endEditModel.getParentModel();
		if (parent instanceof AssociationEditModel) {
			return (Association) ((AssociationEditModel) parent).getModelElement();
		}
		return null;
	}

	public IAssociationEndAnnotation getEndAnnotation() {
		// The cast holds because attachAnnotation attaches association-end annotations except when
		// the given annotation's type is 3.
		return (IAssociationEndAnnotation) getAnnotation();
	}

	public void setQualifierEnabled(boolean qEnabled) {
		IAssociationEndAnnotation annotation = getEndAnnotation();
		if (qEnabled) {
			// The new qualifier copies the qualifier property's name, the qualified name of its
			// type and the Java type name. Disabling removes the qualifier from the annotation.
			String keyType = TypeResolver.getUMLFullQualifiedName(qualifierProperty.getType());
			annotation.setQualifier(new Qualifier(qualifierProperty.getName(),
					keyType, getJavaTypeName()));
		} else {
			annotation.setQualifier(null);
		}
		this.usingQualifier = qEnabled;
	}
	
	public void attachAnnotation(IModelAnnotation annotation) {
		// Any annotation whose type is not 3 is treated as a member annotation: its working copy
		// gets a new end annotation linked back to it, and that end annotation is what gets
		// attached.
		if (annotation.getType() != 3) {
			IMemberAnnotation w = (IMemberAnnotation) annotation
					.createWorkingCopy();
			IAssociationEndAnnotation endAnnotation = AnnotationFactory.INSTANCE
					.createAssociationEndAnnotation(w);
			w.setAssociationEndAnnotation(endAnnotation);
			super.attachAnnotation(endAnnotation);
		} else {
			super.attachAnnotation(annotation);
		}
	}

	/**
	 * Shared by all instances; each is filled lazily by the methods that use it.
	 */
	public static Class collectionClass3;

	public static Class objectClass;

	public static Class mapClass;

}
