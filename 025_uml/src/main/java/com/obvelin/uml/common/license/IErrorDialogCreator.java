package com.obvelin.uml.common.license;

/**
 * License error dialog creator
 */
public interface IErrorDialogCreator {

	/**
	 * @return message string
	 */
	public String getMessage();

	/**
	 * Create a runnable message dialog to show the error message
	 */
	public Runnable create();

}
