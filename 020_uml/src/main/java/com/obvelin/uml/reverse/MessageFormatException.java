package com.obvelin.uml.reverse;

/**
 * Thrown when a discovery or response message cannot be parsed from its serialized form.
 * 
 */
public class MessageFormatException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public MessageFormatException() {
	}

	public MessageFormatException(String message) {
		super(message);
	}

	public MessageFormatException(String message, Throwable cause) {
		super(message, cause);
	}

	public MessageFormatException(Throwable cause) {
		super(cause);
	}
}
