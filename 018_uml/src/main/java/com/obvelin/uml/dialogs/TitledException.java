/*
 * Checked exception that carries a dialog title along with its message, for showing an error with
 * its own title.
 */
package com.obvelin.uml.dialogs;

public class TitledException extends Exception {

	private static final long serialVersionUID = 1L;

	private String title;

	public TitledException(String title, String message) {
		super(message);
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
