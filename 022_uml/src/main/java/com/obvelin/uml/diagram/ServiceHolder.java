/*
 * Plain holder for five collaborators, a ToggleState, an ElementSelection, an
 * ElementCollectionCommand, a CollectionCommand and a DiagramEditPartFactory, exposed through
 * getters and setters named primary to quinary. The no-argument constructor creates a fresh
 * default instance of each, while the other constructor stores the supplied objects as given.
 */
package com.obvelin.uml.diagram;

public class ServiceHolder {
	private ToggleState primary;
	private ElementSelection secondary;
	private ElementCollectionCommand tertiary;
	private CollectionCommand quaternary;
	private DiagramEditPartFactory quinary;

	/**
	 * Every slot starts non-null here.
	 */
	public ServiceHolder() {
		primary = new ToggleState();
		secondary = new ElementSelection();
		tertiary = new ElementCollectionCommand();
		quaternary = new CollectionCommand();
		quinary = new DiagramEditPartFactory();
	}

	/**
	 * Arguments are stored without checks, so null slots are possible; the n-th argument fills the
	 * n-th slot, primary first.
	 */
	public ServiceHolder(ToggleState primary2, ElementSelection selection,
			ElementCollectionCommand addObjectCommand,
			CollectionCommand removeObjectCommand,
			DiagramEditPartFactory editPartFactory) {
		primary = primary2;
		secondary = selection;
		tertiary = addObjectCommand;
		quaternary = removeObjectCommand;
		quinary = editPartFactory;
	}

	public ElementSelection getSecondary() {
		return secondary;
	}

	public CollectionCommand getQuaternary() {
		return quaternary;
	}

	public ElementCollectionCommand getTertiary() {
		return tertiary;
	}

	public DiagramEditPartFactory getQuinary() {
		return quinary;
	}

	/**
	 * Each setter replaces one slot and leaves the others as they were.
	 */
	public void setSecondary(ElementSelection secondary) {
		this.secondary = secondary;
	}

	public void setQuaternary(CollectionCommand quaternary) {
		this.quaternary = quaternary;
	}

	public void setTertiary(ElementCollectionCommand tertiary) {
		this.tertiary = tertiary;
	}

	public void setQuinary(DiagramEditPartFactory quinary) {
		this.quinary = quinary;
	}

	public ToggleState getPrimary() {
		return primary;
	}

	public void setPrimary(ToggleState primary) {
		this.primary = primary;
	}
}
