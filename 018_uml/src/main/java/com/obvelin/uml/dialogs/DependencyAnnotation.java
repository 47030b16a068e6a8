/*
 * Holds one dependency tag's supplier name, kind and stereotypes, with the stereotypes kept in a
 * map keyed by stereotype id. Stereotypes can be replaced as a whole, added, removed or queried
 * one at a time, and clone builds a copy that owns its own stereotype objects.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.DependencyKind;
import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.java.annotations.IStereotypeAnnotation;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A uml.dependency tag: the supplier, the kind (Usage unless the tag names another) and the
 * stereotypes, kept by id in the order they were added.
 */
public class DependencyAnnotation implements IDependencyAnnotation, Cloneable {

	private String supplier;

	private DependencyKind kind = DependencyKind.Usage;

	/**
	 * Stereotype id to annotation. Insertion order drives stereotypesIterator and
	 * stereotypesToArray. Re-adding an id replaces the value but keeps the id's first position.
	 */
	private LinkedHashMap stereotypes = new LinkedHashMap();

	public DependencyAnnotation(String supplier) {
		this.supplier = supplier;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public DependencyKind getKind() {
		return kind;
	}

	public void setKind(DependencyKind kind) {
		this.kind = kind;
	}

	public IStereotypeAnnotation findStereotype(String id) {
		return (IStereotypeAnnotation) stereotypes.get(id);
	}

	public void setStereotypes(Collection stereotypes) {
		// Clearing first makes the map hold exactly the given collection. If two entries share an
		// id, the later one wins.
		clearStereotypes();
		for (Iterator i = stereotypes.iterator(); i.hasNext();) {
			addStereotypes((IStereotypeAnnotation) i.next());
		}
	}

	public Iterator stereotypesIterator() {
		return stereotypes.values().iterator();
	}

	public boolean addStereotypes(IStereotypeAnnotation stereotypesAnnotation) {
		// Returns true only when the id was new. Adding an annotation whose id is already present
		// replaces the stored one and returns false.
		return stereotypes.put(stereotypesAnnotation.getId(), stereotypesAnnotation) == null;
	}

	public boolean removeStereotypes(IStereotypeAnnotation stereotypesAnnotation) {
		// Removal goes by id, so a different object carrying the same id removes the stored entry.
		return stereotypes.remove(stereotypesAnnotation.getId()) != null;
	}

	public boolean isStereotypesEmpty() {
		return stereotypes.isEmpty();
	}

	public void clearStereotypes() {
		stereotypes.clear();
	}

	public Map getStereotypes() {
		// The live map is returned, so changes made through it change this annotation.
		return stereotypes;
	}

	public boolean containsStereotypes(IStereotypeAnnotation stereotypesAnnotation) {
		// Matches by the values' equals, not by id lookup as findStereotype does.
		return stereotypes.containsValue(stereotypesAnnotation);
	}

	public boolean containsAllStereotypes(Collection stereotypes) {
		return this.stereotypes.values().containsAll(stereotypes);
	}

	public int stereotypesSize() {
		return stereotypes.size();
	}

	public IStereotypeAnnotation[] stereotypesToArray() {
		return (IStereotypeAnnotation[]) stereotypes.values().toArray(
				new IStereotypeAnnotation[stereotypes.size()]);
	}

	/**
	 * The copy holds copies of the stereotypes, as AbstractUmlAnnotation.copyTo expects of a
	 * working copy.
	 */
	public Object clone() {
		DependencyAnnotation copy = new DependencyAnnotation(supplier);
		copy.kind = kind;
		for (Iterator i = stereotypes.values().iterator(); i.hasNext();) {
			// Every stored stereotype must be a StereotypeAnnotation, or this cast throws
			// ClassCastException.
			StereotypeAnnotation sa = (StereotypeAnnotation) i.next();
			// Copies go in the same order, so the copy iterates exactly like the original.
			copy.addStereotypes((IStereotypeAnnotation) sa.clone());
		}
		return copy;
	}
}
