package com.obvelin.uml.dialogs;

/**
 * Gives the generated comment for an element that has none.
 */
public interface CommentProvider {

	/**
	 * @param lineDelimiter the line delimiter to use; null for the platform's
	 */
	String createComment(String lineDelimiter);
}
