package com.obvelin.uml.core;

/**
 * Indicates that a method that was expected to be present doesn't exist.
 */
public class MissingMethodError extends Error {
	private static final long serialVersionUID = 1L;


	/**
	 * Stores detected method
	 */
	private MemberReference method;

	/**
	 * Creates a new missing method error.
	 * 
	 * @param method
	 *            Reference to the missing method.
	 */
	public MissingMethodError(MemberReference method) {
		// method.getName() is called here, so a null method throws NullPointerException before the
		// error is built.
		super("Method " + method.getName() + " does not exist");
		this.method = method;
	}

	/**
	 * Retrieves the missing method.
	 * 
	 * @return the reference to the missing method
	 */
	public MemberReference getMethod() {
		return method;
	}
}
