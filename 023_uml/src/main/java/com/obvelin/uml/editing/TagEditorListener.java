package com.obvelin.uml.editing;

/**
 * This interface is implemented by clients that are interested in the state
 * of the tag editor.
 */
public interface TagEditorListener {
	/**
	 * Called when all entries in the tag editor become valid.
	 */
	public void onValid();

	/**
	 * Called when a parse error exists in the content of tag editor
	 *
	 */
	public void onParseError();

	/**
	 * Called with the name of the first attribute whose value is empty.
	 * 
	 * @param message
	 */
	public void onMessage(String message);
}
