/*
 * Groups UML elements by the stereotype they should carry, which may already exist or be created
 * later from a keyword. addElement sorts elements into those the stereotype applies to and plain
 * ones; createStereotypes then makes the needed stereotypes and extensions in a profile,
 * applyStereotypes applies them, and write emits one mapping line. Plain elements get a stereotype
 * only after createStereotypes has set profileStereotype.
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

public class StereotypeMapping {
	public Stereotype stereotype;
	public Stereotype profileStereotype;
	public String name;
	public String keyword;

	public Collection stereotypedElements = new HashSet();
	public Collection plainElements = new HashSet();

	public StereotypeMapping(Stereotype stereotype) {
		this.stereotype = stereotype;
		this.keyword = stereotype.getKeyword();
		this.name = stereotype.getName();
	}

	/**
	 * The keyword is kept and the name capitalized: entity gives keyword entity and name Entity.
	 * An empty name throws.
	 */
	public StereotypeMapping(String name) {
		if (name.length() == 0) {
			throw new IllegalArgumentException(name);
		}
		this.keyword = name;
		// the stereotype name is the keyword with a capitalized first letter
		this.name = new StringBuilder().append(Character.toUpperCase(name.charAt(0))).append(name.substring(1))
				.toString();
	}

	public void addElement(Element umlElement, String name) {
		// With no stereotype yet, as after the String constructor, every element counts as plain.
		if (stereotype == null || !umlElement.getApplicableStereotypes().contains(stereotype)) {
			plainElements.add(umlElement);
		} else {
			stereotypedElements.add(umlElement);
		}
	}

	public void applyStereotypes() {

		for (Iterator iterator = stereotypedElements.iterator(); iterator.hasNext();) {
			Element element = (Element) iterator.next();
			if (!element.isStereotypeApplied(stereotype)) {
				element.applyStereotype(stereotype);
			}
		}

		for (Iterator iterator = plainElements.iterator(); iterator.hasNext();) {
			Element element = (Element) iterator.next();
			if (profileStereotype != null && !element.isStereotypeApplied(profileStereotype))
				element.applyStereotype(profileStereotype);
		}
	}

	/**
	 * Example: qualified name P::Entity with keyword entity writes P__Entity = entity, encoded in
	 * the platform default charset; nothing is written without a profile stereotype.
	 */
	public void write(OutputStream output) throws IOException {
		if (profileStereotype == null)
			return;

		String fullName = profileStereotype.getQualifiedName().replace(':', '_');
		String line = new StringBuilder().append(fullName).append(" = ").append(keyword).append(StringUtil.END_LINE)
				.toString();
		output.write(line.getBytes());
	}

	public boolean hasPlainElements() {
		return !plainElements.isEmpty();
	}

	public void createStereotypes(Profile profile) {
		// A stereotype created here serves as both fields; a given one is never reused as
		// profileStereotype.
		profileStereotype = null;
		if (stereotype == null) {
			stereotype = profile.createOwnedStereotype(name);
			profileStereotype = stereotype;
		}

		if (plainElements.isEmpty())
			return;
		// With plain elements and a given stereotype, a second stereotype of the same name is
		// created in the profile.
		if (profileStereotype == null)
			profileStereotype = profile.createOwnedStereotype(name);

		Collection classes = new HashSet();
		for (Iterator iterator = plainElements.iterator(); iterator.hasNext();) {
			Element element = (Element) iterator.next();
			if (element instanceof org.eclipse.uml2.uml.Class)
				classes.add(element);
		}

		// Only classes with none of their superclasses in the set get a non-required extension, so
		// a class whose parent is also plain gets none.
		for (Iterator iterator = classes.iterator(); iterator.hasNext();) {
			org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) iterator.next();
			if (!containsAny(classes, clazz.getSuperClasses()))
				profileStereotype.createExtension(clazz, false);
		}
	}

	public boolean containsAny(Collection values, Collection candidates) {
		for (Iterator iterator = candidates.iterator(); iterator.hasNext();) {
			Object object = iterator.next();
			if (values.contains(object))
				return true;
		}

		return false;
	}
}
