/*
 * Holds the string keys that name UML tags and their properties in member documentation, plus the
 * allowed values for some of them. The interface has no methods: callers read the constants
 * directly. Each constant is a compile-time String, so its value is inlined wherever it is used.
 */
package com.obvelin.uml.common.jdt;

public interface AnnotationNames {

	/**
	 * Collects seven tag names: stereotype, property, association, association end, dependency,
	 * the bare uml tag and association stereotype. The entries are declared further down, but as
	 * constant variables they already hold their values, so the array never contains null.
	 * UML_DEPENDENCY_STEREOTYPE__TAG is not among them.
	 */
	public final static String[] UML_TAGS = new String[] { AnnotationNames.UML_STEREOTYPE__TAG,
		AnnotationNames.UML_PROPERTY__TAG, AnnotationNames.UML_ASSOCIATION__TAG, AnnotationNames.UML_ASSOCIATION_END__TAG,
		AnnotationNames.UML_DEPENDENCY__TAG, AnnotationNames.UML_TAG, AnnotationNames.UML_ASSOCIATION_STEREOTYPE__TAG};

	/**
	 * Several short keys share their text with a UML_ counterpart further down: multiplicity,
	 * elementType, name, ordering, aggregation and inverse. A string comparison cannot tell such a
	 * pair apart, so changing one value without the other makes them diverge.
	 */
	public static final String MULTIPLICITY_TAG = "multiplicity"; //$NON-NLS-1$

	public static final String ELEMENT_TYPE_TAG = "elementType"; //$NON-NLS-1$
	/**
	 * The id tag used in associations.
	 */
	public static final String ASSOCIATION_END_TAG = "associationEnd"; //$NON-NLS-1$

	/**
	 * The id tag used in associations.
	 */
	public static final String ASSOCIATION_TAG = "association"; //$NON-NLS-1$

	/**
	 * The name tag used in model elements.
	 */
	public static final String NAME_TAG = "name"; //$NON-NLS-1$
	/**
	 * Ordering takes one of the two values that follow, and the UML_ ordering pair below uses the
	 * same two strings.
	 */
	public static final String ORDERING_TAG = "ordering"; //$NON-NLS-1$
	public static final String ORDERING_ORDERED = "ordered"; //$NON-NLS-1$
	public static final String ORDERING_UNORDERED = "unordered"; //$NON-NLS-1$

	/**
	 * <code>"aggregation"</code> is used in default aggregation.
	 */
	public static final String AGGREGATION_TAG = "aggregation"; //$NON-NLS-1$
	/**
	 * Only aggregate and composite are given for this tag, while the UML_ aggregation property
	 * below also allows shared.
	 */
	public static final String AGGREGATION_AGGREGATE = "aggregate"; //$NON-NLS-1$
	public static final String AGGREGATION_COMPOSITE = "composite"; //$NON-NLS-1$

	public static final String INVERSE_TAG = "inverse"; //$NON-NLS-1$

	public static final String PROPERTY_TAG = "property"; //$NON-NLS-1$

	public static final String TAGGED_VALUES_TAG = "taggedValues"; //$NON-NLS-1$

	public static final String STEREOTYPES_TAG = "stereotypes"; //$NON-NLS-1$
	public static final String UML_STEREOTYPE__TAG = "uml.stereotype"; //$NON-NLS-1$
	/**
	 * Keys ending in __TAG_PROPERTY name entries inside a tag rather than tags themselves; here
	 * they are the stereotype's name key and its uml_id key.
	 */
	public static final String UML_NAME__TAG_PROPERTY = "name"; //$NON-NLS-1$
	public static final String UML_STEREOTYPE_NAME__TAG_PROPERTY = "uml_id"; //$NON-NLS-1$

	public static final String UML_DEPENDENCY__TAG = "uml.dependency"; //$NON-NLS-1$
	public static final String UML_SUPPLIER__TAG_PROPERTY = "supplier"; //$NON-NLS-1$
	public static final String UML_KIND__TAG_PROPERTY = "kind"; //$NON-NLS-1$
	public static final String UML_DEPENDENCY_STEREOTYPE__TAG = "uml.dependencyStereotype"; //$NON-NLS-1$

	public static final String UML_PROPERTY__TAG = "uml.property"; //$NON-NLS-1$
	public static final String UML_DIMENSION__TAG_PROPERTY = "dimension"; //$NON-NLS-1$
	public static final String UML_DEFAULTVALUE__TAG_PROPERTY = "default"; //$NON-NLS-1$
	public static final String UML_CHANGEABILITY__TAG_PROPERTY = "changeability"; //$NON-NLS-1$
	public static final String UML_CHANGEABILITY_ADD_ONLY = "add_only"; //$NON-NLS-1$
	public static final String UML_CHANGEABILITY_CHANGEABLE = "changeable"; //$NON-NLS-1$
	public static final String UML_CHANGEABILITY_FROZEN = "frozen"; //$NON-NLS-1$
	public static final String UML_READ_ONLY__TAG_PROPERTY = "readOnly"; //$NON-NLS-1$

	public static final String UML_MULTIPLICITY__TAG_PROPERTY = "multiplicity"; //$NON-NLS-1$
	public static final String UML_ORDERING__TAG_PROPERTY = "ordering"; //$NON-NLS-1$
	public static final String UML_ORDERING_ORDERED = "ordered"; //$NON-NLS-1$
	public static final String UML_ORDERING_UNORDERED = "unordered"; //$NON-NLS-1$
	
	
	public static final String UML_TAG = "uml"; //$NON-NLS-1$
	public static final String UML_BODY_GENERATED__TAG_PROPERTY = "bodyGenerated"; //$NON-NLS-1$
	public static final String UML_ASSOCIATION_END__TAG = "uml.associationEnd"; //$NON-NLS-1$
	public static final String UML_INVERSE__TAG_PROPERTY = "inverse"; //$NON-NLS-1$
	public static final String UML_AGGREGATION__TAG_PROPERTY = "aggregation"; //$NON-NLS-1$
	public static final String UML_AGGREGATION_AGGREGATE = "aggregate"; //$NON-NLS-1$
	/**
	 * Shared is the one aggregation value with no plain counterpart above.
	 */
	public static final String UML_AGGREGATION_SHARED = "shared"; //$NON-NLS-1$
	public static final String UML_AGGREGATION_COMPOSITE = "composite"; //$NON-NLS-1$
	public static final String UML_QUALIFIER__TAG_PROPERTY = "qualifier"; //$NON-NLS-1$
	public static final String UML_NAVIGABLE__TAG_PROPERTY = "navigable"; //$NON-NLS-1$
	public static final String UML_ELEMENT_TYPE__TAG_PROPERTY = "elementType"; //$NON-NLS-1$
	public static final String UML_JAVA_TYPE__TAG_PROPERTY = "javaType"; //$NON-NLS-1$
	public static final String UML_CONTAINER_TYPE__TAG_PROPERTY = "container"; //$NON-NLS-1$

	public static final String UML_ASSOCIATION__TAG = "uml.association"; //$NON-NLS-1$

	public static final String UML_ASSOCIATION_STEREOTYPE__TAG = "uml.associationStereotype"; //$NON-NLS-1$

}
