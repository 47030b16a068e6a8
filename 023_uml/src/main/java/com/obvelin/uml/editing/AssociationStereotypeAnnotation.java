package com.obvelin.uml.editing;

import com.obvelin.uml.common.java.annotations.IAssociationAnnotation;
import com.obvelin.uml.common.java.annotations.IJavaBinding;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.jdt.JavadocHelper;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.List;
import java.util.Set;

/**
 * Describes the uml.associationStereotype annotation.
 */
public class AssociationStereotypeAnnotation extends AbstractJavaAnnotation
		implements IAssociationAnnotation {
	/** the association name */
	private String name;

	/**
	 * Constructor for AssociationStereotypeAnnotation.
	 * 
	 * @param parentAnnotation
	 *            the parent {@link IModelAnnotation annotation}.
	 * @param parent
	 *            the parent {@link IJavaBinding Java binding}.
	 */
	public AssociationStereotypeAnnotation(IModelAnnotation parentAnnotation,
			IJavaBinding parent) {
		super(parentAnnotation, parent);
	}

	/**
	 * Constructor for AssociationStereotypeAnnotation.
	 * 
	 * @param parentAnnotation
	 *            the parent {@link IModelAnnotation annotation}.
	 * @param parent
	 *            the parent {@link IJavaBinding Java binding}.
	 */
	public AssociationStereotypeAnnotation(IModelAnnotation parentAnnotation,
			IJavaBinding parent, List scopeInfo) {
		super(parentAnnotation, parent);
		parseTags(scopeInfo);
	}

	/**
	 * {@inheritDoc}
	 */
	public void parseTag(JavadocHelper.Tag tag) {
		super.parseTag(tag);
		// A missing name attribute leaves name as whatever the tag returns for it.
		name = tag.getAttributeValue("name");
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see IModelAnnotation#getType()
	 */
	public int getType() {
		return 4;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// Beyond the inherited checks, the names must both be null or be equal.
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof AssociationStereotypeAnnotation)) {
			return false;
		}
		AssociationStereotypeAnnotation other = (AssociationStereotypeAnnotation) obj;
		if (!equalsOrBothNull(name, other.getName()))
			return false;
		return true;
	}

	/**
	 * @see AbstractJavaAnnotation#isEmpty()
	 */
	public boolean isEmpty() {
		// A non-empty name alone keeps the annotation from being empty.
		if (name != null && name.length() > 0)
			return false;
		return super.isEmpty();
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Appends the annotation tags to the buffer.
	 */
	public void appendExtraTags(StringBuffer buffer, Set evidenceTagNames) {
		// An empty annotation writes nothing, not even the inherited tags.
		if (isEmpty())
			return;

		super.appendExtraTags(buffer, evidenceTagNames);
		// The name tag is written only when neither "uml.association" nor "name" is among the
		// evidence tags, producing e.g. @uml.association name="x" with the value unescaped.
		if (name != null
				&& name.length() > 0
				&& (!evidenceTagNames.contains("uml.association") && !evidenceTagNames
						.contains("name"))) {
			StringUtil.appendNewLineAsNeeded(buffer);
			StringUtil.appendSpaceAsNeeded(buffer);
			buffer.append('@').append("uml.association").append(' ');
			StringUtil.appendSpaceAsNeeded(buffer);
			buffer.append("name");
			buffer.append("=\"");
			buffer.append(name);
			buffer.append("\"");
		}
	}

	public String getStereotypeTagName() {
		return "uml.associationStereotype";
	}

	public void setName(String name) {
		// Only a real change marks the annotation dirty.
		if (equalsOrBothNull(this.name, name))
			return;
		setDirty(true);
		this.name = name;
	}
}
