/*
 * Declares a dependency annotation made of a supplier name, a DependencyKind and a group of
 * stereotype annotations with collection-style accessors. Stereotypes are set from a Collection
 * but read back as a Map, an iterator or an array.
 */
package com.obvelin.uml.common.java.annotations;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public interface IDependencyAnnotation {

	public abstract String getSupplier();

	public abstract void setSupplier(String supplier);

	public abstract void setStereotypes(Collection stereotypes);

	public abstract Iterator stereotypesIterator();

	public abstract boolean addStereotypes(
			IStereotypeAnnotation stereotypesAnnotation);

	public abstract boolean removeStereotypes(
			IStereotypeAnnotation stereotypesAnnotation);

	public abstract boolean isStereotypesEmpty();

	public abstract void clearStereotypes();

	public abstract Map getStereotypes();

	public abstract boolean containsStereotypes(
			IStereotypeAnnotation stereotypesAnnotation);

	public abstract boolean containsAllStereotypes(Collection stereotypes);

	public abstract int stereotypesSize();

	public abstract IStereotypeAnnotation[] stereotypesToArray();

	/**
	 * The kind is one of the shared DependencyKind constants, whose lookups default to Usage.
	 */
	public abstract DependencyKind getKind();

	public abstract void setKind(DependencyKind kind);

}
