package com.obvelin.uml.common.templates;

import java.util.Collection;
import java.util.Iterator;

/**
 * Feature is an abstract model element, ITemplateFeature has most
 * characteristics of the model element.
 * <p>
 * Feature is the abstract base class for data member, Feature represents
 * property and operation. at least parent object of member
 * 
 * 
 */
public interface ITemplateMember extends ITemplateDocObject {
	/**
	 * sets the public access specification.
	 * 
	 * @param values
	 */
	public void setModifiers(Collection values);

	/**
	 * Returns the iterator of modifiers value.
	 */
	public Iterator modifiersIterator();

	/**
	 * add a new value in visibility collection if the visibility does not
	 * exist.
	 * 
	 * @param value
	 */
	public boolean addModifiers(String value);

	/**
	 * return the object of the modifiers.
	 * 
	 * @return
	 */
	public Collection getModifiers();

	/**
	 * remove an instance from the modifiers.
	 * 
	 * @param value
	 * @return
	 */
	public boolean removeModifiers(String value);

	/**
	 * Tests whether modifiers is empty.
	 * 
	 */
	public boolean isModifiersEmpty();

	/**
	 * Removes all instances from the visibility.
	 */
	public void clearModifiers();

	/**
	 * Tests whether Visibility contains the desired value.
	 * 
	 * @param value
	 *            the desired value.
	 */
	public boolean containsModifiers(String value);

	/**
	 * Tests whether visibility contains the given collection.
	 * 
	 * @param collection
	 *            the desired values.
	 */
	public boolean containsAllModifiers(Collection collection);

	/**
	 * Returns the size of the visibility.
	 */
	public int modifiersSize();

	/**
	 * Returns the array of the visibility.
	 */
	public String[] modifiersToArray();

	/**
	 * Returns true if it is Abstract.
	 */
	public boolean isAbstract();

	/**
	 * Sets whether it is abstract class or abstract Operations/Attributes.
	 * 
	 * @param value
	 *            an abstract class or abstract Operations/Attributes.
	 */
	public void setAbstract(boolean value);

	/**
	 * Sets the UML flags value.
	 * 
	 * @param value
	 *            the flags value.
	 */
	void setFlags(int value);

	/**
	 * return the code of this member.
	 * 
	 * @return
	 */
	String getCode(String objectClass);

	/**
	 * Returns the unit associated with this member. ITemplateUnit is also an
	 * ITemplateImportManager, and so an IImportManager, so the result can be handed to
	 * registerImport to record this member's types among that unit's imports. Members reached
	 * through getParent share that unit only if the implementation links them; the interface does
	 * not say how the unit is found.
	 */
	ITemplateUnit getUnit();

	/**
	 * return the parent object.
	 * 
	 * @return
	 */
	ITemplateObject getParent();

	/**
	 * set the parent object.
	 * 
	 * @param parent
	 */
	void setParent(ITemplateObject parent);

}
