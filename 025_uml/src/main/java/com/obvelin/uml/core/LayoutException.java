package com.obvelin.uml.core;

/**
 * Unchecked, so layout code can throw it without declaring it.
 */
public class LayoutException  extends RuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor for LayoutException.
	 */
	public LayoutException() {
		super();
	}

	/**
	 * Constructor for LayoutException.
	 * 
	 * @param message
	 */
	public LayoutException(String message) {
		super(message);
	}

}
