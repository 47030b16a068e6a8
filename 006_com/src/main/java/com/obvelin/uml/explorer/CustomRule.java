package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Custom Rule</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obvelin.uml.explorer.CustomRule#getName <em>Name</em>}</li>
 *   <li>{@link com.obvelin.uml.explorer.CustomRule#isActive <em>Active</em>}</li>
 * </ul>
 * </p>
 */
public interface CustomRule extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.obf.CustomRule#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Active</b></em>' attribute.
	 * @return the value of the '<em>Active</em>' attribute.
	 * @see #setActive(boolean)
	 */
	boolean isActive();

	/**
	 * Sets the value of the '{@link com.obvelin.uml.obf.CustomRule#isActive <em>Active</em>}' attribute.
	 * @param value the new value of the '<em>Active</em>' attribute.
	 * @see #isActive()
	 */
	void setActive(boolean value);

} // CustomRule
