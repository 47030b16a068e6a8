/*
 * Annotation model for a Java member that tracks the member name, its resolved type name, a
 * property name and an optional nested association-end annotation. Parsing splits the Javadoc
 * tags: uml.association, uml.associationStereotype and uml.associationEnd go to a new
 * AssociationEndAnnotation, and all other tags go to the base parser. The setters mark the
 * annotation dirty only when a value really changes. Dirtiness, equality and Javadoc updates also
 * consult the association end when one is present.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.java.annotations.IJavaBinding;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.jdt.JavadocHelper.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public abstract class JavaMemberAnnotation extends AbstractJavaAnnotation implements IMemberAnnotation {

	/**
	 * Values that count as false for boolean attributes, with and without quotes; setBodyGenerated
	 * writes the first entry, the plain false.
	 */
	public static String[] FALSE_VALUES = {"false", "\"false\"", "off", "\"off\""};
	
	private String propertyName;
	private String memberName;
	private String memberTypeName; // full qualified resolved from member javabinding

	/** The association end. */
	public IAssociationEndAnnotation associationEnd;
	/**
	 * Set once a tag carries a name attribute, which shows that the property name came from the
	 * tag.
	 */
	private boolean existingProperty = false;

	/**
	 * Instantiates a new java member annotation.
	 * 
	 * @param parent
	 *            the parent
	 * @param binding
	 *            the binding
	 */
	public JavaMemberAnnotation(IModelAnnotation parent, IJavaBinding binding) {
		super(parent, binding);
		if (binding != null) {
			IMember member = (IMember) binding.getElement();
			if (member != null) {
				this.setPropertyName(ElementFilter.getPropertyName(member));
			}
			ensureLoaded();
		}
		// The dirty flag is cleared after loading, so setters called during construction do not
		// leave a fresh annotation marked as changed.
		setDirty(false);
	}

	public boolean updateJavaAnnotation(ICompilationUnitModifier modifier, Set refactorings,
			IProgressMonitor pm) throws JavaModelException {

		// When an association end exists, it writes the Javadoc in place of this annotation, and
		// its result is returned.
		if (associationEnd != null) {
			return associationEnd.updateJavaAnnotation(modifier, refactorings, pm);
		}
		return super.updateJavaAnnotation(modifier, refactorings, pm);
	}

	@Override
	public void loadFromBinding() {
		super.loadFromBinding();
		IJavaBinding binding = getJavaBinding();
		if (binding == null) {
			return;
		}
		IMember member = (IMember) binding.getElement();
		if (member != null) {
			setMemberName(member.getElementName());
		}

		// The type name is resolved against the declaring type and is only set when the binding
		// supplies a signature; otherwise the previous value stays.
		String typeSignature = binding.getTypeSignature();
		if (typeSignature != null) {
			IType declaringType = this.getDeclaringType();
			this.setMemberTypeName(TypeResolver.resolveTypeName(getProject(), declaringType,
					typeSignature));
		}
	}

	@Override
	public void parseTags(List tags) {
		int size = tags.size();
		// The builder is initialised, and dependences are applied, only when there is at least one
		// tag.
		if (size > 0)
			initBuilder(tags);

		List associationTags = new ArrayList();
		for (int i = 0; i < size; i++) {
			Tag tag = (Tag) tags.get(i);
			String tagName = tag.getName();
			if (!tagName.equals("uml.association") && !tagName.equals("uml.associationStereotype") && !tagName.equals("uml.associationEnd"))
				parseTag(tag);
			else
				associationTags.add(tag);
		}
		if (size > 0)
			applyDependences();
		// A new association end is built only when association tags were found; with none, any
		// existing end is left as it is.
		if (!associationTags.isEmpty()) {
			AssociationEndAnnotation associationEnd = new AssociationEndAnnotation(this);
			associationEnd.parseTags(associationTags);
			this.setAssociationEndAnnotation(associationEnd);
		}
	}

	public String getTargetTypeName() {
		if (this.associationEnd != null) {
			return associationEnd.getTargetTypeName();
		}
		return null;
	}

	/**
	 * Gets the type declaring the member, falling back to the tagged element.
	 * 
	 * @return the declaring type, or null if no existing member is found
	 */
	public IType getDeclaringType() {
		IMember member = (IMember) getJavaBinding().getElement();
		if (member == null || !member.exists()) {
			member = (IMember) getJavaBinding().getTaggedElement();
		}
		if (member != null && member.exists()) {
			return member.getDeclaringType();
		}
		return null;
	}

	@Override
	public void parseTag(Tag tag) {
		super.parseTag(tag);
		readNameAttribute(tag);
	}

	/**
	 * Read name attribute.
	 * 
	 * @param tag
	 *            the tag
	 */
	private void readNameAttribute(Tag tag) {
		String name = tag.getAttributeValue("name");
		// A name attribute sets the property name directly, bypassing setPropertyName, so it
		// neither marks the annotation dirty nor reaches the association end.
		if (name != null) {
			propertyName = name;
			existingProperty = true;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof JavaMemberAnnotation))
			return false;
		JavaMemberAnnotation other = (JavaMemberAnnotation) obj;
		// Beyond base equality, two annotations match only if their member names and association
		// ends are equal, with null matching null; property and type names are not compared.
		if (memberName == null) {
			if (other.memberName != null)
				return false;
		} else if (!memberName.equals(other.memberName))
			return false;
		if (getAssociationEndAnnotation() == null) {
			if (other.getAssociationEndAnnotation() != null)
				return false;
		} else if (!getAssociationEndAnnotation().equals(other.getAssociationEndAnnotation())) {
			return false;
		}
		return true;
	}

	/**
	 * @return the propertyName
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * @return the memberName
	 */
	public String getMemberName() {
		return memberName;
	}

	/**
	 * @param memberName
	 *            the memberName to set
	 */
	public void setMemberName(String memberName) {
		if (equalsOrBothNull((Object) this.memberName, (Object) memberName))
			return;

		setDirty(true);
		this.memberName = memberName;
	}

	/**
	 * Gets the association end.
	 * 
	 * @return the association end
	 */
	public IAssociationEndAnnotation getAssociationEndAnnotation() {
		if (associationEnd == null) {
			return null;
		}
		// Inside a working copy, the association end is replaced once by a working copy created
		// from it, and the field keeps that copy for later calls.
		if (isWorkingCopy() && !associationEnd.isWorkingCopy()) {
			associationEnd = (IAssociationEndAnnotation) associationEnd.createWorkingCopy();
		}
		return associationEnd;
	}

	/**
	 * Sets the association end.
	 * 
	 * @param associationEnd
	 *            the new association end
	 */
	public void setAssociationEndAnnotation(IAssociationEndAnnotation associationEnd) {
		if (equalsOrBothNull(this.associationEnd, associationEnd))
			return;

		setDirty(true);
		this.associationEnd = associationEnd;
	}

	/**
	 * @param propertyName
	 *            the propertyName to set
	 */
	public void setPropertyName(String propertyName) {
		if (equalsOrBothNull((Object) this.propertyName, (Object) propertyName))
			return;
		this.setDirty(true);
		this.propertyName = propertyName;
		// The new name is passed down so that the association end stays in step with this
		// annotation.
		if (this.associationEnd != null) {
			associationEnd.setPropertyName(propertyName);
		}
	}

	public boolean isDirty() {
		if (super.isDirty()) {
			return true;
		}
		// Also dirty when only the association end changed, even if this annotation's own fields
		// are unchanged.
		if (getAssociationEndAnnotation() != null) {
			return getAssociationEndAnnotation().isDirty();
		}
		return false;
	}

	public boolean isEmpty() {
		if (super.isEmpty() && this.associationEnd == null)
			return true;
		return false;
	}

	public void clear() {
		this.associationEnd = null;
		super.clear();
	}

	public boolean isExistingProperty() {
		return this.existingProperty;
	}

	public boolean isBodyGenerated() {
		return isAttributeOneOf("bodyGenerated", true, FALSE_VALUES);
	}

	public void setBodyGenerated(boolean bodyGenerated) {
		setBooleanAttribute("bodyGenerated", bodyGenerated, true, FALSE_VALUES[0]);
	}

	public IModelAnnotation getParent() {
		return this.parent;
	}

	public void setParent(IClassifierAnnotation classAnnotation) {
		this.parent = classAnnotation;
	}

	public boolean isUsingQualifier2() {
		if (this.associationEnd == null)
			return false;
		return this.associationEnd.isUsingQualifier();
	}

	public void setUsingQualifier2(boolean isQualifier) {
		// Turning qualifier use on creates an association end when none exists; turning it off
		// never creates one and only updates an existing end.
		if (isQualifier && this.associationEnd == null) {
			this.associationEnd = new AssociationEndAnnotation(this);
		}
		if (this.associationEnd != null) {
			this.associationEnd.setUsingQualifier(isQualifier);
		}
	}

	/**
	 * @return the memberTypeName
	 */
	public String getMemberTypeName() {
		return memberTypeName;
	}

	/**
	 * @param memberTypeName
	 *            the memberTypeName to set
	 */
	public void setMemberTypeName(String memberTypeName) {
		this.memberTypeName = memberTypeName;
	}
	
	public String getMemberTypeSignature() {
		return this.getJavaBinding().getTypeSignature();
	}
}
