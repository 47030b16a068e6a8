package com.obvelin.uml.model.templates;

import java.util.Collection;
import java.util.Iterator;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateMember extends ITemplateDocObject {
	/**
	 * Modifiers are held as String entries, while setFlags takes an int.
	 */
	public void setModifiers(Collection modifiers);
	public Iterator modifiersIterator();
	public boolean addModifiers(String modifiers);
	public Collection getModifiers();
	public boolean removeModifiers(String modifiers);
	public boolean isModifiersEmpty();
	public void clearModifiers();
	public boolean containsModifiers(String modifiers);
	public boolean containsAllModifiers(Collection modifiers);
	public int modifiersSize();
	public String[] modifiersToArray();
	public boolean isAbstract();
	public void setAbstract(boolean isAbstract);
	public void setFlags(int newModifier);
	/**
	 * Takes an indentation String, unlike the no-argument getCode in ITemplateObject.
	 */
	public String getCode(String indentation);
	public ITemplateUnit getUnit();
	/**
	 * The parent is an ITemplateObject, so a member's parent need not be a member.
	 */
	public ITemplateObject getParent();
	public void setParent(ITemplateObject parent) ;
}
