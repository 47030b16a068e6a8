/*
 * Callbacks that TagTreeEditor.setState fires for the valid, parse-error and missing-value states.
 */
package com.obvelin.uml.dialogs;

public interface TagEditorListener {
	void onValid();

	void onParseError();

	void onError(String message);
}
