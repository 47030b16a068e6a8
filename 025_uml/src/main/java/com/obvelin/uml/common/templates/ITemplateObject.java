package com.obvelin.uml.common.templates;

import org.eclipse.uml2.uml.NamedElement;

/**
 * The parent of all object.
 * <p>
 * Every object were level signature parent.
 * <p>
 * 
 * 
 */
public interface ITemplateObject {

	/**
	 * Gets data that is put into object by the current user.
	 * 
	 * @param key
	 * @return
	 */
	Object getRuntimeData(String key);

	/**
	 * put data into object.
	 * 
	 * @param key
	 *            a custom data key
	 * @param value
	 */
	void putRuntimeData(String key, Object value);

	/**
	 * Removes the custom data stored under key by putRuntimeData. Keys are plain strings in one
	 * space per object, so every user of the object must pick distinct keys or it may drop another
	 * user's data.
	 */
	void removeRuntimeData(String key);

	/**
	 * return the name of current object.
	 */
	String getName();

	/**
	 * Sets the new <code>name</code> for this object.
	 * 
	 * @param name
	 */
	void setName(String name);

	/**
	 * Generates a custom object code of the current member.
	 * 
	 * @return the source code of current object;
	 */
	String getCode();

	/**
	 * return the UML object of current member.
	 * 
	 * @return
	 */
	NamedElement getUML();

	/**
	 * register into imports.
	 * 
	 * @param imports
	 */
	void registerImport(IImportManager imports);

	/**
	 * return context of the current object.
	 * 
	 * @return
	 */
	ITemplateContext getContext();

}
