/*
 * Holds the UML property settings of one Java member (multiplicity, ordering, read-only, default
 * value, element and container type) and moves them between Javadoc annotation tags, the Java
 * element and the text written back out. Tags are read through parseTag, which calls the
 * multiplicity, ordering and changeability readers in turn. loadFromBinding and
 * resolveTypeSignature take array depth, collection element types and map qualifiers from the
 * member's type signature. appendExtraTags and appendAttributes write the tag text. When an
 * association end is attached, read-only, multiplicity and ordering getters and the first two
 * setters go to it rather than to the local fields.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.dialogs.TraceLog;
import com.obvelin.uml.dialogs.AbstractUmlAnnotation;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IJavaBinding;
import com.obvelin.uml.common.java.annotations.IJavaMemberBinding;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.java.annotations.Qualifier;
import com.obvelin.uml.common.jdt.JavadocHelper.Tag;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.ui.editors.editmodel.MultiplicityRange;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class MultiplicityPropertyAnnotation extends JavaMemberAnnotation
		implements IPropertyAnnotation {
	/**
	 * Local read-only flag, used only while no association end is attached.
	 */
	private boolean readOnly = false;
	/**
	 * Created lazily by getMultiplicity or applyMultiplicity; null means no multiplicity has been
	 * read or set yet.
	 */
	private Multiplicity multiplicity;
	/**
	 * Three states: null means never set, and isOrdering then reports false.
	 */
	private Boolean ordering = null;
	/** default value for property */
	private String defaultValue;
	/**
	 * Null means abstractness is derived from the Java element in isAbstract; setAbstract makes it
	 * explicit.
	 */
	private Boolean abstractFlag = null;
	// element type taken from the type argument
	private String elementType;
	// name of the container class
	private String containerTypeName;

	/**
	 * Cached java.util.Collection class, filled on first use by needJavaType or
	 * resolveTypeSignature and shared by all instances.
	 */
	static public Class collectionClass;
	/**
	 * Cached java.util.Map class, filled by resolveTypeSignature the first time a two-argument
	 * type is seen.
	 */
	static public Class mapClass;

	/**
	 * Creates new property with binding
	 */
	public MultiplicityPropertyAnnotation(IModelAnnotation parent,
			IJavaBinding element) {
		super(parent, element);
		// Only member bindings carry a default value; other bindings leave defaultValue null.
		if (element instanceof IJavaMemberBinding)
			setDefaultValue(((IJavaMemberBinding) element).getDefaultValue());
	}

	public MultiplicityPropertyAnnotation(IModelAnnotation parent,
			IJavaBinding element, List tags) {
		super(parent, element);
		// The tag list is handed to parseTags after the superclass has stored the binding.
		parseTags(tags);
	}

	@Override
	public void copyTo(AbstractUmlAnnotation pa) {
		// The multiplicity is cloned so the copy and this annotation can be edited independently.
		super.copyTo(pa);
		((MultiplicityPropertyAnnotation) pa).multiplicity = multiplicity != null ? (Multiplicity) multiplicity.clone()
				: null;
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public void parseTag(Tag tag) {
		// Order matters: readNameAttribute always rewrites multiplicity and ordering, so a tag
		// without those attributes resets them to 0..1, unordered.
		super.parseTag(tag);
		readNameAttribute(tag);
		readChangeabilityTag(tag);
		// The default value is only replaced when the tag carries one; an earlier value survives
		// otherwise.
		String defaultValue = tag.getAttributeValue("default");
		if (defaultValue != null)
			this.defaultValue = defaultValue;
	}

	/**
	 * Compares through the getters, so with an association end attached its values are what is
	 * compared; default value, element type and container name are not part of equality.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!super.equals(o))
			return false;

		if (!(o instanceof MultiplicityPropertyAnnotation))
			return false;

		MultiplicityPropertyAnnotation that = (MultiplicityPropertyAnnotation) o;

		if (this.isReadOnly() != that.isReadOnly())
			return false;
		if (this.isOrdering() != that.isOrdering())
			return false;

		Multiplicity multiplicity = this.getMultiplicity();
		Multiplicity multiplicity2 = that.getMultiplicity();
		if ((multiplicity == null && multiplicity2 != null)
				|| (multiplicity2 == null && multiplicity != null))
			return false;
		return multiplicity.equals(multiplicity2);
	}

	public void readNameAttribute(Tag tag) {
		// Read multiplicity /////////////////////////////////////
		String multiplicity = tag.getAttributeValue("multiplicity");
		String dimension = tag.getAttributeValue("dimension");
		applyMultiplicity(multiplicity, dimension);

		// Read ordering ////////////////////////////////
		String ordering = tag.getAttributeValue("ordering");
		// Accepts ordered, true or a quoted "true"; any other value, or none, sets ordering to
		// false rather than leaving it null.
		this.setOrdering(("ordered".equals(ordering)
				|| "true".equals(ordering) || "\"true\"".equals(ordering)));

	}

	/**
	 * reads changeability attribute
	 */
	public void readChangeabilityTag(Tag tag) {
		String changeability = tag.getAttributeValue("changeability");
		if (changeability != null) {
			// Both add_only and changeable clear the flag; unknown values leave it unchanged.
			// These branches write the field directly without marking the annotation dirty.
			if ("add_only".equals(changeability))
				readOnly = false;
			else if ("changeable".equals(changeability))
				readOnly = false;
			else if ("frozen".equals(changeability))
				readOnly = true;
		}
		// Read after changeability, so an explicit readOnly attribute wins over it, and only
		// "true" counts as true.
		String readOnly = tag.getAttributeValue("readOnly");
		if (readOnly != null)
			setReadOnly(readOnly.equals("true"));
	}

	/**
	 * Each parenthesised group whose tokens come out as exactly two values becomes a range; groups
	 * with another token count are skipped, and a non-numeric bound throws NumberFormatException
	 * out of this method. The first range gives lower and upper, and each extra range adds one
	 * dimension. Example: "(0 -1)(0 3)" gives 0..-1 with dimension 1.
	 */
	public void applyMultiplicity(String multiplicity, String dimension) {
		List list = new ArrayList();
		List rangeList = new ArrayList();
		int index = 0;
		if (multiplicity != null) {
			index = multiplicity.indexOf('(', 0);
			while (index != -1) {
				int end = multiplicity.indexOf(')', index);
				if (end != -1) {
					list.clear();
					tokenizeValues(multiplicity.substring(index + 1, end), list);
					if (list.size() == 2) {
						String lower = (String) list.get(0);
						String upper = (String) list.get(1);
						rangeList.add(new MultiplicityRange(Integer
								.parseInt(lower), Integer.parseInt(upper)));
					}
					// Searching again from the closing parenthesis moves past the group just read;
					// an unclosed '(' stops the loop.
					index = end;
				} else {
					break;
				}
				index = multiplicity.indexOf('(', index);
			}
		}
		// The existing object is kept and updated, so holders of it see the new bounds.
		if (this.multiplicity == null)
			this.multiplicity = new Multiplicity();
		if (rangeList.size() > 0) {
			MultiplicityRange[] ranges = new MultiplicityRange[rangeList.size()];
			rangeList.toArray(ranges);
			this.multiplicity.setLower(ranges[0].getLower());
			this.multiplicity.setUpper(ranges[0].getUpper());
			this.multiplicity.setDimension(ranges.length - 1);
		} else {
			// by default use 0..1
			this.multiplicity.setLower(0);
			this.multiplicity.setUpper(1);
			this.multiplicity.setDimension(0);
		}

		// dimension ///////////////////////////////////////
		if (dimension != null) {
			try {
				int n = Integer.parseInt(dimension);
				this.multiplicity.setDimension(n);
				// If it's an array then multiplicity is many
				if (n > 0) {
					this.multiplicity.setLower(0);
					this.multiplicity.setUpper(-1);
				}
			} catch (NumberFormatException e) {
				// A bad dimension is logged and skipped, leaving the range-derived dimension in
				// place.
				e.printStackTrace();
				TraceLog.log("dimension = " + dimension, e);
			}
		}
	}

	/**
	 * Returns true if this is a read-only property
	 */
	public boolean isReadOnly() {
		if (associationEnd != null)
			return associationEnd.isReadOnly();
		return this.readOnly;
	}

	/**
	 * Never returns null on the local path: a missing multiplicity is created with the
	 * Multiplicity defaults and kept.
	 */
	public Multiplicity getMultiplicity() {
		if (associationEnd != null)
			return associationEnd.getMultiplicity();
		if (multiplicity == null)
			multiplicity = new Multiplicity();
		return multiplicity;
	}

	/**
	 * Returns true if this property is being annotated with ordering="ordered"
	 */
	public boolean isOrdering() {
		if (associationEnd != null)
			return associationEnd.isOrdering();
		if (this.ordering == null)
			return false;
		return this.ordering.booleanValue();
	}

	/**
	 * Reads the local multiplicity field directly, so association-end multiplicity is not written
	 * here. Each attribute can be suppressed by name through ignoreAttrs.
	 */
	public void appendAttributes(StringBuffer buffer, Set ignoreAttrs) {
		// Write readOnly /////////////////////////
		if (!ignoreAttrs.contains("readOnly") && isReadOnly()) {
			StringUtil.appendSpaceAsNeeded(buffer);
			buffer.append("readOnly");
			buffer.append("=\"true\"");
		}

		// Write multiplicity ////////////////////////////////////
		if (!ignoreAttrs.contains("multiplicity")
				&& hasNonDefaultMultiplicity()) {
			StringUtil.appendSpaceAsNeeded(buffer);
			buffer.append("multiplicity");
			buffer.append("=\"");
			// Bounds are written as "(lower upper)", e.g. multiplicity="(0 -1)"; dimension is only
			// emitted together with a non-default multiplicity.
			buffer.append('(').append(multiplicity.getLower()).append(" ")
					.append(multiplicity.getUpper()).append(')').append('"');
			// If we have a dimension, then print it
			if (multiplicity.getDimension() != 0) {
				StringUtil.appendSpaceAsNeeded(buffer);
				buffer.append("dimension");
				buffer.append('=').append('"')
						.append(multiplicity.getDimension()).append('"');
			}
		}
		// Write ordering /////////////////////////
		if (!ignoreAttrs.contains("ordering") && isOrdering()) {
			StringUtil.appendSpaceAsNeeded(buffer);
			buffer.append("ordering");
			buffer.append("=\"true\"");
		}
	}

	/**
	 * Generates annotation text. Annotations are part of the Javadoc.
	 */
	public void appendExtraTags(StringBuffer buffer, Set ignoreAttrs) {
		// write @uml.property

		String name = getPropertyName();
		// Output takes the form @uml.property name="x" followed by the attributes from
		// appendAttributes, then an optional default.
		if (name != null && !ignoreAttrs.contains("uml.property")) {
			StringUtil.appendNewLineAsNeeded(buffer);
			StringUtil.appendSpaceAsNeeded(buffer);
			buffer.append('@').append("uml.property")
					.append(' ');
			buffer.append("name");
			buffer.append('=').append('"');
			buffer.append(name).append('"');
		}

		// append property attributes /////////////////////////
		appendAttributes(buffer, ignoreAttrs);

		// A default is written only for abstract properties; e.g. 5 becomes default="5", while
		// text already wrapped in quotes is copied as is.
		if (isAbstract() && !ignoreAttrs.contains("default")) {
			String defaultValue = getDefaultValue();
			if (defaultValue != null) {
				String text = defaultValue.toString();
				if (text.length() > 0) {
					StringUtil.appendSpaceAsNeeded(buffer);
					buffer.append("default");
					buffer.append("=");
					if (text.startsWith("\"") && text.endsWith("\""))
						buffer.append(text);
					else
						buffer.append('"').append(text).append('"');
				}
			}
		}
		super.appendExtraTags(buffer, ignoreAttrs);
	}

	/**
	 * 0..1 is the default range, so a property with that range writes no multiplicity attribute;
	 * dimension is not considered here.
	 */
	public boolean hasNonDefaultMultiplicity() {
		if (multiplicity == null)
			return false;
		return multiplicity.getLower() != 0 || multiplicity.getUpper() != 1;
	}

	public boolean isNary() {
		Multiplicity multiplicity = getMultiplicity();
		if (multiplicity != null) {
			return multiplicity.isNary();
		}
		return false;
	}

	/**
	 * With an association end the end is updated and dirty is set every time, and the local flag
	 * is then synced too.
	 */
	public void setReadOnly(boolean readOnly) {
		if (associationEnd != null) {
			associationEnd.setReadOnly(readOnly);
			setDirty(true);
		}
		if (this.readOnly == readOnly) {
			return;
		}
		setDirty(true);
		this.readOnly = readOnly;
	}

	public void setMultiplicity(Multiplicity multiplicity) {
		if (associationEnd != null) {
			associationEnd.setMultiplicity(multiplicity);
			setDirty(true);
		} else {
			// Equal or both-null values cause no dirty marking; otherwise the given object itself
			// is stored.
			if (equalsOrBothNull(this.multiplicity, multiplicity))
				return;
			setDirty(true);
			this.multiplicity = multiplicity;
		}
	}

	public void setOrdering(boolean ordering) {
		Boolean newOrderingBoolean = ordering ? Boolean.TRUE : Boolean.FALSE;
		// Identity comparison works because ordering is only ever assigned Boolean.TRUE or
		// Boolean.FALSE here.
		if (this.ordering == newOrderingBoolean)
			return;
		setDirty(true);
		this.ordering = newOrderingBoolean;
	}

	public boolean isEmpty() {
		// Checks the local fields only; any created multiplicity object, even at 0..1, makes the
		// property non-empty.
		if (readOnly || multiplicity != null || ordering != null
				|| !super.isEmpty())
			return false;
		return true;
	}

	public void clear() {
		readOnly = false;
		// An existing multiplicity object is reset rather than dropped.
		if (multiplicity != null) {
			multiplicity.setLower(0);
			multiplicity.setUpper(1);
			multiplicity.setDimension(0);
		}
		ordering = null;
		super.clear();
	}

	/**
	 * Returns true if this property is being annotated with
	 * bodyGenerated="true"
	 */
	public boolean isBodyGenerated() {
		// Values in FALSE_VALUES count as false; otherwise the attribute is treated as true, the
		// second argument being the fallback.
		return isAttributeOneOf("bodyGenerated", true, FALSE_VALUES);
	}

	/**
	 * Sets property as being bodyGenerated
	 */
	public void setBodyGenerated(boolean generate) {
		setBooleanAttribute("bodyGenerated", generate, true,
				FALSE_VALUES[0]);
	}

	/**
	 * Returns true if this property is being annotated with abstract="true"
	 */
	public boolean isAbstract() {
		// Without an explicit flag, a member of an abstract type or interface, as judged by
		// ElementFilter, counts as abstract.
		if (abstractFlag == null) {
			IJavaElement element = getJavaBinding().getElement();
			return ElementFilter.isAbstractOrInterfaceMember(element);
		}
		return abstractFlag.booleanValue();
	}

	/**
	 * Sets property as being abstract
	 */
	public void setAbstract(boolean isabstract) {
		if (isabstract)
			abstractFlag = Boolean.TRUE;
		else
			abstractFlag = Boolean.FALSE;
	}

	/**
	 * Always false here, so in needJavaType only abstractness can open the Collection check.
	 */
	public boolean isForcedCollection() {
		return false;
	}

	public String getRawContainerTypeName() {
		return containerTypeName;
	}

	/**
	 * If this property is mapped to a container, returns the name of the
	 * container
	 */
	public String getContainerTypeName() {
		// A many-valued property with no explicit container reports its member type as the
		// container.
		if (containerTypeName == null && isNary())
			return getMemberTypeName();
		return containerTypeName;
	}

	/**
	 * Sets name of the container class to which this property is mapped
	 */
	public void setContainerTypeName(String containerTypeName) {
		this.containerTypeName = containerTypeName;
	}

	/**
	 * Return whether a Class needs to be used instead of an interface.
	 */
	public boolean needJavaType() {
		// If we have many multiplicity and we don't use a Collection
		if (getMultiplicity() != null && getMultiplicity().isNary()) {
			// True only for a many-valued property that is abstract (or forced) whose container is
			// not exactly java.util.Collection.
			if (isAbstract() || isForcedCollection()) {
				// Are we using Collection ?
				Class tmpClass = collectionClass;
				if (tmpClass == null) {
					try {
						tmpClass = Class.forName("java.util.Collection");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					collectionClass = tmpClass;
				}
				if (!tmpClass.getName().equals(getContainerTypeName())) {
					return true;
				}
			}
		}
		return false;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Walks up the parent chain through member annotations; returns this if it is itself a
	 * classifier annotation, the first classifier ancestor otherwise, or null when the chain
	 * reaches a parent that is neither.
	 */
	public IClassifierAnnotation getClassifierAnnotation() {
		IMemberAnnotation member = this;
		while (member != null && !(member instanceof IClassifierAnnotation)) {
			IModelAnnotation parent = member.getParent();
			if (parent instanceof IClassifierAnnotation)
				return (IClassifierAnnotation) parent;
			if (parent instanceof IMemberAnnotation) {
				member = (IMemberAnnotation) parent;
				continue;
			}
			member = null;
		}
		return (IClassifierAnnotation) member;
	}

	public void loadFromBinding() {
		super.loadFromBinding();

		// update multiplicity
		IJavaElement javaElement = getJavaBinding().getElement();
		String typeSignature = null;
		try {
			// Non-field or missing elements take their type from the getter's return type; without
			// a declaring type the method returns before touching multiplicity.
			if (javaElement == null || !javaElement.exists()
					|| javaElement.getElementType() != IJavaElement.FIELD) {
				// accessor
				if (getDeclaringType() != null) {
					IMethod getterMethod = EditModelRegistry.getInstance().findGetter(
							getDeclaringType(), getPropertyName(),
							getClassifierAnnotation());
					if (getterMethod != null && getterMethod.exists()) {
						typeSignature = getterMethod.getReturnType();
					}
				} else {
					return;
				}
			} else {
				// update member type
				IField field = (IField) javaElement;
				typeSignature = field.getTypeSignature();
				// For a field the member name is refreshed from the Java element.
				this.setMemberName(field.getElementName());
			}
		} catch (JavaModelException e) {
			// Ignore
		}
		// Update array
		int dimension = 0;
		if (typeSignature != null)
			dimension = Signature.getArrayCount(typeSignature);

		Multiplicity mult = getMultiplicity();
		mult.setDimension(dimension);
		if (dimension > 0 && mult.getUpper() == 1) {
			mult.setUpper(-1);
		}

		if (typeSignature != null) {
			resolveTypeSignature(typeSignature);
		}
	}

	public void resolveTypeSignature(String typeSignature) {
		IType declaringType = getDeclaringType();
		IProject project = getProject();
		Class tmpClass = collectionClass;
		if (tmpClass == null) {
			try {
				tmpClass = Class.forName("java.util.Collection");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			collectionClass = tmpClass;
		}
		// Any Collection-kind type makes the property many-valued, whether or not it has type
		// arguments.
		if (AccessorUtil.isKindOf(project,declaringType, typeSignature,
				tmpClass)) {
			getMultiplicity().setUpper(-1);
		}

		String multParam[] = Signature.getTypeArguments(typeSignature);
		IAssociationEndAnnotation association = null;
		if (multParam.length > 0) {
			association = getAssociationEndAnnotation();
			// A parameterised type without an association end annotation stops here, so the member
			// type name is left unchanged.
			if (association == null) {
				return;
			}
		}
		if (multParam.length == 1) {
			Class tmpClass2 = collectionClass;
			if (tmpClass2 == null) {
				try {
					tmpClass2 = Class.forName("java.util.Collection");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				collectionClass = tmpClass2;
			}
			// For a one-argument collection the resolved element type is stored both here and on
			// the association end.
			if (AccessorUtil.isKindOf(project, declaringType,
					typeSignature, tmpClass2)) {
				getMultiplicity().setUpper(-1);
				String elementType = TypeResolver.resolveElementType(project, declaringType,
						multParam[0]);
				this.setElementType(elementType);
				association.setElementType(elementType);
			}
		} else if (multParam.length == 2) {
			Class tmpClass2 = mapClass;
			if (tmpClass2 == null) {
				try {
					tmpClass2 = Class.forName("java.util.Map");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				mapClass = tmpClass2;
			}
			if (AccessorUtil.isKindOf(project,declaringType,
					typeSignature, tmpClass2)) {
				String keyElementType = TypeResolver.resolveElementType(project,
						declaringType, multParam[0]);
				String valueElementType = TypeResolver.resolveElementType(project,declaringType,
						multParam[1]);
				// The raw value signature is kept so it can be tested for being a collection
				// itself.
				String valueType = multParam[1];

				Class tmpClass3 = collectionClass;
				if (tmpClass3 == null) {
					try {
						tmpClass3 = Class.forName("java.util.Collection");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					collectionClass = tmpClass3;
				}
				// If we have a Collection, then getting generic type from it
				// should be used.
				if (AccessorUtil.isKindOf(project,
						declaringType, valueType, tmpClass3)) {
					String[] collectionTypeParam = Signature
							.getTypeArguments(multParam[1]);
					// For a map whose values are collections of one type, the association end
					// takes that inner element type and becomes many-valued.
					if (collectionTypeParam.length == 1) {
						association.setElementType(TypeResolver.resolveElementType(project, declaringType,
								collectionTypeParam[0]));
						association.getMultiplicity().setUpper(-1);
					}
				}

				// Map keys become a qualifier named "key" carrying the resolved key and value
				// types.
				association.setQualifier(new Qualifier("key", keyElementType,
						valueElementType));
				association.setUsingQualifier(true);

			}
		}
		// Reached for raw types, non-generic types and generic types handled above.
		this.setMemberTypeName(TypeResolver.resolveTypeName(project, declaringType,
				typeSignature));
	}

	public int getDimension() {
		return getMultiplicity().getDimension();
	}

	public void setDimension(int dimension) {
		getMultiplicity().setDimension(dimension);
	}

	/**
	 * Returns the element type taken from the type argument, if set
	 */
	public String getElementType() {
		return elementType;
	}

	@Override
	/**
	 * If the attribute is many, this method should return the element type, not the main type
	 */
	public String getTargetTypeName() {
		// Falls back from the superclass target, to the collection element type, to the member
		// type itself.
		String typeName = super.getTargetTypeName();
		if (typeName == null)
			typeName = getElementType();
		if (typeName == null)
			typeName = getMemberTypeName();
		return typeName;
	}

	public void setElementType(String containerElement) {
		// The identity check catches the case where both are null, so the else branch below only
		// runs when the stored element type is non-null.
		if (containerElement == this.elementType)
			return;
		if (containerElement != null) {
			if (containerElement.equals(this.elementType))
				return;
		} else {
			//We already know that elementType is not null
			if (this.elementType.equals(containerElement))
				return;
		}
		// Only a real change marks the annotation dirty.
		setDirty(true);
		this.elementType = containerElement;
	}

}
