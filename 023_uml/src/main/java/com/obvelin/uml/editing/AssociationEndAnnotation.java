/*
 * Models one end of a UML association attached to a field or method annotation: its aggregation
 * kind, role name, an optional map-style qualifier, inverse participants and an optional nested
 * association annotation. Javadoc tags come in through parseTags, which sends association-level
 * tags to a child AssociationStereotypeAnnotation and every other tag to parseTag, which fills the
 * fields from tag attributes. appendExtraTags does the reverse, writing the state out as an
 * @uml.associationEnd tag followed by the nested association's own tags. resolveTypeSignature
 * instead derives multiplicity, element type, qualifier and container from a Java type signature.
 * Setters call setDirty(true), and isDirty also reports changes inside the nested association.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.dialogs.AbstractUmlAnnotation;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.java.annotations.IAssociationAnnotation;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IJavaBinding;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.Participant;
import com.obvelin.uml.common.java.annotations.Qualifier;
import com.obvelin.uml.common.jdt.JavadocHelper.Tag;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

/**
 * Association End annotation.
 * 
 */
public class AssociationEndAnnotation extends MultiplicityPropertyAnnotation
		implements IAssociationEndAnnotation {
	/**
	 * Comes from a two-token "qualifier" attribute, from a Map type in resolveTypeSignature, or
	 * from setUsingQualifier; null means the end is unqualified, which is all isUsingQualifier
	 * checks.
	 */
	private Qualifier qualifier;
	/**
	 * 0 is none, 1 is shared (read from "aggregate" or "shared"), 2 is composite; appendExtraTags
	 * always writes 1 back as "shared".
	 */
	private int aggregation = 0;
	private String name;
	/**
	 * Built only when association-level tags are parsed or set via setAssociation; null otherwise.
	 */
	private IAssociationAnnotation association;
	/**
	 * Created lazily by getInverses, so code that needs a list goes through that getter rather
	 * than this field.
	 */
	private ArrayList inverses;

	public AssociationEndAnnotation(IMemberAnnotation parent) {
		// Reuses the parent's own binding and parses no tags, so every field keeps its default.
		super(parent, parent.getJavaBinding());
	}

	public AssociationEndAnnotation(IMemberAnnotation parent, IJavaBinding binding,
			List tags) {
		super(parent, binding);
		// Runs after the superclass is set up, so the binding is available for the elementType
		// fallback in parseTag.
		parseTags(tags);
	}

	public void copyTo(AbstractUmlAnnotation newAnnot) {
		// The inverse list is cloned so adding or removing participants on the copy leaves this
		// list alone; ArrayList.clone is shallow, so the Participant objects are shared.
		super.copyTo(newAnnot);
		((AssociationEndAnnotation) newAnnot).inverses = inverses == null ? null
				: (ArrayList) inverses.clone();
	}

	public int getType() {
		return 3;
	}

	/**
	 * One pass over the tags: "uml.association" and "uml.associationStereotype" tags are set aside
	 * in order, every other tag is parsed immediately by parseTag.
	 */
	public void parseTags(List tags) {
		String tagName;
		List associationTags = new ArrayList();
		int size = tags.size();
		for (int i = 0; i < size; i++) {
			Tag tag = (Tag) tags.get(i);
			tagName = tag.getName();
			if (tagName.equals("uml.association") || //$NON-NLS-1$
					tagName.equals("uml.associationStereotype")) { //$NON-NLS-1$
				associationTags.add(tag);
			} else {
				parseTag(tag);
			}
		}
		// With no association-level tags any existing association is left as it was.
		if (associationTags.isEmpty())
			return;
		// The child uses this end as its parent and shares the binding, and parses all collected
		// tags at once.
		AssociationStereotypeAnnotation associationAnnotation = new AssociationStereotypeAnnotation(
				this, getJavaBinding());
		associationAnnotation.parseTags(associationTags);
		association = associationAnnotation;
	}

	/**
	 * @see MultiplicityPropertyAnnotation#parseTag(Tag)
	 */
	public void parseTag(Tag tag) {
		// Superclass attributes are read first; the association-end attributes below are layered
		// on top.
		super.parseTag(tag);

		// name
		readNameAttribute(tag);
		readChangeabilityTag(tag);

		// aggregation
		List list = new ArrayList();
		// An absent or unrecognized value leaves aggregation unchanged instead of resetting it, so
		// across several tags the last recognized value wins.
		String value = tag.getAttributeValue("aggregation"); //$NON-NLS-1$
		if ("aggregate".equals(value) || "shared".equals(value)) { //$NON-NLS-1$ //$NON-NLS-2$
			aggregation = 1;
		} else if ("composite".equals(value)) { //$NON-NLS-1$
			aggregation = 2;
		}

		// qualifier
		value = tag.getAttributeValue("qualifier"); //$NON-NLS-1$
		if (value != null) {
			// For example "key String" gives two tokens and a Qualifier built from them in order;
			// one token or three leave the qualifier unchanged.
			tokenizeValues(value, list);
			if (list.size() == 2) {
				qualifier = new Qualifier((String) list.get(0), (String) list
						.get(1));
			}
		}

		// inverse
		value = tag.getAttributeValue("inverse"); //$NON-NLS-1$
		// The token list is reused; clearing it keeps qualifier tokens from being read as inverse
		// class names.
		list.clear();
		if (value != null) {
			// Each token becomes a Participant from a class name, appended to the existing list,
			// so inverses from repeated tags accumulate and duplicates are not filtered here as
			// addInverse does.
			tokenizeValues(value, list);
			for (Iterator i = list.iterator(); i.hasNext();) {
				String className = (String) i.next();
				getInverses().add(new Participant(className));
			}
		}

		// name
		name = tag.getAttributeValue("name"); //$NON-NLS-1$

		// elementType
		String targetType = tag.getAttributeValue("elementType"); //$NON-NLS-1$
		// Without an explicit elementType, the tagged member's array element type is used; the
		// cast assumes the tagged element is a member.
		if (targetType == null && getJavaBinding() != null) {
			targetType = ElementFilter.getArrayElementTypeName((IMember) getJavaBinding()
					.getTaggedElement());
		}
		setElementType(targetType);

		// container
		value = tag.getAttributeValue("container"); //$NON-NLS-1$
		// "container" takes precedence over "javaType"; if both are absent the member type name is
		// left untouched.
		if (value == null) {
			value = tag.getAttributeValue("javaType"); //$NON-NLS-1$
		}
		if (value != null) {
			setMemberTypeName(value);
		}
	}

	/**
	 * Explicit container first; otherwise a qualified end reports the qualifier's value type and
	 * an unqualified one its member type name.
	 */
	public String getContainerTypeName() {
		String type = getRawContainerTypeName();
		if (type == null) {
			return isUsingQualifier() ? qualifier.getValueType()
					: getMemberTypeName();
		}
		return type;
	}

	public Map getStereotypes() {
		// Delegating to the parent makes the end share its owning member's stereotype map.
		if (getParent() != null)
			return getParent().getStereotypes();
		return super.getStereotypes();
	}

	public boolean isDirty() {
		if (association == null) {
			return super.isDirty();
		}
		// A change made only inside the nested association still counts as a change to this end.
		return association.isDirty() || super.isDirty();
	}

	/**
	 * @see MultiplicityPropertyAnnotation#equals(Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Superclass state is compared first; the checks below only run for annotations the
		// superclass already considers equal.
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof AssociationEndAnnotation)) {
			return false;
		}
		AssociationEndAnnotation anno = (AssociationEndAnnotation) obj;

		// aggregation, orderding
		if (getAggregation() != anno.getAggregation()
				|| isOrdering() != anno.isOrdering()) {
			return false;
		}

		// name
		if (name == null && anno.getName() != null) {
			return false;
		} else if (name != null && !name.equals(anno.getName())) {
			return false;
		}

		// element type
		String type = getElementType();
		if (type == null && anno.getElementType() != null) {
			return false;
		}
		if (type != null && !type.equals(anno.getElementType())) {
			return false;
		}

		// qualifier
		if (qualifier == null && anno.getQualifier() != null) {
			return false;
		} else if (qualifier != null && !qualifier.equals(anno.getQualifier())) {
			return false;
		}

		// association
		if (association != null) {
			// Reads the other end's field directly, so comparing never turns its association into
			// a working copy the way getAssociation can.
			if (!association.equals(anno.association))
				return false;
		} else if (anno.association != null) {
			return false;
		}

		// inverses
		List list = anno.getInverses();
		// Inverses are compared by size and then membership, so their order is ignored.
		if (list.size() != getInverses().size()) {
			return false;
		}
		for (Iterator i = list.iterator(); i.hasNext();) {
			Object participant = i.next();
			if (!getInverses().contains(participant)) {
				return false;
			}
		}
		return true;
	}

	public void tokenizeValues(String s, List tokens) {
		// Both '*' and whitespace are delimiters, so "Person * Team" yields "Person" and "Team";
		// tokens are appended to the given list without clearing it.
		StringTokenizer st = new StringTokenizer(s, "*\t\n\r\f "); //$NON-NLS-1$
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (!token.equals("*")) { //$NON-NLS-1$
				tokens.add(token);
			}
		}
	}

	/**
	 * @see IAssociationEndAnnotation#getAggregation()
	 */
	public int getAggregation() {
		return aggregation;
	}

	/**
	 * @see IAssociationEndAnnotation#getInverses()
	 */
	public List getInverses() {
		if (inverses == null) {
			inverses = new ArrayList();
		}
		return inverses;
	}

	/**
	 * @see IAssociationEndAnnotation#getQualifier()
	 */
	public Qualifier getQualifier() {
		return qualifier;
	}

	/**
	 * @see IAssociationEndAnnotation#getName()
	 */
	public String getName() {
		return name;
	}

	/**
	 * @see MultiplicityPropertyAnnotation#appendExtraTags(StringBuffer, Set)
	 */
	public void appendExtraTags(StringBuffer buf, Set masked) {
		// These three are masked only while the superclass writes its tags and unmasked again
		// before this end's own tag is built.
		masked.add("multiplicity"); //$NON-NLS-1$
		masked.add("ordering"); //$NON-NLS-1$
		masked.add("readOnly"); //$NON-NLS-1$
		super.appendExtraTags(buf, masked);
		masked.remove("multiplicity"); //$NON-NLS-1$
		masked.remove("ordering"); //$NON-NLS-1$
		masked.remove("readOnly"); //$NON-NLS-1$

		StringUtil.appendNewLineAsNeeded(buf);
		StringUtil.appendSpaceAsNeeded(buf);
		// The end gets its own tag, starting on a new line when the buffer needs one.
		buf.append('@').append("uml.associationEnd") //$NON-NLS-1$
				.append(' ');

		appendAttributes(buf, masked);

		String container = getMemberTypeName();
		if (container != null && !masked.contains("container") //$NON-NLS-1$
				&& needJavaType()) {
			// The Collection class is looked up once and cached in a static field shared by all
			// instances; a container of exactly java.util.Collection is not written.
			Class collectionClass = collectionClass2;
			if (collectionClass == null) {
				try {
					collectionClass = Class.forName("java.util.Collection"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				collectionClass2 = collectionClass;
			}
			if (!collectionClass.getName().equals(container)) {
				StringUtil.appendSpaceAsNeeded(buf);
				buf.append("container"); //$NON-NLS-1$
				buf.append("=\""); //$NON-NLS-1$
				buf.append(container);
				buf.append("\""); //$NON-NLS-1$
			}
		}

		// aggregation
		if (!masked.contains("aggregation")) { //$NON-NLS-1$
			// Aggregation 0 writes nothing.
			switch (getAggregation()) {
			case 0:
				break;
			case 1:
				StringUtil.appendSpaceAsNeeded(buf);
				buf.append("aggregation"); //$NON-NLS-1$
				buf.append("=\""); //$NON-NLS-1$
				buf.append("shared"); //$NON-NLS-1$
				buf.append("\""); //$NON-NLS-1$
				break;
			case 2:
				StringUtil.appendSpaceAsNeeded(buf);
				buf.append("aggregation"); //$NON-NLS-1$
				buf.append("=\""); //$NON-NLS-1$
				buf.append("composite"); //$NON-NLS-1$
				buf.append("\""); //$NON-NLS-1$
				break;
			}
		}

		String elementType = getElementType();

		// inverse
		List inverses = getInverses();
		// Each named participant is written as "property:Class", e.g. owner/Person and group/Team
		// give inverse="owner:Person group:Team"; participants with a null or empty property name
		// are skipped, and appends counts the entries so the opening and closing quotes are
		// written only when at least one was.
		if (!inverses.isEmpty() && !masked.contains("inverse")) { //$NON-NLS-1$
			int appends = 0;
			for (Iterator i = inverses.iterator(); i.hasNext();) {
				Participant participant = (Participant) i.next();
				// don't create a tag if the participant has null-name
				String propertyName = participant.getPropertyName();
				if (propertyName == null || propertyName.equals("")) { //$NON-NLS-1$
					continue;
				}
				if (appends == 0) {
					StringUtil.appendSpaceAsNeeded(buf);
					buf.append("inverse"); //$NON-NLS-1$
					buf.append("=\""); //$NON-NLS-1$
				}
				buf.append(participant.getPropertyName() + ":" //$NON-NLS-1$
						+ participant.getClassName());
				if (i.hasNext()) {
					buf.append(" "); //$NON-NLS-1$
				}
				appends++;
			}
			if (appends > 0) {
				buf.append("\""); // close tag
			}
		} else if (elementType != null && isNary()
				&& !AccessorUtil.isParameterized(getJavaBinding().getElement())
				&& !masked.contains("elementType")) { //$NON-NLS-1$
			// Map, List
			StringUtil.appendSpaceAsNeeded(buf);
			// Reached only when no inverse was written for a non-empty unmasked list: the element
			// type is written for n-ary ends whose member is not parameterized.
			buf.append("elementType"); //$NON-NLS-1$
			buf.append("=\""); //$NON-NLS-1$
			buf.append(elementType);
			buf.append("\""); //$NON-NLS-1$
		}

		// qualifier
		Qualifier qual = getQualifier();
		if (qual != null && !masked.contains("qualifier")) { //$NON-NLS-1$
			StringUtil.appendSpaceAsNeeded(buf);
			buf.append("qualifier"); //$NON-NLS-1$
			buf.append("=\""); //$NON-NLS-1$
			// Written as key name and type joined by ':' then a space and the value type, e.g.
			// qualifier="key:java.lang.Object Foo", which parseTag reads back as two
			// whitespace-separated tokens.
			buf.append(qual.getKeyName() + ":" + qual.getKeyType() //$NON-NLS-1$
					+ " "); //$NON-NLS-1$
			buf.append(qual.getValueType());
			buf.append('"');
		}

		// association
		if (association != null) {
			// The nested association writes its tags after this end's tag, using the same mask.
			association.appendString(buf, masked);
		}
	}

	// //
	//
	// Set property
	//
	// //

	/**
	 * Sets aggregation
	 * 
	 * @param value
	 *            aggregation
	 */
	public void setAggregation(int value) {
		// Unchanged values return early so the annotation is not marked dirty.
		if (aggregation == value)
			return;
		setDirty(true);
		aggregation = value;
	}

	/**
	 * Adds a inverse
	 * 
	 * @param participant
	 *            inverse
	 */
	public void addInverse(Participant participant) {
		// Duplicates are rejected by equals, so the end is marked dirty only when the list really
		// grows.
		if (getInverses().contains(participant)) {
			return;
		}
		if (getInverses().add(participant)) {
			setDirty(true);
		}
	}

	/**
	 * Removes a inverse
	 * 
	 * @param participant
	 *            inverse name
	 */
	public void removeInverse(Participant participant) {
		if (getInverses().remove(participant)) {
			setDirty(true);
		}
	}

	/**
	 * Sets inverse names.
	 * 
	 * @param participants
	 *            inverse names
	 */
	public void setInverses(Participant[] participants) {
		// Always marks dirty, even when the new participants match the old ones.
		setDirty(true);
		getInverses().clear();
		for (int i = 0; i < participants.length; i++) {
			getInverses().add(participants[i]);
		}
	}

	public void removeAllInverses() {
		if (getInverses().isEmpty()) {
			return;
		}
		setDirty(true);
		getInverses().clear();
	}

	/**
	 * Sets name
	 * 
	 * @param name
	 *            name.
	 */
	public void setName(String name) {
		// A null-to-null or equal name is a no-op and leaves the dirty flag alone.
		if (equalsOrBothNull((Object) this.name, (Object) name))
			return;
		setDirty(true);
		this.name = name;
	}

	/**
	 * Sets qualifier
	 * 
	 * @param qualifier
	 *            qualifier
	 */
	public void setQualifier(Qualifier qualifier) {
		if (equalsOrBothNull(this.qualifier, qualifier))
			return;
		setDirty(true);
		this.qualifier = qualifier;
	}

	/**
	 * @see IAssociationEndAnnotation#getTargetTypeName()
	 */
	public String getTargetTypeName() {
		// The first inverse's class name wins, then the qualifier's value type, then the element
		// type; with no inverses, no qualifier and no element type the result is null.
		if (!getInverses().isEmpty()) {
			return ((Participant) getInverses().iterator().next())
					.getClassName();
		}
		if (qualifier != null) {
			return qualifier.getValueType();
		}
		return getElementType();
	}

	public IAssociationAnnotation getAssociation() {
		if (association == null) {
			return null;
		}
		// A working copy swaps in a working copy of its association on first access; the cast
		// requires createWorkingCopy to return an AssociationStereotypeAnnotation.
		if (isWorkingCopy() && !association.isWorkingCopy()) {
			association = (AssociationStereotypeAnnotation) association
					.createWorkingCopy();
		}
		return association;
	}

	public void setAssociation(IAssociationAnnotation value) {
		// Identity check only: a different but equal association still replaces the current one
		// and marks the end dirty.
		if (association == value) {
			return;
		}
		setDirty(true);
		association = value;
	}

	/*
	 * Obtain property name from its parent (Field or Method)
	 */
	public String getPropertyName() {
		IModelAnnotation parent = getParent();
		// The parent member's property name is preferred; the superclass answer is used only when
		// it has none.
		if (parent != null && parent instanceof IMemberAnnotation) {
			String propName = ((IMemberAnnotation) parent).getPropertyName();
			if (propName != null) {
				return propName;
			}
		}
		return super.getPropertyName();
	}

	public boolean isUsingQualifier() {
		if (qualifier != null) {
			return true;
		}
		return false;
	}
	/**
	 * Static class caches shared by every instance, filled lazily on first use.
	 */
	public static Class collectionClass2;
	public static Class mapClass2;
	public static Class objectClass;

	public void resolveTypeSignature(String typeSignature) {
		IType declType = getDeclaringType();
		IProject project = getProject();
		String containerTypeName = TypeResolver.resolveContainerType(project,
				declType, typeSignature);
		String targetTypeName;

		// Java Type : either List or Map
		IType containerType = TypeResolver.findType(project,
				containerTypeName);
		// A container that resolves to a Map subtype switches the end to qualified before the type
		// arguments are read.
		if (containerType != null) {
			Class mapClass = mapClass2;
			if (mapClass == null) {
				try {
					mapClass = Class.forName("java.util.Map"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				mapClass2 = mapClass;
			}
			if (ElementFilter.isSubtypeOf(containerType, mapClass)) {
				setUsingQualifier(true);
			}
		}

		String[] typePars = Signature.getTypeArguments(typeSignature);
		// One type argument, e.g. List<Foo>, makes the end n-ary with upper bound -1 and element
		// type Foo; two arguments on a qualified end, e.g. Map<String,Foo>, replace the qualifier
		// with key type String and value type Foo.
		if (typePars.length == 1) {
			getMultiplicity().setUpper(-1);
			setContainerTypeName(containerTypeName);
			setElementType(TypeResolver.resolveTypeArgument(project, declType,
					typePars[0]));
		} else if (typePars.length == 2 && isUsingQualifier()) {
			// Map
			String keyType = TypeResolver.resolveTypeArgument(project, declType,
					typePars[0]);
			String valueType = TypeResolver.resolveTypeArgument(project, declType,
					typePars[1]);
			Qualifier qual = new Qualifier("key", keyType, valueType); //$NON-NLS-1$
			setQualifier(qual);
		}
		// The member type name is set in every case: single-valued, Map and n-ary.
		targetTypeName = TypeResolver.resolveMemberType(project, declType,
				typeSignature);

		// (1-1) or (Map) or (1-m)
		setMemberTypeName(targetTypeName);
	}

	public void setUsingQualifier(boolean flag) {
		if (flag) {
			// qualify (1-m)
			String valueType = getTargetTypeName();
			if (getMultiplicity().isNary()) {
				if (isOrdering()) {
					valueType = UMLPreferences
							.getListClassName();
				} else {
					valueType = UMLPreferences
							.getCollectionClassName();
				}
			}
			if (valueType == null) {
				Class objectClass = AssociationEndAnnotation.objectClass;
				if (objectClass == null) {
					try {
						objectClass = Class.forName("java.lang.Object"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					AssociationEndAnnotation.objectClass = objectClass;
				}
				valueType = objectClass.getName();
			}
			Class objectClass = AssociationEndAnnotation.objectClass;
			if (objectClass == null) {
				try {
					objectClass = Class.forName("java.lang.Object"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				AssociationEndAnnotation.objectClass = objectClass;
			}
			// The key is always named "key" with type java.lang.Object; passing false simply drops
			// the qualifier, and either way the end is marked dirty.
			qualifier = new Qualifier("key", objectClass.getName(), valueType); //$NON-NLS-1$
		} else {
			qualifier = null;
		}
		setDirty(true);
	}
}
