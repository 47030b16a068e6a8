/*
 * Gathers UML elements for one stereotype keyword and splits them into those that can take an
 * existing stereotype and those that can't. It then defines a stereotype in a profile for the
 * second group and applies the stereotypes. Calls should go addElement for each element, then
 * defineInProfile, then applyStereotypes, because the second pass of applyStereotypes only acts
 * once profileStereotype is set. writeDefinition records the profile stereotype's name against the
 * keyword.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

/**
 * 
 * Helper that collects the elements for a stereotype keyword and defines and
 * applies the matching stereotype in a profile.
 * 
 */
public class StereotypeBuilder {

	/**
	 * Existing or newly created stereotype that is applied to the elements in stereotypedElements.
	 */
	public Stereotype stereotype;

	/**
	 * Stereotype created in a profile for the elements in unappliedElements; null until
	 * defineInProfile sets it.
	 */
	public Stereotype profileStereotype;

	public String name;

	public String keyword;

	/**
	 * Hash sets, so an element added twice is held only once.
	 */
	public Collection stereotypedElements = new HashSet();

	public Collection unappliedElements = new HashSet();

	public StereotypeBuilder(Stereotype stereotype) {
		this.stereotype = stereotype;
		this.keyword = stereotype.getKeyword();
		this.name = stereotype.getName();
	}

	public StereotypeBuilder(String keyword) {
		if (keyword.length() == 0)
			throw new IllegalArgumentException(keyword);

		this.keyword = keyword;
		// The name is the keyword with its first letter upper-cased, so entity becomes Entity; a
		// null keyword fails at the length check above.
		this.name = new StringBuffer().append(
				Character.toUpperCase(keyword.charAt(0))).append(
				keyword.substring(1)).toString();
	}

	public void addElement(Element element, String keyword) {
		// An element goes to the existing stereotype only when that stereotype is among its
		// applicable ones; with no stereotype yet, every element is unapplied.
		if (stereotype != null
				&& element.getApplicableStereotypes().contains(stereotype))
			stereotypedElements.add(element);
		else
			unappliedElements.add(element);
	}

	public void applyStereotypes() {
		for (Iterator iter = stereotypedElements.iterator(); iter.hasNext();) {
			Element element = (Element) iter.next();
			// Checked first so a stereotype that is already applied is not applied again.
			if (!element.isStereotypeApplied(stereotype))
				element.applyStereotype(stereotype);
		}
		for (Iterator iter = unappliedElements.iterator(); iter.hasNext();) {
			Element element = (Element) iter.next();
			// Skipped while profileStereotype is null, that is, before defineInProfile or when no
			// profile stereotype was created.
			if (profileStereotype != null
					&& !element.isStereotypeApplied(profileStereotype))
				element.applyStereotype(profileStereotype);
		}
	}

	public void writeDefinition(OutputStream out) throws IOException {
		if (profileStereotype == null)
			return;

		// Colons become underscores, so MyProfile::Entity is written as MyProfile__Entity = entity
		// followed by StringUtil.END_LINE, in the platform default charset.
		String qualifiedName = profileStereotype.getQualifiedName().replace(
				':', '_');
		out
				.write(new StringBuffer().append(qualifiedName).append(" = ")
						.append(keyword).append(StringUtil.END_LINE).toString().getBytes());
	}

	public boolean hasUnappliedElements() {
		return !unappliedElements.isEmpty();
	}

	@SuppressWarnings("unchecked")
	public void defineInProfile(Profile profile) {
		// clear old profileStereotype
		profileStereotype = null;

		// When no stereotype exists, the newly created one serves both roles, and it is created
		// even when no elements were added.
		if (stereotype == null) {
			// no stereotype yet, create one.
			this.stereotype = profile.createOwnedStereotype(name);
			profileStereotype = this.stereotype;
		}

		// With no unapplied elements, no extension is created and profileStereotype keeps whatever
		// the step above set.
		if (unappliedElements.isEmpty())
			return;

		// Reached with a null value only when a stereotype was given up front; a second stereotype
		// of the same name is then created for the elements it couldn't take.
		if (profileStereotype == null) {
			profileStereotype = profile.createOwnedStereotype(name);
		}

		// find the true base classes
		// we don't create extensions for sub classes
		HashSet classes = new HashSet();
		for (Iterator iter = unappliedElements.iterator(); iter.hasNext();) {
			Element element = (Element) iter.next();
			if (element instanceof org.eclipse.uml2.uml.Class)
				classes.add(element);
		}
		// Only classes with none of their direct superclasses in the set get an extension, so with
		// A and B extends A, only A gets one; each extension is created as not required.
		for (Iterator iter = classes.iterator(); iter.hasNext();) {
			org.eclipse.uml2.uml.Class c = (org.eclipse.uml2.uml.Class) iter.next();
			if (!containsAny(classes, c.getSuperClasses()))
				profileStereotype.createExtension(c, false);
		}
	}

	/**
	 * Returns true as soon as any element of b is in a; an empty b gives false.
	 */
	public boolean containsAny(Collection a, Collection b) {
		for (Iterator iter = b.iterator(); iter.hasNext();)
			if (a.contains(iter.next()))
				return true;
		return false;
	}

}
