/*
 * Return-key listener that commits a NameSection's name through NameSection.applyName.
 */
package com.obvelin.uml.editor;

public class NameKeyListener extends ElementPropertySection.KeyEditAdapter {

	public final NameSection owner;
	
	private NameKeyListener(NameSection owner){
	  // The qualified owner.super() is required because KeyEditAdapter is an inner class of
	  // ElementPropertySection and must be bound to an enclosing instance.
	  owner.super();
	  this.owner = owner;
	}
	
	public String getActionName() {
		return "SET_ELEMENT_NAME";
	}

	public void applyEdit() {
		NameSection.applyName(owner);
	}

	// the second argument is not used
	public NameKeyListener(NameSection owner, NameKeyListener other) {
		this(owner);
	}
}
