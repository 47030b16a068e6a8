package com.obvelin.uml.usecase;

import java.util.Collection;
import java.util.LinkedList;

public class NamedGroup extends AdaptableWrapper {


	private String name;
	private String type;
	private Collection children = new LinkedList();

	public NamedGroup(String name,String type,Object parent) {
		super(parent);
		this.name=name;
		this.type=type;
	}
	/**
	 * 
	 * @return the name of this element
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * 
	 * @return the type of this element
	 */
	public String getType(){
		return type;
	}
	
	/**
	 * 
	 * @return array of children
	 */
	public Object[] getChildren(){
		// Returns a new array, so changing it does not change the group. The children keep
		// insertion order and may repeat.
		return children.toArray();
	}
	
	
	public void addChildren(Collection newChildren){
		children.addAll(newChildren);
	}
	
	public void addChild(Object child){
		children.add(child);
	}
	
	/**
	 * 
	 * @return whether this element has no children
	 */
	public boolean isEmpty(){
		if(children.size()==0) return true;
		return false;
	}

	/**
	 * Equality based upon the name and the parent.
	 */
	public boolean equals(Object o){
		// Two groups are equal when their names are equal and their parents are equal. A
		// null name here throws NullPointerException.
		if((o instanceof NamedGroup)){
			NamedGroup test=(NamedGroup)o;
			if(this.getName().equals(test.getName())){
				return (this.getParent()).equals(test.getParent());
			}
		}
		
		// Any other case falls back to super.equals.
		return super.equals(o);
	}

}
